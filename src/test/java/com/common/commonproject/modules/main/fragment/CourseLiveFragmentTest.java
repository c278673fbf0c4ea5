/*
 * Checks the 直播讲座 page inside the course screen: its banner, its two lecture lists, the screen a
 * lecture or a banner opens, and that the lists come back after the main screen is recreated. Each
 * test reaches the RecyclerViews by walking the fragment managers, from the activity to
 * MainCourseFragment, then to CourseLiveFragment, then to LiveHotFragment and LiveFamousFragment.
 * That nesting must match the app's own. title reads the title text of a bound row.
 */
package com.common.commonproject.modules.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.common.commonproject.AppTest;
import com.common.commonproject.MainActivity;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.bean.eventbus.AddressBusBean;
import com.common.commonproject.modules.main.activity.CourseDetailActivity;
import com.common.commonproject.modules.main.activity.CourseSelectActivity;
import com.common.commonproject.utils.DkSPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 直播讲座: the lecture banner and the recommended (171) and famous (172) lecture lists. */
public class CourseLiveFragmentTest extends AppTest {

    /**
     * Throws if the row is not bound yet; callers wait on the adapter counts and idle first.
     */
    private static String title(RecyclerView list, int row) {
        return text(list.findViewHolderForAdapterPosition(row).itemView, R.id.tv_title);
    }

    @Test
    public void listsTheLecturesOfEachKindAndOpensThem() throws Exception {
        loggedIn();
        // as the home menu's 发现 opens it
        Intent intent = new Intent(BaseApplication.getContext(), CourseSelectActivity.class).putExtra("position", 2);
        CourseSelectActivity activity = Robolectric.buildActivity(CourseSelectActivity.class, intent).setup().get();
        MainCourseFragment course = fragment(activity.getSupportFragmentManager().getFragments(), MainCourseFragment.class);
        CourseLiveFragment live = fragment(course.getChildFragmentManager().getFragments(), CourseLiveFragment.class);
        RecyclerView hot = fragment(live.getChildFragmentManager().getFragments(), LiveHotFragment.class).getView().findViewById(R.id.recyclerView);
        RecyclerView famous = fragment(live.getChildFragmentManager().getFragments(), LiveFamousFragment.class).getView().findViewById(R.id.recyclerView);
        // Two recommended and three famous lectures come from the seed.
        waitUntil("the lectures", () -> hot.getAdapter().getItemCount() == 2 && famous.getAdapter().getItemCount() == 3);
        // Idles so the rows are laid out before they are read and captured.
        shadowOf(Looper.getMainLooper()).idle();
        shot(activity, "course_live");
        assertEquals("名师公开课：如何高效学习", title(hot, 0));
        assertEquals("大咖讲座：高考志愿填报", title(famous, 1));

        famous.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Famous row 1 opens with sortId 203.
        assertEquals("203", shadowOf(activity).getNextStartedActivity().getStringExtra("sortId"));
        // The banner's first child is the pager that holds its pages. Page 0 opens course 201.
        ViewGroup pager = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        waitUntil("the banner", () -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("sortId"));

        // the area's reload brings no banners: the banner still shown opens its course
        server.store.list("lecture_banners").remove(0);
        AddressBusBean area = new AddressBusBean();
        area.area_name = "北京";
        EventBus.getDefault().post(area);
        waitUntil("the reload", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        pager.getChildAt(0).performClick();
        // The tap still opens 201, so the banner kept its earlier data after the empty reload.
        assertEquals("201", shadowOf(activity).getNextStartedActivity().getStringExtra("sortId"));
    }

    @Test
    public void theCourseTabComesBackWithItsLecturesAfterARestart() throws Exception {
        loggedIn();
        // Done before the screen is built, like loggedIn.
        DkSPUtils.setProtocolGuided(BaseApplication.getContext());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("the main screen's tabs", () -> ((ViewPager) controller.get().findViewById(R.id.vp)).getAdapter() != null);
        controller.get().navToCourse(1);
        // the system rebuilds the screen and its fragments, as after a rotation
        controller.recreate();
        MainActivity main = controller.get();
        // After recreate, controller.get() returns the new activity, and its tabs are awaited
        // again before its fragments are looked up.
        waitUntil("the main screen's tabs", () -> ((ViewPager) main.findViewById(R.id.vp)).getAdapter() != null);
        MainCourseFragment course = fragment(main.getSupportFragmentManager().getFragments(), MainCourseFragment.class);
        // The course title bar is still visible, and the nested live fragment comes back with its
        // two lectures.
        assertEquals(View.VISIBLE, course.getView().findViewById(R.id.ll_title).getVisibility());
        CourseLiveFragment live = fragment(course.getChildFragmentManager().getFragments(), CourseLiveFragment.class);
        RecyclerView hot = fragment(live.getChildFragmentManager().getFragments(), LiveHotFragment.class).getView().findViewById(R.id.recyclerView);
        waitUntil("the lectures", () -> hot.getAdapter().getItemCount() == 2);
    }
}
