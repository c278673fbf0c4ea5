/*
 * Plays a course's videos full screen, starting at the entry chosen by the caller. onCreate hides
 * the title and status bars and calls httpGetList, which requests the outline for the intent's
 * sortId. On success, initVideo turns each entry into a switchable source, marks the one at the
 * intent's position as current, configures the player and starts playback through initTransition.
 * The back, pause, resume and destroy handlers keep the player, the orientation helper and the
 * lock state in step.
 */
package com.common.commonproject.modules.main.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.transition.Transition;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.common.commonproject.R;
import com.common.commonproject.bean.ProcedureCourseOutlineBean;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RxSchedulerUtils;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.fenvera.videoplayerlib.bean.SwitchVideoModel;
import com.fenvera.videoplayerlib.player.FullScreenVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VideoFullScreenActivity extends Activity {

  private FullScreenVideoPlayer mVideoPlayer;

  /**
   * When mIsTransition is true on API 21 or later, playback waits for the shared-element enter
   * transition, which is tagged with this name.
   */
  private String IMG_TRANSITION = "IMG_TRANSITION";
  private boolean mIsTransition = false;
  OrientationUtils mOrientationUtils;
  private Transition mTransition = null;

  /**
   * Set by the lock button; while it is true, the back handler returns before pausing or
   * finishing.
   */
  private boolean mIsLockedScreen;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requestWindowFeature has to come before setContentView, because the platform rejects it once
    // content has been set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_video_full_screen);
    mVideoPlayer = (FullScreenVideoPlayer) findViewById(R.id.video_player);
    httpGetList();
  }

  private void httpGetList() {
    String accessToken = DkSPUtils.getString("", "");
    Map<String, String> params = new HashMap<>();
    // Concatenating with an empty string turns a missing token or sortId into the text "null"
    // rather than putting a null into the map.
    params.put("access_token", "" + accessToken);
    params.put("sortId", "" + getIntent().getStringExtra("sortId"));

    RetrofitHelper.getInstance()
        .getApiService()
        .procedureCourseOutline(params)
        .compose(RxSchedulerUtils.normalSchedulersTransformer())
        .subscribe(new DkSubscriber<ArrayList<ProcedureCourseOutlineBean>>(this, getClass(), true,
            new DkListener<ArrayList<ProcedureCourseOutlineBean>>() {
              @Override
              public void onSuccess(ArrayList<ProcedureCourseOutlineBean> value, int status,
                  String msg) {
                // The position is read only once data arrives. It defaults to 0, the first entry;
                // if it is past the end of a 3-item list, say 5, no entry is marked current and
                // the title becomes "null".
                int currentPosition = getIntent().getIntExtra("position", 0);

                initVideo(value, currentPosition);
              }

              @Override
              public void onFailure(String error) {
                DkToastUtils.showToast(error);
              }
            }));
  }

  protected void initVideo(ArrayList<ProcedureCourseOutlineBean> list, int currentPosition) {
    ArrayList<SwitchVideoModel> urlList = new ArrayList<>();
    String currentTitle = null;
    // Entries are added in list order, so each urlList index matches the response index; only the
    // entry at currentPosition is flagged true and sets the player's mUrl.
    for (int i = 0; i < list.size(); i++) {
      if (i == currentPosition) {
        currentTitle = list.get(i).title;
        String url = list.get(i).video_link;
        mVideoPlayer.mUrl = url;
        urlList.add(new SwitchVideoModel("" + list.get(i).title, url, list.get(i).duration, true));
      } else {
        urlList.add(
            new SwitchVideoModel("" + list.get(i).title, list.get(i).video_link, list.get(i).duration,
                false));
      }
    }

    mVideoPlayer.setUp(urlList, true, "" + currentTitle);

    mVideoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
    mVideoPlayer.getBackButton().setVisibility(View.VISIBLE);
    // The player's controls hide after 3000 ms without interaction.
    mVideoPlayer.setDismissControlTime(3000);

    // The orientation helper is created only after data arrives, which is why onBackPressed and
    // onDestroy null-check it.
    mOrientationUtils = new OrientationUtils(this, mVideoPlayer);
    mVideoPlayer.setIfCurrentIsFullscreen(true);
    //是否锁屏，默认不锁屏
    mVideoPlayer.setLockLand(false);
    mVideoPlayer.setNeedLockFull(true);
    // The fullscreen button rotates the screen through the orientation helper instead of using the
    // player's own fullscreen handling.
    mVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mOrientationUtils.resolveByClick();
      }
    });

    //是否可以滑动界面改变进度，声音等
    mVideoPlayer.setIsTouchWiget(true);
    // Both back views go through onBackPressed, so the lock and window-fullscreen checks there
    // also apply to taps on them.
    mVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    mVideoPlayer.findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });

    mVideoPlayer.setLockClickListener(new LockClickListener() {
      @Override
      public void onClick(View view, boolean lock) {
        // Records the lock state for onBackPressed and swaps the icon, showing the unlock image
        // while locked.
        mIsLockedScreen = lock;
        ImageView imageView = ((ImageView) view);
        imageView.setImageResource(lock ? R.mipmap.videoplay_unlock : R.mipmap.videoplay_lock);
      }
    });

    initTransition();
  }

  /**
   * Plays a single URL in place of the list, then starts it through the same transition-or-start
   * path.
   */
  public void setPlay(String url, String title) {
    mVideoPlayer.setUp(url, true, title);
    initTransition();
  }

  private void initTransition() {
    // With the transition enabled, playback starts in the transition's end callback; otherwise it
    // starts immediately.
    if (mIsTransition && Build.VERSION.SDK_INT >= 21) {
      postponeEnterTransition();
      ViewCompat.setTransitionName(mVideoPlayer, IMG_TRANSITION);
      addTransitionListener();
      startPostponedEnterTransition();
    } else {
      mVideoPlayer.startPlayLogic();
    }
  }

  /**
   * Returns whether a listener was attached; the listener removes itself after starting playback,
   * so it runs once.
   */
  @TargetApi(21) private Boolean addTransitionListener() {
    mTransition = getWindow().getSharedElementEnterTransition();
    if (mTransition != null) {
      mTransition.addListener(new Transition.TransitionListener() {
        @Override public void onTransitionStart(Transition transition) {
        }

        @Override public void onTransitionEnd(Transition transition) {
          mVideoPlayer.startPlayLogic();
          transition.removeListener(this);
        }

        @Override public void onTransitionCancel(Transition transition) {
        }

        @Override public void onTransitionPause(Transition transition) {
        }

        @Override public void onTransitionResume(Transition transition) {
        }
      });
      return true;
    }
    return false;
  }

  /**
   * The order of steps matters: the orientation helper restores the portrait state first, then a
   * window-fullscreen exit consumes the press, then a locked screen blocks it, and only after that
   * does the video pause and the activity finish.
   */
  @Override public void onBackPressed() {
    if (mOrientationUtils != null) {
      mOrientationUtils.backToProtVideo();
    }
    if (GSYVideoManager.backFromWindowFull(this)) {
      return;
    }
    if (mIsLockedScreen) {
      return;
    }
    mVideoPlayer.onVideoPause();
    super.onBackPressed();
  }

  /**
   * Pauses playback whenever the activity leaves the foreground; mVideoPlayer is set in onCreate,
   * so it is non-null here.
   */
  @Override public void onPause() {
    super.onPause();
    mVideoPlayer.onVideoPause();
  }

  /**
   * Resumes the player when the activity returns to the foreground, mirroring onPause.
   */
  @Override public void onResume() {
    super.onResume();
    mVideoPlayer.onVideoResume();
  }

  @TargetApi(19) @Override public void onDestroy() {
    super.onDestroy();
    // The helper is null if the outline request never succeeded, so this release step is skipped
    // in that case.
    if (mOrientationUtils != null) {
      mOrientationUtils.releaseListener();
    }
  }
}
