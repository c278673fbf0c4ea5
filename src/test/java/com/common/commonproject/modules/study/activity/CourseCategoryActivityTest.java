/*
 * Covers a subject's grade list and the screens it leads to, opened as the home menu opens it,
 * with a language index and a subject name in the intent. subject logs in, builds the page and
 * waits for three grades; study taps a grade, then an entry of the dialog fragment tagged
 * courseLearn, and returns the intent that entry started. The tests build each next activity by
 * hand from that intent. Enrolment and appointments are driven through the store's member_courses
 * and appointments lists, and tapTag reaches a lesson tag inside a course row's own recycler.
 */
package com.common.commonproject.modules.study.activity;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.commonproject.AppTest;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.modules.main.activity.CourseDetailActivity;
import com.common.commonproject.modules.main.activity.CoursePlayActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A subject's grades (as the home menu opens them), their study dialog and the lists it opens. */
public class CourseCategoryActivityTest extends AppTest {

    /** The subject page as the home menu opens it: language 0 英语, 1 语文, 2 数学. */
    private static CourseCategoryActivity subject(int language, String name) {
        // Logging in here spares each test from doing it before calling this helper.
        loggedIn();
        Intent intent = new Intent(BaseApplication.getContext(), CourseCategoryActivity.class)
                .putExtra("position", language).putExtra("subject", name);
        CourseCategoryActivity activity = Robolectric.buildActivity(CourseCategoryActivity.class, intent).setup().get();
        RecyclerView grades = activity.findViewById(R.id.course_category_list);
        // Each subject opened here is expected to list exactly three grades; any other count keeps
        // the wait from finishing.
        waitUntil("the grades", () -> grades.getAdapter().getItemCount() == 3);
        return activity;
    }

    /** Taps the grade, then the entry of the study dialog that shows for it; answers what opened. */
    private static Intent study(CourseCategoryActivity activity, int grade, int entry) {
        RecyclerView grades = activity.findViewById(R.id.course_category_list);
        click(grades.findViewHolderForAdapterPosition(grade).itemView);
        // A grade that shows no dialog leaves dialog null and throws on the next line.
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("courseLearn");
        click(dialog.getView().findViewById(entry));
        // Consumes the started intent, so later checks on this activity see only newer starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void tapTag(RecyclerView courses, int course, int unit) {
        // unit is a position in the course row's own tag recycler, so both the row and its tag
        // must already be laid out.
        RecyclerView tags = courses.findViewHolderForAdapterPosition(course).itemView.findViewById(R.id.flow_layout);
        tags.findViewHolderForAdapterPosition(unit).itemView.performClick();
    }

