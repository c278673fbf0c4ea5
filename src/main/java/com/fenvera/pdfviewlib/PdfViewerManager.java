/*
 * Downloads a PDF from a web address into the app's cache folder and hands the saved file to a
 * PDFView. One shared instance holds one OkHttpClient, so every download goes through the same
 * client. The request runs on OkHttp's background thread. The body is streamed into a .tmp file,
 * renamed to the .pdf name only once fully written, and then loaded into the view on the UI
 * thread. Each failure path, whether network or storage, ends in a short toast posted to the UI
 * thread, mostly through showFailure.
 */
package com.fenvera.pdfviewlib;

import android.app.Activity;
import android.os.Build;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 在线PDF查看：下载到缓存文件后交给PDFView显示
 */
public class PdfViewerManager {

    private static PdfViewerManager sInstance;
    /**
     * One client for all downloads, so OkHttp's connection pool and dispatcher threads are shared
     * across calls.
     */
    private OkHttpClient mClient = new OkHttpClient();

    private PdfViewerManager() {
    }

    /**
     * Creates the instance on first use. The method is synchronized so that two threads calling it
     * first at the same time get the same object.
     */
    public static synchronized PdfViewerManager getInstance() {
        if (sInstance == null) {
            sInstance = new PdfViewerManager();
        }
        return sInstance;
    }

    /**
     * Fetches the file at url into the cache folder (one file per url, replaced on each fetch) and
     * shows it in pdfView on the UI thread. Failures are told with a toast.
     */
    public void displayPdfOnline(final Activity activity, String url, final PDFView pdfView) {
        // Pages are drawn by the system's PdfRenderer, which exists from Android 5.0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Toast.makeText(activity, "当前系统版本不支持查看PDF", Toast.LENGTH_SHORT).show();
            return;
        }
        // HttpUrl.parse returns null for text that is not an http or https address, so a null url
        // and a malformed one both reach the same toast.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            Toast.makeText(activity, "文件地址无效", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = new File(activity.getCacheDir(), "pdf");
        // The result of mkdirs is not checked; a folder that could not be made surfaces later as
        // an IOException when the temp file is opened.
        dir.mkdirs();
        // Named by the 32-hex-digit MD5 of the url, so the same url always maps to the same cached
        // file.
        final File file = new File(dir, md5(url) + ".pdf");
        final File tempFile = new File(dir, md5(url) + ".tmp");

        mClient.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showFailure(activity, "文件下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status such as 404 raises no IOException, so it is checked here;
                    // the finally below still closes the response.
                    if (!response.isSuccessful()) {
                        showFailure(activity, "文件下载失败");
                        return;
                    }
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(tempFile);
                    try {
                        byte[] buffer = new byte[8192];
                        int length;
                        while ((length = in.read(buffer)) != -1) {
                            out.write(buffer, 0, length);
                        }
                    } finally {
                        out.close();
                    }
                    // A download cut off halfway never takes the place of the file.
                    if (!tempFile.renameTo(file)) {
                        showFailure(activity, "文件保存失败");
                        return;
                    }
                } catch (IOException e) {
                    // Drops the partial temp file. A .pdf from an earlier fetch is not touched on
                    // this path.
                    tempFile.delete();
                    showFailure(activity, "文件下载失败");
                    return;
                } finally {
                    response.close();
                }
                // Reached only after a successful rename. PDFView must be used on the UI thread,
                // and a finishing activity is skipped so that the view of a closing screen is not
                // loaded.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.isFinishing()) return;
                        try {
                            pdfView.fromFile(file).load();
                        } catch (IOException e) {
                            Toast.makeText(activity, "文件打开失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    private void showFailure(final Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Hex digest of the text's bytes in the platform charset. %032x pads with leading zeros, since
     * a digest starting with 0x00 gives a BigInteger with fewer digits. If MD5 is unavailable, the
     * decimal hashCode is used instead.
     */
    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(text.hashCode());
        }
    }
}
