/*
 * Plays the audio items of one lesson one at a time, with play and pause, previous, next, seeking
 * and a pop-up track list. init reads the lesson bean and the start index from the Intent, wires
 * the seek bar and list, then calls httpGetList; its success handler fills mDataList and calls
 * playMusic for the item at mPosition. playMusic stops the poller thread, replaces the player and
 * prepares it asynchronously; onPrepared starts playback and a new MuiscThread, which posts
 * positions through handler to the seek bar. mPrepared gates every player call made from buttons,
 * seek bar and lifecycle methods.
 */
package com.common.commonproject.modules.main.activity;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.ProcedureDataListBean;
import com.common.commonproject.bean.ProcedureOnlineRadioBean;
import com.common.commonproject.modules.main.adapter.AudioListAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RxSchedulerUtils;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkGlideUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.DkUIUtils;
import com.common.commonproject.utils.EmptyViewUtils;
import com.common.commonproject.utils.TimeUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AudioPlayActivity extends BaseActivity {
    //音频播放
    MediaPlayer mMediaPlayer;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_lesson_name)
    TextView mTvLessonName;
    @BindView(R.id.iv_pre)
    ImageView mIvPre;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.iv_next)
    ImageView mIvNext;
    @BindView(R.id.iv_list)
    ImageView mIvList;
    @BindView(R.id.playSeekBar)
    SeekBar mSeekBar;
    @BindView(R.id.tv_time1)
    TextView mTvTime1;
    @BindView(R.id.tv_time2)
    TextView mTvTime2;
    @BindView(R.id.ll_pop)
    LinearLayout mLlPop;
    @BindView(R.id.recyclerView_pop)
    RecyclerView mRecyclerViewPop;
    @BindView(R.id.tv_close_pop)
    TextView mTvClosePop;

    /**
     * Shows mDataList in the pop-up; a row tap goes through onItemChildClick below.
     */
    AudioListAdapter mListAdapter;
    /**
     * Backs the pop-up list and the previous and next buttons; cleared and refilled only by a
     * fetch that returns items.
     */
    List<ProcedureOnlineRadioBean.RadioBean> mDataList = new ArrayList<>();


    /**
     * Written on the UI thread and read in the poller's loop, hence volatile; playMusic and
     * onDestroy set it true, onPrepared sets it false.
     */
    private volatile boolean isStop;
    /**
     * The current poller; joined before the player it reads is released.
     */
    private Thread thread;
    // Whether mMediaPlayer has finished loading: start, pause, seekTo and stop are refused before.
    private boolean mPrepared;

    // msg.what carries the current playback position in milliseconds
    private Handler handler = new Handler() {
        // Runs on the UI thread, so the poller never touches views itself. Example: what = 75500
        // sets progress 75500 against a max in milliseconds and shows getTime(75) as elapsed;
        // integer division drops the 500 ms.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            mSeekBar.setProgress(msg.what);
            mTvTime1.setText(TimeUtils.getTime(msg.what / 1000));

        }
    };

    ProcedureOnlineRadioBean mOnlineRadioBean;

    /**
     * Lesson passed by startThis; supplies the cover image URL and the sort_id sent as data_id.
     */
    ProcedureDataListBean mDataBean;

    /**
     * Index into the radio list of the item playing; previous, next and list taps change it before
     * calling playMusic.
     */
    int mPosition;

    /**
     * Puts the three extras that init reads back under the same keys; init reads data with
     * getSerializableExtra.
     */
    public static void startThis(Context context, ProcedureDataListBean bean, int position, String lessonName) {
        Intent intent = new Intent(context, AudioPlayActivity.class);
        intent.putExtra("data", bean);
        intent.putExtra("position", position);
        intent.putExtra("lessonName", lessonName);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_audio_play;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Needs the data extra from startThis: mDataBean is read just below and again in
        // httpGetList.
        mDataBean = (ProcedureDataListBean) getIntent().getSerializableExtra("data");
        // Defaults to 0, the first item, when the extra is absent.
        mPosition = getIntent().getIntExtra("position", 0);

        DkGlideUtils.setImageWithUrl(mContext, mDataBean.position_img, mIvImg);

        String lessonName = getIntent().getStringExtra("lessonName");
        // The lesson name is the title only until an item loads; each item played replaces it with
        // its own title.
        mTvTitle.setText(lessonName);


        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser leaves out the setProgress calls from handler, so position updates
                // don't seek the player onto itself.
                if (fromUser && mMediaPlayer != null && mPrepared) {
                    mMediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mListAdapter = new AudioListAdapter(mDataList);
        // Only a tap on a row's rootView switches items; the tapped index becomes mPosition so
        // previous and next continue from it.
        mListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ProcedureOnlineRadioBean.RadioBean bean = mListAdapter.getItem(position);
                if (view.getId() == R.id.rootView) {
                    mPosition = position;
                    mLlPop.setVisibility(View.GONE);
                    mTvLessonName.setText("" + bean.title);
                    mTvTitle.setText("" + bean.title);
                    playMusic(bean.attachment);
                }
            }
        });
        mListAdapter.setEmptyView(EmptyViewUtils.getListEmptyViewCenter(mContext, "暂无数据"));
        mRecyclerViewPop.addItemDecoration(DkUIUtils.getDecorationLine(mContext));
        mRecyclerViewPop.setNestedScrollingEnabled(false);
        mRecyclerViewPop.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerViewPop.setAdapter(mListAdapter);

        // Playback starts only after this fetch succeeds; until then the player is null and the
        // play button does nothing.
        httpGetList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and click bindings through AudioPlayActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This resumes the player paused in onStop. On the first start there is no player yet, and
        // one still loading starts in onPrepared, so nothing happens.
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the poller, then releases the player, as playMusic does before the next item.
        isStop = true;
        if (thread != null) {
            thread.interrupt();
            try {
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }


    @Override
    public BasePresenter setPresenter() {
        return null;
    }


    @OnClick({R.id.iv_back, R.id.iv_pre, R.id.iv_play, R.id.iv_next, R.id.iv_list, R.id.tv_close_pop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_pre:
                // mDataList stays empty until a non-empty list arrives, so before that (or after a
                // failed fetch) there is nothing to go back to.
                if (mPosition > 0 && !mDataList.isEmpty()) {
                    mPosition--;
                    ProcedureOnlineRadioBean.RadioBean bean = mDataList.get(mPosition);
                    mTvLessonName.setText("" + bean.title);
                    mTvTitle.setText("" + bean.title);
                    playMusic("" + bean.attachment);
                } else {
                    DkToastUtils.showToast("没有上一个了");
                }
                break;
            case R.id.iv_play:
                // Chooses pause or start from isPlaying and swaps the icon to match.
                if (mMediaPlayer != null && mPrepared) {
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.pause();
                        mIvPlay.setImageResource(R.mipmap.ic_audio_play);
                    } else {
                        mMediaPlayer.start();
                        mIvPlay.setImageResource(R.mipmap.ic_pause);
                    }
                }
                break;
            case R.id.iv_next:
                // The upper bound is size - 1, so the last item shows the toast instead of
                // advancing, as does an empty list before the fetch answers.
                if (mPosition < mDataList.size() - 1) {
                    mPosition++;
                    ProcedureOnlineRadioBean.RadioBean bean = mDataList.get(mPosition);
                    mTvLessonName.setText("" + bean.title);
                    mTvTitle.setText("" + bean.title);
                    playMusic("" + bean.attachment);
                } else {
                    DkToastUtils.showToast("没有下一个了");
                }
                break;
            case R.id.iv_list:
                // The list button toggles the pop-up; tv_close_pop only hides it.
                if (mLlPop.getVisibility() == View.VISIBLE) {
                    mLlPop.setVisibility(View.GONE);
                } else {
                    mLlPop.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_close_pop:
                mLlPop.setVisibility(View.GONE);
                break;
        }
    }


    private void httpGetList() {
        String token = DkSPUtils.getString("", "");

        HashMap<String, String> map = new HashMap<>();
        map.put("access_token", "" + token);
        // data_id is the lesson's sort_id, so the list returned belongs to the lesson passed in.
        map.put("data_id", "" + mDataBean.sort_id);

        RetrofitHelper.getInstance().getApiService().procedureOnlineRadio(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), true, new DkListener<ProcedureOnlineRadioBean>() {
                    @Override
                    public void onSuccess(ProcedureOnlineRadioBean result, int code, String message) {
                        // This is assigned even when the list is empty. Previous and next read
                        // mDataList, which is filled only from a non-empty list.
                        AudioPlayActivity.this.mOnlineRadioBean = result;
                        if (result != null && result.radio != null && result.radio.size() != 0) {
                            // mPosition still holds the Intent's index here, so it has to lie
                            // within result.radio.
                            ProcedureOnlineRadioBean.RadioBean bean = result.radio.get(mPosition);
                            mTvLessonName.setText("" + bean.title);
                            mTvTitle.setText("" + bean.title);
                            playMusic("" + bean.attachment);

                            mListAdapter.setData(result.is_free, result.is_buy);
                            mDataList.clear();
                            mDataList.addAll(result.radio);
                            // Numbers items from 1 for display: the third item gets no = 3.
                            // mDataList holds the same objects, so the rows show these numbers.
                            for (int i = 0; i < result.radio.size(); i++) {
                                result.radio.get(i).no = i + 1;
                            }
                            // Called after both the copy and the numbering, so rows are drawn with
                            // their final no values.
                            mListAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure mDataList stays empty, so previous and next only show their
                        // toasts.
                        DkToastUtils.showToast(message);
                    }
                }));
    }


    // Posts the current playback position to the handler every 100 ms
    class MuiscThread implements Runnable {
        /**
         * Checks isStop and the player before each 100 ms tick. An interrupt only cuts the sleep
         * short: one more position is posted, then the loop test ends it.
         */
        public void run() {
            while (mMediaPlayer != null && !isStop) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Reads the position on this thread; the millisecond int travels in what, so the
                // message carries no object.
                handler.sendEmptyMessage(mMediaPlayer.getCurrentPosition());
            }
        }
    }

    /********
     * 播放音乐
     **********/
    private void playMusic(String dataUrl) {
        // Stops the poller first, because it reads mMediaPlayer, which is released below.
        isStop = true;
        if (thread != null) {
            thread.interrupt();
            // Waits until the old poller has left its loop: one still reading could otherwise
            // find the player released, null or not yet prepared.
            try {
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        try {
            if (mMediaPlayer != null) {
                // stop is called only on a prepared player; an unprepared one is released
                // directly.
                if (mPrepared) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.release();
                mMediaPlayer = null;
            }

            mMediaPlayer = new MediaPlayer();
            // Set before loading starts, so buttons, seek bar and onStart leave the new player
            // alone until onPrepared.
            mPrepared = false;

            mMediaPlayer.setDataSource(dataUrl);//设置播放音频源
            // A remote source can take long to load, so it loads off the UI thread and plays from
            // onPrepared.
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mPrepared = true;
                    // A screen left while the source loaded starts it in onStart instead.
                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        mMediaPlayer.start();
                    }

                    mTvTime1.setText("00:00:00");
                    // getDuration is in milliseconds: 3723000 gives getTime(3723), and the same
                    // millisecond value becomes the seek bar max, so positions from handler map
                    // onto it directly.
                    mTvTime2.setText(TimeUtils.getTime(mMediaPlayer.getDuration() / 1000));
                    mSeekBar.setMax(mMediaPlayer.getDuration());

                    // A new poller for each prepared player; playMusic joined the previous one.
                    thread = new Thread(new MuiscThread());
                    thread.start();

                    isStop = false;
                }
            });
            // Returns at once; onPrepared above runs once the source has loaded.
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            // If setDataSource fails, the new player is never prepared, so the controls ignore it
            // until another item is chosen.
            e.printStackTrace();
        }
    }
}
