/*
 * Renders each AddressItemBean into the item_take_address row: the name, the phone, a full address
 * joined from province, city, area and detail, and a default badge shown unless is_status is 0. It
 * registers ll_edit as a clickable child, so edit taps reach the host's OnItemChildClickListener
 * instead of its row click listener.
 */
package com.common.commonproject.modules.user.address.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.AddressItemBean;

import java.util.ArrayList;

public class AddressAdapter extends BaseQuickAdapter<AddressItemBean, BaseViewHolder> {

    public AddressAdapter(int layoutResId, @Nullable ArrayList<AddressItemBean> data) {
        // The layoutResId argument is not used; every row inflates item_take_address.
        super(R.layout.item_take_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddressItemBean item) {
        setContent(helper, item);
    }

    /**
     * 设置内容
     *
     * @param helper
     * @param item
     */
    private void setContent(final BaseViewHolder helper, final AddressItemBean item) {
        helper.setText(R.id.tv_name, item.consignee);
        // Concatenating "" turns contact_phone into text whatever its declared type.
        helper.setText(R.id.tv_phone, item.contact_phone + "");
        // The parts are joined with no separator, so "A", "B", "C" and "12 Road" show as "ABC12
        // Road".
        helper.setText(R.id.tv_adress, item.province_name + item.city_name + item.area_name + item.address);
        View defaultAddressView = helper.getView(R.id.card_is_default);
        //设置默认地址按钮
        if (item.is_status == 0) {
            defaultAddressView.setVisibility(View.GONE);
        } else {
            defaultAddressView.setVisibility(View.VISIBLE);
        }
        helper.addOnClickListener(R.id.ll_edit);
    }
}
