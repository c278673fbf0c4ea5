// Stand-in for the version-check library's VersionDialogActivity (library not served): the update
// prompt. It shows the title and message, and on dealAPK downloads the package from the URL on a thread
// (HttpURLConnection) into the app's files, reporting progress, success and failure to the listener on
// the main thread, then hands the package to Android's installer (through the app manifest's
// FileProvider, authority <package>.versionProvider). Subclasses replace the prompt and the loading
// view with their own.
package com.shanlin.versioncheck.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;

import com.shanlin.versioncheck.callback.APKDownloadListener;
import com.shanlin.versioncheck.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Each download belongs to the thread stored in CheckHelper.sMission: before every write the loop
 * checks it, and once cancelMission clears it or another download replaces it, the thread deletes
 * its partial file and returns without reporting. Bytes go to a .part file that is renamed to
 * update_<URL hash>.apk only when complete; that file is reused unless isForceRedownload. Progress
 * is a whole percentage, posted to the main thread only when it changes, and stays 0 when the
 * server sends no length. A failure is reported only while the thread is still the mission.
 */
public class VersionDialogActivity extends Activity {
    static final String VERSION_PARAMS = "VERSION_PARAMS";

    private VersionParams mVersionParams;
    private APKDownloadListener mApkDownloadListener;
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVersionParams = (VersionParams) getIntent().getSerializableExtra(VERSION_PARAMS);
        if (mVersionParams == null) {
            mVersionParams = new VersionParams();
        }
        showVersionDialog();
    }

    public VersionParams getVersionParams() {
        return mVersionParams;
    }

    public void setApkDownloadListener(APKDownloadListener apkDownloadListener) {
        mApkDownloadListener = apkDownloadListener;
    }

    protected void showVersionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(mVersionParams.getTitle())
                .setMessage(mVersionParams.getUpdateMsg())
                .setCancelable(false)
                .setPositiveButton("立即更新", (dialog, which) -> dealAPK());
        if (!mVersionParams.isForceRedownload) {
            builder.setNegativeButton("以后再说", (dialog, which) -> finish());
        }
        builder.show();
    }

    public void showLoadingDialog(int progress) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mLoadingDialog.setMax(100);
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setMessage("正在下载");
            mLoadingDialog.show();
        }
        mLoadingDialog.setProgress(progress);
    }

    /** Downloads the package; an earlier download of the same URL is reused unless isForceRedownload. */
    public void dealAPK() {
        final String url = mVersionParams.downloadUrl;
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getFilesDir();
        }
        final File file = new File(dir, "update_" + Integer.toHexString(String.valueOf(url).hashCode()) + ".apk");
        if (file.exists() && !mVersionParams.isForceRedownload) {
            onDownloaded(file);
            return;
        }
        Thread mission = new Thread(() -> download(url, file));
        CheckHelper.sMission = mission;
        mission.start();
    }

    private void download(String url, File file) {
        File part = new File(file.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            long total = connection.getContentLength();
            long done = 0;
            int reported = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (CheckHelper.sMission != Thread.currentThread()) {
                        part.delete();
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != reported) {
                        reported = progress;
                        runOnUiThread(() -> onProgress(progress));
                    }
                }
            }
            if (!part.renameTo(file)) {
                throw new IOException("cannot write " + file);
            }
            runOnUiThread(() -> onDownloaded(file));
        } catch (Exception e) {
            LogUtil.e("download failed: " + e);
            part.delete();
            if (CheckHelper.sMission == Thread.currentThread()) {
                runOnUiThread(this::onFailed);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (CheckHelper.sMission == Thread.currentThread()) {
                CheckHelper.sMission = null;
            }
        }
    }

    private void onProgress(int progress) {
        if (mVersionParams.isShowDownloadingDialog) {
            showLoadingDialog(progress);
        }
        if (mApkDownloadListener != null) {
            mApkDownloadListener.onDownloading(progress);
        }
    }

    private void onDownloaded(File file) {
        dismissLoadingDialog();
        if (mApkDownloadListener != null) {
            mApkDownloadListener.onDownloading(100);
            mApkDownloadListener.onDownloadSuccess(file);
        }
        install(file);
    }

    /** Opens Android's installer on the package; from Android 7 a file URI may not leave the app. */
    private void install(File file) {
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, getPackageName() + ".versionProvider", file) : Uri.fromFile(file);
        Intent install = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
    }

    private void onFailed() {
        dismissLoadingDialog();
        if (mApkDownloadListener != null) {
            mApkDownloadListener.onDownloadFail();
        }
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
}
