/*
 * Adds two text buttons to the GSY standard player's bottom bar: one picks a playback speed from a
 * fixed list, the other picks among several addresses of the same video. setUp stores the list,
 * finds the selected entry and plays its address. The quality dialog reads mUrlList and
 * mSourcePosition to mark the current row, and a choice updates both through selectSource before
 * replaying from the same moment. Subclasses reuse mUrlList, mSourcePosition, addSwitchButton and
 * selectSource.
 */
package com.fenvera.videoplayerlib.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvera.videoplayerlib.bean.QualityListBean;
import com.fenvera.videoplayerlib.bean.SpeedListBean;
import com.fenvera.videoplayerlib.bean.SwitchVideoModel;
import com.fenvera.videoplayerlib.dialog.SwitchQualityDialog;
import com.fenvera.videoplayerlib.dialog.SwitchSpeedDialog;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Player with a speed switch and a quality switch in its bottom bar. The list given to setUp holds
 * the qualities of one video (a name and an address each); the selected one plays, and the switch
 * shows only when there is more than one.
 */
public class SampleVideo extends StandardGSYVideoPlayer {

    /**
     * Holds the list object the caller passed to setUp, not a copy; selectSource writes the
     * selected flags back into it.
     */
    protected List<SwitchVideoModel> mUrlList = new ArrayList<>();
    /**
     * Index into mUrlList of the entry playing. It has meaning only after setUp has received a
     * non-empty list.
     */
    protected int mSourcePosition;
    protected TextView mSwitchQuality;
    private TextView mSwitchSpeed;
    /**
     * Exactly one entry has isSelect set. It starts at 1.0X, and the speed dialog's handler keeps
     * that rule.
     */
    private ArrayList<SpeedListBean> mSpeedList = new ArrayList<>();

    public SampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpeedList.add(new SpeedListBean("0.75X", 0.75f, false));
        mSpeedList.add(new SpeedListBean("1.0X", 1.0f, true));
        mSpeedList.add(new SpeedListBean("1.25X", 1.25f, false));
        mSpeedList.add(new SpeedListBean("1.5X", 1.5f, false));
        mSpeedList.add(new SpeedListBean("2.0X", 2.0f, false));

        mSwitchSpeed = addSwitchButton("倍速");
        mSwitchSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSwitchSpeedDialog();
            }
        });
        // setUp later sets the text to the playing entry's name. The button stays hidden until a
        // list with more than one entry arrives.
        mSwitchQuality = addSwitchButton("");
        mSwitchQuality.setVisibility(GONE);
        mSwitchQuality.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSwitchQualityDialog();
            }
        });
    }

    /**
     * A text button in the bottom bar, before the full-screen button.
     */
    protected TextView addSwitchButton(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(13);
        textView.setGravity(Gravity.CENTER);
        // 8dp of side padding converted to pixels; at density 2 that is 16px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, 0, padding, 0);
        // Index childCount - 1 places the button just before the bar's last child. Each later
        // button therefore goes after the earlier ones, so speed comes before quality.
        mBottomContainer.addView(textView, mBottomContainer.getChildCount() - 1,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return textView;
    }

    /**
     * Plays the entry marked selected (the first when none is). An empty list sets nothing up.
     */
    public boolean setUp(List<SwitchVideoModel> url, boolean cacheWithPlay, String title) {
        mUrlList = url;
        // With an empty list, the quality button is hidden and the player is left as it was. The
        // empty list is still stored, so the quality dialog would show no rows.
        if (url.isEmpty()) {
            mSwitchQuality.setVisibility(GONE);
            return false;
        }
        mSourcePosition = 0;
        // The first entry with selected set wins. For example, flags false, true, true give
        // position 1; all false leaves position 0.
        for (int i = 0; i < url.size(); i++) {
            if (url.get(i).selected) {
                mSourcePosition = i;
                break;
            }
        }
        SwitchVideoModel model = url.get(mSourcePosition);
        mSwitchQuality.setText(model.name);
        mSwitchQuality.setVisibility(url.size() > 1 ? VISIBLE : GONE);
        // Hands the single address to the base player's string overload and returns its result
        // unchanged.
        return setUp(model.url, cacheWithPlay, title);
    }

    /**
     * Marks the entry at position as the one playing.
     */
    protected void selectSource(int position) {
        // Clears every other flag, so at most one entry stays selected.
        for (int i = 0; i < mUrlList.size(); i++) {
            mUrlList.get(i).selected = i == position;
        }
        mSourcePosition = position;
    }

    private void showSwitchQualityDialog() {
        List<QualityListBean> qualityList = new ArrayList<>();
        for (int i = 0; i < mUrlList.size(); i++) {
            qualityList.add(new QualityListBean(mUrlList.get(i).name, mUrlList.get(i).url, i == mSourcePosition));
        }
        SwitchQualityDialog switchQualityDialog = new SwitchQualityDialog(getContext());
        switchQualityDialog.initList(qualityList, new SwitchQualityDialog.OnListItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Picking the row that is already playing does nothing, so playback is not
                // restarted.
                if (position == mSourcePosition) return;
                // The other quality goes on from where this one was.
                long currentPosition = getCurrentPositionWhenPlaying();
                selectSource(position);
                SwitchVideoModel model = mUrlList.get(position);
                mSwitchQuality.setText(model.name);
                // mTitle is kept because a quality switch plays the same video.
                setUp(model.url, mCache, mTitle);
                setSeekOnStart(currentPosition);
                startPlayLogic();
            }
        });
        switchQualityDialog.show();
    }

    private void showSwitchSpeedDialog() {
        new SwitchSpeedDialog(getContext(), mSpeedList, new SwitchSpeedDialog.OnListItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the chosen speed keeps isSelect, so the dialog marks it the next time it
                // opens.
                for (int i = 0; i < mSpeedList.size(); i++) {
                    mSpeedList.get(i).isSelect = i == position;
                }
                SpeedListBean speed = mSpeedList.get(position);
                setSpeed(speed.speed);
                // At normal speed the button reads 倍速 again instead of 1.0X. The exact float
                // comparison matches the literal 1.0f held in the list.
                mSwitchSpeed.setText(speed.speed == 1.0f ? "倍速" : speed.name);
            }
        }).show();
    }
}
