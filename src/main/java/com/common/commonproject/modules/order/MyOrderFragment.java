/*
 * Shows one paged, refreshable list of the member's orders for a single order type, as one page of
 * the order pager. newInstance stores the type in the arguments, and refreashInit reads it back.
 * setAdapter then picks the row layout from it, and httpGetListData fetches a page using mPageNum,
 * which the base refresh fragment owns. Row taps open the order detail. In gift-exchange rows, two
 * buttons either open the shipping tracker or confirm receipt, and a confirmed receipt reloads the
 * first page.
 */
package com.common.commonproject.modules.order;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.OrderBean;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.modules.express.ExpressActivity;
import com.common.commonproject.modules.order.detail.OrderDetailActivity;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RxSchedulerUtils;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkGlideUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.rd.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyOrderFragment extends BaseRefreashFragment<OrderBean> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Page size sent to the server. A reply with exactly this many items means more pages may
     * follow.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Also used as the extra name that carries the order type to OrderDetailActivity.
     */
    public static final String KEY_ORDER_TYPE = "key_msg_type";
    public static final String KEY_ORDER_SN = "key_order_sn";

    //订单类型：0、视频课程  1、资料购买 2、礼物兑换
    private int orderType;
    /**
     * Gap in pixels above each row, and below the last row, converted from 16dp in refreashInit.
     */
    private int space;

    public static MyOrderFragment newInstance(int orderType) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ORDER_TYPE, orderType);
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean setCanRefreash() {
        return true;
    }

    @Override
    public boolean setCanLoadmore() {
        return true;
    }

    @Override
    public void refreashInit() {
        // orderType stays at its default 0 until this method runs, and setAdapter chooses the row
        // layout from it.
        space = DensityUtils.dpToPx(16);
        hideToolbar();
        inflate.setBackgroundColor(Color.parseColor("#FFF5F5F5"));
        Bundle arguments = getArguments();
        // Without arguments the type stays 0, so the page behaves as the video-course list.
        if (arguments != null) {
            orderType = arguments.getInt(KEY_ORDER_TYPE);
        }
    }

    private OrderAdapter mAdapter;

    @Override
    public BaseQuickAdapter setAdapter() {
        // Type 2 uses a layout with a status label and two buttons, while types 0 and 1 share the
        // plain row layout.
        mAdapter = new OrderAdapter(orderType == 2 ? R.layout.item_my_order2 : R.layout.item_my_order, getLocalData());
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        return mAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every row gets space above it, and only the last row also gets space below. With
                // three items, positions 0 and 1 get top only and position 2 gets top and bottom,
                // so rows are one gap apart and the list ends with bottom padding.
                if (parent.getChildAdapterPosition(view) == mAdapter.getItemCount() - 1) { // 1. 展示padding
                    outRect.set(0, space, 0, space);
                } else {  // 2. 不展示padding
                    outRect.set(0, space, 0, 0);
                }
            }
        };
    }

    /**
     * 处理懒加载
     *
     * @param isVisibleToUser 是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // ViewPager can report visibility before the fragment is resumed. The list is loaded only
        // when it is both visible and resumed, and it is loaded again from page 1 each time the
        // page becomes visible.
        if (isVisibleToUser && isResumed()) {
            onResume();
            refreashListWithNoSwip();
        } else if (!isVisibleToUser) {
            onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void httpGetListData() {
        getData();
    }

    /**
     * 刷新数据
     */
    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        String accessToken = DkSPUtils.getString("", "");
        map.put("memberId", DataUtils.getMemberId());
        map.put("is_type", orderType);
        // The base class advances mPageNum for load-more and resets it for a refresh, so this
        // request follows whichever the user triggered.
        map.put("page", mPageNum);
        map.put("pageSize", PAGE_SIZE);
        map.put("access_token", accessToken);

        RetrofitHelper.getInstance().getApiService().getOrderList(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<>(getActivity(), getClass(), true, new DkListener<ArrayList<OrderBean>>() {
                    @Override
                    public void onSuccess(ArrayList<OrderBean> data, int code, String message) {
                        // The second argument says whether more pages may follow. For example, 10
                        // items gives true and 7 gives false. A final page of exactly 10 still
                        // gives true, and the next load then returns fewer.
                        httpSuccess(data, data.size() == PAGE_SIZE);
                        httpFinish();
                    }

                    @Override
                    public void onFailure(String message) {
                        httpFailure();
                    }
                }));
    }

    @Override
    public View getEmptyView() {
        return getLayoutInflater().inflate(R.layout.list_empty, null, false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the click, and the lookup is checked for null before the detail
        // screen is opened.
        OrderBean orderBean = mAdapter.getItem(position);
        if (orderBean != null) {
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            intent.putExtra(KEY_ORDER_TYPE, orderType);
            // The detail screen receives both the order type and the order number, under this
            // fragment's key names.
            intent.putExtra(KEY_ORDER_SN, orderBean.getOrder_sn());
            startActivity(intent);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final OrderBean orderBean = mAdapter.getItem(position);
        switch (view.getId()) {
            // Child clicks are registered only in the type 2 branch of convert, so this switch
            // handles only gift-exchange rows. tv_btn1 is visible only when the status is "3".
            case R.id.tv_btn1://物流
                if (orderBean != null) {
                    Intent intent = new Intent(getActivity(), ExpressActivity.class);
                    intent.putExtra(ExpressActivity.KEY_EXPRESS, orderBean.getExpress());
                    intent.putExtra(ExpressActivity.KEY_EXPRESS_NUM, orderBean.getExpress_number());
                    startActivity(intent);
                }
                break;
            case R.id.tv_btn2://查看详情 确认收货
                if (orderBean != null) {
                    // Status "3" is the case where convert labels this button 确认收货. Any other
                    // status shows 查看详情 and falls back to the same action as tapping the row.
                    if ("3".equals(orderBean.getOrder_status())) {//确认收货
                        orderReceipt(orderBean);
                    } else {
                        onItemClick(mAdapter, view, position);
                    }
                }
                break;
            default:
                break;
        }
    }

    //确认收货
    private void orderReceipt(OrderBean orderBean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", DataUtils.getMemberId());
        map.put("orderSn", orderBean.getOrder_sn());
        map.put("access_token", DkSPUtils.getString("", ""));

        RetrofitHelper.getInstance().getApiService().orderReceipt(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<>(mContext, getClass(), true, new DkListener<String>() {
                    @Override
                    public void onSuccess(String data, int code, String message) {
                        DkToastUtils.showToast("确认收货成功");
                        // After a successful receipt, the list returns to page 1 and reloads so
                        // the row shows its new status.
                        mPageNum = 1;
                        getData();
                    }

                    @Override
                    public void onFailure(String message) {
                        DkToastUtils.showToast(message);
                    }
                }));
    }

    private class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

        public OrderAdapter(int layoutResId, @Nullable List<OrderBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderBean item) {
            // Types 0 and 1 fill the same fields and show the amount with a ¥ prefix. Type 2 shows
            // the amount with a 枚 suffix, plus the status text and buttons. Any other type leaves
            // the row unfilled.
            switch (orderType) {
                case 0:
                case 1: {
                    helper.setText(R.id.tv_order_num, item.getOrder_sn())
                            .setText(R.id.tv_money, String.format("¥%s", item.getOrder_amount()))//订单价格
                            .setText(R.id.tv_title, item.getProduct_name())
                            .setText(R.id.tv_order_time, String.format("下单时间：%s", item.getAdd_date()));
                    ImageView ivImage = helper.getView(R.id.iv_image);
                    DkGlideUtils.setImageWithUrl(helper.itemView.getContext(), item.getProduct_img(), ivImage);
                    break;
                }
                case 2: {
                    String orderStatus = item.getOrder_status();
                    // Statuses "1" and "3" get the highlighted button text colour and outline, and
                    // every other status gets the muted style.
                    boolean isSelect = "3".equals(orderStatus) || "1".equals(orderStatus);
                    // Registering both buttons here is what routes their clicks to
                    // onItemChildClick. tv_btn1 is shown only for status "3", the same status that
                    // turns tv_btn2 into the confirm-receipt action.
                    helper.addOnClickListener(R.id.tv_btn1)
                            .addOnClickListener(R.id.tv_btn2)
                            .setVisible(R.id.tv_btn1, "3".equals(orderStatus))
                            .setTextColor(R.id.tv_btn2, Color.parseColor(isSelect ? "#FF8EC31F" : "#A5000000"))
                            .setText(R.id.tv_btn2, "3".equals(orderStatus) ? "确认收货" : "查看详情")
                            .setBackgroundRes(R.id.tv_btn2, isSelect ? R.drawable.shape_rect_corner18_line_ff8ec31f : R.drawable.shape_rect_corner18_line_fd)
                            .setText(R.id.tv_order_num, item.getOrder_sn())
                            .setText(R.id.tv_money, String.format("%s枚", item.getOrder_amount()))//订单价格
                            .setText(R.id.tv_title, item.getProduct_name())
                            .setText(R.id.tv_status, item.getStatus_name())
                            .setText(R.id.tv_order_time, String.format("下单时间：%s", item.getAdd_date()));
                    ImageView ivImage = helper.getView(R.id.iv_image);
                    DkGlideUtils.setImageWithUrl(helper.itemView.getContext(), item.getProduct_img(), ivImage);
                    break;
                }
                default:
                    break;
            }
        }
    }

}
