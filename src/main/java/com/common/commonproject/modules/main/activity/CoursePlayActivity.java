/*
 * Shows the chapter outline of one course below a video player and plays the chapter the user
 * picks. onCreate sizes the player frame and builds the outline list. It then starts two requests
 * at once: one for the outline and one for the course detail. Each reply calls playInitialChapter,
 * which plays the chapter named by the "position" extra once the data it needs is there, and does
 * nothing once a chapter has been loaded. The detail reply sets mHomeBean. Every chapter start
 * sets mVideoUrl and mPosition, which onResume and the full-screen button then read. Two tabs swap
 * the outline list for a comment box whose submit button posts the text.
 */
package com.common.commonproject.modules.main.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.transition.Transition;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.bean.ProcedureCourseAddCommentBean;
import com.common.commonproject.bean.ProcedureCourseDetailBean;
import com.common.commonproject.bean.ProcedureCourseOutlineBean;
import com.common.commonproject.modules.main.adapter.CourseOutlineAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RxSchedulerUtils;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.DkUIUtils;
import com.common.commonproject.utils.EmptyViewUtils;
import com.common.commonproject.widget.statusbar.statusbar.DkStatusBarUtil;
import com.fenvera.videoplayerlib.bean.SwitchVideoModel;
import com.fenvera.videoplayerlib.player.SampleVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程播放
 */
public class CoursePlayActivity extends Activity {


