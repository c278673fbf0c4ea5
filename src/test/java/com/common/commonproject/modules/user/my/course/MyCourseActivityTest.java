/*
 * Tests the my-courses screen against the test server's seed data. Its ViewPager holds list
 * fragments: tab 0 courses, tab 1 live classes and tab 2 lectures, as used here. Helpers wait for
 * a named row in a tab's RecyclerView, turn tabs and let the pager settle, and read the intent a
 * click started. The first test checks row order, the expiry label and which screen each action
 * opens with its sortId. The second starts from MainActivity, checks its Zoom SDK set-up and joins
 * a live class through the time dialog; the third adds an expired enrolment and checks the join is
 * refused.
 */
package com.common.commonproject.modules.user.my.course;

import android.app.DialogFragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.common.commonproject.AppTest;
import com.common.commonproject.MainActivity;
import com.common.commonproject.R;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.modules.main.activity.CourseDetailActivity;
import com.common.commonproject.modules.main.activity.CoursePlayActivity;
import com.common.commonproject.modules.main.activity.CoursePlayBackActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import us.zoom.sdk.MeetingService;
import us.zoom.sdk.ZoomSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My courses (D6): the seed member's courses 111, 109 and the expired 110, lecture 203 and live
 * class 302; and joining a live class from there (D5).
 */
public class MyCourseActivityTest extends AppTest {

    /** The row of the tab's list that shows the course name, once loaded. */
    private static View row(MyCourseActivity activity, int tab, String name) {
        // Reads the fragment's recyclerView field directly from the activity's fragment list.
        RecyclerView list = ((BaseRefreashFragment) activity.mFragmentList.get(tab)).recyclerView;
        // The one-element array lets the lambda hand the matched view back, because captured
        // locals must be effectively final.
        View[] found = new View[1];
        waitUntil(name, () -> {
            // Only attached children are searched, so a row scrolled off screen is never found and
            // waitUntil keeps polling.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.tv_name);
                if (title != null && name.equals(title.getText().toString())) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Turns to a tab, as a tap on its title does, and lets the page slide in. */
    private static void tab(MyCourseActivity activity, int tab) {
        activity.mViewPager.setCurrentItem(tab);
        // Idling the main looper for one second runs the pager's scroll and the load work queued
        // on that looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Returns the next started intent, or null when the click started nothing.
     */
    private static Intent opened(MyCourseActivity activity, View view) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, String sortId, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(sortId, intent.getStringExtra("sortId"));
    }

    /**
     * getDeclaredField looks only at the owner's own class, not its superclasses; setAccessible
     * opens private fields.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void listsTheMembersCoursesLecturesAndLiveClassesAndOpensThem() throws Exception {
        loggedIn();
        MyCourseActivity my = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        RecyclerView online = ((BaseRefreashFragment) my.mFragmentList.get(0)).recyclerView;
        View course = row(my, 0, "高中数学函数与导数");
        shot(my, "my_courses");
        // The top child is a different course from course 109's row, so ordering is checked
        // through the first child's name.
        assertEquals("latest first", "初中数学同步提高", text(online.getChildAt(0), R.id.tv_name));
        assertTrue(text(course, R.id.tv_time2).startsWith("到期时间："));
        // The learn button and the row itself open different screens, and both carry the course's
        // sortId "109".
        assertOpens(CoursePlayActivity.class, "109", opened(my, course.findViewById(R.id.tv_learn)));
        assertOpens(CourseDetailActivity.class, "109", opened(my, course));
        // The expired course's learn button starts nothing, so opened returns null.
        assertNull("an expired course can't be learned",
                opened(my, row(my, 0, "小学英语自然拼读").findViewById(R.id.tv_learn)));

        tab(my, 2);
        // Lecture 203 opens in the same play screen as a course.
        assertOpens(CoursePlayActivity.class, "203", opened(my, row(my, 2, "大咖讲座：高考志愿填报").findViewById(R.id.tv_learn)));

        tab(my, 1);
        View live = row(my, 1, "高中数学直播班");
        shot(my, "my_live_courses");
        // The live class's look-back button opens playback with sortId "302".
        assertOpens(CoursePlayBackActivity.class, "302", opened(my, live.findViewById(R.id.tv_look_back)));
    }

    @Test
    public void joinsALiveClassFromTheMainScreen() throws Exception {
        // startMain as used here gives a running MainActivity for a logged-in member.
        MainActivity main = startMain();
        // MainActivity's Zoom start-up: the SDK initialised, the main screen told of meetings
        assertTrue(ZoomSDK.getInstance().isInitialized());
        MeetingService meetings = ZoomSDK.getInstance().getMeetingService();
        // The main activity must appear in the meeting service's private listener list.
        assertTrue(((List<?>) field(meetings, "mListeners")).contains(main));

        main.navToMyCenter();
        main.findViewById(R.id.ll_course).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MyCourseActivity.class.getName(), intent.getComponent().getClassName());
        MyCourseActivity my = Robolectric.buildActivity(MyCourseActivity.class, intent).setup().get();
        tab(my, 1);
        row(my, 1, "高中数学直播班").findViewById(R.id.tv_lool_live).performClick();
        // The dialog is looked up by the tag it is shown with, which is the literal string
        // "getSupportFragmentManager".
        waitUntil("the class dialog", () -> my.getFragmentManager().findFragmentByTag("getSupportFragmentManager") != null);
        DialogFragment dialog = (DialogFragment) my.getFragmentManager().findFragmentByTag("getSupportFragmentManager");
        View content = dialog.getDialog().findViewById(R.id.tv_content);
        assertTrue(((TextView) content).getText().toString().startsWith("高中数学直播班"));
        // The seed data gives this live class two time slots.
        assertEquals(2, ((RecyclerView) dialog.getDialog().findViewById(R.id.rv_time)).getAdapter().getItemCount());
        shot(dialog.getDialog(), "live_course_dialog");

        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        // Confirming hands the meeting number and an empty display name to the meeting service,
        // and puts a text on the clipboard.
        assertEquals("8501234302", field(meetings, "mMeetingNo"));
        assertEquals("", field(meetings, "mDisplayName"));
        ClipboardManager clipboard = (ClipboardManager) my.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("3020", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void refusesTheLiveClassOfAnExpiredCourse() {
        // Enrols member 1 in live course 301 with an expire_time 30,000,000 seconds after add_time
        // that lies in the past, so joining must be refused.
        JsonObject expired = new JsonObject();
        expired.addProperty("member_id", "1");
        expired.addProperty("sort_id", "301");
        expired.addProperty("add_time", 1600000000L);
        expired.addProperty("expire_time", 1630000000L);
        // The store is changed before login and the activity start, so the list request already
        // sees the new enrolment.
        server.store.list("member_courses").add(expired);
        loggedIn();
        MyCourseActivity my = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        tab(my, 1);
        row(my, 1, "初中英语直播班").findViewById(R.id.tv_lool_live).performClick();
        waitUntil("the refusal", () -> "课程已过期，请重新购买".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal no class dialog exists under its tag.
        assertFalse(my.getFragmentManager().findFragmentByTag("getSupportFragmentManager") != null);
    }
}
