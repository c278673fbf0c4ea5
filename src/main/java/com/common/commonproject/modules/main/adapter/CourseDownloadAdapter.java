/*
 * Builds layout_item_course_download rows for ProcedureDataListBean items. The pricing fields
 * decide the price label, its color and the action button text, and dataMode then decides the icon
 * and which of three tags show. Taps on both iv_icon and tv_btn go to the item-child click
 * listener, so the handler has to tell them apart by view id.
 */
package com.common.commonproject.modules.main.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.ProcedureDataListBean;
import com.common.commonproject.utils.DkGlideUtils;

import java.util.List;

public class CourseDownloadAdapter extends BaseQuickAdapter<ProcedureDataListBean, BaseViewHolder> {
    public CourseDownloadAdapter(@Nullable List<ProcedureDataListBean> data) {
        super(R.layout.layout_item_course_download, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcedureDataListBean item) {
        helper.addOnClickListener(R.id.iv_icon);
        helper.addOnClickListener(R.id.tv_btn);
        DkGlideUtils.setImageWithUrl(mContext, item.position_img, (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.sort_name + "");
        helper.setText(R.id.tv_price, "￥" + item.price);

        // Pricing is decided in order. An is_integral of "1" wins and shows the coin amount,
        // whatever price holds. Otherwise a price of exactly "0" or "0.00" counts as free, and any
        // other string, e.g. "12.50", is shown as "￥12.50" in red with the buy button.
        if ("1".equals(item.is_integral)) { // 是否是积分运算
            helper.setText(R.id.tv_price, "金币：" + item.integral + "枚");
            helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.red));
            helper.setText(R.id.tv_btn, "购买");

        }else{
            if ("0".equals(item.price) || "0.00".equals(item.price)){
                helper.setText(R.id.tv_price, "免费");
                helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.yellow));
                // For free items the button reads as a data download when is_preview is 0, and as
                // a preview when it is 1.
                if (item.is_preview == 0){
                    helper.setText(R.id.tv_btn, "资料下载");

                }else if (item.is_preview == 1){
                    helper.setText(R.id.tv_btn, "预览");
                }
            }else{
                helper.setText(R.id.tv_price, "￥" + item.price);
                helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.red));
                helper.setText(R.id.tv_btn, "购买");
            }

        }


        // All three tags are hidden first, so a recycled row shows only the tags that the current
        // dataMode turns on.
        helper.getView(R.id.tv_tag1).setVisibility(View.GONE);
        helper.getView(R.id.tv_tag2).setVisibility(View.GONE);
        helper.getView(R.id.tv_tag3).setVisibility(View.GONE);
        // dataMode is compared in lower case, so "READ" matches too. "read" shows tag2 and
        // "downread" shows tag2 and tag3, both with the flg1 icon. "listen" shows flg2 and tag1,
        // and any other mode shows no tag.
        if ("downread".equals(item.dataMode.toLowerCase()) || "read".equals(item.dataMode.toLowerCase())   ){
                helper.setImageResource(R.id.iv_icon,R.mipmap.flg1);
                if ("read".equals(item.dataMode.toLowerCase())){
                    helper.getView(R.id.tv_tag2).setVisibility(View.VISIBLE);
                }else if ("downread".equals(item.dataMode.toLowerCase())){
                    helper.getView(R.id.tv_tag2).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_tag3).setVisibility(View.VISIBLE);
                }

        } else if ("listen".equals(item.dataMode.toLowerCase())){ //音频
            helper.setImageResource(R.id.iv_icon,R.mipmap.flg2);
            helper.getView(R.id.tv_tag1).setVisibility(View.VISIBLE);
        }


    }
}
