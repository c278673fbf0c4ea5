/*
 * Shows a grid of data categories and a list of downloadable items for the chosen category,
 * loading both over the network when the fragment initialises. Tapping a category marks it
 * selected, stores its sort_id in mSortId and reloads the list. An address event from the EventBus
 * also reloads the list. The grid shows at most four categories until the more arrow expands it to
 * the full list kept in mTabBeans. Item taps route by login state, integral and price flags, and
 * data and read modes to order confirmation, audio, download, image or PDF screens.
 */
package com.common.commonproject.modules.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.bean.ProcedureDataDownCateBean;
import com.common.commonproject.bean.ProcedureDataListBean;
import com.common.commonproject.bean.eventbus.AddressBusBean;
import com.common.commonproject.modules.main.activity.AudioDetailActivity;
import com.common.commonproject.modules.main.activity.FileDownloadActivity;
import com.common.commonproject.modules.main.activity.ImageReadActivity;
import com.common.commonproject.modules.main.activity.OrderConfirmActivity;
import com.common.commonproject.modules.main.activity.PdfViewer;
import com.common.commonproject.modules.main.adapter.CourseDownloadAdapter;
import com.common.commonproject.modules.main.adapter.CourseTabAdapter;
import com.common.commonproject.modules.user.login.LoginActivity;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RxSchedulerUtils;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.EmptyViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDownloadFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerView_tab)
    RecyclerView mRecyclerViewTab;
    Unbinder unbinder;
    @BindView(R.id.iv_more)
    ImageView mIvMore;

    /**
     * Cleared and refilled in place after each successful list request, followed by
     * notifyDataSetChanged, rather than the field being reassigned.
     */
    List<ProcedureDataListBean> mDataList = new ArrayList<>();
    CourseDownloadAdapter mListAdapter;

    CourseTabAdapter mTabAdapter;
    /**
     * Categories currently shown in the grid: either the first four of mTabBeans or all of them,
     * depending on mTabOpenFlag.
     */
    List<ProcedureDataDownCateBean> mDataTabList = new ArrayList<>();
    /**
     * Position of the most recently tapped category, written on every child click in the grid.
     */
    int mSelectPosition;

    /**
     * Full category list from the last successful category request; onViewClicked rebuilds the
     * grid from it when expanding or collapsing.
     */
    ArrayList<ProcedureDataDownCateBean> mTabBeans;
    //  false 没有展开  true 展开窗口
    boolean mTabOpenFlag;

    //默认是 0
    int mSortId;

    @Override
    protected int setLayout() {
        return R.layout.layout_course_download;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // Paired with ebUnRegister in onDestroy, so upDateAddress keeps receiving events from init
        // until the fragment is destroyed.
        ebRegister();

        mTabAdapter = new CourseTabAdapter(mDataTabList);
        mTabAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mSelectPosition = position;
                List<ProcedureDataDownCateBean> data = mTabAdapter.getData();

                // Only taps on rootView change the selection; other child views just update
                // mSelectPosition.
                if (view.getId() == R.id.rootView) {
                    // Leaves exactly one category selected: tapping position 2 after position 0
                    // sets index 2 true and clears index 0 and every other entry.
                    for (int i = 0; i < data.size(); i++) {
                        if (i == position) {
                            data.get(i).selected = true;
                        } else {
                            data.get(i).selected = false;
                        }
                    }
                    mTabAdapter.notifyDataSetChanged();
                    // Must be set before the request, because httpProcedureDataList reads mSortId
                    // to build its sort_id filter.
                    mSortId = data.get(position).sort_id;
                    httpProcedureDataList();
                }
            }
        });
        mTabAdapter.setEmptyView(EmptyViewUtils.getListEmptyViewCenter(mContext, "暂无数据"));
        mRecyclerViewTab.setNestedScrollingEnabled(false);
        // Four columns match the four categories shown in the collapsed grid.
        mRecyclerViewTab.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecyclerViewTab.setAdapter(mTabAdapter);


        mListAdapter = new CourseDownloadAdapter(mDataList);
        mListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ProcedureDataListBean itemBean = mListAdapter.getData().get(position);
                if (view.getId() == R.id.tv_btn) {
                    // A user who is not logged in goes to login on any button tap, whatever the
                    // item's price.
                    if (DataUtils.isLogin()) {
                        // The integral flag is checked first, so an item with is_integral "1" goes
                        // to order confirmation even if its price is "0".
                        if ("1".equals(itemBean.is_integral)) {
                            //需要积分兑换的 进入订单确认页面
                            OrderConfirmActivity.startThis(mContext, "" + itemBean.sort_id);
                        } else if ("0".equals(itemBean.price) || "0.00".equals(itemBean.price)) {
                            //如果价格为零 则直接打开
                            if ("listen".equals(itemBean.dataMode.toLowerCase())) {
                                // Free items whose dataMode matches "listen" in any letter case
                                // open the audio screen.
                                AudioDetailActivity.startThis(mContext, itemBean);
                            } else {
                                //免费的时候
                                if (itemBean.is_preview == 0) {
                                    // A free item with is_preview 0 opens the download screen with
                                    // its attachment.
                                    FileDownloadActivity.startThis(mContext, itemBean.attachment);
                                } else if (itemBean.is_preview == 1) {
                                    // is_preview 1 picks a viewer by readMode; any other
                                    // is_preview or readMode value leads to no navigation.
                                    if ("image".equals(itemBean.readMode)) {
                                        Intent intent = new Intent(mContext, ImageReadActivity.class);
                                        // The image reader receives the item's sort_id as text
                                        // under the key data_id.
                                        intent.putExtra("data_id", "" + itemBean.sort_id);
                                        startActivity(intent);
                                    } else if ("pdf".equals(itemBean.readMode)) {
                                        Intent intent = new Intent(mContext, PdfViewer.class);
                                        // Concatenating with an empty string turns each value into
                                        // text before it is passed as the url and title extras.
                                        intent.putExtra("url", "" + itemBean.attachment);
                                        intent.putExtra("title", "" + itemBean.sort_name);
                                        startActivity(intent);
                                    }

                                }
                            }


                        } else {
                            //需要购买的 直接进入订单确认页面
                            OrderConfirmActivity.startThis(mContext, "" + itemBean.sort_id);
                        }

                    } else {
                        LoginActivity.startThis(mContext);
                    }
                } else if (view.getId() == R.id.iv_icon) {
                    // Icon taps open a viewer without the login or price checks that tv_btn goes
                    // through.
                    if ("image".equals(itemBean.readMode)) {
                        Intent intent = new Intent(mContext, ImageReadActivity.class);
                        intent.putExtra("data_id", "" + itemBean.sort_id);
                        startActivity(intent);
                    } else if ("pdf".equals(itemBean.readMode)) {
                        Intent intent = new Intent(mContext, PdfViewer.class);
                        intent.putExtra("url", "" + itemBean.attachment);
                        intent.putExtra("title", "" + itemBean.sort_name);
                        startActivity(intent);
                    } else {
                        // Any readMode other than image or pdf falls through to the audio screen.
                        AudioDetailActivity.startThis(mContext, itemBean);
                    }
                }
            }
        });

        mListAdapter.setEmptyView(EmptyViewUtils.getListEmptyViewCenter(mContext, "暂无数据"));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mListAdapter);

        // Both requests start together; mSortId is still 0 here, so the first list load carries no
        // sort_id filter.
        httpProcedureDataDownCate();
        httpProcedureDataList();
    }

    //获取资料下载分类
    private void httpProcedureDataDownCate() {
        String accessToken = DkSPUtils.getString("", "");
        HashMap map = new HashMap<>();
        map.put("access_token", "" + accessToken);
        // The Retrofit call is passed through the RxSchedulerUtils transformer and delivered to
        // the DkListener by way of a DkSubscriber.
        RetrofitHelper
                .getInstance()
                .getApiService()
                .procedureDataDownCate(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), true, new DkListener<ArrayList<ProcedureDataDownCateBean>>() {

                            @Override
                            public void onSuccess(ArrayList<ProcedureDataDownCateBean> bean, int code, String msg) {
                                // Kept in full so the arrow can switch between four entries and
                                // all entries without another request.
                                mTabBeans = bean;
                                mDataTabList.clear();
                                // With four or fewer categories, all are shown and the arrow is
                                // hidden. With six, the first four are shown and the arrow points
                                // down.
                                if (bean.size() <= 4) {
                                    mDataTabList.addAll(bean);
                                    mIvMore.setVisibility(View.GONE);
                                } else {
                                    // > 4
                                    mDataTabList.add(bean.get(0));
                                    mDataTabList.add(bean.get(1));
                                    mDataTabList.add(bean.get(2));
                                    mDataTabList.add(bean.get(3));
                                    mIvMore.setVisibility(View.VISIBLE);
                                    //向下箭头
                                    mIvMore.setImageResource(R.mipmap.down_arrow);
                                    // Resets the collapsed state so the next arrow tap expands the
                                    // grid.
                                    mTabOpenFlag = false;
                                }
                                mTabAdapter.notifyDataSetChanged();

                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                // On failure the toast is the only feedback; the current tabs stay
                                // as they are.
                                DkToastUtils.showToast(errorMsg);
                            }
                        }
                ));
    }

    //获取流程资料列表
    private void httpProcedureDataList() {
        String accessToken = DkSPUtils.getString("", "");
        HashMap map = new HashMap<>();
        map.put("access_token", "" + accessToken);
        // A mSortId of 0 leaves sort_id out of the request entirely, rather than sending "0".
        if (mSortId != 0) {
            map.put("sort_id", "" + mSortId);
        }
        // The area id is read at request time, so each reload, including one from upDateAddress,
        // sends whatever DataUtils returns at that moment.
        map.put("area_id", DataUtils.getAreaId());

        RetrofitHelper
                .getInstance()
                .getApiService()
                .procedureDataList(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), true, new DkListener<ArrayList<ProcedureDataListBean>>() {

                            @Override
                            public void onSuccess(ArrayList<ProcedureDataListBean> bean, int code, String msg) {
                                // The whole list is replaced on each response; there is no paging
                                // or appending.
                                mDataList.clear();
                                mDataList.addAll(bean);
                                mListAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                DkToastUtils.showToast(errorMsg);
                            }
                        }
                ));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife fills the @BindView fields and wires the iv_more click on this view. The
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view is torn down.
        unbinder.unbind();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the ebRegister call in init.
        ebUnRegister();
    }

    /**
     * The arrow only becomes visible when the category request returned more than four entries, so
     * mTabBeans holds at least four entries whenever this toggles.
     */
    @OnClick({R.id.iv_more,})
    public void onViewClicked() {

        // Collapsing rebuilds the grid from the first four stored categories and points the arrow
        // down.
        if (mTabOpenFlag) {
            //展开了的 关闭
            mDataTabList.clear();
            mDataTabList.add(mTabBeans.get(0));
            mDataTabList.add(mTabBeans.get(1));
            mDataTabList.add(mTabBeans.get(2));
            mDataTabList.add(mTabBeans.get(3));
            mTabAdapter.notifyDataSetChanged();
            //向下箭头
            mIvMore.setImageResource(R.mipmap.down_arrow);
            mTabOpenFlag = false;
        } else {
            //向上箭头
            mDataTabList.clear();
            // Expanding shows every stored category and points the arrow up.
            mDataTabList.addAll(mTabBeans);
            mTabAdapter.notifyDataSetChanged();
            mIvMore.setImageResource(R.mipmap.up_arrow);
            mTabOpenFlag = true;
        }
    }

    /**
     * Runs on the main thread. The bean's contents are ignored; any such post reloads the list
     * with the current mSortId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateAddress(AddressBusBean bean) {
        httpProcedureDataList();
    }


}
