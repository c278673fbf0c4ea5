/*
 * Shows a HomeRecordingCourse entry as a header plus a horizontal strip of up to ten course
 * images. Each bind rebuilds the strip from broadcastBeanList, inflating one child per course.
 * Each child's image is loaded with DkGlideUtils, and a tap on it opens CourseDetailActivity with
 * that course's sort_id. When at least one course was added, item_container is shown with fixed
 * texts and a tap that opens CourseSelectActivity; otherwise it is hidden.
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
import com.common.commonproject.modules.main.fragment.home.bean.HomeRecordingCourse;
import com.common.commonproject.utils.DkGlideUtils;

import me.drakeet.multitype.ItemViewBinder;

public class HorizontalScrollItemView extends ItemViewBinder<HomeRecordingCourse, HorizontalScrollItemView.HorizontalScrollItemViewHolder> {

    /**
     * Cap on strip children; with 14 courses, only the first 10 are shown.
     */
    private final static int MAX_ITEMS = 10;

    @NonNull
    @Override
    protected HorizontalScrollItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_home_fragment_horizontal_scroll, parent, false);
        return new HorizontalScrollItemViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull HorizontalScrollItemViewHolder holder, @NonNull HomeRecordingCourse item) {
        holder.setData(item);
    }

    static class HorizontalScrollItemViewHolder extends RecyclerView.ViewHolder {
        private Context mContext;

        @BindView(R.id.item_container)
        RelativeLayout itemContainer;
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_title_indicator)
        TextView itemTitleIndicator;
        @BindView(R.id.horizontal_scroll)
        LinearLayout horizontalScroll;

        public HorizontalScrollItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }



        private void setData(@NonNull HomeRecordingCourse item) {
            // A null list leaves the row as it was last bound.
            if (item.broadcastBeanList != null) {
                // The holder may be recycled, so old children are removed first; without this the
                // strip would grow on each bind.
                horizontalScroll.removeAllViews();
                int size = (item.broadcastBeanList.size() > MAX_ITEMS) ? MAX_ITEMS : item.broadcastBeanList.size();
                boolean hasCourse = false;
                for (int i = 0; i < size; i++) {
                    // Set inside the loop, so it is true exactly when size is above zero; an empty
                    // list hides item_container.
                    hasCourse = true;
                    final ProcedureFindHomeBean.CourseBean.BroadcastBean broadcastBean = item.broadcastBeanList.get(i);
                    View v = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_fragment_horizontal_scroll_item, null);
                    ImageView imageView = (ImageView) v.findViewById(R.id.scroll_item_image);
                    DkGlideUtils.setImageWithUrl(mContext, broadcastBean.position_img, imageView);
                    // broadcastBean is a final local, so each image's listener opens the course
                    // that image shows.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CourseDetailActivity.startThis(mContext, broadcastBean.sort_id);
                        }
                    });
                    horizontalScroll.addView(v);
                }
                if(hasCourse){
                    itemContainer.setVisibility(View.VISIBLE);
                    itemTitle.setText(mContext.getString(R.string.recording_course));
                    itemTitleIndicator.setText(mContext.getString(R.string.more));
                    // Set on every bind with the same behaviour; it replaces the earlier listener
                    // rather than adding a second one.
                    itemContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CourseSelectActivity.startThis(mContext, 0);
                        }
                    });
                }else {
                    itemContainer.setVisibility(View.GONE);
                }
            }
        }
    }

}
