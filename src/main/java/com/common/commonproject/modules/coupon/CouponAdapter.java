/*
 * Binds each CouponBean to an item_coupon row. The end date string is parsed and compared with the
 * current time. That outcome picks the card and button drawables and the money colour.
 */
package com.common.commonproject.modules.coupon;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.CouponBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    /**
     * One formatter serves the whole adapter, built with the device's default locale and time
     * zone.
     */
    private final SimpleDateFormat simpleDateFormat;

    CouponAdapter(List<CouponBean> data) {
        super(R.layout.item_coupon, data);
        simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        try {
            // Parsing gives midnight at the start of end_date, so the coupon already reads as
            // expired during its last day.
            Date date = simpleDateFormat.parse(item.getEnd_date());
            // 已过期
            boolean expired = System.currentTimeMillis() > date.getTime();

            // Registering textView8 as a child click target is what lets
            // CouponFragment.onItemChildClick fire for this row.
            helper.addOnClickListener(R.id.textView8)
                    .setText(R.id.tv_type_name, item.getType_name())
                    .setText(R.id.tv_status, String.format("适用平台：%s 满%s元可用", item.getStatus(), item.getLimit()))
                    .setText(R.id.tv_date, String.format("有效期至:%s", item.getEnd_date()))
                    .setText(R.id.tv_money, String.format("%.1f", Double.valueOf(item.getMoney())))
                    .setBackgroundRes(R.id.cons_parent, expired ? R.drawable.shape_rect_4corner_4_7f : R.drawable.shape_rect_4corner_4_fffafff1)
                    .setBackgroundRes(R.id.textView8, expired ? R.drawable.shape_rect_4_corner_3f000 : R.drawable.shape_rect_4_corner_ff8ec31f)
                    .setTextColor(R.id.tv_money, Color.parseColor(expired ? "#3F000000" : "#FF8EC31F"));
        } catch (ParseException e) {
            // If end_date does not match the pattern, no setter in the chain runs for this row.
            e.printStackTrace();
        }
    }
}
