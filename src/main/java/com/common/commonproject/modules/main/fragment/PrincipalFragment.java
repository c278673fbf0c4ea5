/*
 * Hosts one fixed web page inside a fragment. onCreateView takes the view returned by
 * BaseFragment, then finds the web view, back icon and title. It configures the web view and hands
 * it, with the page address, to DKHybirdManager. canGoBack, goBack and goHome expose the page
 * history, and the DKHybridCallback method execute is left empty.
 */
package com.common.commonproject.modules.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.utils.DkLogUtils;

import wendu.dsbridge.DKHybirdManager;
import wendu.dsbridge.DKHybridCallback;
import wendu.dsbridge.DWebView;

public class PrincipalFragment extends BaseFragment implements DKHybridCallback {

    DWebView dWebView;
    ImageView ivBack;
    TextView mTvTitle;
    private WebViewClient mWebViewClient;
    /**
     * Created with the fragment; showH5 registers dWebView with it.
     */
    DKHybirdManager dkHybirdManager = new DKHybirdManager();

    @Override
    protected int setLayout() {
        return R.layout.fragment_webview;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Redraws the page each time the fragment becomes visible.
        if (isVisibleToUser) {
            dWebView.invalidate();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView needs the inflated view, so it runs on the view from BaseFragment.onCreateView
        // before that view is returned.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView(view, savedInstanceState);
        return view;
    }


    public void initView(View view, @Nullable Bundle savedInstanceState) {
        dWebView = view.findViewById(R.id.webview);
        ivBack = view.findViewById(R.id.iv_back);
        // INVISIBLE hides the back icon but keeps its space; the title is fixed text.
        ivBack.setVisibility(View.INVISIBLE);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvTitle.setText("校长中心");
        try {
            // Page titles are ignored, so the fixed title set above stays.
            dWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                }
            });
            dWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return super.shouldOverrideUrlLoading(view, url);
                }

            });

            // Stops the web view saving passwords and keeps pages loaded from file URLs from
            // reading other files or other origins.
            dWebView.getSettings().setSavePassword(false);
            dWebView.getSettings().setAllowFileAccessFromFileURLs(false);
            dWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            DWebView.setWebContentsDebuggingEnabled(true);
            showH5();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean canGoBack() {
        return dWebView.canGoBack();
    }

    public void goBack() {
        dWebView.goBack();
    }

    public void goHome() {
        // Steps back at most 15 times. Once canGoBack is false the remaining iterations do
        // nothing, and a history deeper than 15 is not fully unwound.
        for (int i = 0; i < 15; i++) {
            if (canGoBack()) {
                goBack();
            }
        }
    }

    public void showH5() {
        String url = "https://www.class-host.example/mobile/principal/login";
        // Logs the address before registering the web view with dkHybirdManager.
        DkLogUtils.i("url=" + url);
        dkHybirdManager.addWebView(dWebView, url, null, this, this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void execute(Object o, Object o1) {

    }
}
