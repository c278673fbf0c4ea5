package com.fenvera.videoplayerlib.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.fenvera.videoplayerlib.R;
import com.fenvera.videoplayerlib.bean.GatherListBean;
import com.fenvera.videoplayerlib.bean.SwitchVideoModel;
import com.fenvera.videoplayerlib.dialog.SwitchGatherDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen player of a course. Here the list given to setUp holds the course's lessons (a
 * title, an address and a duration each), listed under "选集"; choosing one plays it from the
 * start under its title. The top bar (back button and title) has the id ll_back.
 */
public class FullScreenVideoPlayer extends SampleVideo {

    private TextView mSwitchGather;

    public FullScreenVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTopContainer.setId(R.id.ll_back);
        mSwitchGather = addSwitchButton("选集");
        mSwitchGather.setVisibility(GONE);
        mSwitchGather.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSwitchGatherDialog();
            }
        });
    }

    @Override
    public boolean setUp(List<SwitchVideoModel> url, boolean cacheWithPlay, String title) {
        boolean result = super.setUp(url, cacheWithPlay, title);
        // The entries are lessons, not qualities of one video.
        mSwitchQuality.setVisibility(GONE);
        mSwitchGather.setVisibility(url.size() > 1 ? VISIBLE : GONE);
        return result;
    }

    private void showSwitchGatherDialog() {
        List<GatherListBean> gatherList = new ArrayList<>();
        for (int i = 0; i < mUrlList.size(); i++) {
            SwitchVideoModel model = mUrlList.get(i);
            gatherList.add(new GatherListBean(i, model.name, null, model.duration, i == mSourcePosition));
        }
        final SwitchGatherDialog switchGatherDialog = new SwitchGatherDialog(getContext());
        switchGatherDialog.initList(gatherList, new SwitchGatherDialog.OnListItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switchGatherDialog.dismiss();
                if (position == mSourcePosition) return;
                selectSource(position);
                SwitchVideoModel model = mUrlList.get(position);
                setUp(model.url, mCache, model.name);
                startPlayLogic();
            }
        });
        switchGatherDialog.show();
    }
}
