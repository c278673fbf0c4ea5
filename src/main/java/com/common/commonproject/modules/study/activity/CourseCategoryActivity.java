/*
 * Lists the courses of one subject in a two-column grid and lets the user narrow them by grade
 * from a drop-down opened on the toolbar's right side. init sets up the toolbar and grid, then
 * requests the list using the position passed in by startThis. The reply fills mAllData, the shown
 * list mContentData and the grade choices in mCategoryData. A choice in the drop-down runs
 * filterCategory, which rebuilds mContentData from mAllData. Tapping a course opens either a
 * dialog or the preview screen, depending on is_eject.
 */
package com.common.commonproject.modules.study.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.CourseCategoryBean;
import com.common.commonproject.bean.CourseCategoryItem;
import com.common.commonproject.modules.study.adapter.CourseCategoryAdapter;
import com.common.commonproject.modules.study.adapter.CourseCategoryChooseAdapter;
import com.common.commonproject.modules.study.widget.CourseLearnDialog;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.DkUIUtils;
import com.common.commonproject.utils.EmptyViewUtils;
import com.common.commonproject.utils.GridSpaceItemDecoration;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseCategoryActivity extends BaseActivity {
    /**
     * Intent extra keys, written by startThis and read back in init.
     */
    private static final String POSITION_KEY = "position";
    private static final String SUBJECT_KEY = "subject";

    @BindView(R.id.course_category_list)
    RecyclerView mContentRecycleView;

    private CourseCategoryAdapter mAdapter;
    private CourseCategoryChooseAdapter mChooseAdapter;

    /**
     * Holds the full reply so that any filter can be undone. mContentData is the list instance the
     * adapter shows, so changing it and then calling notifyDataSetChanged updates the grid.
     */
    private List<CourseCategoryBean> mAllData = new ArrayList<>();
    private List<CourseCategoryBean> mContentData = new ArrayList<>();

    /**
     * Grade choices for the drop-down, starting with the all entry added in init. The choose
     * adapter is built on this same list.
     */
    private ArrayList<CourseCategoryItem> mCategoryData = new ArrayList<>();

    private View toolBarLayoutIVLine;//toolBarLayout下面的一条线
    private View mShadowView;
    private View toolBarRightView;//右边的自定义内容
    private PopupWindow mPopView;

    /**
     * Id of the "全部" entry; filterCategory treats it as matching every course.
     */
    private final String ALL_CATEGORY_KEY = "-1";
    /**
     * The grade id currently applied. It starts at all, so the first load shows everything.
     */
    private String mSelectCategory = ALL_CATEGORY_KEY;

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_course_category;
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        String subject = getIntent().getStringExtra(SUBJECT_KEY);
        //toolbar初始化
        ToolbarBuilder.with(this)
                .setTitle(subject)
                .bind();
        toolBarLayoutIVLine = findViewById(R.id.gap_view);
        mShadowView = findViewById(R.id.shadow);
        toolBarRightView = findViewById(R.id.fl_toobar_right);
        // The whole right-hand toolbar area toggles the drop-down.
        toolBarRightView.setOnClickListener(view -> chooseCategory());
        // Added before the request, so it stays first in the drop-down.
        mCategoryData.add(new CourseCategoryItem("全部",ALL_CATEGORY_KEY));

        mAdapter = new CourseCategoryAdapter(mContentData);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseCategoryBean bean = mAdapter.getData().get(position);
            // An is_eject of 1 opens CourseLearnDialog for the course. Any other value opens
            // CoursePreviewActivity with the course's position_id.
            if (bean.is_eject == 1){
                //弹窗介绍
                showCourseDetailDialog(bean);
            } else {
                //跳转课程预览
                CoursePreviewActivity.start(this,false,bean.position_id);
            }
        });
        mContentRecycleView.setNestedScrollingEnabled(false);
        mContentRecycleView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Two columns with 15dp gaps converted to pixels, matching the span count of 2 set just
        // above.
        GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(2, DkUIUtils.dip2px(15), true, 0);
        mContentRecycleView.addItemDecoration(gridSpaceItemDecoration);
        mContentRecycleView.setAdapter(mAdapter);
        // A missing position extra gives -1, which is then sent as language_id "-1".
        httpProcedureFindLectureList(getIntent().getIntExtra(POSITION_KEY, -1));
    }

    /**
     * Sends the given value as language_id, with grade_id fixed at "0".
     */
    public void httpProcedureFindLectureList(int position_type){
        String access_token = DkSPUtils.getString("", "");
        HashMap<String,String> map = new HashMap<>();
        map.put("access_token",""+access_token);
        map.put("language_id",""+position_type);
        map.put("grade_id","0");
        RetrofitHelper.getInstance().getApiService().courseCategory(map).compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber<ArrayList<CourseCategoryBean>>(mContext, getClass(), true, new DkListener<ArrayList<CourseCategoryBean>>() {

                    @Override
                    public void onSuccess(ArrayList<CourseCategoryBean> response, int total, String msg) {
                        // A null or empty reply shows the "暂无数据" empty view. A null reply stops
                        // here, while an empty one carries on, adds nothing and still refreshes
                        // the grid.
                        if (response == null || response.isEmpty()) {
                            mAdapter.setEmptyView(EmptyViewUtils.getListEmptyViewCenter(mContext, "暂无数据"));
                            if (response == null) {
                                return;
                            }
                        }
                        // mAllData is replaced by the reply, and the reply is added to the shown
                        // list, so the grid starts unfiltered.
                        mAllData.clear();
                        mAllData.addAll(response);
                        mContentData.addAll(response);
                        // Adds one drop-down choice for each course grade unless
                        // mCategoryData.contains, which relies on CourseCategoryItem.equals,
                        // already finds it. Choices keep reply order after "全部".
                        for (CourseCategoryBean bean : response){
                            CourseCategoryItem item = new CourseCategoryItem(bean.grade_name,bean.grade_id);
                            if (!mCategoryData.contains(item)){
                                mCategoryData.add(item);
                            }
                        }

                        mAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the message is shown as a toast along with the empty view.
                        // Courses loaded earlier stay in the lists.
                        DkToastUtils.showToast(msg);
                        mAdapter.setEmptyView(EmptyViewUtils.getListEmptyViewCenter(mContext, "暂无数据"));
                    }
                }));

    }

    /**
     * The position becomes the request's language_id, and the subject becomes the toolbar title.
     */
    public static void startThis(Context context, int position, String subject){
        Intent intent = new Intent(context, CourseCategoryActivity.class);
        intent.putExtra(POSITION_KEY, position);
        intent.putExtra(SUBJECT_KEY, subject);
        context.startActivity(intent);
    }

    /**
     * Builds the popup on the first tap and reuses it afterwards, so each later tap toggles it.
     * The shadow view appears with the popup and hides on dismiss, and touching the shadow
     * dismisses the popup.
     */
    private void chooseCategory() {
        if (mPopView == null){
            View inflate = LayoutInflater.from(this).inflate(R.layout.layout_course_category_choose_pop, null, false);
            RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.content);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            mChooseAdapter = new CourseCategoryChooseAdapter(mCategoryData);
            mChooseAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Reads from mCategoryData, the same list the choose adapter shows, so the tapped
                // position indexes it directly.
                CourseCategoryItem item = mCategoryData.get(position);
                filterCategory(item.id);
                // The chosen grade's name replaces the right-hand toolbar text.
                ToolbarBuilder.with(this).setRightText(item.name);
                mPopView.dismiss();
            });
            recyclerView.setAdapter(mChooseAdapter);
            mPopView = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopView.setOnDismissListener(() -> mShadowView.setVisibility(View.GONE));
            mShadowView.setOnTouchListener((v, event) -> {
                mPopView.dismiss();
                // Returning false leaves the touch unconsumed.
                return false;
            });
        }
        if (!mPopView.isShowing()) {
            // Anchored below the line under the toolbar.
            mPopView.showAsDropDown(toolBarLayoutIVLine);
            mShadowView.setVisibility(View.VISIBLE);
        } else {
            mPopView.dismiss();
            mShadowView.setVisibility(View.GONE);
        }
    }

    private void filterCategory(String id){
        if (id != mSelectCategory) {
            mContentData.clear();
            for (CourseCategoryBean bean : mAllData){
                // For example, with courses of grades "2", "2" and "5", choosing "5" keeps one
                // course and choosing "-1" keeps all three.
                if (bean.grade_id.equals(id) || ALL_CATEGORY_KEY.equals(id)){
                    mContentData.add(bean);
                }
            }
            mAdapter.notifyDataSetChanged();
            // Recorded after the rebuild, so the next choice is compared against it.
            mSelectCategory = id;
        }
    }

    private void showCourseDetailDialog(CourseCategoryBean bean) {
        CourseLearnDialog dialog = CourseLearnDialog.newInstance(bean);
        // Shown through the support fragment manager with the tag "courseLearn".
        dialog.show(getSupportFragmentManager(),"courseLearn");
    }

}
