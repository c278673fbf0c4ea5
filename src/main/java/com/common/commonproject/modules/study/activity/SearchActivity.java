/*
 * Runs a keyword search within an area when the keyboard's search action fires, shows the matches
 * with the keyword highlighted, and opens a course detail screen for the tapped result. start
 * converts the area id string into an int extra, which search reads back with a default of 0. init
 * sets up the list and the editor listener and raises the keyboard. Each search replaces the whole
 * result list rather than appending to it.
 */
package com.common.commonproject.modules.study.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.modules.main.activity.CourseDetailActivity;
import com.common.commonproject.modules.study.adapter.SearchAdapter;
import com.common.commonproject.modules.study.bean.SearchResponse;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.EmptyViewUtils;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.view_status_bar)
    View         mViewStatusBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    EditText     mEtSearch;

    private static final String KEY_AREA_ID = "AREA_ID";

    @Override
    protected int setLayout() {
        return R.layout.activity_search;
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    /**
     * Integer.parseInt throws NumberFormatException for a null or non-numeric areaId, before the
     * Intent is sent.
     */
    public static void start(Context context, String areaId) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(KEY_AREA_ID, Integer.parseInt(areaId));
        context.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Sizes the spacer view to the status bar height so the content starts below the status
        // bar.
        mViewStatusBar.getLayoutParams().height = ScreenUtils.getStatusBarHeight(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        SearchAdapter adapter = new SearchAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        mEtSearch.setOnEditorActionListener(this);
        showSoftInput();
    }

    /**
     * 显示键盘
     */
    private void showSoftInput() {
        // Focus is requested first because the soft keyboard attaches to the focused view; the
        // null check covers a missing input service.
        mEtSearch.requestFocus();
        final InputMethodManager inputManager = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.showSoftInput(mEtSearch, 0);
        }
    }

    /**
     * Only tv_cancel is bound, and it acts like the back key.
     */
    @OnClick(R.id.tv_cancel)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the search action; any other action is left to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search(mEtSearch.getText().toString());
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SearchAdapter searchAdapter = (SearchAdapter) adapter;
        // position indexes the adapter's current data, which is the list from the latest search.
        SearchResponse response = searchAdapter.getData().get(position);
        CourseDetailActivity.startThis(mContext, response.getSort_id());
    }

    /**
     * 搜索列表
     */
    private void search(final String searchContent) {
        // Empty text sends no request, so the current results stay on screen.
        if (TextUtils.isEmpty(searchContent)) return;

        String accessToken = DkSPUtils.getString("", "");
        // Defaults to 0 when the screen was started without the extra.
        int areaId = getIntent().getIntExtra(KEY_AREA_ID, 0);
        RetrofitHelper.getInstance()
                      .getApiService()
                      .search(accessToken, areaId, searchContent)
                      .compose(BasePresenter.getTransformer())
                      .subscribe(new DkSubscriber<>(this, getClass(), true, new DkListener<List<SearchResponse>>() {
                          @Override
                          public void onSuccess(List<SearchResponse> searchResponses, int i, String s) {
                              // The callback tags the results with the exact text that was
                              // searched, even if the field has changed since then.
                              getSearchDataSuccess(searchResponses, searchContent);
                          }

                          @Override
                          public void onFailure(String s) {
                              DkToastUtils.showToast(s);
                          }
                      }));

    }

    /**
     * 搜索结果
     *
     * @param list List<SearchResponse>
     */
    private void getSearchDataSuccess(List<SearchResponse> list, String keyWord) {
        // Results are dropped if the response list is null or if the list is no longer backed by a
        // SearchAdapter.
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (list == null || !(adapter instanceof SearchAdapter)) {
            return;
        }
        for (SearchResponse searchResponse : list) {
            // Each result gets a one-element keyword array that drives its highlighting.
            searchResponse.setHighLightKeyword(new String[]{keyWord});
        }

        SearchAdapter searchAdapter = ((SearchAdapter) adapter);
        if (list.size() == 0) {  // 无数据页面刷新
            // Old results are cleared first so the empty view can appear; an empty response
            // therefore replaces earlier matches instead of keeping them.
            searchAdapter.getData().clear();
            searchAdapter.setEmptyView(EmptyViewUtils.getListEmptyViewCenter(mContext, "暂无数据"));
            searchAdapter.notifyDataSetChanged();
        } else {
            searchAdapter.replaceData(list);
            searchAdapter.notifyDataSetChanged();
        }
    }

}
