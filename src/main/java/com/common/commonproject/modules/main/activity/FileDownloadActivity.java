/*
 * Downloads the file named by the "url" extra into the app's Downloads folder and names it after
 * the address's last path segment. init finds the views, checks the address and builds the target
 * file. download then starts an xUtils GET whose callbacks write progress and the outcome into the
 * bar and text. The returned handle is kept so that onDestroy can cancel the transfer.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Downloads the file at the extra "url" into the app's Download folder, showing the progress and,
 * at the end, where the file was saved.
 */
public class FileDownloadActivity extends BaseActivity {

    /**
     * Looked up with findViewById in init rather than bound by annotation.
     */
    TextView mTvFileName;
    ProgressBar mProgress;
    TextView mTvProgress;

    /**
     * Set once the request starts; it stays null if init returned early, which onDestroy checks.
     */
    Callback.Cancelable mCancelable;

    public static void startThis(Context context, String url) {
        Intent intent = new Intent(context, FileDownloadActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_file_download;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ToolbarBuilder.with(this).setTitle("文件下载").bind();
        mTvFileName = findViewById(R.id.tv_file_name);
        mProgress = findViewById(R.id.progress_download);
        mTvProgress = findViewById(R.id.tv_progress);
        String url = getIntent().getStringExtra("url");
        // A null or empty address shows the failure and stops, so no request or handle is created.
        if (TextUtils.isEmpty(url)) {
            mTvProgress.setText("下载失败：没有文件地址");
            return;
        }
        // The last path segment without the query, e.g. an address ending in /files/notes.pdf?v=2
        // gives notes.pdf.
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            // An address with no path segment, such as a bare host, falls back to the current time
            // in milliseconds as the name.
            name = "" + System.currentTimeMillis();
        }
        mTvFileName.setText(name);
        // The external app folder is null when shared storage is unavailable, so internal storage
        // is used instead.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        // Creates the folder if absent; the result is not checked, and an existing folder is fine.
        dir.mkdirs();
        download(url, new File(dir, name));
    }

    private void download(String url, final File file) {
        // Initialises xUtils with the application before the request goes through x.http().
        x.Ext.init(getApplication());
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(file.getAbsolutePath());
        // Keeps the path built in init instead of a name taken from the response, so the saved
        // path matches the name shown.
        params.setAutoRename(false);
        mCancelable = x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                mTvProgress.setText("正在下载…");
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // A total of 0 or less means the size is unknown, and skipping avoids dividing by
                // zero. The product is a long, so 512 of 2048 bytes gives 51200 / 2048 = 25 with
                // no int overflow on large files.
                if (total > 0) {
                    int percent = (int) (current * 100 / total);
                    mProgress.setProgress(percent);
                    mTvProgress.setText("正在下载 " + percent + "%");
                }
            }

            @Override
            public void onSuccess(File result) {
                // Forces the bar full, since with an unknown size onLoading never moved it.
                mProgress.setProgress(100);
                mTvProgress.setText("已保存到：" + result.getAbsolutePath());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mTvProgress.setText("下载失败：" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a running transfer when the screen is destroyed.
        if (mCancelable != null) {
            mCancelable.cancel();
        }
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
