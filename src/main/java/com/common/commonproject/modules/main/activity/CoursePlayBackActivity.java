/*
 * Plays the videos of one course and takes comments on it. onCreate binds views, sizes the player
 * to 16:9 at screen width and fires two independent requests keyed by the "sortId" extra: one for
 * the playlist and one for the course detail. The playlist response numbers its items, picks the
 * one at the "position" extra, fills the labels and calls initVideo, which rebuilds the player and
 * starts playback either at once or after a shared-element transition. Row taps switch videos only
 * once the detail response has set mHomeBean. Two tabs swap between the list and a comment form
 * whose submit posts the text, and lifecycle callbacks pause, resume and release the player
 * helpers.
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
import com.common.commonproject.bean.ProcedurePlayListBean;
import com.common.commonproject.modules.main.adapter.CoursePlayBackAdapter;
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

public class CoursePlayBackActivity extends Activity {


  private SampleVideo mVideoPlayer;
  private NestedScrollView mScrollView;
  private Context mContext;
  /**
   * URL of the selected video, null until the playlist response or a row tap sets it; onResume
   * checks it before resuming.
   */
  String mVideoUrl;
  CoursePlayBackAdapter mListAdapter;
  List<ProcedurePlayListBean> mDataList = new ArrayList<>();
  private FrameLayout     mFrameLayout;
  private FrameLayout     mTopVideo;
  ImageView mIvLock;
  ProcedureCourseDetailBean mHomeBean;
  RecyclerView            mRecyclerView;
  TextView mTvNo;
  /**
   * Index of the playing item in the list. The fullscreen button forwards it so the other screen
   * can open the same video.
   */
  int mPosition;
  TextView mTvCourseTitle;
  TextView mTvTry;
  TextView mTvTime;
  @BindView(R.id.iv_back) ImageView mIvBack;
  @BindView(R.id.tv_tab1) TextView mTvTab1;
  @BindView(R.id.tv_tab2) TextView mTvTab2;
  @BindView(R.id.ll_comment) LinearLayout mLlComment;
  @BindView(R.id.tv_submit) TextView      mTvSubmit;
  @BindView(R.id.et_text) EditText mEtText;
  @BindView(R.id.view1) View mView1;
  @BindView(R.id.view2) View mView2;
  /**
   * Both extras are read back later: sortId keys every request and is sent as courseId with
   * comments, and position picks the first video, defaulting to 0.
   */
  public static void startThis(Context context, String sortId, int position) {
    Intent intent = new Intent(context, CoursePlayBackActivity.class);
    intent.putExtra("sortId", sortId);
    intent.putExtra("position",position);
    context.startActivity(intent);
  }

  /**
   * Replaced on every initVideo call, after the previous helper's listener is released, so only
   * the newest player follows device rotation.
   */
  private OrientationUtils orientationUtils;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setBarWhite();
    setContentView(R.layout.activity_course_play);
    ButterKnife.bind(this);
    // The activity itself serves as context for the adapter's empty view, the request subscribers
    // and the intents it starts.
    mContext = CoursePlayBackActivity.this;

    mScrollView = findViewById(R.id.scroll_view);
    mFrameLayout = findViewById(R.id.video_frame);
    mTopVideo = findViewById(R.id.fl_video);
    mVideoPlayer = findViewById(R.id.video_player);
    mRecyclerView = findViewById(R.id.recyclerView);
    mTvNo=findViewById(R.id.tv_no);
    mTvCourseTitle=findViewById(R.id.tv_course_title);
    mTvTry=findViewById(R.id.tv_try);
    mTvTime=findViewById(R.id.tv_time);
    mIvLock = findViewById(R.id.iv_lock);
    mIvLock.setVisibility(View.GONE);

    DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
    mFrameLayout.getLayoutParams().width = dm.widthPixels;
    // Integer math keeps a 16:9 frame: a 1080 px wide screen gives 1080 * 9 / 16 = 9720 / 16 = 607
    // px, with the fraction dropped.
    mFrameLayout.getLayoutParams().height = dm.widthPixels * 9 / 16;
    mListAdapter = new CoursePlayBackAdapter(mDataList);
    mListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<ProcedurePlayListBean> items = mListAdapter.getData();
        switch (view.getId()) {
          case R.id.rootView:
            // The two requests may finish in either order, so taps are ignored until the course
            // detail has arrived, even though the playlist is already shown.
            if (mHomeBean == null) {
              return;
            }
              // The order matters: labels, URL and mPosition are all updated before initVideo, so
              // the fullscreen listener it installs reads the new index.
              setLableView(items.get(position));
              mVideoUrl = items.get(position).video_link;
              mPosition = position;
              initVideo(mVideoUrl);

            break;
        }
      }
    });
    mListAdapter.setEmptyView(EmptyViewUtils.getListEmptyViewCenter(mContext, "暂无数据"));
    mRecyclerView.addItemDecoration(DkUIUtils.getDecorationLine(mContext));
    // With nested scrolling off, the list scrolls as part of the outer NestedScrollView instead of
    // on its own.
    mRecyclerView.setNestedScrollingEnabled(false);
    //设置布局管理器
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    //设置适配器
    mRecyclerView.setAdapter(mListAdapter);
    httpGetList();
    httpProcedureCourseDetail();
  }

  private void httpGetList() {
    final String access_token = DkSPUtils.getString("", "");
    Map<String, String> map = new HashMap<>();
    map.put("access_token", "" + access_token);
    // Concatenating with an empty string makes each value a String, so an absent extra is sent as
    // the text null.
    map.put("sortId", "" + getIntent().getStringExtra("sortId"));
    map.put("memberId", DataUtils.getMemberId());

    RetrofitHelper.getInstance().getApiService().procedurePlayList(map)
        .compose(RxSchedulerUtils.normalSchedulersTransformer())
        .subscribe(new DkSubscriber(mContext, this.getClass(), true, new DkListener<ArrayList<ProcedurePlayListBean>>() {
          @Override public void onSuccess(ArrayList<ProcedurePlayListBean> beans, int errorcode, String errinfo) {
            // mDataList is the list given to the adapter, so it is refilled in place. Numbering
            // after addAll still reaches the adapter because both lists hold the same objects:
            // three items get no values 1, 2 and 3.
            mDataList.clear();
            mDataList.addAll(beans);
            int i = 0;
            for (ProcedurePlayListBean bean : beans) {
              bean.no = i + 1;
              i++;
            }
            mListAdapter.notifyDataSetChanged();

            int position = getIntent().getIntExtra("position", 0);
            mPosition = position;
            // Playback starts only if the requested index exists: with three items, position 5, or
            // an empty list with position 0, leaves labels blank and no video loaded.
            if (beans.size() > position) {
              setLableView(beans.get(position));
              mVideoUrl = beans.get(position).video_link;

              initVideo(mVideoUrl);
            }
          }

          @Override public void onFailure(String errinfo) {
            DkToastUtils.showToast(errinfo);
          }
        }));
  }

  /**
   * Fills the number, title and duration labels from one playlist item. It is called both for the
   * initial pick and for each row tap.
   */
  private void setLableView(ProcedurePlayListBean mData) {
    mTvNo.setText(""+mData.no);
    mTvCourseTitle.setText(""+mData.title);
    // An empty duration shows no time, not the previous video's.
    if(!TextUtils.isEmpty(mData.duration)){
      mTvTime.setText(""+ mData.duration);
    }else{
      mTvTime.setText("");
    }
  }

  /**
   * Rebuilds the player around a single source on every call.
   */
  protected void initVideo(String url) {
      List<SwitchVideoModel> list = new ArrayList<>();
      list.add(new SwitchVideoModel("测试1", url, "", true));

      mVideoPlayer.setUp(list, true, "视频详情");

      //设置返回键
      mVideoPlayer.getBackButton().setVisibility(View.GONE);
      mVideoPlayer.getTitleTextView().setVisibility(View.GONE);

      //设置自动消失
      mVideoPlayer.setDismissControlTime(3000);

      //设置全屏按键功能
      // The helper of the video played before stops following the device first.
      if (orientationUtils != null) {
        orientationUtils.releaseListener();
      }
      orientationUtils = new OrientationUtils(this, mVideoPlayer);
      // Full screen opens a separate activity rather than expanding this player. The listener
      // reads mPosition when clicked, so it always sends the currently selected item.
      mVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          Intent intent = new Intent(mContext, VideoFullScreenActivity.class);
          intent.putExtra("sortId",getIntent().getStringExtra("sortId"));
          intent.putExtra("position",mPosition);
          startActivity(intent);
        }
      });

      //是否可以滑动调整
      mVideoPlayer.setIsTouchWiget(true);
      //设置返回按键功能
      mVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onBackPressed();
        }
      });


      // Starting playback is left to initTransition, which either plays at once or waits for the
      // shared-element enter transition to end.
      initTransition();
  }

  private Transition transition;private final String IMG_TRANSITION = "IMG_TRANSITION";
  private boolean isTransition = false;

  private void initTransition() {
    // The transition path needs API 21 or later and isTransition set. Otherwise playback starts at
    // once.
    if (isTransition && Build.VERSION.SDK_INT >= 21) {
      postponeEnterTransition();
      ViewCompat.setTransitionName(mVideoPlayer, IMG_TRANSITION);
      addTransitionListener();
      startPostponedEnterTransition();
    } else {
      mVideoPlayer.startPlayLogic();
    }
  }

  @TargetApi(21)
  private Boolean addTransitionListener() {
    transition = getWindow().getSharedElementEnterTransition();
    if (transition != null) {
      transition.addListener(new Transition.TransitionListener() {
        @Override
        public void onTransitionEnd(Transition transition) {
          mVideoPlayer.startPlayLogic();
          // The listener removes itself so a later enter transition cannot start playback a second
          // time.
          transition.removeListener(this);
        }

        @Override
        public void onTransitionStart(Transition transition) {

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
    // Back first returns the orientation helper to portrait. If the player was showing in a full
    // window, leaving that mode consumes the press and the activity stays open.
    if (orientationUtils != null) {
      orientationUtils.backToProtVideo();
    }
    if (GSYVideoManager.backFromWindowFull(this)) {
      return;
    }
    super.onBackPressed();
  }

  @Override
  public void onPause() {
    super.onPause();
    if (mVideoPlayer != null) {
      mVideoPlayer.onVideoPause();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Goes on with the video that onPause paused, where it was. Skipped until a URL is known. On
    // the first resume the playlist has usually not arrived yet.
    if (!TextUtils.isEmpty(mVideoUrl)) {
      // On the first resume the playlist has usually not arrived yet.
      mVideoPlayer.onVideoResume();
    }
  }

  @TargetApi(19) @Override
  public void onDestroy() {
    super.onDestroy();
    // Only the helper from the last initVideo is still registered, since earlier ones were
    // released when replaced.
    if (orientationUtils != null) {
      orientationUtils.releaseListener();
    }
  }
  public void setBarWhite() {
    // Passing false sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR in setSystemBarTheme, on API 23 and
    // later.
    setBarColor(R.color.white, false);
  }

  public void setBarColor(int colore, boolean barTextDark) {
    DkStatusBarUtil.setColor(this, this.getResources().getColor(colore));
    // The light-status-bar flag exists only from API 23, so older devices get the color alone.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      setSystemBarTheme(this, barTextDark);
    }
  }
  /**
   * Reads the current flags and changes only the light-status-bar bit, so any other system UI
   * flags already set are kept: true clears the bit and false sets it.
   */
  @RequiresApi(api = Build.VERSION_CODES.M)
  public static final void setSystemBarTheme(final Activity pActivity, final boolean pIsDark) {

    // Fetch the current flags.
    final int systemUiVisibility = pActivity.getWindow().getDecorView().getSystemUiVisibility();

    // Update the SystemUiVisibility dependening on whether we want a Light or Dark theme.
    pActivity.getWindow().getDecorView().setSystemUiVisibility(pIsDark ? systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
  }


  /**
   * Clicks reach this method through the generated binding's debounced listeners, one switch case
   * per view id.
   */
  @OnClick({R.id.iv_back, R.id.tv_tab1, R.id.tv_tab2, R.id.tv_submit, R.id.iv_share}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_tab1:
        // The two tabs mirror each other: the underline of the inactive tab goes INVISIBLE and
        // keeps its space, while the hidden list or comment panel goes GONE.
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
        final String comment = mEtText.getText().toString().trim();
        // Trimming first means a comment of only spaces is rejected with a prompt and no request
        // is sent.
        if (TextUtils.isEmpty(comment)) {
          DkToastUtils.showToast("请输入评论");
          return;
        }

        final String access_token = DkSPUtils.getString("", "");
        Map<String, String> map = new HashMap<>();
        map.put("access_token", "" + access_token);
        // The comment is filed under the same sortId extra that loaded the playlist.
        map.put("courseId", "" + getIntent().getStringExtra("sortId"));
        map.put("memberId", "" + DataUtils.getMemberId());
        map.put("comment", "" + comment);

        RetrofitHelper.getInstance().getApiService().procedureCourseAddComment(map)
            .compose(RxSchedulerUtils.normalSchedulersTransformer())
            .subscribe(new DkSubscriber(mContext, this.getClass(), true, new DkListener<ProcedureCourseAddCommentBean>() {
              @Override public void onSuccess(ProcedureCourseAddCommentBean bean, int errorcode, String errinfo) {
                // On success the typed text stays in the field and the screen is unchanged, apart
                // from a toast.
                DkToastUtils.showToast("评论成功");
              }

              @Override public void onFailure(String errinfo) {
                DkToastUtils.showToast(errinfo);
              }
            }));
        break;
    }
  }


  /**
   * The detail bean is only stored here. In this screen its only other use is as the gate that
   * lets row taps switch videos.
   */
  private void httpProcedureCourseDetail() {
    final String access_token = DkSPUtils.getString("", "");
    Map<String, String> map = new HashMap<>();
    map.put("access_token", "" + access_token);
    map.put("sortId", getIntent().getStringExtra("sortId"));
    map.put("memberId", DataUtils.getMemberId());

    RetrofitHelper.getInstance().getApiService().procedureCourseDetail(map)
        .compose(RxSchedulerUtils.normalSchedulersTransformer())
        .subscribe(new DkSubscriber(mContext, this.getClass(), true, new DkListener<ProcedureCourseDetailBean>() {
          @Override public void onSuccess(ProcedureCourseDetailBean homeBean, int errorcode, String errinfo) {
            mHomeBean = homeBean;
          }

          @Override public void onFailure(String errinfo) {
            DkToastUtils.showToast(errinfo);
          }
        }));
  }



}
