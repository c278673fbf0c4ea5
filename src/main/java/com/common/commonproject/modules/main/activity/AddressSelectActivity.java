/*
 * Lets the user pick an area from a grid loaded from the server, and shows the device's current
 * city. init wires the three-column list and loads the areas. It then asks for location
 * permissions and starts Tencent location updates once they are granted. Tapping an area marks it
 * as the only selected one, stores its id and name with DkSPUtils, posts them as an AddressBusBean
 * over EventBus and closes the screen. Location updates are removed in onDestroy.
 */
package com.common.commonproject.modules.main.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.ProcedureAreaBean;
import com.common.commonproject.bean.eventbus.AddressBusBean;
import com.common.commonproject.modules.main.adapter.AddressAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RxSchedulerUtils;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkLogUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.EmptyViewUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressSelectActivity extends BaseActivity implements TencentLocationListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    AddressAdapter mTabAdapter;
    /**
     * Backing rows for mTabAdapter; httpGetList refills this list and then tells the adapter to
     * redraw.
     */
    List<ProcedureAreaBean> mDataTabList = new ArrayList<>();

    @Override
    protected int setLayout() {
        // Called by the base class to get the layout; setting the status bar white here is a side
        // effect of that call.
        setBarWhite();
        return R.layout.layout_address_select;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTabAdapter = new AddressAdapter(mDataTabList);
        mTabAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ProcedureAreaBean> tabList = mTabAdapter.getData();
                // Only taps on a row's rootView child do anything; taps on other child ids fall
                // through the switch.
                switch (view.getId()) {
                    case R.id.rootView:
                        // Clears every other flag, so exactly one area is marked selected. For
                        // example, tapping position 2 of 5 leaves only index 2 true.
                        for (int i = 0; i < tabList.size(); i++) {
                            if (i == position) {
                                tabList.get(i).selected = true;
                            } else {
                                tabList.get(i).selected = false;
                            }
                        }
                        mTabAdapter.notifyDataSetChanged();
                        // Prefixing "" turns the id and name into strings, whatever their types; a
                        // null value is stored as the text "null".
                        DkSPUtils.saveString("areaId",""+tabList.get(position).area_id);
                        DkSPUtils.saveString("areaName",""+tabList.get(position).area_name);
                        //发送通知
                        AddressBusBean addressBusBean=new AddressBusBean();
                        addressBusBean.area_id=""+tabList.get(position).area_id;
                        addressBusBean.area_name=""+tabList.get(position).area_name;
                        // The event is posted before finish, so listeners learn of the choice as
                        // this screen closes.
                        EventBus.getDefault().post(addressBusBean);
                        finish();
                        break;
                }
            }
        });
        // Shown while the adapter has no rows, for example before the load finishes or when the
        // server returns an empty list.
        mTabAdapter.setEmptyView(EmptyViewUtils.getListEmptyViewCenter(mContext,"暂无数据"));
        // Nested scrolling is off, so the grid does not take part in a scrolling parent's nested
        // scroll handling.
        mRecyclerview.setNestedScrollingEnabled(false);
        // Three areas per row.
        mRecyclerview.setLayoutManager(new GridLayoutManager(mContext,3));
        mRecyclerview.setAdapter(mTabAdapter);
        // The area request starts before the permission prompt, so areas load whether or not
        // location is allowed.
        httpGetList();

        // The manager is set here, before permissions are asked, so stopLocation in onDestroy has
        // a manager even when permission is denied.
        mLocationManager = TencentLocationManager.getInstance(mContext);
        mLocationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};
        // Location starts only from onGranted. If the user denies, onDenied does nothing and the
        // city label keeps its layout text.
        Acp.getInstance(mContext).request(new AcpOptions.Builder().setPermissions(permissions).build(), new AcpListener() {
            @Override
            public void onGranted() {
                startLocation();
            }


            @Override
            public void onDenied(List<String> permissions) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this listener, so the manager stops calling into a destroyed activity.
        stopLocation();
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Replaces the area list with the server's answer; on failure, the rows already shown stay as
     * they are.
     */
    public void httpGetList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("access_token", DkSPUtils.getString("", ""));
        RetrofitHelper.getInstance().getApiService().procedureArea(map)
                .compose(RxSchedulerUtils.<ArrayList<ProcedureAreaBean>>normalSchedulersTransformer())
                .subscribe(new DkSubscriber<ArrayList<ProcedureAreaBean>>(mContext, this.getClass(), true, new DkListener<ArrayList<ProcedureAreaBean>>() {
                    @Override
                    public void onSuccess(ArrayList<ProcedureAreaBean> list, int resultCode, String msg) {
                        // Clears first, so a repeated load does not append duplicates.
                        mDataTabList.clear();
                        mDataTabList.addAll(list);
                        mTabAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                }));
    }



    /**
     * Set in init, then used by startLocation and stopLocation.
     */
    private TencentLocationManager mLocationManager;


    public void stopLocation() {
        //移除监听位置请求
        mLocationManager.removeUpdates(this);
    }

    /**
     * Asks for updates at admin-area level, which is enough for a city name. Updates are delivered
     * on the main looper, so onLocationChanged may touch views. The interval is in milliseconds,
     * and 86400000 is 24 hours, so callbacks after the first fix are rare.
     */
    public void startLocation() {
        //创建请求对象
        TencentLocationRequest request = TencentLocationRequest
                .create()
                .setInterval(86400000) //设置定位周期(位置监听器回调周期)
                .setAllowGPS(true)
                .setQQ("10001")
                .setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA);
        //监听位置请求
        mLocationManager.requestLocationUpdates(request, this, getMainLooper());
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        DkLogUtils.i("dev---"+tencentLocation.getCity());
        // A failed fix has no city, and the label keeps its text.
        if (error == TencentLocation.ERROR_OK) {
            // Prefixing "" shows a null city as the text "null".
            mTvCity.setText(""+tencentLocation.getCity());
        }
    }

    @Override
    public void onStatusUpdate(String statusText, int code, String extra) {

    }

}
