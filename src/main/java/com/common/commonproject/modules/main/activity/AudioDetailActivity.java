/*
 * Lists the audio items for the ProcedureDataListBean passed in the intent and opens the player
 * for a tapped item. init reads the bean, sets up a vertical list with dividers and calls
 * httpGetList, which sends the bean's sort_id as data_id. The response is kept in
 * mOnlineRadioBean, its is_free and is_buy flags go to the adapter, and its radio items replace
 * the shown rows, numbered from 1. A tap passes the bean, the row position and that item's title
 * to AudioPlayActivity.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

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
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.DkUIUtils;
import com.common.commonproject.utils.EmptyViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AudioDetailActivity extends BaseActivity {
    /**
     * The last response; it stays null until the first load succeeds. Item clicks read titles from
     * it, and rows exist only after that load.
     */
    ProcedureOnlineRadioBean mOnlineRadioBean;
    ProcedureDataListBean mDataBean;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_share)
    ImageView mIvShare;

    /**
     * Puts the bean under "data", the key init reads back with getSerializableExtra.
     */
    public static void startThis(Context context, ProcedureDataListBean bean) {
        Intent intent = new Intent(context, AudioDetailActivity.class);
        intent.putExtra("data", bean);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_audio_detail;
    }

    AudioListAdapter mListAdapter;
    List<ProcedureOnlineRadioBean.RadioBean> mDataList = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        // Requires the "data" extra that startThis sets, because httpGetList reads its sort_id.
        mDataBean = (ProcedureDataListBean) getIntent().getSerializableExtra("data");
        mListAdapter = new AudioListAdapter(mDataList);
        mListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rootView:
                        // The position indexes both the adapter rows and mOnlineRadioBean.radio.
                        // The two match because the rows were filled from that list in the same
                        // order.
                        AudioPlayActivity.startThis(mContext, mDataBean, position, "" + mOnlineRadioBean.radio.get(position).title);
                        break;
                }
            }
        });
        mListAdapter.setEmptyView(EmptyViewUtils.getListEmptyViewCenter(mContext,"暂无数据"));
        // Draws a divider line between rows.
        mRecyclerView.addItemDecoration(DkUIUtils.getDecorationLine(mContext));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mListAdapter);
        httpGetList();
    }

    private void httpGetList() {
        String consumer = DkSPUtils.getString("", "");
        HashMap<String, String> map = new HashMap<>();
        // The + "" concatenations make every parameter a String, so sort_id of any type is sent as
        // its text.
        map.put("access_token", consumer + "");
        map.put("data_id", "" + mDataBean.sort_id);

        RetrofitHelper.getInstance().getApiService().procedureOnlineRadio(map)
                .compose(RxSchedulerUtils.<ProcedureOnlineRadioBean>normalSchedulersTransformer())
                .subscribe(new DkSubscriber<ProcedureOnlineRadioBean>(mContext, this.getClass(), true, new DkListener<ProcedureOnlineRadioBean>() {
                    @Override
                    public void onSuccess(ProcedureOnlineRadioBean onlineRadioBean, int resultCode, String msg) {
                        mOnlineRadioBean = onlineRadioBean;
                        // The flags are set before the rows change, so the redraw triggered by
                        // notifyDataSetChanged draws every row with them.
                        mListAdapter.setData(mOnlineRadioBean.is_free, mOnlineRadioBean.is_buy);
                        mDataList.clear();
                        mDataList.addAll(onlineRadioBean.radio);
                        // Numbers the items 1, 2, 3 and so on in server order. mDataList holds the
                        // same objects, so the adapter shows these numbers after the redraw.
                        for (int i = 0; i < onlineRadioBean.radio.size(); i++) {
                            ProcedureOnlineRadioBean.RadioBean radioBean = onlineRadioBean.radio.get(i);
                            radioBean.no=(i+1);
                        }
                        mListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Shows the failure message; the list keeps whatever rows it had before.
                        DkToastUtils.showToast(msg);
                    }
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
