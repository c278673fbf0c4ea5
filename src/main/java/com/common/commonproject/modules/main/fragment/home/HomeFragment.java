/*
 * Shows the home screen as one RecyclerView fed by a MultiTypeAdapter: init ties each row item
 * class to its binder, then httpProcedureFindHome asks the server for the current area and member
 * and rebuilds mItems from the reply. The address label starts from the stored area name. An
 * AddressBusBean arriving on the main thread replaces the label and sends a fresh request. Taps on
 * the address bar, search box and bell open the address picker, a search for the current area, or
 * the message centre when DataUtils.isLoginAndJump allows it. The bell's image follows the reply's
 * is_news flag.
 */
package com.common.commonproject.modules.main.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.bean.ProcedureFindHomeBean;
import com.common.commonproject.bean.eventbus.AddressBusBean;
import com.common.commonproject.modules.main.activity.AddressSelectActivity;
import com.common.commonproject.modules.main.fragment.home.bean.HomeGridTab;
import com.common.commonproject.modules.main.fragment.home.bean.HomeImageTitle;
import com.common.commonproject.modules.main.fragment.home.bean.HomeInteractiveCourse;
import com.common.commonproject.modules.main.fragment.home.bean.HomeMenu;
import com.common.commonproject.modules.main.fragment.home.bean.HomeNews;
import com.common.commonproject.modules.main.fragment.home.bean.HomeRecordingCourse;
import com.common.commonproject.modules.main.fragment.home.bean.HomeSingleImage;
import com.common.commonproject.modules.main.fragment.home.itemview.BlockItemView;
import com.common.commonproject.modules.main.fragment.home.itemview.GridTabItemView;
import com.common.commonproject.modules.main.fragment.home.itemview.HorizontalScrollItemView;
import com.common.commonproject.modules.main.fragment.home.itemview.ImageItemView;
import com.common.commonproject.modules.main.fragment.home.itemview.ImageTitleItemView;
import com.common.commonproject.modules.main.fragment.home.itemview.MenuItemView;
import com.common.commonproject.modules.main.fragment.home.itemview.VerticalScrollItemView;
import com.common.commonproject.modules.msgcenter.MsgCenterActivity;
import com.common.commonproject.modules.study.activity.SearchActivity;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RxSchedulerUtils;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 首页: one MultiType list whose rows are the home/itemview binders, filled from findHome.
 */
public class HomeFragment extends BaseFragment {

