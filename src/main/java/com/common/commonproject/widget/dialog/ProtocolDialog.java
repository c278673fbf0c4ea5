/*
 * Shows a non-cancelable card with a title and an HTML agreement text whose links open in-app web
 * pages, plus two buttons reported through DialogClick. onCreateView binds the views, sets the
 * title when one was given, and passes the caller's content, or the built-in protocol text when
 * that is empty, to setTextShow. setTextShow replaces each HTML link with a ClickableSpan whose
 * target is chosen by the link's position. onStart sizes the window and blocks back-press and
 * outside-touch cancelling, so the user has to press one of the buttons.
 */
package com.common.commonproject.widget.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseNetWebviewActivity;
import com.common.commonproject.utils.DkToastUtils;

import wendu.dsbridge.DKHybirdManager;
import wendu.dsbridge.DKHybridCallback;
import wendu.dsbridge.DWebView;

/**
 * 用户协议与隐私政策的对话框
 */
@SuppressLint("ValidFragment")
public class ProtocolDialog extends DialogFragment implements DKHybridCallback {
    private DialogClick mDialogClick;
    private String mTitle;
    private String mContent;
    DWebView dWebView;
    /**
     * Fixed HTML paragraph with two anchor tags; their hrefs are never opened, because setTextShow
     * sends the first link to the user agreement page and the second to the privacy policy page by
     * position.
     */
    String protocol = "感谢您下载并使用示例课堂在线学习平台！为了更好的保障您的权益，请您认真阅读" +
            "<a href='https:www.baidu.com'>《用户协议》</a>和<a href='https:www.baidu.com'>《隐私协议》</a>的全部内容，如您同意，请点击“同意”开始接受我们的服务和产品使用。";
    /**
     * Bound in onCreateView and written only by setTextShow.
     */
    TextView tvContent;

    /**
     * For the system, which rebuilds a shown dialog after a restart: its texts and callback are not
     * kept, so onCreate closes it.
     */
    public ProtocolDialog() {
    }

    public ProtocolDialog(String content, DialogClick dialogClick) {
        this.mContent = content;
        this.mDialogClick = dialogClick;
    }

    public ProtocolDialog(String title, String content, DialogClick dialogClick) {
        this.mTitle = title;
        this.mContent = content;
        this.mDialogClick = dialogClick;
    }

    DKHybirdManager dkHybirdManager = new DKHybirdManager();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        CardView cardView = (CardView) View.inflate(getActivity(), R.layout.dialog_protocol, null);

        TextView titleTv = cardView.findViewById(R.id.tv_title);
        tvContent = cardView.findViewById(R.id.tv_content);
        dWebView = cardView.findViewById(R.id.webview);
        if (!TextUtils.isEmpty(mTitle)) {
            titleTv.setText(mTitle);
        }

        // Must come after tvContent is bound, because setTextShow writes the processed text into
        // it. An empty content shows the fixed protocol text.
        setTextShow(getContext(), TextUtils.isEmpty(mContent) ? protocol : mContent);

        // Dismisses before calling confirmClick, so the callback runs with the dialog already
        // closing; with a null callback the tap just closes it.
        cardView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mDialogClick != null)
                    mDialogClick.confirmClick();
            }
        });

        // Same order for the left button: close first, then leftClick.
        cardView.findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mDialogClick != null)
                    mDialogClick.leftClick();
            }
        });

        return cardView;
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onStart() {
        super.onStart();
        setDialogLayout();
        // Both are set on the dialog itself, so neither a back press nor a touch outside closes
        // it; the two buttons are the way out shown here.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    /**
     * 接口声明
     */
    public interface DialogClick {
        void leftClick();

        void confirmClick();

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setDialogLayout();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setDialogLayout() {
        Window window = getDialog().getWindow();
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Width is the display width minus 120 pixels, e.g. 1080 gives 960, with the window's
        // current height kept; the transparent background lets the card draw its own edges.
        window.setLayout(metric.widthPixels - 120, getDialog().getWindow().getAttributes().height);
        window.setBackgroundDrawable(getContext().getResources().getDrawable(R.color.transparent));
    }


    /**
     * Wraps a body fragment in a full HTML page whose viewport matches the device width without
     * zoom and whose images shrink to fit the page width.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    /**
     * Parses the HTML and adds a ClickableSpan over the range of every URLSpan; the URLSpans stay
     * in place alongside the new spans.
     */
    private CharSequence getClickableHtml(String username) {
        Spanned spannedHtml = Html.fromHtml(username);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {
                // A tap only shows a toast carrying the link's URL.
                DkToastUtils.showToast("URL-click:" + urlSpan.getURL());
            }
        };
        clickableHtmlBuilder.setSpan(clickable, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public void setTextShow(Context c, String tvTxt) {
        Spanned spanned = Html.fromHtml(tvTxt);
        // The text is shown only when Html.fromHtml returns a SpannableStringBuilder; any other
        // Spanned leaves tvContent as it was.
        if (spanned instanceof SpannableStringBuilder) { //判断是否有UrlSpan这样的标签
            SpannableStringBuilder ss = (SpannableStringBuilder) spanned;// 处理的核心代码
            URLSpan[] urls = ss.getSpans(0, ss.length(), URLSpan.class); // 拿到所有标签
            for (int index = 0; index < urls.length; index++) {
                URLSpan url = urls[index]; // 所有标签遍历一遍
                int start = ss.getSpanStart(url); // 拿到标签内容的开始位置
                int end = ss.getSpanEnd(url); // 拿到标签内容的结束位置
                String urlnew = url.getURL(); // 拿到标签里面的链接

                // Removing the URLSpan keeps LinkMovementMethod from opening the anchor's href, so
                // only the replacement span reacts to a tap.
                ss.removeSpan(url); // 先删除之前的无用点击事件
                final int finalIndex = index;
                ss.setSpan(new ClickableSpan() { // 设置新的点击事件
                    @Override
                    public void onClick(View widget) {
                        // The target depends only on the link's index in the array from getSpans:
                        // 0 opens the user agreement page, 1 the privacy policy page, and any
                        // later link does nothing when tapped.
                        if (finalIndex == 0) {
                            BaseNetWebviewActivity.startThis(getContext(), "http://www.app.example/mobile/userxy",
                                    "用户协议");
                        } else if (finalIndex == 1) {

                            BaseNetWebviewActivity.startThis(getContext(), "http://www.app.example/mobile/userPrivacy", "隐私政策");
                        }

                    }


                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // super runs first and its link styling is then overridden, so the links
                        // take the main color from context c and lose the underline.
                        ds.setColor(c.getResources().getColor(R.color.main_clolor)); //设置颜色
                        ds.setUnderlineText(false); // 去除下划线
                    }
                }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 开始位置、结束位置不变，重新设置点击事件
            }
            tvContent.setText(ss);
            // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the links
            // are styled but do nothing.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance()); // 添加点击事件
        }
    }

    /**
     * When tapped, shows a toast with the URL it was built with.
     */
    class NoticeClickableSpan extends ClickableSpan {
        private String url;

        NoticeClickableSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View widget) {
            DkToastUtils.showToast("__这里处理点击事件__" + url);
        }
    }

    @Override
    public void execute(Object msg, Object callback) {

    }


}
