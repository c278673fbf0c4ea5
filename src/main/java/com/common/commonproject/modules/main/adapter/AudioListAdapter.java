/*
 * Fills layout_item_audio_list2 rows from ProcedureOnlineRadioBean.RadioBean items, showing
 * number, title, duration and a lock icon. The lock does not depend on the item but on the
 * adapter-wide mIsFree value that setData stores. Call setData and then refresh the list so that
 * rows already drawn pick up the change.
 */
package com.common.commonproject.modules.main.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.ProcedureOnlineRadioBean;

import java.util.List;

/**
 *   音频列表
 */
public class AudioListAdapter extends BaseQuickAdapter<ProcedureOnlineRadioBean.RadioBean, BaseViewHolder> {
    public AudioListAdapter(@Nullable List<ProcedureOnlineRadioBean.RadioBean> data) {
        super(R.layout.layout_item_audio_list2, data);
    }
    /**
     * Shared by every row: 1 hides the lock on all rows, and any other value shows it. That
     * includes the default 0 before setData runs.
     */
    int mIsFree; //0 付费  1  试听
    public void setData(int isFree , int select){
        this.mIsFree = isFree;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcedureOnlineRadioBean.RadioBean item) {
        helper.addOnClickListener(R.id.rootView);
        helper.setText(R.id.tv_no, item.no + "");
        helper.setText(R.id.tv_title, item.title + "");
        //空则不显示时间，复用的行也不留上一项的时间
        if (!TextUtils.isEmpty(item.duration)){
            helper.setText(R.id.tv_time,item.duration +"");
        }else{
            helper.setText(R.id.tv_time,"");
        }

        // INVISIBLE rather than GONE keeps the lock's space, so rows keep the same layout whether
        // or not the lock shows.
        if (mIsFree ==1){
            helper.getView(R.id.iv_lock).setVisibility(View.INVISIBLE);
        }else{
            helper.getView(R.id.iv_lock).setVisibility(View.VISIBLE);
        }


    }
}
