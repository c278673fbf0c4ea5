/*
 * Renders a HomeNews entry as a news block in a multitype RecyclerView list: a header with fixed
 * texts and up to three headline slots. onCreateViewHolder inflates the layout, and the holder
 * binds its views in its constructor. onBindViewHolder passes each item to setData, which fills
 * the first slots from newsBeanList and hides the rest. A tap on a headline, on the header
 * container or on block_img opens BaseNetWebviewActivity with a URL and a title.
 */
package com.common.commonproject.modules.main.fragment.home.itemview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseNetWebviewActivity;
import com.common.commonproject.modules.main.fragment.home.bean.HomeNews;

import me.drakeet.multitype.ItemViewBinder;

public class BlockItemView extends ItemViewBinder<HomeNews, BlockItemView.BlockItemViewHolder> {

    private static final int MAX_ITEMS = 3;

    @NonNull
    @Override
    protected BlockItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_home_fragment_block, parent, false);
        return new BlockItemViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull BlockItemViewHolder holder, @NonNull HomeNews item) {
        holder.setData(item);
    }

    static class BlockItemViewHolder extends RecyclerView.ViewHolder{

        private Context mContext;

        @BindViews({R.id.block_group_one, R.id.block_group_two, R.id.block_group_three})
        LinearLayout[] blockGroup;
        @BindViews({R.id.block_group_one_text, R.id.block_group_two_text, R.id.block_group_three_text})
        TextView[] blockGroupTexts;
        @BindViews({R.id.block_group_one_divider, R.id.block_group_two_divider, R.id.block_group_three_divider})
        View[] blockGroupDividers;

        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_title_indicator)
        TextView itemTitleIndicator;

        public BlockItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Context kept for string lookups and for starting activities from click handlers.
            mContext = itemView.getContext();
            // Must run before the setText calls below, which use the fields it fills.
            ButterKnife.bind(this, itemView);
            // The header texts do not depend on the item, so they are set once here rather than on
            // each bind.
            itemTitle.setText(mContext.getString(R.string.news));
            itemTitleIndicator.setText(mContext.getString(R.string.more));
        }

        @OnClick({R.id.item_container, R.id.block_img})
        public void onClick(View view) {
            // One method serves both clickable views, so the view id decides which page opens.
            switch (view.getId()){
                case R.id.item_container:
                    BaseNetWebviewActivity.startThis(mContext, "http://www.learning.example/mobile/news", "新闻资讯");
                    break;
                case R.id.block_img:
                    BaseNetWebviewActivity.startThis(mContext, "http://www.learning.example/mobile/addressApp", "线下校区");
                    break;
                default:
                    break;
            }
        }

        private void setData(HomeNews item) {
            // A null item or null list leaves the row as it was last bound, including any slots a
            // previous item showed.
            if(item!=null && item.newsBeanList!=null){
                // Example: five headlines give itemNum 3; two give 2, so slot index 2 is hidden by
                // the second loop.
                int itemNum = (item.newsBeanList.size() > MAX_ITEMS) ? MAX_ITEMS : item.newsBeanList.size();
                for (int i = 0; i < itemNum; i++) {
                    LinearLayout linearLayout = blockGroup[i];
                    linearLayout.setVisibility(View.VISIBLE);
                    View dividerView = blockGroupDividers[i];
                    dividerView.setVisibility(View.VISIBLE);

                    final String title = item.newsBeanList.get(i).title;
                    final String url = item.newsBeanList.get(i).h5_url;
                    TextView textView = blockGroupTexts[i];
                    textView.setText(title);
                    // Each bind replaces the previous listener. title and url are final locals, so
                    // each slot's listener opens its own headline.
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseNetWebviewActivity.startThis(mContext, url, title);                        }
                    });


                }
                // A recycled row may still show slots of an item with more headlines.
                for (int i = itemNum; i < MAX_ITEMS; i++) {
                    blockGroup[i].setVisibility(View.GONE);
                    blockGroupDividers[i].setVisibility(View.GONE);
                }
            }
        }
    }

}
