/*
 * Supplies the home list row for a HomeSingleImage entry: one image that opens
 * RecommendedGiftActivity when tapped. The holder wires that click once, when it is created.
 */
package com.common.commonproject.modules.main.fragment.home.itemview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.modules.main.fragment.home.bean.HomeSingleImage;
import com.common.commonproject.recommended.RecommendedGiftActivity;

import me.drakeet.multitype.ItemViewBinder;

public class ImageItemView extends ItemViewBinder<HomeSingleImage, ImageItemView.ImageItemViewHolder> {

    @NonNull
    @Override
    protected ImageItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ImageItemViewHolder(inflater.inflate(R.layout.fragment_home_fragment_image, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ImageItemViewHolder holder, @NonNull HomeSingleImage item) {

    }

    static class ImageItemViewHolder extends RecyclerView.ViewHolder{

        public ImageItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Needed even though the holder has no bound fields, because this call attaches the
            // @OnClick handler below.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.image)
        public void onClick(View view) {
            // Uses the clicked view's context, since this holder keeps no context of its own.
            RecommendedGiftActivity.startThis(view.getContext());
        }
    }

}
