// Stand-in for DSBridge's DWebView (library not served): a WebView that registers a Java object for the
// page's JavaScript, calls a JavaScript function and hands back its value, and loads a url with headers.
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    /** Without a namespace the object is reachable from the page as window._dsbridge. */
    @SuppressLint("JavascriptInterface")
    public void addJavascriptObject(Object object, String namespace) {
        addJavascriptInterface(object, namespace == null ? "_dsbridge" : namespace);
    }

    /** Calls the page's function with the arguments as JSON and hands its result to the handler. */
    @SuppressWarnings("unchecked")
    public <T> void callHandler(String method, Object[] args, final OnReturnValue<T> handler) {
        String arguments = args == null ? "" : new JSONArray(Arrays.asList(args)).toString();
        if (arguments.length() >= 2) {
            arguments = arguments.substring(1, arguments.length() - 1);
        }
        evaluateJavascript(method + "(" + arguments + ")", value -> {
            if (handler == null) {
                return;
            }
            Object result;
            try {
                result = new JSONTokener(value).nextValue();
            } catch (JSONException e) {
                result = value;
            }
            handler.onValue(result == JSONObject.NULL ? null : (T) result);
        });
    }

    public void loadUrlWithRender(String url, Map<String, Object> headers) {
        Map<String, String> httpHeaders = new HashMap<>();
        for (Map.Entry<String, Object> header : headers.entrySet()) {
            httpHeaders.put(header.getKey(), String.valueOf(header.getValue()));
        }
        loadUrl(url, httpHeaders);
    }
}
