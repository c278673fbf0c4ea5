/*
 * Colors every case-insensitive occurrence of each keyword inside a text, for search results. Each
 * keyword is escaped for regex metacharacters, compiled with the (?i) flag and scanned against the
 * original text. Every match adds one ForegroundColorSpan to a SpannableStringBuilder that starts
 * with that text.
 */
package com.common.commonproject.modules.study.utils;

import android.support.annotation.ColorInt;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 高亮显示的处理，主要是用于搜索结果显示层
 */

public class TextHighLightUtils {


    public static SpannableStringBuilder matcherSearchContent(String originText, String []searchContent,@ColorInt int color) {

        //1、获取要高亮显示的字符串数组
        String[] highlightKeyArr = searchContent;
        // The escaped forms are written into this copy, so the caller's keyword array stays
        // unchanged.
        String[] strarr = new String[highlightKeyArr.length];
        System.arraycopy(highlightKeyArr, 0, strarr, 0, highlightKeyArr.length);//数组复制
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(originText);

        //2、遍历高亮显示的字符串数组，逐一匹配高亮显示
        for (int i = 0; i < strarr.length; i++) {
            //2.1 对于正则的特殊字符前面添加\\
            StringBuilder builder = new StringBuilder();
            // Escapes the regex metacharacters so that, for example, "C(1)" compiles as C\(1\) and
            // matches literally. Otherwise an unbalanced "(" or "[" makes Pattern.compile throw.
            if (strarr[i].matches("(?s).*[\\\\*()\\[\\]{}+?.^$|].*")) {
                char[] chars = strarr[i].toCharArray();
                for (int i1 = 0; i1 < chars.length; i1++) {
                    if ("\\*()[]{}+?.^$|".indexOf(chars[i1]) >= 0) {
                        builder.append("\\").append(chars[i1]);
                    } else {
                        builder.append(chars[i1]);
                    }
                }
                strarr[i] = builder.toString();
            }

            //2.2 匹配
            Pattern p = Pattern.compile("(?i)" + strarr[i]);
            Matcher m = p.matcher(originText);
            while (m.find()) {
                // INCLUSIVE_EXCLUSIVE means text later inserted at a match's start takes the
                // color, while text inserted at its end does not.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(color),
                        m.start(),
                        m.end(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableStringBuilder;
    }
}
