/*
 * Provides the home list row for a HomeGridTab entry: six tiles whose destinations are fixed in
 * onClick rather than taken from the item. The holder wires its clicks once, in the constructor.
 * onClick then picks by view id between opening a web page, opening CourseSelectActivity, or
 * showing a toast.
 */
package com.common.commonproject.modules.main.fragment.home.itemview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseNetWebviewActivity;
import com.common.commonproject.modules.main.activity.CourseSelectActivity;
import com.common.commonproject.modules.main.fragment.home.bean.HomeGridTab;
import com.common.commonproject.utils.DkToastUtils;

import me.drakeet.multitype.ItemViewBinder;

public class GridTabItemView extends ItemViewBinder<HomeGridTab, GridTabItemView.GridTabItemViewHolder> {
    @NonNull
    @Override
    protected GridTabItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_home_fragment_grid, parent, false);
        return new GridTabItemViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull GridTabItemViewHolder holder, @NonNull HomeGridTab item) {

    }

    static class GridTabItemViewHolder extends RecyclerView.ViewHolder {
        private Context mContext;

        public GridTabItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            // ButterKnife.bind attaches the six click listeners; the holder keeps no view fields.
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.grid_one, R.id.grid_two, R.id.grid_third, R.id.grid_four, R.id.grid_five,R.id.grid_six})
        public void onClick(View view) {
            // grid_one and grid_third open BaseNetWebviewActivity with an empty title. grid_four
            // opens CourseSelectActivity with 1, where the recording-course row passes 0.
            switch(view.getId()){
                case R.id.grid_one:
                    BaseNetWebviewActivity.startThis(mContext, "http://www.learning.example/yuyue", "");
                    break;
                case R.id.grid_two:
                    // grid_two, grid_five and grid_six show the same toast and open nothing;
                    // grid_five falls through to grid_six's case.
                    DkToastUtils.showToast("建设中");
                    break;
                case R.id.grid_third:
                    BaseNetWebviewActivity.startThis(mContext, "http://www.learning.example/mobile/WordKing/center?index=1", "");
                    break;
                case R.id.grid_four:
                    CourseSelectActivity.startThis(mContext, 1);
                    break;
                case R.id.grid_five:
                case R.id.grid_six:
                    DkToastUtils.showToast("建设中");
                    break;

                default:
                    break;
            }
        }
    }

}