    @Test
    public void previewOfAGradeOpensTheLessonForAStudentAndRecordsAnAppointmentOtherwise() throws Exception {
        CourseCategoryActivity english = subject(0, "英语");
        shot(english, "course_category");
        Intent preview = study(english, 0, R.id.preview_course);
        assertEquals(CoursePreviewActivity.class.getName(), preview.getComponent().getClassName());

        CoursePreviewActivity activity = Robolectric.buildActivity(CoursePreviewActivity.class, preview).setup().get();
        RecyclerView courses = activity.findViewById(R.id.recycler_view);
        // This grade's preview is expected to list two courses.
        waitUntil("the preview courses", () -> courses.getAdapter().getItemCount() == 2);
        assertEquals("课前预习", text(activity, R.id.tv_title));
        shot(activity, "course_preview");

        // The member is not yet enrolled, so the first lesson tag brings a toast and a confirm
        // dialog offering an appointment.
        tapTag(courses, 0, 0);
        waitUntil("the appointment offer", () -> activity.getFragmentManager().findFragmentByTag("common_confirm_dialog") != null);
        assertEquals("您还不是该课程的学员，请先报名", ShadowToast.getTextOfLatestToast());
        DialogFragment offer = (DialogFragment) activity.getFragmentManager().findFragmentByTag("common_confirm_dialog");
        // tv_right is the dialog's confirming button.
        offer.getView().findViewById(R.id.tv_right).performClick();
        waitUntil("the appointment", () -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        // Index 0 assumes the appointments list started empty, so this is the row just made for
        // member 1 and course 101.
        JsonObject appointment = server.store.list("appointments").get(0).getAsJsonObject();
        assertEquals("1", appointment.get("member_id").getAsString());
        assertEquals("101", appointment.get("sort_id").getAsString());

        // The enrolment is added to the store without reloading the screen, so the next tap shows
        // access is checked at tap time.
        JsonObject enrolled = new JsonObject();
        enrolled.addProperty("member_id", "1");
        enrolled.addProperty("sort_id", "101");
        server.store.list("member_courses").add(enrolled);
        // Tag 2 opens the player on that lesson, with the course id and the tapped position as
        // extras.
        tapTag(courses, 0, 2);
        waitUntil("the lesson", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent lesson = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoursePlayActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("101", lesson.getStringExtra("sortId"));
        assertEquals(2, lesson.getIntExtra("position", -1));
    }

    @Test
    public void theAppointmentOfferClosesWhenTheScreenIsRebuilt() {
        CourseCategoryActivity english = subject(0, "英语");
        ActivityController<CoursePreviewActivity> preview = Robolectric.buildActivity(CoursePreviewActivity.class,
                study(english, 0, R.id.preview_course)).setup();
        RecyclerView courses = preview.get().findViewById(R.id.recycler_view);
        waitUntil("the preview courses", () -> courses.getAdapter().getItemCount() == 2);
        tapTag(courses, 0, 0);
        waitUntil("the appointment offer", () -> preview.get().getFragmentManager().findFragmentByTag("common_confirm_dialog") != null);
        // The rebuilt activity must not bring the dialog back, so the tag lookup afterwards gives
        // null.
        preview.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(preview.get().getFragmentManager().findFragmentByTag("common_confirm_dialog"));
    }

    @Test
    public void aCourseWithoutLessonsShowsNoTagsWhenFilteredTo() throws Exception {
        // Course 110 gets an empty outline, so its row has no tags to show.
        server.store.find("courses", "sort_id", "110").add("outline", new JsonArray());
        CourseCategoryActivity english = subject(0, "英语");
        CoursePreviewActivity activity = Robolectric.buildActivity(CoursePreviewActivity.class, study(english, 0, R.id.preview_course)).setup().get();
        RecyclerView courses = activity.findViewById(R.id.recycler_view);
        waitUntil("the preview courses", () -> courses.getAdapter().getItemCount() == 2);
        // tv_all opens a filter list; choice 2 is expected to leave the emptied course in row 0.
        click(activity, R.id.tv_all);
        RecyclerView choices = activity.findViewById(R.id.pop_recycler);
        waitUntil("the filter", () -> choices.findViewHolderForAdapterPosition(2) != null);
        click(choices.findViewHolderForAdapterPosition(2).itemView);
        waitUntil("the course without lessons", () -> courses.findViewHolderForAdapterPosition(0) != null
                && courses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        View row = courses.findViewHolderForAdapterPosition(0).itemView;
        // With no lessons the row's tag recycler has no children at all.
        assertEquals(0, ((RecyclerView) row.findViewById(R.id.flow_layout)).getChildCount());
    }

    @Test
    public void studyDialogShowsTheGradesEntriesAndTheTopStudentListOpensACourse() throws Exception {
        CourseCategoryActivity math = subject(2, "数学");
        RecyclerView grades = math.findViewById(R.id.course_category_list);
        // 小学数学 has no study dialog: it opens the review list straight away
        grades.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The review list is started with BEFORE_CLASS false and the grade's id in
        // KEY_POSITION_ID.
        Intent review = shadowOf(math).getNextStartedActivity();
        assertEquals(CoursePreviewActivity.class.getName(), review.getComponent().getClassName());
        // The default of true makes a missing extra fail the check.
        assertFalse(review.getBooleanExtra("BEFORE_CLASS", true));
        assertEquals("521", review.getStringExtra("KEY_POSITION_ID"));

        // the toolbar's grade filter: 全部, 小学, 初中, 高中
        math.findViewById(R.id.fl_toobar_right).performClick();
        // The filter appears in a popup window, reached through the application's shadow; idle
        // lays out its list before the tap.
        RecyclerView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.content);
        shadowOf(Looper.getMainLooper()).idle();
        // Choice 2 is 初中, which leaves one grade and shows its name in the toolbar.
        click(choices.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(1, grades.getAdapter().getItemCount());
        assertEquals("初中", text(math, R.id.tv_toolbar_right));
        shot(math, "course_category_grade");

        // The remaining grade's learn entry opens the top-student list.
        Intent straight = study(math, 0, R.id.learn_course);
        assertEquals(StraightSortListActivity.class.getName(), straight.getComponent().getClassName());
        StraightSortListActivity activity = Robolectric.buildActivity(StraightSortListActivity.class, straight).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // the header and the grade's two courses
        waitUntil("the top-student courses", () -> list.getAdapter().getItemCount() == 3);
        shot(activity, "straight_sort_list");
        // Position 2 is the second course after the header, and it opens course 111's detail.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("111", course.getStringExtra("sortId"));

        // an unknown grade is refused with a message
        Intent unknown = new Intent(straight).putExtra("position", "999");
        // No reference is kept; only the refusal toast is checked.
        Robolectric.buildActivity(StraightSortListActivity.class, unknown).setup();
        waitUntil("the refusal", () -> "分类不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
