// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry
// here serves: a plain player view on Android's MediaPlayer and a TextureView. It holds the URL and
// title given to setUp, plays, pauses and seeks, and shows its state: a top bar (back button,
// title), a start/pause button with a state line, a bottom bar (time, seek bar, full-screen button)
// and, in full screen, a lock button that reports to the LockClickListener. A tap shows or hides
// the controls; a sideways swipe seeks. Only the members the app and the
// com.fenvera.videoplayerlib.player classes call.
package com.shuyu.gsyvideoplayer.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;

import java.io.IOException;
import java.util.Locale;

public class StandardGSYVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;
    private static final int STATE_COMPLETE = 4;
    private static final int STATE_ERROR = 5;

    /** The URL that setUp was given (the one startPlayLogic plays). */
    public String mUrl;
    protected String mTitle;
    protected boolean mCache;

    protected LinearLayout mTopContainer;
    protected LinearLayout mBottomContainer;
    private ImageView mBackButton;
    private TextView mTitleTextView;
    private LinearLayout mCenterContainer;
    private ImageView mStartButton;
    private TextView mStateTextView;
    private TextView mCurrentTimeTextView;
    private TextView mTotalTimeTextView;
    private SeekBar mProgressBar;
    private ImageView mFullscreenButton;
    private ImageView mLockScreen;
    private TextureView mTextureView;

    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private boolean mPrepared;
    private int mCurrentState = STATE_NORMAL;
    private long mSeekOnStart;
    private float mSpeed = 1f;
    // onVideoPause stopped a playing video, so onVideoResume goes on with it.
    private boolean mPausedByLifecycle;

    private int mDismissControlTime = 2500;
    private boolean mIsTouchWiget = true;
    private boolean mIfCurrentIsFullscreen;
    private boolean mLockLand;
    private boolean mNeedLockFull;
    private boolean mLockCurScreen;
    private LockClickListener mLockClickListener;

    private float mDownX;
    private float mDownY;
    private int mDownPosition;
    private int mSeekPosition;
    private boolean mSeeking;
    private int mTouchSlop;

    private final Runnable mDismissControlTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == STATE_PLAYING) showControls(false);
        }
    };

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == STATE_PLAYING && mPrepared) {
                updateProgress();
                postDelayed(this, 500);
            }
        }
    };

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setBackgroundColor(Color.BLACK);
        buildViews(context);
        setState(STATE_NORMAL);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private TextView newText(Context context, float sizeSp) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(sizeSp);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }

    private void buildViews(Context context) {
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        // The TextureView fills the whole player and nothing in the stub sizes it to the video, so
        // the picture is stretched to the view's shape; GSYVideoPlayer's own render view keeps the
        // video's aspect ratio by default.
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mTopContainer = new LinearLayout(context);
        mTopContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTopContainer.setGravity(Gravity.CENTER_VERTICAL);
        mTopContainer.setBackgroundColor(0x66000000);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mBackButton.setPadding(dp(8), dp(8), dp(8), dp(8));
        mTopContainer.addView(mBackButton, new LinearLayout.LayoutParams(dp(44), dp(44)));
        mTitleTextView = newText(context, 16);
        mTitleTextView.setSingleLine(true);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTopContainer.addView(mTitleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mTopContainer, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44), Gravity.TOP));

        mCenterContainer = new LinearLayout(context);
        mCenterContainer.setOrientation(LinearLayout.VERTICAL);
        mCenterContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        mStartButton = new ImageView(context);
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        mCenterContainer.addView(mStartButton, new LinearLayout.LayoutParams(dp(56), dp(56)));
        mStateTextView = newText(context, 13);
        mCenterContainer.addView(mStateTextView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mCenterContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mBottomContainer = new LinearLayout(context);
        mBottomContainer.setOrientation(LinearLayout.HORIZONTAL);
        mBottomContainer.setGravity(Gravity.CENTER_VERTICAL);
        mBottomContainer.setBackgroundColor(0x66000000);
        mBottomContainer.setPadding(dp(8), 0, 0, 0);
        mCurrentTimeTextView = newText(context, 12);
        mBottomContainer.addView(mCurrentTimeTextView);
        mProgressBar = new SeekBar(context);
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) mCurrentTimeTextView.setText(formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                removeCallbacks(mDismissControlTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekTo(seekBar.getProgress());
                startDismissControlTimer();
            }
        });
        mBottomContainer.addView(mProgressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTotalTimeTextView = newText(context, 12);
        mBottomContainer.addView(mTotalTimeTextView);
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_always_landscape_portrait);
        mFullscreenButton.setPadding(dp(8), dp(8), dp(8), dp(8));
        mBottomContainer.addView(mFullscreenButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        addView(mBottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40), Gravity.BOTTOM));

        mLockScreen = new ImageView(context);
        mLockScreen.setImageResource(android.R.drawable.ic_lock_lock);
        mLockScreen.setPadding(dp(8), dp(8), dp(8), dp(8));
        mLockScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLockCurScreen = !mLockCurScreen;
                showControls(true);
                if (mLockClickListener != null) mLockClickListener.onClick(v, mLockCurScreen);
            }
        });
        LayoutParams lockParams = new LayoutParams(dp(44), dp(44), Gravity.LEFT | Gravity.CENTER_VERTICAL);
        lockParams.leftMargin = dp(16);
        addView(mLockScreen, lockParams);
    }

    /**
     * Takes the video to play next; it starts with startPlayLogic. cacheWithPlay is kept, but the
     * stand-in plays straight from the URL and caches nothing.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        releasePlayer();
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        mTitleTextView.setText(title);
        mSeekOnStart = 0;
        mProgressBar.setProgress(0);
        mCurrentTimeTextView.setText(formatTime(0));
        mTotalTimeTextView.setText(formatTime(0));
        setState(STATE_NORMAL);
        return true;
    }

    /**
     * Plays the URL of setUp from the beginning (or from the place given to setSeekOnStart).
     */
    public void startPlayLogic() {
        releasePlayer();
        mPausedByLifecycle = false;
        if (TextUtils.isEmpty(mUrl)) {
            setState(STATE_ERROR);
            return;
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                mProgressBar.setMax(mp.getDuration());
                mTotalTimeTextView.setText(formatTime(mp.getDuration()));
                if (mSeekOnStart > 0) {
                    mp.seekTo((int) mSeekOnStart);
                    mSeekOnStart = 0;
                }
                if (mSpeed != 1f) applySpeed();
                // Paused by onVideoPause while it was still loading: it waits for onVideoResume.
                if (mCurrentState == STATE_PREPARING) {
                    mp.start();
                    setState(STATE_PLAYING);
                }
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                updateProgress();
                setState(STATE_COMPLETE);
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                releasePlayer();
                setState(STATE_ERROR);
                return true;
            }
        });
        try {
            mMediaPlayer.setDataSource(getContext(), Uri.parse(mUrl));
            if (mSurface != null) mMediaPlayer.setSurface(mSurface);
            mMediaPlayer.prepareAsync();
            setState(STATE_PREPARING);
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            releasePlayer();
            setState(STATE_ERROR);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == STATE_PLAYING || mCurrentState == STATE_PREPARING) {
            if (mPrepared && mMediaPlayer.isPlaying()) mMediaPlayer.pause();
            mPausedByLifecycle = true;
            setState(STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == STATE_PAUSE && mPausedByLifecycle) {
            mPausedByLifecycle = false;
            resume();
        }
    }

    private void resume() {
        if (mMediaPlayer == null) {
            startPlayLogic();
        } else if (mPrepared) {
            mMediaPlayer.start();
            setState(STATE_PLAYING);
        } else {
            setState(STATE_PREPARING);
        }
    }

    private void clickStartIcon() {
        switch (mCurrentState) {
            case STATE_PLAYING:
                mMediaPlayer.pause();
                mPausedByLifecycle = false;
                setState(STATE_PAUSE);
                break;
            case STATE_PAUSE:
                resume();
                break;
            case STATE_PREPARING:
                break;
            default:
                startPlayLogic();
                break;
        }
    }

    /**
     * Where the video is, in ms (0 before it is loaded).
     */
    public int getCurrentPositionWhenPlaying() {
        if (mMediaPlayer == null || !mPrepared) return 0;
        return mMediaPlayer.getCurrentPosition();
    }

    /**
     * The next startPlayLogic starts at this place, in ms.
     */
    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    /**
     * Playback speed (1 is normal). Android plays at another speed from 6.0 on; before, it stays 1.
     */
    public void setSpeed(float speed) {
        mSpeed = speed;
        applySpeed();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void applySpeed() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || mMediaPlayer == null || !mPrepared) return;
        boolean playing = mMediaPlayer.isPlaying();
        mMediaPlayer.setPlaybackParams(mMediaPlayer.getPlaybackParams().setSpeed(mSpeed));
        // Setting a speed starts a paused player.
        if (!playing) mMediaPlayer.pause();
    }

    private void seekTo(int position) {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.seekTo(position);
            updateProgress();
        }
    }

    private void releasePlayer() {
        removeCallbacks(mProgressTask);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
    }

    private void updateProgress() {
        if (mMediaPlayer == null || !mPrepared) return;
        int position = mMediaPlayer.getCurrentPosition();
        mProgressBar.setProgress(position);
        mCurrentTimeTextView.setText(formatTime(position));
    }

    private void setState(int state) {
        mCurrentState = state;
        mStartButton.setImageResource(state == STATE_PLAYING || state == STATE_PREPARING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        switch (state) {
            case STATE_PREPARING:
                mStateTextView.setText("加载中...");
                break;
            case STATE_ERROR:
                mStateTextView.setText("播放失败，点击重试");
                break;
            case STATE_COMPLETE:
                mStateTextView.setText("播放完成");
                break;
            default:
                mStateTextView.setText("");
                break;
        }
        setKeepScreenOn(state == STATE_PLAYING);
        removeCallbacks(mProgressTask);
        if (state == STATE_PLAYING) {
            post(mProgressTask);
        }
        showControls(true);
    }

    /**
     * Shows or hides the bars and the start button; while playing they hide again after the
     * dismiss time. A locked screen shows only the lock button.
     */
    private void showControls(boolean show) {
        boolean controls = show && !mLockCurScreen;
        int visibility = controls ? VISIBLE : INVISIBLE;
        mTopContainer.setVisibility(visibility);
        mBottomContainer.setVisibility(visibility);
        mCenterContainer.setVisibility(controls || mCurrentState != STATE_PLAYING ? VISIBLE : INVISIBLE);
        mLockScreen.setVisibility(show && mNeedLockFull && mIfCurrentIsFullscreen ? VISIBLE : GONE);
        if (show) startDismissControlTimer();
    }

    private void startDismissControlTimer() {
        removeCallbacks(mDismissControlTask);
        postDelayed(mDismissControlTask, mDismissControlTime);
    }

    private boolean isControlShowing() {
        return mLockCurScreen ? mLockScreen.getVisibility() == VISIBLE : mTopContainer.getVisibility() == VISIBLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDownPosition = getCurrentPositionWhenPlaying();
                mSeeking = false;
                removeCallbacks(mDismissControlTask);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                // Only a sideways drag does anything in this stub; GSYVideoPlayer's own player
                // also turns a vertical drag into a brightness change on its left half and a
                // volume change on its right half.
                if (!mSeeking && mIsTouchWiget && !mLockCurScreen && mPrepared
                        && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mSeeking = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mSeeking) {
                    // A swipe over the whole width covers the whole video.
                    int duration = mMediaPlayer.getDuration();
                    mSeekPosition = (int) Math.max(0, Math.min(duration, mDownPosition + dx / getWidth() * duration));
                    mStateTextView.setText(formatTime(mSeekPosition) + " / " + formatTime(duration));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mSeeking) {
                    mSeeking = false;
                    mStateTextView.setText("");
                    seekTo(mSeekPosition);
                    startDismissControlTimer();
                } else {
                    showControls(!isControlShowing());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mSeeking = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private static String formatTime(int ms) {
        int seconds = ms / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) mMediaPlayer.setSurface(mSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mMediaPlayer != null) mMediaPlayer.setSurface(null);
        mSurface.release();
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mDismissControlTask);
        releasePlayer();
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }

    /**
     * Whether the player fills the screen: only then it shows the lock button (setNeedLockFull) and
     * OrientationUtils turns the screen with the device.
     */
    public void setIfCurrentIsFullscreen(boolean ifCurrentIsFullscreen) {
        mIfCurrentIsFullscreen = ifCurrentIsFullscreen;
        showControls(true);
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /**
     * Whether a sideways swipe over the video seeks.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    /**
     * Whether a full-screen player stays landscape when the device is held upright.
     */
    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public boolean isLockLand() {
        return mLockLand;
    }

    /**
     * Whether the full-screen player has a lock button, which keeps touches and turns from the
     * video until it is tapped again.
     */
    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
        showControls(true);
    }

    public boolean isLockCurScreen() {
        return mLockCurScreen;
    }
}
