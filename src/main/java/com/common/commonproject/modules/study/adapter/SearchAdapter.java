/*
 * Adapts SearchResponse results to item_search rows and leaves all binding, keyword highlighting
 * included, to SearchViewHolder.onBind. Each bind rebuilds the whole row text from the item, so no
 * per-holder state carries from one row to the next.
 */
package com.common.commonproject.modules.study.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.modules.study.bean.SearchResponse;
import com.common.commonproject.modules.study.viewholder.SearchViewHolder;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchResponse, SearchViewHolder> {

    public SearchAdapter(@Nullable List<SearchResponse> data) {
        super(R.layout.item_search,data);
    }

    @Override
    protected void convert(SearchViewHolder helper, SearchResponse item) {
        helper.onBind(item);
    }
}
