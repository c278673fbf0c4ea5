/*
 * Keeps DWebView instances keyed by the URL they loaded, loads pages into them and calls named
 * JavaScript handlers. Integer results go to a single shared callback. A view must be registered
 * through addWebView before the key-based call can find it.
 */
package wendu.dsbridge;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

public class DKHybirdManager {
    Map<String,DWebView> webViewMap;
    DKHybridCallback callback;

    public DKHybirdManager() {

    }

    @SuppressLint("JavascriptInterface")
    public void addWebView(DWebView webView,String url,Map<String, Object> headers,Object object, DKHybridCallback callback) {
        webView.addJavascriptObject(object, null);

        // Any URL without headers goes to loadUrl; only a non-null headers map selects
        // loadUrlWithRender.
        if(url.startsWith("http") && headers==null) {
            webView.loadUrl(url);
        } else if(headers==null)
            webView.loadUrl(url);
        else {
            webView.loadUrlWithRender(url,headers);
        }

        if (webViewMap==null) {
            webViewMap = new HashMap<>();
        }
        // Registering the same URL again replaces the earlier view under that key.
        webViewMap.put(url,webView);
        this.callback=callback;
    }

    public void showWebView(DWebView webView,String htmlPageString) {
        webView.loadDataWithBaseURL(null,htmlPageString, "text/html",  "utf-8", null);
    }

    public void call(String key,String jsName,Object[] params) {
        // An unknown key, or no prior addWebView, makes this a no-op.
        DWebView webView = webViewMap == null ? null : webViewMap.get(key);
        if (webView != null) {
            webView.callHandler(jsName, params, new OnReturnValue<Integer>() {
                @Override
                public void onValue(Integer retValue) {
                    // Uses whichever callback the latest addWebView stored, shared by all views.
                    callback.execute(key,retValue);
                }
            });
        }
    }

    public void call(DWebView webView,String jsName,Object[] params) {
        if (webView != null) {
            // The handler's result is discarded here.
            webView.callHandler(jsName, params, new OnReturnValue<Integer>() {
                @Override
                public void onValue(Integer retValue) {
                }
            });
        }
    }
}
