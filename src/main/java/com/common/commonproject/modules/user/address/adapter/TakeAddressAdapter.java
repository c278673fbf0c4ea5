/*
 * An adapter over the same row layout that binds no text: convert only registers ll_top as a
 * clickable child, so row taps reach an OnItemChildClickListener set by the host. It also stores
 * an AddressClickListener, given through setAddressClickListener, that declares set-default, edit
 * and delete actions for an item. No method in this class calls that listener.
 */
package com.common.commonproject.modules.user.address.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.AddressItemBean;

import java.util.List;

/**
 * 地址列表
 */

public class TakeAddressAdapter extends BaseQuickAdapter<AddressItemBean, BaseViewHolder> {
    Context context;

    public TakeAddressAdapter(Context context, List<AddressItemBean> data) {
        super(R.layout.item_take_address, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AddressItemBean item) {
        // Because nothing else is bound, rows show whatever the layout itself contains.
        helper.addOnClickListener(R.id.ll_top);
    }
    /**
     * Stays null until setAddressClickListener is called.
     */
    AddressClickListener addressClickListener;
    public void setAddressClickListener(AddressClickListener addressClickListener) {
        this.addressClickListener = addressClickListener;
    }

    /**
     * 地址列表的点击事件
     */
    public interface AddressClickListener{
        void setDefaultAddress(AddressItemBean item);
        void editAddress(AddressItemBean item);
        void deleteAddress(AddressItemBean item);
    }


}
