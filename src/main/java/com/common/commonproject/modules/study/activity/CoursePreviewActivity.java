/*
 * Shows a preview or review course list fetched for a position id, lets the user narrow it to one
 * sort through a toggled overlay list, and routes unit-tag taps to playback, a reservation prompt
 * or a login prompt. start packs the before-class flag and position id into the Intent; init binds
 * views, installs CoursePreviewAdapter and calls getCourseList, which reads those extras back.
 * mPreviewItemList holds the full fetched list and feeds both the overlay entries and the
 * restoring of the unfiltered view, while the adapter's data may hold just one selected item. The
 * overlay adapter is built lazily on first open, from whatever list was loaded at that time.
 */
package com.common.commonproject.modules.study.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.modules.main.activity.CoursePlayActivity;
import com.common.commonproject.modules.study.adapter.CoursePopAdapter;
import com.common.commonproject.modules.study.adapter.CoursePreviewAdapter;
import com.common.commonproject.modules.study.adapter.UnitTagAdapter;
import com.common.commonproject.modules.study.bean.CoursePopItem;
import com.common.commonproject.modules.study.bean.CoursePreviewItem;
import com.common.commonproject.modules.study.helper.EnglishClazzHelper;
import com.common.commonproject.modules.user.login.LoginActivity;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.EmptyViewUtils;
import com.fenvera.dialoglib.CommonConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class CoursePreviewActivity extends BaseActivity implements UnitTagAdapter.OnUnitTagClickListener {

    /**
     * Intent extra keys; start writes them and getCourseList reads them back, so both sides must
     * use these same constants.
     */
    private static final String KEY_BEFORE_CLASS = "BEFORE_CLASS";
    private static final String KEY_POSITION_ID = "KEY_POSITION_ID";

    /**
     * Overlay container, toggled by showPopWin and hidden by the mask click, item selection and
     * the back key.
     */
    @BindView(R.id.ll_pop)
    LinearLayout mLlPopWin;
    @BindView(R.id.pop_recycler)
    RecyclerView mRvPopWin;
    @BindView(R.id.tv_all)
    TextView     mTvAll;
    @BindView(R.id.tv_title)
    TextView     mTvTitle;

    private CoursePreviewAdapter mAdapter;
    /**
     * Full list from the last non-empty successful fetch; it stays null until then, which makes
     * createPopWin do nothing. The adapter shows either this list or a one-item copy of one of its
     * entries.
     */
    private List<CoursePreviewItem> mPreviewItemList;

    @Override
    protected int setLayout() {
        return R.layout.activity_course_preview;
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setBarWhite();

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty because the data arrives asynchronously from getCourseList; the activity
        // itself receives tag clicks through onUnitTagClick.
        mAdapter = new CoursePreviewAdapter(new ArrayList<>());
        mAdapter.setOnTagClickListener(this);
        recyclerView.setAdapter(mAdapter);

        getCourseList();
    }

    /**
     * beforeClass true selects the preview title and false the review title; both values are also
     * passed on to EnglishClazzHelper.getCourseList.
     */
    public static void start(Activity activity, boolean beforeClass, String positionId) {
        Intent intent = new Intent(activity, CoursePreviewActivity.class);
        intent.putExtra(KEY_BEFORE_CLASS, beforeClass);
        intent.putExtra(KEY_POSITION_ID, positionId);
        activity.startActivity(intent);
    }

    private void getCourseList() {
        // A missing flag defaults to false, which gives the review title.
        boolean beforeClass = getIntent().getBooleanExtra(KEY_BEFORE_CLASS, false);
        String positionId = getIntent().getStringExtra(KEY_POSITION_ID);
        mTvTitle.setText(getString(beforeClass ? R.string.label_preview_course : R.string.label_review_course));
        // A failure only shows a toast and leaves whatever the adapter already holds.
        EnglishClazzHelper.getCourseList(beforeClass, positionId)
                          .compose(BasePresenter.getTransformer())
                          .subscribe(new DkSubscriber<>(this, getClass(), true, new DkListener<List<CoursePreviewItem>>() {
                              @Override
                              public void onSuccess(List<CoursePreviewItem> list, int code, String msg) {
                                  getCourseSuccess(list);
                              }

                              @Override
                              public void onFailure(String s) {
                                  DkToastUtils.showToast(s);
                              }
                          }));
    }

    /**
     * A null or empty result hides the filter button so the overlay cannot be opened, and it
     * leaves mPreviewItemList untouched. A non-empty result becomes the new full list and is shown
     * unfiltered.
     */
    private void getCourseSuccess(List<CoursePreviewItem> list) {
        if (list == null || list.size() == 0) {
            // 无数据页面刷新
            mTvAll.setVisibility(View.GONE);
            mAdapter.setEmptyView(EmptyViewUtils.getListEmptyViewCenter(mContext, "暂无数据"));
        } else {
            mTvAll.setVisibility(View.VISIBLE);
            mPreviewItemList = list;
            mAdapter.replaceData(mPreviewItemList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Single handler for back, filter-button and mask clicks; the mask click closes the overlay
     * without changing the current filter.
     */
    @OnClick({R.id.tv_all, R.id.iv_back, R.id.view_mask})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_all:
                showPopWin();
                break;
            case R.id.view_mask:
                mLlPopWin.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds the overlay adapter on first use. If there is still no adapter because no list has
     * loaded yet, the tap does nothing; otherwise each tap flips the overlay between shown and
     * hidden.
     */
    private void showPopWin() {
        if (mRvPopWin.getAdapter() == null) {
            createPopWin();
        }
        if (mRvPopWin.getAdapter() == null) {
            return;
        }
        if (mLlPopWin.getVisibility() == View.GONE) {
            mLlPopWin.setVisibility(View.VISIBLE);
        } else {
            mLlPopWin.setVisibility(View.GONE);
        }
    }

    /**
     * Item clicks go to onItemSelected, whose positions line up with the rows built by
     * createPopData.
     */
    private void createPopWin() {
        if (mPreviewItemList == null) {
            return;
        }
        CoursePopAdapter adapter = new CoursePopAdapter(createPopData(mPreviewItemList));
        adapter.setOnItemViewClickListener(this::onItemSelected);
        mRvPopWin.setAdapter(adapter);
        mRvPopWin.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Row 0 is the fixed "all" entry and row i (i ≥ 1) is previewItemList.get(i - 1); for a list
     * of 3 sorts the overlay has 4 rows.
     */
    private List<CoursePopItem> createPopData(List<CoursePreviewItem> previewItemList) {
        List<CoursePopItem> list = new ArrayList<>();
        list.add(new CoursePopItem(getString(R.string.all), "1"));
        for (CoursePreviewItem item : previewItemList) {
            list.add(new CoursePopItem(item.getSort_name(), item.getSort_id()));
        }
        return list;
    }

    /**
     * Position 0 restores the full list. A position p in 1..size shows only mPreviewItemList.get(p
     * - 1); for example, p = 2 shows the second sort and puts its name on the filter button.
     * Larger positions only close the overlay and refresh.
     */
    private void onItemSelected(int position) {
        mLlPopWin.setVisibility(View.GONE);
        if (position == 0) {
            mAdapter.replaceData(mPreviewItemList);
            mTvAll.setText(getString(R.string.all));
        } else if (position <= mPreviewItemList.size()) {
            CoursePreviewItem item = mPreviewItemList.get(position - 1);
            mTvAll.setText(item.getSort_name());
            List<CoursePreviewItem> list = new ArrayList<>();
            list.add(item);
            mAdapter.replaceData(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Back first closes an open overlay and leaves the screen only when the overlay is already
     * hidden.
     */
    @Override
    public void onBackPressed() {
        if (mLlPopWin.getVisibility() == View.VISIBLE) {
            mLlPopWin.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }


    /**
     * 点击Tag
     *
     * @param bean         bean
     * @param itemPosition itemPosition
     * @param position     position
     */
    @Override
    public void onUnitTagClick(CoursePreviewItem.OutlineBean bean, int itemPosition, int position) {
        // itemPosition indexes the adapter's current data, which after filtering is a one-item
        // list rather than mPreviewItemList; only that row's sort id is used.
        CoursePreviewItem previewItem = mAdapter.getData().get(itemPosition);
        if (DataUtils.isLogin()) {
            requestVipOption(previewItem.getSort_id(), itemPosition, position);
        } else {
            showLoginDialog();
        }
    }


    /**
     * currentPosition is the tag position inside the row, passed through unchanged from
     * onUnitTagClick.
     */
    private void goToCoursePlayActivity(String sort_id, int currentPosition) {
        CoursePlayActivity.startThis(this, sort_id, currentPosition);
    }

    /**
     * 获取vip选项权限
     */
    private void requestVipOption(String sortId, int itemPosition, int position) {
        String accessToken = DkSPUtils.getString("", "");
        // Any success from isVipMember opens playback at the tapped tag. Any failure, whatever its
        // message, offers a reservation instead of showing an error.
        RetrofitHelper.getInstance()
                      .getApiService()
                      .isVipMember(accessToken, sortId, DataUtils.getMemberId())
                      .compose(BasePresenter.getTransformer())
                      .subscribe(new DkSubscriber<>(this, getClass(), true, new DkListener<Object>() {
                          @Override
                          public void onSuccess(Object o, int i, String s) {
                              goToCoursePlayActivity(sortId, position);
                          }

                          @Override
                          public void onFailure(String s) {
                              showAppointmentDialog(itemPosition);
                          }
                      }));
    }

    /*
    预约
     */
    private void toReserveCourse(int itemPosition) {
        // The row is looked up again by itemPosition when the dialog button is pressed, so it uses
        // whatever the adapter holds at that moment.
        CoursePreviewItem previewItem = mAdapter.getData().get(itemPosition);
        String accessToken = DkSPUtils.getString("", "");
        RetrofitHelper.getInstance()
                      .getApiService()
                      .appointment(accessToken, previewItem.getSort_id(), DataUtils.getMemberId())
                      .compose(BasePresenter.getTransformer())
                      .subscribe(new DkSubscriber<>(this, getClass(), true, new DkListener<Object>() {
                          @Override
                          public void onSuccess(Object o, int i, String s) {
                              DkToastUtils.showToast(getString(R.string.appointment_success));
                          }

                          @Override
                          public void onFailure(String s) {
                              DkToastUtils.showToast(s);
                          }
                      }));
    }

    /*
    预约提示dialog
     */
    private void showAppointmentDialog(int position) {
        // The left button adds nothing beyond the dialog's own handling; the right button calls
        // toReserveCourse with the row index captured here.
        CommonConfirmDialog dialog = new CommonConfirmDialog(getString(R.string.appointment_tips),
                getString(R.string.appointment_content), getString(R.string.cancel), getString(R.string.appointment_now),
                new CommonConfirmDialog.DialogClick() {
                    @Override
                    public void leftClick() {

                    }

                    @Override
                    public void rightCLick() {
                        toReserveCourse(position);
                    }
                });
        dialog.show(getFragmentManager(), "common_confirm_dialog");
    }

    /*
    显示登录弹框
     */
    private void showLoginDialog() {
        // Only the right button acts, opening LoginActivity. Nothing here retries the tag tap
        // after login, so the user must tap the tag again.
        CommonConfirmDialog dialog = new CommonConfirmDialog(getString(R.string.login_tips),
                getString(R.string.need_login), getString(R.string.cancel), getString(R.string.login_now),
                new CommonConfirmDialog.DialogClick() {
                    @Override
                    public void leftClick() {

                    }

                    @Override
                    public void rightCLick() {
                        // 去登录
                        LoginActivity.startThis(CoursePreviewActivity.this);
                    }
                });
        dialog.show(getFragmentManager(), "common_confirm_dialog");
    }
}