    private Context mContext;
    /**
     * Outline rows. The outline reply refills this list in place and numbers the rows from 1 in
     * their no field.
     */
    List<ProcedureCourseOutlineBean> mDataList = new ArrayList<>();
    CourseOutlineAdapter mListAdapter;
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_tab1)
    TextView mTvTab1;
    @BindView(R.id.tv_tab2)
    TextView mTvTab2;
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.view2)
    View mView2;
    private NestedScrollView mScrollView;
    private FrameLayout mFrameLayout;
    private FrameLayout mTopVideo;

    @BindView(R.id.ll_comment)
    LinearLayout mLlComment;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.et_text)
    EditText mEtText;
    //课程详情
    ProcedureCourseDetailBean mHomeBean;


    private SampleVideo mVideoPlayer;

    private Transition mTransition;
    /**
     * Shared-element name given to the player when the transition path in initTransition runs.
     */
    private static final String IMG_TRANSITION = "IMG_TRANSITION";

    private OrientationUtils mOrientationUtils;

    /**
     * Decides in initTransition whether playback waits for the shared-element enter transition or
     * starts at once.
     */
    private boolean isTransition = false;

    /**
     * Link of the loaded chapter. It stays empty until a chapter is chosen. That makes
     * playInitialChapter act only once and keeps onResume from resuming an empty player.
     */
    String mVideoUrl;

    TextView mTvNo;
    TextView mTvCourseTitle;
    TextView mTvTry;
    TextView mTvTime;
    ImageView mIvLock;
    /**
     * Outline index of the loaded chapter, passed on to the full-screen activity.
     */
    int mPosition;

    /**
     * position is a 0-based index into the outline list, and sortId picks the course for every
     * request on this screen. A position outside the list plays nothing.
     */
    public static void startThis(Context context, String sortId,int position) {
        Intent intent = new Intent(context, CoursePlayActivity.class);
        intent.putExtra("sortId",sortId);
        intent.putExtra("position",position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarWhite();
        setContentView(R.layout.activity_course_play);
        // Binds the annotated fields and the @OnClick handler. The remaining views are looked up
        // by hand below.
        ButterKnife.bind(this);
        mContext = this;

        mScrollView = findViewById(R.id.scroll_view);
        mFrameLayout = findViewById(R.id.video_frame);
        mTopVideo = findViewById(R.id.fl_video);
        mVideoPlayer = findViewById(R.id.video_player);

        mRecyclerView = findViewById(R.id.recyclerView);
        mTvNo = findViewById(R.id.tv_no);
        mTvCourseTitle = findViewById(R.id.tv_course_title);
        mTvTry = findViewById(R.id.tv_try);
        mTvTime = findViewById(R.id.tv_time);
        mIvLock = findViewById(R.id.iv_lock);


        // The frame takes the full screen width at a 16:9 ratio. For example, 1080 px wide gives
        // 1080 * 9 / 16 = 607 px high after integer division.
        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        //屏幕宽度
        int width = displayMetrics.widthPixels;

        mFrameLayout.getLayoutParams().width = width;
        mFrameLayout.getLayoutParams().height = width * 9 / 16;

        mListAdapter = new CourseOutlineAdapter(mDataList);
        // A tap on a row plays that chapter, with two exceptions. Nothing happens while the detail
        // has not arrived. If the chapter is paid and the course count is 0, a toast asks the user
        // to buy first. mPosition is set before initVideo, so the full-screen button sends the new
        // index.
        mListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ProcedureCourseOutlineBean> data = mListAdapter.getData();
                switch (view.getId()) {
                    case R.id.rootView:
                        if (mHomeBean==null){
                            return;
                        }
                        if (data.get(position).is_pay==1&&mHomeBean.count==0){
                            DkToastUtils.showToast("请先购买");
                            return;
                        }
                        setLableView(data.get(position));
                        mVideoUrl = data.get(position).video_link;
                        mPosition = position;
                        initVideo(mVideoUrl);
                        break;
                }
            }
        });

        mListAdapter.setEmptyView(EmptyViewUtils.getListEmptyViewCenter(mContext, "暂无数据"));


        mRecyclerView.addItemDecoration(DkUIUtils.getDecorationLine(mContext));
        // Scrolling is left to the enclosing NestedScrollView, so the list does not scroll on its
        // own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mListAdapter);

        // The two requests run in parallel and may reply in either order. playInitialChapter
        // handles both orders.
        httpGetList();
        httpProcedureCourseDetail();

    }

    private void httpGetList() {
        String mLoginToken = DkSPUtils.getString("", "");
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("access_token", mLoginToken + "");
        hashMap.put("sortId", getIntent().getStringExtra("sortId") + "");

        RetrofitHelper.getInstance().getApiService().procedureCourseOutline(hashMap)
                .compose(RxSchedulerUtils.<ArrayList<ProcedureCourseOutlineBean>>normalSchedulersTransformer())
                .subscribe(new DkSubscriber<ArrayList<ProcedureCourseOutlineBean>>(mContext, getClass(), true, new DkListener<ArrayList<ProcedureCourseOutlineBean>>() {
                    @Override
                    public void onSuccess(ArrayList<ProcedureCourseOutlineBean> result, int code, String msg) {
                        mDataList.clear();
                        mDataList.addAll(result);
                        // The numbers are written before notifyDataSetChanged, so the list shows
                        // them. The row at index 0 gets no 1, index 1 gets 2, and so on.
                        for (int i = 0; i < result.size(); i++) {
                            result.get(i).no = (i+1);
                        }
                        mListAdapter.notifyDataSetChanged();

                        // A free chapter starts here even while the detail is still pending. A
                        // paid one waits for the detail reply to call this again.
                        playInitialChapter();



                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed outline request only shows the message. The list keeps its old
                        // rows and nothing starts playing.
                        DkToastUtils.showToast(msg);
                    }
                }));
    }

    /**
     * Example: the outline arrives first and the chapter at position 2 has is_pay 1. mHomeBean is
     * still null, so this returns. The detail reply then calls it again, finds mHomeBean, and
     * plays the chapter unless count is 0. If the detail arrives first, the list is still empty
     * and the range check returns instead. Once a chapter plays, mVideoUrl is set and every later
     * call stops at the first check.
     */
    private void playInitialChapter() {
        if (!TextUtils.isEmpty(mVideoUrl)) {
            return;
        }
        int position = getIntent().getIntExtra("position",0);
        // 没有对应的章节时不播放
        if (position < 0 || position >= mDataList.size()) {
            return;
        }
        ProcedureCourseOutlineBean bean = mDataList.get(position);
        if (bean.is_pay==1) {
            // 课程详情返回后才能确认购买状态
            if (mHomeBean==null) {
                return;
            }
            if (mHomeBean.count==0) {
                DkToastUtils.showToast("请先购买");
                return;
            }
        }

        mPosition = position;
        setLableView(bean);
        mVideoUrl = bean.video_link;
        initVideo(mVideoUrl);
    }

    /**
     * Values of is_preview or is_pay other than 0 and 1 leave the previous chapter's visibility in
     * place. An empty duration shows no time.
     */
    private void setLableView(ProcedureCourseOutlineBean bean) {
        // Appending "" turns the int into a String. Passing the int itself would call
        // setText(int), which expects a resource id.
        mTvNo.setText(bean.no+"");
        mTvCourseTitle.setText(bean.title+"");
        if (!TextUtils.isEmpty(bean.duration)){
            mTvTime.setText(bean.duration+"");
        }else{
            mTvTime.setText("");
        }
        if (bean.is_preview==0){
            mIvLock.setVisibility(View.GONE);
        }else if (bean.is_preview==1){
            mIvLock.setVisibility(View.VISIBLE);

        }
        if (bean.is_pay==0){
            mTvTry.setVisibility(View.VISIBLE);
        }else if (bean.is_pay==1){
            mTvTry.setVisibility(View.GONE);

        }
    }

    /**
     * Each call rebuilds the player source and the orientation helper, then starts playback from
     * the beginning.
     */
    protected void initVideo(String videoUrl) {
        ArrayList<SwitchVideoModel> list = new ArrayList<>();
        // A single source entry holds the chapter link, so the player has no other source to
        // switch to.
        list.add(new SwitchVideoModel("测试1", videoUrl, "", true));

        mVideoPlayer.setUp(list, true, "视频详情");

        // The back and title views are hidden. The back button still gets a listener further down
        // that routes to onBackPressed.
        mVideoPlayer.getBackButton().setVisibility(View.GONE);
        mVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        //设置自动消失时间
        mVideoPlayer.setDismissControlTime(3000);


        //设置旋转
        // The helper of the chapter played before stops following the device first.
        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
        }
        mOrientationUtils = new OrientationUtils(this, mVideoPlayer);


        //设置全屏按键功能
        mVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Full screen is a separate activity. It receives the same sortId and the current
                // mPosition as extras.
                Intent fullscreen = new Intent(mContext, VideoFullScreenActivity.class);
                fullscreen.putExtra("sortId",getIntent().getStringExtra("sortId"));
                fullscreen.putExtra("position",mPosition);
                startActivity(fullscreen);
            }
        });

        //是否可以滑动调整
        mVideoPlayer.setIsTouchWiget(true);

        //设置返回按键功能
        mVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //过渡动画
        initTransition();
    }

    /**
     * Starts playback at once unless isTransition is true on API 21 or higher. In that case
     * playback starts from the enter transition's end listener instead.
     */
    private void initTransition() {
        if (isTransition && Build.VERSION.SDK_INT >= 21) {
            postponeEnterTransition();
            ViewCompat.setTransitionName(mVideoPlayer, IMG_TRANSITION);
            addTransitionListener();
            startPostponedEnterTransition();
        } else {
            mVideoPlayer.startPlayLogic();
        }

    }

    /**
     * Returns false when the window has no shared-element enter transition. The listener removes
     * itself when the transition ends, so one transition starts playback only once.
     */
    @TargetApi(21)
    private Boolean addTransitionListener() {
        mTransition = getWindow().getSharedElementEnterTransition();
        if (mTransition != null) {
            mTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    mVideoPlayer.startPlayLogic();
                    transition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition transition) {

                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (mOrientationUtils!=null){
            mOrientationUtils.backToProtVideo();
        }

        // When GSYVideoManager leaves a window full-screen, that alone uses up the back press and
        // the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses whatever is loaded. The matching resume in onResume runs only when a chapter URL
        // has been set.
        if (mVideoPlayer!=null){
            mVideoPlayer.onVideoPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Goes on with the chapter that onPause paused, where it was. Before a chapter has been
        // chosen the player stays empty.
        if (!TextUtils.isEmpty(mVideoUrl)){
            mVideoPlayer.onVideoResume();
        }

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the helper of the last chapter played. Each earlier helper was already released
        // in initVideo.
        if (mOrientationUtils!=null){
            mOrientationUtils.releaseListener();
        }
    }
    public void setBarWhite() {
        // Passing false makes setSystemBarTheme set the light-status-bar flag, so the icons are
        // drawn dark on the white bar.
        setBarColor(R.color.white, false);
    }

    public void setBarColor(int color, boolean needLight) {


        DkStatusBarUtil.setColor(this, getResources().getColor(color));
        // setSystemBarTheme needs API 23. Below that, only the bar color changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //sdk 19不支持此属性
            setSystemBarTheme(this, needLight);
        }
    }
    /**
     * Changes only the LIGHT_STATUS_BAR bit of the decor view's flags and keeps every other bit.
     * pIsDark true clears the bit and false sets it.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static final void setSystemBarTheme(final Activity pActivity, final boolean pIsDark) {


        final int oldSystemUiFlags = pActivity.getWindow().getDecorView().getSystemUiVisibility();
        int newSystemUiFlags = oldSystemUiFlags;

        if (pIsDark) {
            newSystemUiFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            newSystemUiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        pActivity.getWindow().getDecorView().setSystemUiVisibility(newSystemUiFlags);
    }

    /**
     * iv_back closes the screen, the two tabs switch panels, and tv_submit posts a comment. Any
     * other bound id falls through the switch and does nothing.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_tab1, R.id.tv_tab2, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Tab 1 highlights its label and underline and shows the outline list. Tab 2 does the
            // mirror image and shows the comment panel instead.
            case R.id.tv_tab1:
                mTvTab1.setTextColor(getResources().getColor(R.color.main_clolor));
                mTvTab2.setTextColor(getResources().getColor(R.color.black));
                mView1.setVisibility(View.VISIBLE);
                mView2.setVisibility(View.INVISIBLE);

                mRecyclerView.setVisibility(View.VISIBLE);
                mLlComment.setVisibility(View.GONE);
                break;
            case R.id.tv_tab2:
                mTvTab1.setTextColor(getResources().getColor(R.color.black));
                mTvTab2.setTextColor(getResources().getColor(R.color.main_clolor));
                mView1.setVisibility(View.INVISIBLE);
                mView2.setVisibility(View.VISIBLE);

                mRecyclerView.setVisibility(View.GONE);
                mLlComment.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_submit:

                // Blank or whitespace-only text shows a toast and sends nothing. The trimmed text
                // is what gets posted.
                String trim = mEtText.getText().toString().trim();
                if (TextUtils.isEmpty(trim)){
                    DkToastUtils.showToast("请输入评论");
                    return;
                }


                String mLoginToken = DkSPUtils.getString("", "");
                HashMap<String,String> hashMap = new HashMap<>();
                hashMap.put("access_token",mLoginToken+"");
                // The course id comes from the same sortId extra that loaded the outline.
                hashMap.put("courseId",getIntent().getStringExtra("sortId")+"");
                hashMap.put("memberId",DataUtils.getMemberId()+"");
                hashMap.put("comment",trim+"");

                RetrofitHelper.getInstance().getApiService().procedureCourseAddComment(hashMap)
                        .compose(RxSchedulerUtils.<ProcedureCourseAddCommentBean>normalSchedulersTransformer())
                        .subscribe(new DkSubscriber<ProcedureCourseAddCommentBean>(mContext, getClass(), true, new DkListener<ProcedureCourseAddCommentBean>() {
                            // Success only shows a toast. The typed text and the rest of the
                            // screen stay as they are.
                            @Override
                            public void onSuccess(ProcedureCourseAddCommentBean result, int code, String msg) {
                                DkToastUtils.showToast("评论成功");
                            }

                            @Override
                            public void onFailure(String msg) {
                                DkToastUtils.showToast(msg);
                            }
                        }));

                break;
        }
    }

    /**
     * 课程详情
     */
    private void httpProcedureCourseDetail() {
        String mLoginToken = DkSPUtils.getString("", "");
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("access_token", mLoginToken + "");
        hashMap.put("sortId", getIntent().getStringExtra("sortId"));
        hashMap.put("memberId", DataUtils.getMemberId());

        RetrofitHelper.getInstance().getApiService().procedureCourseDetail(hashMap)
                .compose(RxSchedulerUtils.<ProcedureCourseDetailBean>normalSchedulersTransformer())
                .subscribe(new DkSubscriber<ProcedureCourseDetailBean>(mContext, getClass(), true, new DkListener<ProcedureCourseDetailBean>() {

                    @Override
                    public void onSuccess(ProcedureCourseDetailBean mHomeBean, int code, String msg) {
                        // The detail is stored before playInitialChapter runs, because that method
                        // reads mHomeBean for paid chapters. The adapter gets the same count and
                        // is redrawn.
                        CoursePlayActivity.this.mHomeBean = mHomeBean;
                        mListAdapter.setCount(mHomeBean.count);
                        mListAdapter.notifyDataSetChanged();
                        playInitialChapter();


                    }

                    @Override
                    public void onFailure(String msg) {
                        DkToastUtils.showToast(msg);

                    }
                }));
    }

}
