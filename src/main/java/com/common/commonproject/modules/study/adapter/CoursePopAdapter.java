/*
 * Drives a popup list of CoursePopItem rows. It inflates item_pop_window itself so it can attach a
 * row click handler that reports the clicked position through OnItemViewClickListener, and it
 * hides the separator line under the last row. Text binding is left to
 * EnglishCoursePopViewHolder.onBind. The listener may be set before or after rows are created,
 * because it is read only when a click happens.
 */
package com.common.commonproject.modules.study.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.modules.study.bean.CoursePopItem;
import com.common.commonproject.modules.study.viewholder.EnglishCoursePopViewHolder;

import java.util.List;

public class CoursePopAdapter extends BaseQuickAdapter<CoursePopItem, EnglishCoursePopViewHolder> {

    private OnItemViewClickListener mOnItemViewClickListener;
    private View mViewLine;

    public CoursePopAdapter(@Nullable List<CoursePopItem> data) {
        super(data);
    }

    @NonNull
    @Override
    public EnglishCoursePopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_window, parent, false);
        final EnglishCoursePopViewHolder viewHolder = new EnglishCoursePopViewHolder(inflate);
        mViewLine = inflate.findViewById(R.id.view_line);
        // The position is read at click time because holders are recycled. NO_POSITION means the
        // holder has no current position, so the click is dropped.
        inflate.setOnClickListener(v -> {
            if (mOnItemViewClickListener != null && viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                mOnItemViewClickListener.onItemClick(viewHolder.getAdapterPosition());
            }
        });
        return viewHolder;
    }

    @Override
    protected void convert(EnglishCoursePopViewHolder helper, CoursePopItem item) {
        // Compares the last index with this holder's position: with 4 items, only position 3 hides
        // view_line. Rows bound earlier keep their visibility until they are rebound, so after
        // items are appended the previous last row shows its line again only once it is rebound.
        helper.getView(R.id.view_line).setVisibility(getItemCount() - 1 == helper.getAdapterPosition() ? View.GONE : View.VISIBLE);
        helper.onBind(item);
    }

    public interface OnItemViewClickListener {
        void onItemClick(int position);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        mOnItemViewClickListener = onItemViewClickListener;
    }
}
