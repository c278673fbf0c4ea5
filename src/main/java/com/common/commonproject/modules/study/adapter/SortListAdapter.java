/*
 * Shows sort list entries as rounded cards, each with a name and a cover image. Holder creation is
 * extended to clip each item view to a rounded outline once, when the holder is made, so recycling
 * does not repeat that work. convert then fills in the name and loads the cover with Glide on
 * every bind.
 */
package com.common.commonproject.modules.study.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.bean.SortListItemBean;
import com.common.commonproject.modules.study.viewholder.SortListItemViewHolder;
import com.common.commonproject.utils.DkUIUtils;
import com.common.commonproject.utils.RoundViewOutlineProvider;

import java.util.List;

public class SortListAdapter extends BaseQuickAdapter<SortListItemBean, SortListItemViewHolder> {

    public SortListAdapter(@Nullable List<SortListItemBean> data) {
        super(R.layout.item_sort_list, data);
    }

    @Override
    public SortListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //自定义添加圆角
        SortListItemViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // View outlines and setClipToOutline are available only from API 21, so on older devices
        // the items keep square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The corner radius is 5dp, converted to pixels by DkUIUtils.dip2px.
            holder.itemView.setOutlineProvider(new RoundViewOutlineProvider(DkUIUtils.dip2px(5)));
            holder.itemView.setClipToOutline(true);
        }
        return holder;
    }

    @Override
    protected void convert(SortListItemViewHolder helper, SortListItemBean item) {
        helper.setText(R.id.sort_item_name, item.getName());
        //加载图片
        Glide.with(helper.itemView.getContext())
                .load(item.getCoverUrl())
                .into((ImageView) helper.getView(R.id.sort_item_cover));

    }
}
