/*
 * Renders a HomeImageTitle list row for a MultiType adapter. onCreateViewHolder inflates the row
 * layout and builds a holder, and onBindViewHolder hands each item to the holder's bind. The
 * holder sets the fixed title, the hidden indicator and the click action once, at construction, so
 * recycled holders keep them. Only the image changes per item; Glide loads it as a bitmap from the
 * item's URL.
 */
package com.common.commonproject.modules.main.fragment.home.itemview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.common.commonproject.R;
import com.common.commonproject.modules.main.activity.CourseDetailActivity;
import com.common.commonproject.modules.main.fragment.home.bean.HomeImageTitle;

import me.drakeet.multitype.ItemViewBinder;

public class ImageTitleItemView extends ItemViewBinder<HomeImageTitle, ImageTitleItemView.ImageTitleItemViewHolder> {

    @NonNull
    @Override
    protected ImageTitleItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself, while parent still
        // supplies the layout params for the root.
        View root = inflater.inflate(R.layout.fragment_home_fragment_image_title, parent, false);
        return new ImageTitleItemViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ImageTitleItemViewHolder holder, @NonNull HomeImageTitle item) {
        holder.bind(item);
    }

    static class ImageTitleItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_title_indicator)
        TextView itemTitleIndicator;
        @BindView(R.id.image_title_image)
        ImageView imageTitleImage;
        private Context mContext;

        public ImageTitleItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            // Must run before the lines below, which dereference the bound fields; before binding
            // those fields are still null.
            ButterKnife.bind(this, itemView);
            itemTitle.setText(mContext.getString(R.string.superman_say));
            // INVISIBLE keeps the indicator's space in the layout, unlike GONE.
            itemTitleIndicator.setVisibility(View.INVISIBLE);
            imageTitleImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click opens the same fixed course id whichever item is bound.
                    CourseDetailActivity.startThis(mContext, "175");
                }
            });
        }

        public void bind(@NonNull HomeImageTitle item) {
            Glide.with(imageTitleImage.getContext())
                    .asBitmap()
                    .load(item.getImageUrl())
                    .into(imageTitleImage);
        }
    }
}
