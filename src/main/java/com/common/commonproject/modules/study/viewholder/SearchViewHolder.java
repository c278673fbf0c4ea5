/*
 * Shows a search result's sort name with its highlight keywords colored, using TextHighLightUtils
 * and the search_highlight_color resource.
 */
package com.common.commonproject.modules.study.viewholder;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.modules.study.bean.SearchResponse;
import com.common.commonproject.modules.study.utils.TextHighLightUtils;

public class SearchViewHolder extends BaseViewHolder {
    private  TextView mTvContent;
    public SearchViewHolder(View itemView) {
        super(itemView);
        mTvContent = itemView.findViewById(R.id.tv_content);
    }

    public void onBind(SearchResponse searchResponse) {
        // The color is looked up from resources on each bind. getHighLightKeyword must return a
        // non-null array because the highlighter reads its length, and an empty array leaves the
        // text unstyled.
        SpannableStringBuilder spannableStringBuilder = TextHighLightUtils.matcherSearchContent(
                searchResponse.getSort_name(),
                searchResponse.getHighLightKeyword(),
                mTvContent.getContext().getResources().getColor(R.color.search_highlight_color)
        );
        mTvContent.setText(spannableStringBuilder);
    }
}
