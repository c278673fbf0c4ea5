/*
 * Adds no behavior to BaseViewHolder. It gives SortListAdapter a named holder type for its
 * item_sort_list rows.
 */
package com.common.commonproject.modules.study.viewholder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class SortListItemViewHolder extends BaseViewHolder {
    public SortListItemViewHolder(View view) {
        super(view);
    }
}
