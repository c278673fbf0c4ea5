package com.common.commonproject.modules.msgcenter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.MsgBean;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RxSchedulerUtils;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.rd.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MsgFragment extends BaseRefreashFragment<MsgBean> implements BaseQuickAdapter.OnItemClickListener {
    public static final String KEY_MSG_TYPE = "key_msg_type";
    public static final String KEY_DATA = "key_data";
    public static final int PAGE_SIZE = 30;
    private MsgAdapter mAdapter;
    private int msgType;
    private int space;
    public static MsgFragment newInstance(int msgType) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_MSG_TYPE, msgType);
        MsgFragment msgFragment = new MsgFragment();
        msgFragment.setArguments(bundle);
        return msgFragment;
    }

    @Override
    public void refreashInit() {
        space = DensityUtils.dpToPx(16);
        hideToolbar();
        inflate.setBackgroundColor(Color.parseColor("#FFF5F5F5"));
        Bundle arguments = getArguments();
        if (arguments != null) {
            msgType = arguments.getInt(KEY_MSG_TYPE);
        }
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        mAdapter = new MsgAdapter(getLocalData());
        mAdapter.setOnItemClickListener(this);
        return mAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int adapterPosition = parent.getChildAdapterPosition(view);
                if (adapterPosition == mAdapter.getItemCount() - 1){
                    outRect.set(space, space, space, space);
                }else {
                    outRect.set(space, space, space, 0);
                }
            }
        };
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
            getData();
        } else if (!isVisibleToUser) {
            onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()){
            refreashListWithNoSwip();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void httpGetListData() {
        getData();
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        String accessToken = DkSPUtils.getString("","");
        map.put("memberId", DataUtils.getMemberId());
        map.put("is_type", msgType);
        map.put("page", mPageNum);
        map.put("pageSize", PAGE_SIZE);
        map.put("access_token", accessToken);
        RetrofitHelper.getInstance()
                .getApiService()
                .getMsgList(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<ArrayList<MsgBean>>(getActivity(), getClass(), true, new DkListener<ArrayList<MsgBean>>() {
                    @Override
                    public void onSuccess(ArrayList<MsgBean> data, int code, String msg) {
                        httpSuccess(data, data.size() == PAGE_SIZE);
                        httpFinish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        httpFailure();
                    }
                }));
    }

    @Override
    public View getEmptyView() {
        return getLayoutInflater().inflate(R.layout.list_empty, null, false);
    }

    @Override
    public boolean setCanRefreash() {
        return true;
    }

    @Override
    public boolean setCanLoadmore() {
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MsgBean item = mAdapter.getItem(position);
        Intent intent = new Intent(getActivity(), MsgDetailActivity.class);
        intent.putExtra(KEY_DATA, item);
        startActivity(intent);
        if (item != null) {
            readMsg(item);
        }
    }

    private void readMsg(MsgBean item) {
        HashMap map = new HashMap<>();
        String accessToken = DkSPUtils.getString("","");
        map.put("memberId", DataUtils.getMemberId());
        map.put("is_type", msgType + "");
        map.put("mailId", item.getMail_id());
        map.put("access_token", accessToken);
        RetrofitHelper.getInstance()
                .getApiService()
                .noticeRead(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<Object>(getActivity(), getClass(), true, new DkListener<Object>() {
                    @Override
                    public void onSuccess(Object data, int code, String msg) {

                    }

                    @Override
                    public void onFailure(String msg) {
                        DkToastUtils.showToast(msg);
                    }
                }));
    }

    private class MsgAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {

        public MsgAdapter(@Nullable List<MsgBean> data) {
            super(R.layout.item_msg_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MsgBean item) {
            helper.setText(R.id.tv_title, item.getTitle())
                    .setTextColor(R.id.tv_title, Color.parseColor(item.getIs_read() == 0 ? "#D8000000" : "#999999"))
                    .setText(R.id.tv_time, item.getAdd_date());
        }
    }

}
