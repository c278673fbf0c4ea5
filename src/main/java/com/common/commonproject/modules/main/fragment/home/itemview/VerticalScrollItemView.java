/*
 * Renders a HomeInteractiveCourse as a titled section listing up to three interaction entries. The
 * MultiType adapter calls onCreateViewHolder and then onBindViewHolder, which passes the item to
 * setData. setData rebuilds the LinearLayout's child rows from the item's list on every bind and
 * fills each row from its InteractionBean. The section header and its click to
 * CourseSelectActivity appear only when at least one row was added; otherwise the container is
 * hidden.
 */
package com.common.commonproject.modules.main.fragment.home.itemview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.commonproject.R;
import com.common.commonproject.bean.ProcedureFindHomeBean;
import com.common.commonproject.modules.main.activity.CourseDetailActivity;
import com.common.commonproject.modules.main.activity.CourseSelectActivity;
import com.common.commonproject.modules.main.fragment.home.bean.HomeInteractiveCourse;
import com.common.commonproject.utils.DkGlideUtils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 交互课程
 */
public class VerticalScrollItemView extends ItemViewBinder<HomeInteractiveCourse, VerticalScrollItemView.VerticalScrollItemViewHolder> {
    /**
     * 默认显示三个轮播数据
     */
    private static final int MAX_ITEMS = 3;

    @NonNull
    @Override
    protected VerticalScrollItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_home_fragment_vertical_scroll, parent, false);
        return new VerticalScrollItemViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull VerticalScrollItemViewHolder holder, @NonNull HomeInteractiveCourse item) {
        holder.setData(item);
    }

    static class VerticalScrollItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_title_indicator)
        TextView itemTitleIndicator;
        @BindView(R.id.vertical_scroll)
        LinearLayout verticalScroll;
        @BindView(R.id.item_container)
        RelativeLayout itemContainer;
        private Context mContext;

        public VerticalScrollItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }

        private void setData(@NonNull HomeInteractiveCourse item) {
            // hasData becomes true only inside the loop, so it ends true exactly when itemCounts
            // is above zero.
            boolean hasData = false;// 初始针对itemView 的隐藏和显示做判断
            // A null list skips the whole update, leaving the rows and container visibility the
            // recycled holder already had.
            if (item.interactionBeanList != null) {
                // 移除所有子View
                verticalScroll.removeAllViews();
                // itemCounts is the smaller of the list size and MAX_ITEMS: a list of 5 gives 3
                // rows, a list of 2 gives 2, and an empty list gives 0. The removeAllViews above
                // is needed because a recycled holder would otherwise append to its old rows.
                final int itemCounts = item.interactionBeanList.size() > MAX_ITEMS ? MAX_ITEMS : item.interactionBeanList.size();// 若超过三个只显示三个
                for (int i = 0; i < itemCounts; i++) {
                    final ProcedureFindHomeBean.CourseBean.InteractionBean interactionBean = item.interactionBeanList.get(i);
                    // With a null parent, the root's layout_ attributes in the XML are dropped, so
                    // addView below gives the row the LinearLayout's default layout params.
                    View scrollItem = LayoutInflater.from(mContext)
                            .inflate(R.layout.fragment_home_fragment_vertical_scroll_item, null);

                    ImageView scrollItemImage = (ImageView) scrollItem.findViewById(R.id.scroll_item_image);
                    TextView scrollItemTitle = (TextView) scrollItem.findViewById(R.id.scroll_item_title);
                    TextView scrollItemSubtitle = (TextView) scrollItem.findViewById(R.id.scroll_item_subtitle);
                    TextView scrollItemMeta = (TextView) scrollItem.findViewById(R.id.scroll_item_meta);
                    View scrollItemDivider = scrollItem.findViewById(R.id.scroll_item_divider);

                    // The divider is hidden only on the last row: with 3 rows, i = 0 and 1 show it
                    // and i = 2 hides it, and INVISIBLE keeps its height.
                    DkGlideUtils.setImageWithUrl(mContext, interactionBean.position_img, scrollItemImage);
                    scrollItemTitle.setText(interactionBean.sort_name);
                    scrollItemSubtitle.setText(interactionBean.synopsis);
                    // The price is passed as the format argument of the price_placeholder string
                    // resource.
                    scrollItemMeta.setText(mContext.getString(R.string.price_placeholder, interactionBean.price));
                    // 设置是否显示分割线线
                    scrollItemDivider.setVisibility(
                            (i == itemCounts - 1) ? View.INVISIBLE : View.VISIBLE);

                    scrollItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // interactionBean is final so the anonymous listener can capture it;
                            // each row opens the detail for its own sort_id.
                            CourseDetailActivity.startThis(mContext, interactionBean.sort_id);
                        }
                    });

                    verticalScroll.addView(scrollItem);
                    hasData = true;
                }
                if (hasData) {
                    // 判断有数据则显示
                    itemContainer.setVisibility(View.VISIBLE);
                    itemTitle.setText(mContext.getString(R.string.interactive_course));
                    itemTitleIndicator.setText(mContext.getString(R.string.more));
                    // The rows have their own click listeners and consume their taps, so this
                    // fires only for taps on the header area. It opens CourseSelectActivity with
                    // 0.
                    itemContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CourseSelectActivity.startThis(mContext, 0);
                        }
                    });
                } else {
                    // An empty list adds no rows, so GONE removes the whole section from the
                    // layout instead of leaving an empty header.
                    itemContainer.setVisibility(View.GONE);
                }
            }
        }
    }
}
