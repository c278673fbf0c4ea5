/*
 * Shows the member's saved addresses in a pull-to-refresh list. The isChoose extra picks one of
 * two modes: in choose mode, tapping a row posts an AddressChooseBus carrying that item and closes
 * the screen; otherwise the tap opens the edit screen for the address id. init registers on
 * EventBus, builds the toolbar (its right text opens AddressEditActivity with no id), wires the
 * adapter and listeners, then loads. httpGetAddressList is the single loader, used by the first
 * load, swipe refresh and every AddressUpdateBus event. Each successful load refills the shared
 * mMultiItemList in place and notifies the adapter, and onDestroy undoes the EventBus
 * registration.
 */
package com.common.commonproject.modules.user.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.AddressItemBean;
import com.common.commonproject.bean.eventbus.AddressChooseBus;
import com.common.commonproject.bean.eventbus.AddressUpdateBus;
import com.common.commonproject.modules.user.address.adapter.AddressAdapter;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.EmptyViewUtils;
import com.common.commonproject.widget.toobar.ToolbarBuilder;
import com.common.commonproject.widget.toobar.ToolbarRightlistener;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 地址管理
 */

public class AddressListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeRefreash)
    SwipeRefreshLayout swipeRefreash;
    LinearLayout mLLNoAddress;

    private AddressAdapter mAddressAdapter;
    /**
     * The adapter is built on this list, so loads clear and refill it rather than replacing it;
     * rows change only after notifyDataSetChanged.
     */
    ArrayList<AddressItemBean> mMultiItemList = new ArrayList<>();

    String mPhone = "";
    /**
     * Defaults to browse mode whenever the launching intent carries no isChoose extra.
     */
    boolean mIsChoose = false;

    /**
     * Callers use this to choose the mode; init reads the flag back under the same "isChoose" key.
     */
    public static void startThis(Context context,boolean isChoose) {
        Intent intent = new Intent(context, AddressListActivity.class);
        intent.putExtra("isChoose",isChoose);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_address_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ebRegister();
        ToolbarBuilder.with(this).
                setTitle("地址管理").
                setRightText("添加新地址", new ToolbarRightlistener() {
                    @Override
                    public void rightClick() {
                        // No address id is passed here, unlike the row and edit-button paths, so
                        // the edit screen opens for a new address.
                        startActivity(new Intent(AddressListActivity.this, AddressEditActivity.class));
                    }
                })
                .bind();

        if(getIntent()!=null){
            mIsChoose = getIntent().getBooleanExtra("isChoose",false);
        }

        // AddressAdapter passes its own fixed row layout to its superclass, so the id given here
        // does not change the rows.
        mAddressAdapter = new AddressAdapter(R.layout.item_take_address, mMultiItemList);

        // The centred empty view shows while the list holds no items, for example before the first
        // response or when the server returns an empty list.
        mAddressAdapter.setEmptyView(EmptyViewUtils.getListEmptyViewCenter(mContext, "暂无数据"));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAddressAdapter);
        initListener();
        httpGetAddressList();

    }

    private void initListener() {
        // AddressAdapter registers only ll_edit as a clickable child, so this switch handles just
        // the edit button; unlike a row tap, it opens the editor even in choose mode.
        mAddressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data, which is the same mMultiItemList that
                // the loader fills.
                AddressItemBean item = mAddressAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ll_edit:
                        AddressEditActivity.startThis(mContext, item.user_address_id);
                        break;
                }
            }
        });

        mAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AddressItemBean item = mAddressAdapter.getData().get(position);
                if(mIsChoose){
                    AddressChooseBus addressChooseBus = new AddressChooseBus();
                    addressChooseBus.addressItemBean = item;
                    // The event is posted before finish, so whichever subscriber listens for
                    // AddressChooseBus receives the chosen item as this screen closes.
                    EventBus.getDefault().post(addressChooseBus);
                    finish();
                }else {
                    AddressEditActivity.startThis(mContext, item.user_address_id);

                }
            }
        });

        swipeRefreash.setColorSchemeColors(getResources().getColor(R.color.tv_grey));
        swipeRefreash.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener () {
            @Override
            public void onRefresh() {
                httpGetAddressList();
            }
        });
    }

    /**
     * Delivered on the main thread, so the reload it triggers starts from the UI thread; any
     * AddressUpdateBus post refreshes the list after an address is added or edited elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateAddress(AddressUpdateBus event){
        httpGetAddressList();
    }

    private void httpGetAddressList() {
        HashMap<String, String> params = DataUtils.getMapWithToken2MemberId();

        // The request goes through BasePresenter's shared transformer before subscribing, and
        // DkSubscriber routes its outcome to the listener below.
        getApiService().addressList(params)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber<ArrayList<AddressItemBean>>(mContext,getClass(),new DkListener <ArrayList<AddressItemBean>>() {
                    @Override
                    public void onSuccess(ArrayList <AddressItemBean> addressItems, int code, String desc) {
                        // Stopping the spinner first means a pull-to-refresh gesture ends as soon
                        // as data arrives.
                        swipeRefreash.setRefreshing(false);
                        // Clearing before adding makes each load a full replacement, so an address
                        // removed on the server disappears here.
                        mMultiItemList.clear();
                        mMultiItemList.addAll(addressItems);
                        mAddressAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        swipeRefreash.setRefreshing(false);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The spinner is stopped again here; calling setRefreshing(false) when it
                        // is already stopped has no effect.
                        swipeRefreash.setRefreshing(false);
                    }
                }));
    }


    @Override
    public BasePresenter setPresenter() {
        // No presenter is used; this screen calls getApiService directly.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches ebRegister in init, so a destroyed screen no longer receives AddressUpdateBus
        // events.
        ebUnRegister();
    }
}
