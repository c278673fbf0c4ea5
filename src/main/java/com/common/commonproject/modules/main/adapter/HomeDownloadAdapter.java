/*
 * Binds ProcedureFindHomeBean.CourseBean.SelezionatoBean items to layout_item_home_download rows
 * that show only a title and an image. Clicks on rootView go to the adapter's item-child click
 * listener.
 */
package com.common.commonproject.modules.main.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.ProcedureFindHomeBean;
import com.common.commonproject.utils.DkGlideUtils;

import java.util.List;

/**
 *   首页资料下载列表
 */
public class HomeDownloadAdapter extends BaseQuickAdapter<ProcedureFindHomeBean.CourseBean.SelezionatoBean, BaseViewHolder> {
    public HomeDownloadAdapter(@Nullable List<ProcedureFindHomeBean.CourseBean.SelezionatoBean> data) {
        super(R.layout.layout_item_home_download, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcedureFindHomeBean.CourseBean.SelezionatoBean item) {
        helper.addOnClickListener(R.id.rootView);
        helper.setText(R.id.tv_title, item.sort_name + "");
        // position_img is handed to DkGlideUtils as the image URL for iv_img. No price, button or
        // tag is drawn for these rows.
        DkGlideUtils.setImageWithUrl(mContext, item.position_img, (ImageView) helper.getView(R.id.iv_img));


    }
}
