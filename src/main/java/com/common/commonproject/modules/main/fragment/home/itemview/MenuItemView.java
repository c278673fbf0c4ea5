/*
 * Shows a row of four fixed menu entries. The HomeMenu item carries nothing that is used, so all
 * behavior is set up when the holder is built. ButterKnife.bind in the holder constructor attaches
 * onClick to the four entry ids, and onClick picks the destination activity from the clicked
 * view's id.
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
import com.common.commonproject.modules.main.activity.CourseSelectActivity;
import com.common.commonproject.modules.main.fragment.home.bean.HomeMenu;
import com.common.commonproject.modules.study.activity.CourseCategoryActivity;

import me.drakeet.multitype.ItemViewBinder;

public class MenuItemView extends ItemViewBinder<HomeMenu, MenuItemView.MenuItemViewHolder> {

    @NonNull
    @Override
    protected MenuItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_home_fragment_menu, parent, false);
        return new MenuItemViewHolder(root);
    }

    /**
     * Nothing in the row varies per item, so binding leaves it exactly as constructed.
     */
    @Override
    protected void onBindViewHolder(@NonNull MenuItemViewHolder holder, @NonNull HomeMenu item) {
    }

    static class MenuItemViewHolder extends RecyclerView.ViewHolder {
        private Context mContext;

        public MenuItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.menu_english, R.id.menu_chinese, R.id.menu_math, R.id.menu_find})
        public void onClick(View view) {
            // The first three ids open CourseCategoryActivity with index 0, 1 or 2 and a label.
            // The fourth opens CourseSelectActivity with 2. Only the four annotated ids are wired
            // to this method, so the default branch does nothing.
            switch (view.getId()) {
                case R.id.menu_english:
                    CourseCategoryActivity.startThis(mContext, 0, "英语");
                    break;
                case R.id.menu_chinese:
                    CourseCategoryActivity.startThis(mContext, 1, "语文");
                    break;
                case R.id.menu_math:
                    CourseCategoryActivity.startThis(mContext, 2, "数学");
                    break;
                case R.id.menu_find:
                    CourseSelectActivity.startThis(mContext, 2);
                    break;
                default:
                    break;
            }
        }
    }
}
