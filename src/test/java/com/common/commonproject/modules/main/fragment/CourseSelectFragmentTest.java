/*
 * Exercises the 选课中心 course list in CourseSelectActivity: loading ten courses a page, the three
 * filter tabs, and the course a row opens. It also covers the starting subject extra and a detach
 * and attach of the course fragment. filter opens a tab's pop-up list, waits for its four choices,
 * taps one, and waits until shown() equals the expected ids in order. shown() lists the sort ids
 * in the adapter's data. Each test sets mActivity and mList before it calls filter or shown.
 */
package com.common.commonproject.modules.main.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.AppTest;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.bean.ProcedureFindCourseListBean;
import com.common.commonproject.modules.main.activity.CourseDetailActivity;
import com.common.commonproject.modules.main.activity.CourseSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 选课中心: the course list with the subject, stage and category filters, paged ten at a time. */
public class CourseSelectFragmentTest extends AppTest {

    /**
     * Set by each test; filter and shown read them.
     */
    private CourseSelectActivity mActivity;
    private RecyclerView mList;

    @SuppressWarnings("unchecked")
    private List<String> shown() {
        List<String> ids = new ArrayList<>();
        // Reads the adapter's full data, so rows off screen count and the order is the load order.
        for (ProcedureFindCourseListBean bean : ((BaseQuickAdapter<ProcedureFindCourseListBean, ?>) mList.getAdapter()).getData()) {
            ids.add(bean.sort_id);
        }
        return ids;
    }

    /**
     * Opens the filter tab, waits for its choices (the first after "全部" is firstChoice) and taps
     * the choice at the row (row 0 is "全部"); waits for the list.
     */
    private void filter(int tab, String firstChoice, int row, String... expected) {
        mActivity.findViewById(tab).performClick();
        RecyclerView pop = mActivity.findViewById(R.id.recyclerView_pop);
        // Row 1 names firstChoice only once this tab's own choices are bound, not the previous
        // tab's. Waiting for it avoids tapping a stale list. Four items means 全部 plus three
        // choices.
        waitUntil("the choices", () -> pop.getAdapter().getItemCount() == 4
                && pop.findViewHolderForAdapterPosition(1) != null
                && firstChoice.equals(text(pop.findViewHolderForAdapterPosition(1).itemView, R.id.tv_title)));
        // Idles so the row is laid out before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        pop.findViewHolderForAdapterPosition(row).itemView.performClick();
        waitUntil("the courses " + Arrays.toString(expected), () -> shown().equals(Arrays.asList(expected)));
        // Lets the list's update finish before the next filter or assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void filtersNarrowThePagedListAndACourseOpens() throws Exception {
        loggedIn();
        // eleven courses: the second page holds one
        server.store.list("courses").remove(server.store.find("courses", "sort_id", "109"));
        Intent intent = new Intent(BaseApplication.getContext(), CourseSelectActivity.class).putExtra("position", 0);
        mActivity = Robolectric.buildActivity(CourseSelectActivity.class, intent).setup().get();
        mList = mActivity.findViewById(R.id.recyclerView);
        waitUntil("the first page", () -> shown().size() == 10);
        shot(mActivity, "course_select");
        // Scrolling to the last row asks for the next page.
        mList.scrollToPosition(mList.getAdapter().getItemCount() - 1);
        waitUntil("the second page", () -> shown().size() == 11);

        // Row 1 of 学科 is 英语, which leaves five courses.
        filter(R.id.ll_xueke, "英语", 1, "101", "104", "107", "110", "112");
        assertEquals("英语", text(mActivity, R.id.tv_lab1));
        // Each filter narrows the last one. 英语 with row 2 of 类别 leaves 107 and 110, and adding 小学
        // leaves 107.
        filter(R.id.ll_leibie, "同步课程", 2, "107", "110");
        filter(R.id.ll_jieduan, "小学", 3, "107");
        shot(mActivity, "course_select_filtered");
        // Row 0 of 类别 removes that filter, while 英语 and 小学 still apply, giving 107 and 112.
        filter(R.id.ll_leibie, "同步课程", 0, "107", "112");

        // Row 0 is now 107, which opens its detail with that sortId.
        mList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("107", next.getStringExtra("sortId"));
    }

    @Test
    public void aSubjectNotOfferedListsAllCourses() throws Exception {
        loggedIn();
        // 物理 is not among the subjects, and the list still loads a full first page of ten.
        Intent intent = new Intent(BaseApplication.getContext(), CourseSelectActivity.class).putExtra("subject", "物理");
        mActivity = Robolectric.buildActivity(CourseSelectActivity.class, intent).setup().get();
        mList = mActivity.findViewById(R.id.recyclerView);
        waitUntil("the first page", () -> shown().size() == 10);
    }

    @Test
    public void theCoursePagesComeBackWhenTheirViewIsRebuilt() throws Exception {
        loggedIn();
        mActivity = Robolectric.buildActivity(CourseSelectActivity.class).setup().get();
        FragmentManager manager = mActivity.getSupportFragmentManager();
        MainCourseFragment course = fragment(manager.getFragments(), MainCourseFragment.class);
        // the course screen's view is taken down and built again
        manager.beginTransaction().detach(course).commitNow();
        manager.beginTransaction().attach(course).commitNow();
        ViewPager pager = course.getView().findViewById(R.id.viewPager);
        // The rebuilt view has a new pager. Its adapter still counts three pages, and after idling
        // all three page views are added to it.
        assertEquals(3, pager.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the pages' views in the new pager", 3, pager.getChildCount());
    }
}
