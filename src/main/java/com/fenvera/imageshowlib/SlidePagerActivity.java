/*
 * Full-screen gallery that reads an array of picture URLs and a start index from the launching
 * intent. It feeds them to a SlidePagerAdapter shown in a ClickableViewpager with a page
 * indicator, and keeps an "n/total" title and mPosition in step with the selected page. A single
 * tap on a page toggles the back bar, indicator and download button, and the rotate button
 * switches between portrait and landscape, showing or hiding that chrome. The download button asks
 * for storage permission, then saves the current picture through xUtils into a folder on external
 * storage and registers it with the media store. onCreate initialises xUtils and Fresco before the
 * layout and its pages are created.
 */
package com.fenvera.imageshowlib;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvera.imageshowlib.statusbar.StatusBarUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SlidePagerActivity extends AppCompatActivity {
    /**
     * Int extra giving the page to open first; 0 when absent.
     */
    public static final String EXTRA_SELECTED_ITEM = "slidepageractivity.extra.selected_item";
    /**
     * String-array extra holding the picture URLs in page order.
     */
    public static final String EXTRA_PICTURES = "slidepageractivity.extra.pictures";
    /**
     * Index of the selected page, updated in onPageSelected and read by the download button to
     * pick its URL.
     */
    int mPosition;
    /**
     * Page titles, built once so that each index matches the same index in the URL array.
     */
    String[] mTitles;

    ClickableViewpager mViewpager;
    SlidePagerAdapter mPagerAdapter;
    private TextView mTvTitle;
    private RelativeLayout mRlBack;
    private RelativeLayout mRlBottom;
    private LinearLayout mLlViewDetail;
    private PageIndicator mPageIndicator;
    private ImageView mIvToolbarLeft;
    private ImageView mIvRotate;
    private ImageView mIvDownlad;

    /**
     * True while portrait is requested; the rotate button flips it.
     */
    boolean mPortait;

    /**
     * getColor(int) on a Context needs API 23, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // xUtils is initialised with the application context here, so x.http() is ready when
        // downloadFile runs.
        x.Ext.init(getApplication());
        StatusBarUtil.setColor(this, getColor(android.R.color.black));
        mPortait = true;
        // Fresco must be initialised before any page fragment inflates its drawee view. Its native
        // code is off (pictures are held in Java memory), so it also runs where that can't load.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).experiment().setNativeCodeDisabled(true).build());

        setContentView(R.layout.activity_slide_pager);


        mViewpager = (ClickableViewpager) findViewById(R.id.pager);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRlBack = (RelativeLayout) findViewById(R.id.ll_back);
        mLlViewDetail = (LinearLayout) findViewById(R.id.ll_view_detail);
        mRlBottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        mIvToolbarLeft = (ImageView) findViewById(R.id.iv_toolbar_left);
        mIvRotate = (ImageView) findViewById(R.id.icon_rotate);
        mIvDownlad = (ImageView) findViewById(R.id.iv_download);
        mIvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mLlViewDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        mPagerAdapter = new SlidePagerAdapter(getSupportFragmentManager());
        // With no intent the screen stays empty, because the adapter has no pictures and is never
        // attached.
        if (getIntent() == null) return;
        final String[] pics = getIntent().getStringArrayExtra(EXTRA_PICTURES);

        // Arrays.asList gives a fixed-size list backed by pics, which the adapter keeps as its
        // list.
        mPagerAdapter.addAll(Arrays.asList(pics));

        mTitles = new String[pics.length];
        for (int i = 0; i < pics.length; i++) {
            // The pre-increment writes the one-based number and the decrement restores i for the
            // loop's own step; with 3 pictures the titles are "1/3", "2/3" and "3/3".
            mTitles[i] = (++i) + "/" + pics.length;
            i--;
        }

        mViewpager.setAdapter(mPagerAdapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position always indexes a page of the adapter, whose list has the same length as
                // mTitles.
                mTvTitle.setText(mTitles[position]);
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mPageIndicator = (PageIndicator) findViewById(R.id.indicator);
        mPageIndicator.setViewPager(mViewpager);
        mViewpager.setCurrentItem(getIntent().getIntExtra(EXTRA_SELECTED_ITEM, 0));


        mPagerAdapter.setOnItemSingleTap(new SlidePagerAdapter.OnItemSingleTap() {
            @Override
            public void onSingleTap() {
                // Each view's visibility is flipped on its own; INVISIBLE keeps the view's layout
                // space, so the pager does not resize.
                mRlBack.setVisibility(mRlBack.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                mPageIndicator.setVisibility(mPageIndicator.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                mIvDownlad.setVisibility(mIvDownlad.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
            }
        });
        mIvRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching to landscape also hides the back bar, indicator and bottom bar, and
                // switching back to portrait shows them again.
                mPortait = !mPortait;
                if (mPortait) {
                    mIvRotate.setImageResource(R.drawable.ic_rotate_p);
                    mRlBack.setVisibility(View.VISIBLE);
                    mPageIndicator.setVisibility(View.VISIBLE);
                    mRlBottom.setVisibility(View.VISIBLE);
                } else {
                    mIvRotate.setImageResource(R.drawable.ic_rotate_l);
                    mRlBack.setVisibility(View.INVISIBLE);
                    mPageIndicator.setVisibility(View.INVISIBLE);
                    mRlBottom.setVisibility(View.INVISIBLE);
                }
                if (mPortait) {
                    // The requested orientation stays locked until the button is pressed again.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                }
            }
        });
        mIvDownlad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is taken when the button is clicked, so it matches the page selected at
                // that moment.
                final String url = pics[mPosition];
                // The permission is requested at run time, and the download only starts from
                // onGranted; a denial does nothing.
                Acp.getInstance(SlidePagerActivity.this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        // The application context is passed so the callback's toast and
                        // media-store calls don't need this activity.
                        downloadFile(getApplicationContext(), url);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });
            }
        });
    }

    /**
     * Only the default handling runs here; the rotate button's visibility changes are made before
     * the orientation request.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    //下载图片
    private void downloadFile(final Context context, String url) {
        // 下载的文件名
        final String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis());
        // The name is the current time as fourteen digits, from year down to second, plus ".jpg",
        // placed inside the folder that getFilePath returns.
        final String saveFilePath = getFilePath(context) + "/" + fileName + ".jpg";

        // 文件下载
        RequestParams params = new RequestParams(url);
        // 设置文件路径
        params.setSaveFilePath(saveFilePath);

        // The request runs asynchronously; because a save path is set, the result arrives as the
        // File written at saveFilePath.
        x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File file) {
                try {
                    // The saved picture is added to the system image collection with fileName as
                    // its title, and the broadcast asks the media scanner to index the file at its
                    // own path.
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), saveFilePath, fileName, null);
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + saveFilePath)));
                    // The toast appears only when both media calls succeed; any exception skips it
                    // and only prints the stack trace.
                    Toast.makeText(context, "已保存到系统相册", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //获取保存图片的地址
    private String getFilePath(Context context) {
        String filePath;
        // Pictures go into an "imageshowlib" folder at the root of external storage.
        filePath = Environment.getExternalStorageDirectory() + "/" + "imageshowlib";
        File file = new File(filePath);
        // The folder is created, with any missing parents, when nothing exists at that path or the
        // path is not a directory.
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        return filePath;
    }
}
