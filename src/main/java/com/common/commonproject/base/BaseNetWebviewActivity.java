/*
 * Activity that shows a web page in a DWebView handed to DKHybirdManager, with a toolbar whose
 * title, and the page URL, come from the intent extras written by startThis. init looks up the
 * view, switches off password saving and cross-file access, binds the toolbar and registers the
 * view with the manager, passing this activity as the DKHybridCallback. The toolbar's left button
 * and the back key both go through webFinish, which steps back in page history before closing.
 * onDestroy detaches and destroys the view.
 */
package com.common.commonproject.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.common.commonproject.R;
import com.common.commonproject.widget.toobar.ToolbarBuilder;
import com.common.commonproject.widget.toobar.ToolbarLeftlistener;

import wendu.dsbridge.DKHybirdManager;
import wendu.dsbridge.DKHybridCallback;
import wendu.dsbridge.DWebView;

public class BaseNetWebviewActivity extends BaseActivity implements DKHybridCallback {
    public DWebView mWebView;
    public DKHybirdManager dkHybirdManager;

    /**
     * The manager exists from construction on, before any lifecycle callback runs.
     */
    public BaseNetWebviewActivity() {
        dkHybirdManager = new DKHybirdManager();
    }

    /**
     * @param _content 链接地址
     * @param _title   标题
     */
    public static void startThis(Context _context, String _content, String _title) {
        Intent intent = new Intent(_context, BaseNetWebviewActivity.class);
        intent.putExtra("url", _content);
        intent.putExtra("title", _title);
        _context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        // Called for its effect on the status bar before the layout id is handed back.
        setBarWhite();
        return R.layout.base_activity_mywebview;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Any exception in this block is only printed, so the steps after the failing one are
        // skipped and the activity stays open.
        try {
            mWebView = (DWebView) findViewById(R.id.webview);
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                }
            });
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
            mWebView.getSettings().setSavePassword(false); //禁止保存密码
            mWebView.getSettings().setAllowFileAccessFromFileURLs(false); //禁止访问已存在文件
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false); //禁止访问其它源
            final String url = getIntent().getStringExtra("url");
            final String title = getIntent().getStringExtra("title");
            // Remote debugging of web contents is on only when the app is marked debuggable.
            DWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            ToolbarBuilder.with(this)
                    .setLeftListener(new ToolbarLeftlistener() {

                        @Override
                        public void leftClick() {
                            webFinish();
                        }

                    })
                    .setTitle(title)
                    .bind();
            // url may be null when the activity was started without startThis; it is passed on as
            // is.
            dkHybirdManager.addWebView(mWebView, url, null, this, this);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shared by the toolbar's left button and the back key: one step back while history exists,
     * otherwise the activity closes.
     */
    private void webFinish() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * While the page has history, the back key steps back one page and the default handling is
     * skipped.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            webFinish();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * No hybrid messages are handled here; the callback does nothing unless a subclass overrides
     * it.
     */
    @Override
    public void execute(Object msg, Object callback) {

    }

    @Override
    public BasePresenter setPresenter() {
        // This screen uses no presenter.
        return null;
    }

    public WebView getdWebView() {
        return mWebView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // The view is taken out of its parent before destroy() so the layout no longer refers
            // to a destroyed view. The field is then nulled, and the null check also covers an
            // init that failed before the view was found.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }

    }

    @BindView(R.id.tv_toolbar_center)
    TextView tvTitle;

}
