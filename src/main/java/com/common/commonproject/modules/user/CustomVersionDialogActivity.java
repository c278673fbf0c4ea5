/*
 * Presents an update prompt on top of a version-check base activity, listing the update notes and
 * driving the download view through the APKDownloadListener callbacks it registers on itself.
 * mIsMust picks between the forced and optional button rows and decides whether Back can close the
 * screen. isDownloading is set by downLoad and cleared on success or failure, and it decides
 * whether leaving asks first. Downloads start after a Wi-Fi check or the user's confirmation. On
 * API 26 with a translucent or floating window, orientation is reset and orientation requests are
 * ignored.
 */
package com.common.commonproject.modules.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.commonproject.R;
import com.common.commonproject.utils.DkAlterDialogUtil;
import com.common.commonproject.utils.DkDeviceInfoUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.shanlin.versioncheck.callback.APKDownloadListener;
import com.shanlin.versioncheck.core.VersionDialogActivity;
import com.shanlin.versioncheck.core.VersionParams;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

public class CustomVersionDialogActivity extends VersionDialogActivity implements APKDownloadListener {

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.sv_contanier)
    ScrollView svContanier;
    @BindView(R.id.tv_Update)
    TextView tvUpdate;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar;
    @BindView(R.id.tv_download_progress)
    TextView tvDownloadProgress;
    @BindView(R.id.linear_ProgressDialog)
    LinearLayout linearProgressDialog;
    @BindView(R.id.ll_command)
    LinearLayout llCommand;
    @BindView(R.id.ll_update_must)
    LinearLayout llUpdateMust;
    @BindView(R.id.tv_update_later)
    TextView tvUpdateLater;
    @BindView(R.id.tv_update_now)
    TextView tvUpdateNow;

    VersionParams mVersionParams;
    private boolean isDownloading;
    private boolean mIsMust = false;
    DkAlterDialogUtil alterDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the orientation is already reset when the base class's
        // creation runs.
        myFixScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custome_activity);
        ButterKnife.bind(this);
        // Registering itself makes the base class report progress, success and failure to the
        // callbacks below.
        setApkDownloadListener(this);
        mVersionParams = getVersionParams();
        // Read once here from isForceRedownload, before initDialog uses it to choose a button row.
        mIsMust = mVersionParams.isForceRedownload;
        tvVersion.setText(mVersionParams.getTitle());
        initDialog();
    }

    /**
     * Left empty so no separate loading view appears; progress is shown in this layout's own
     * panel.
     */
    @Override
    public void showLoadingDialog(int loadingViewResId) {
    }

    @Override
    public void onDownloading(int progress) {
        // Progress is shown as an integer percent, e.g. 42 becomes "42%".
        if (progressBar != null) {
            progressBar.setProgress(progress);
            tvDownloadProgress.setText(progress + "%");
        }
        Log.e("ConformBean", progress + "");
    }

    @Override
    public void onDownloadSuccess(File file) {
        // Only clears the download flag and shows a toast; the progress panel stays visible.
        isDownloading = false;
        DkToastUtils.showToast("下载完成");

    }

    @Override
    public void onDownloadFail() {
        // Restores the button row initDialog chose, relabels tvUpdate for a retry and resets the
        // bar to 0 so a retry starts empty.
        isDownloading = false;
        linearProgressDialog.setVisibility(View.GONE);
        tvUpdate.setText("重新下载");
        if (mIsMust) {
            llUpdateMust.setVisibility(View.VISIBLE);
            llCommand.setVisibility(View.GONE);
        } else {
            llUpdateMust.setVisibility(View.GONE);
            llCommand.setVisibility(View.VISIBLE);
        }
        progressBar.setProgress(0);
    }

    private void initDialog() {
        tvVersion.setText(mVersionParams.getTitle());
        // Notes are split on the literal substring "dk", one inflated row per piece: "AdkB" gives
        // rows "A" and "B", and "Adk" gives only "A" because split drops trailing empties. A null
        // or empty message adds no rows.
        String updateMsg = mVersionParams.getUpdateMsg();
        // Cleared first so a repeated initDialog call does not duplicate rows.
        llMessage.removeAllViews();
        if (!TextUtils.isEmpty(updateMsg)) {
            String[] updateMessages = updateMsg.split("dk");
            for (int i = 0; i < updateMessages.length; i++) {
                View messageView = View.inflate(this, R.layout.layout_message_update, null);
                TextView textViewMessage = (TextView) messageView.findViewById(R.id.tv_updateMessage);
                textViewMessage.setText(updateMessages[i]);
                llMessage.addView(messageView);
            }
        }
        linearProgressDialog.setVisibility(View.GONE);
        // Exactly one of the two button rows is visible, chosen by mIsMust.
        if (mIsMust) {
            llUpdateMust.setVisibility(View.VISIBLE);
            llCommand.setVisibility(View.GONE);
        } else {
            llUpdateMust.setVisibility(View.GONE);
            llCommand.setVisibility(View.VISIBLE);
        }

        // Both update buttons share one flow. Off Wi-Fi, a lazily created confirmation dialog is
        // reused, and its positive button starts the download. On Wi-Fi the download starts at
        // once.
        tvUpdateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isWiFi()) {
                    if (alterDialogUtil == null) {
                        alterDialogUtil = new DkAlterDialogUtil(CustomVersionDialogActivity.this);
                    }
                    alterDialogUtil.setMessage("当前网络不是WIFI，是否下载更新！");
                    alterDialogUtil.setPositiveButton("确定", (dialog, which) -> downLoad());
                    alterDialogUtil.setNegativeButton("取消", (dialog, which) -> {
                        alterDialogUtil.dismiss();
                    });
                    alterDialogUtil.show();
                } else {
                    downLoad();
                }
            }
        });
        tvUpdate.setOnClickListener((View view) -> {
            if (!isWiFi()) {
                if (alterDialogUtil == null) {
                    alterDialogUtil = new DkAlterDialogUtil(CustomVersionDialogActivity.this);
                }
                alterDialogUtil.setMessage("当前网络不是WIFI，是否下载更新！");
                alterDialogUtil.setPositiveButton("确定", (dialog, which) -> downLoad());
                alterDialogUtil.setNegativeButton("取消", (dialog, which) -> {
                    alterDialogUtil.dismiss();
                });
                alterDialogUtil.show();
            } else {
                downLoad();
            }
        });
        tvUpdateLater.setOnClickListener((view) -> {
            finish();
        });
    }


    /**
     * Empty so the base class shows no dialog of its own; this activity's layout serves as the
     * dialog.
     */
    @Override
    protected void showVersionDialog() {
    }

    private void downLoad() {
        // The flag is set before dealAPK so Back asks for confirmation from the moment the
        // download begins.
        isDownloading = true;
        llCommand.setVisibility(View.GONE);
        llUpdateMust.setVisibility(View.GONE);
        linearProgressDialog.setVisibility(View.VISIBLE);
        dealAPK();
    }

    public boolean isWiFi() {
        // Compares against the exact string "WIFI"; null, empty or any other type name counts as
        // not Wi-Fi.
        String netType = DkDeviceInfoUtils.getNetworkTypeName();
        if (TextUtils.isEmpty(netType)) {
            return false;
        } else if (netType.equals("WIFI")) {
            return true;
        } else {
            return false;
        }
    }

    private void checkFinishDialog() {
        // While downloading, leaving needs confirmation: the positive button finishes with a toast
        // saying the download continues in the background, and the negative one only closes the
        // prompt. Otherwise it finishes at once.
        if (isDownloading) {
            if (alterDialogUtil == null) {
                alterDialogUtil = new DkAlterDialogUtil(CustomVersionDialogActivity.this);
            }
            alterDialogUtil.setMessage("正在下载更新包，确定要退出吗？");
            alterDialogUtil.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DkToastUtils.showToast("下载已移动到后台!");
                    finish();
                }
            });
            alterDialogUtil.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alterDialogUtil.show();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an optional prompt, asking first while the package downloads; a forced one
        // ignores it. super.onKeyDown is never called. While downloading every other key returns
        // false. Otherwise keys count as handled unless the update is forced.
        if (keyCode == KeyEvent.KEYCODE_BACK && !mIsMust) {
            checkFinishDialog();
            return true;
        }
        if (isDownloading) {
            return false;
        }
        return !mIsMust;
    }

    @Override
    public void finish() {
        // 0 means no animation for the screen underneath; the closing screen uses push_slowed_out.
        super.finish();
        overridePendingTransition(0, R.anim.push_slowed_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, so nothing is done if this activity never subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void myFixScreen() {
        // Applies only on API level 26 exactly and only for a translucent or floating window
        // theme.
        if ((Build.VERSION.SDK_INT == 26) && (isTranslucentOrFloating())) {
            fixOrientation();
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Under the same condition every orientation request is silently dropped; otherwise it
        // goes to the platform as usual.
        if ((Build.VERSION.SDK_INT == 26) && (isTranslucentOrFloating())) {
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * 通过反射判断当前窗口样式是否为透明或浮动。
     */
    private boolean isTranslucentOrFloating() {
        // Reads the internal Window styleable array by reflection, resolves it against this
        // activity's theme and calls ActivityInfo's hidden isTranslucentOrFloating. Any reflection
        // failure is printed and yields false, which skips both orientation workarounds.
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    private boolean fixOrientation() {
        try {
            // Sets the private mActivityInfo.screenOrientation to -1
            // (SCREEN_ORIENTATION_UNSPECIFIED); the return value reports whether the field could
            // be reached, and myFixScreen ignores it.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