    /**
     * Set by HomeFragment_ViewBinding from the layout and set back to null by its unbind, so these
     * views are usable only while the binding holds.
     */
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_bell)
    ImageView mIvBell;

    /**
     * Backing list shared with mAdapter: the adapter reads it directly, so any change must be
     * followed by notifyDataSetChanged, as httpProcedureFindHome does, and each element's class
     * must be one registered in init.
     */
    Items mItems = new Items();
    /**
     * Created in init; the reply handler in httpProcedureFindHome calls it, so the request is only
     * started after it exists.
     */
    MultiTypeAdapter mAdapter;

    @Override
    protected int setLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Paired with ebUnRegister in onDestroyView; upDateAddress is this class's event method.
        ebRegister();
        // An empty stored name leaves the layout's own text in the label.
        String areaName = DkSPUtils.getString("areaName", "");
        if (!TextUtils.isEmpty(areaName)) {
            mTvAddress.setText(areaName);
        }
        // Each item class below is tied to its row binder; adding an object of an unregistered
        // class to mItems makes MultiType fail when it binds that row.
        mAdapter = new MultiTypeAdapter(mItems);
        mAdapter.register(HomeGridTab.class, new GridTabItemView());
        mAdapter.register(HomeSingleImage.class, new ImageItemView());
        mAdapter.register(HomeMenu.class, new MenuItemView());
        mAdapter.register(HomeNews.class, new BlockItemView());
        mAdapter.register(HomeRecordingCourse.class, new HorizontalScrollItemView());
        mAdapter.register(HomeInteractiveCourse.class, new VerticalScrollItemView());
        mAdapter.register(HomeImageTitle.class, new ImageTitleItemView());
        // Rows stack vertically in list order, so the order in which httpProcedureFindHome adds
        // items is the order of the page.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // Started only after the adapter is attached, so the reply's rows have a list to appear
        // in.
        httpProcedureFindHome();
    }

    @Override
    public void onDestroyView() {
        // Matches the ebRegister in init, so address events stop updating mTvAddress once the view
        // is gone.
        super.onDestroyView();
        ebUnRegister();
    }

    /**
     * One handler for the three views wired in HomeFragment_ViewBinding; the view id picks the
     * action.
     */
    @OnClick({R.id.ll_address, R.id.tv_search, R.id.iv_bell})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                startActivity(new Intent(mContext, AddressSelectActivity.class));
                break;
            case R.id.tv_search:
                // The search gets the area id from DataUtils, not the label text.
                SearchActivity.start(mContext, DataUtils.getAreaId());
                break;
            case R.id.iv_bell:
                // The message centre opens only when isLoginAndJump returns true; otherwise
                // nothing more happens here.
                if (DataUtils.isLoginAndJump(mContext)) {
                    startActivity(new Intent(mContext, MsgCenterActivity.class));
                }
                break;
        }
    }

    /**
     * The rows follow the old home page: tiles, invite image, subject menu, news, then the
     * recorded, interactive and lecture ("大咖说") sections.
     */
    private void httpProcedureFindHome() {
        String token = DkSPUtils.getString("", "");
        // Asks for the home data of the current area and member; the reply arrives in the listener
        // below.
        RetrofitHelper.getInstance()
                .getApiService()
                .procedureFindHome(token, DataUtils.getAreaId(), DataUtils.getMemberId())
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), true, new DkListener<ProcedureFindHomeBean>() {
                    @Override
                    public void onSuccess(ProcedureFindHomeBean data, int code, String message) {
                        // is_news equal to 1 shows the unread bell; any other value shows the
                        // plain one.
                        mIvBell.setBackgroundResource(data.is_news == 1 ? R.mipmap.ic_message_yes : R.mipmap.ic_message_no);
                        // Rows are rebuilt from scratch on each reply, so a reload after an
                        // address change replaces the list rather than adding to it.
                        mItems.clear();
                        // The first three rows carry no data; their binders draw fixed content.
                        mItems.add(new HomeGridTab());
                        mItems.add(new HomeSingleImage());
                        mItems.add(new HomeMenu());
                        HomeNews news = new HomeNews();
                        // The news row is added even when the reply's news list is null or empty.
                        news.newsBeanList = data.news;
                        mItems.add(news);
                        // Without a course block the list ends after the news row, four rows in
                        // all.
                        if (data.course != null) {
                            HomeRecordingCourse recording = new HomeRecordingCourse();
                            recording.broadcastBeanList = data.course.broadcast;
                            mItems.add(recording);
                            HomeInteractiveCourse interactive = new HomeInteractiveCourse();
                            interactive.interactionBeanList = data.course.interaction;
                            mItems.add(interactive);
                            // Only the first lecture's hot_img is shown. Example: a reply with a
                            // course block and three lectures gives seven rows, the last showing
                            // the first lecture's image; with no lectures, six.
                            if (data.course.hot_lecture != null && data.course.hot_lecture.size() > 0) {
                                mItems.add(new HomeImageTitle(data.course.hot_lecture.get(0).hot_img));
                            }
                        }
                        // A full refresh, since the list's length and order may both have changed.
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String message) {
                        // Only a toast; mItems is cleared only on success, so the previous rows
                        // stay on screen.
                        DkToastUtils.showToast(message);
                    }
                }));
    }

    //选择地区后，修改地区
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateAddress(AddressBusBean addressBusBean) {
        // The label takes the event's area_name, but the reload takes its area id from DataUtils,
        // not from this event.
        mTvAddress.setText(addressBusBean.area_name);
        httpProcedureFindHome();
    }
}
