// Stand-in for BaseRecyclerViewAdapterHelper's LoadMoreView (com.chad.library), written from the
// app's calls: the layout and the view ids of a custom load-more footer.
package com.chad.library.adapter.base.loadmore;

public abstract class LoadMoreView {

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
