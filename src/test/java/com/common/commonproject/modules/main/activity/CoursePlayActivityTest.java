/*
 * Drives the course player screen under Robolectric, building it from an intent with a sortId and
 * a starting row, then checking the player's mUrl and the title view against the stub server's
 * lesson files. The first test goes through the speed dialog, then an outline tap, then the
 * full-screen screen, and back again. It pauses the player screen's controller while the
 * full-screen activity runs and resumes it afterwards. The second test checks that the play
 * position survives a pause and resume, and the third checks that locked lessons bring a toast and
 * leave mUrl null.
 */
package com.common.commonproject.modules.main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.common.commonproject.AppTest;
import com.common.commonproject.R;
import com.fenvera.videoplayerlib.player.FullScreenVideoPlayer;
import com.fenvera.videoplayerlib.player.SampleVideo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Playing a course's lessons (D1), in full screen too (D3). The seed member holds course 109, not 101. */
public class CoursePlayActivityTest extends AppTest {

    /**
     * Sends the two extras the screen is built from and runs setup, which takes the activity
     * through create, start and resume. The position is a zero-based row, so start("109", 2) asks
     * for the third lesson.
     */
    private static ActivityController<CoursePlayActivity> start(String sortId, int position) {
        Intent intent = new Intent().putExtra("sortId", sortId).putExtra("position", position);
        return Robolectric.buildActivity(CoursePlayActivity.class, intent).setup();
    }

    private static SampleVideo player(Activity activity) {
        return activity.findViewById(R.id.video_player);
    }

    /**
     * Lesson files sit under the stub server's files folder, so lesson(3) is the server URL
     * followed by files/lesson3.wav. Comparing mUrl with this tells which row the player loaded.
     */
    private String lesson(int n) {
        return server.url() + "files/lesson" + n + ".wav";
    }

    /** Taps a lesson of the outline (its loaded rows). */
    private static void tapLesson(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out yet, so the
        // tap first waits for the row instead of failing on a null holder.
        waitUntil("the lesson rows", () -> list.findViewHolderForAdapterPosition(position) != null);
        // The click goes to the rootView inside the row, not to the row's itemView.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rootView).performClick();
    }

    /** The player's bottom-bar button with this text. */
    private static TextView button(SampleVideo player, String text) {
        // Searches the full-screen button's parent, the bottom bar, for a TextView with this text.
        // Once a speed is picked the label changes, so the same button is then found by its new
        // text.
        return find((View) player.getFullscreenButton().getParent(), TextView.class, text);
    }

    @Test
    public void playsABoughtCoursesLessonsAndInFullScreen() throws Exception {
        loggedIn();
        // a device that can follow turns
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // The seed member holds course 109, so row 2, a paid lesson, is expected to load.
        ActivityController<CoursePlayActivity> controller = start("109", 2);
        CoursePlayActivity play = controller.get();
        SampleVideo player = player(play);
        // Polled with waitUntil rather than asserted at once, so a URL set after setup returns
        // still passes.
        waitUntil("the paid lesson 3", () -> lesson(3).equals(player.mUrl));
        assertEquals("第3讲 典型例题精讲", text(play, R.id.tv_course_title));
        shot(play, "course_play");

        // the speed list
        button(player, "倍速").performClick();
        Dialog speeds = ShadowDialog.getLatestDialog();
        assertTrue(speeds.isShowing());
        ListView speedList = speeds.findViewById(R.id.switch_dialog_list);
        // The list has five speeds. Picking position 3 makes the button read 1.5X, and the lookup
        // below finds it by that new label.
        assertEquals(5, speedList.getAdapter().getCount());
        speedList.performItemClick(null, 3, 3);
        assertEquals("1.5X", button(player, "1.5X").getText().toString());

        // another lesson from the outline
        tapLesson(play, 0);
        assertEquals(lesson(1), player.mUrl);
        assertEquals("第1讲 课程导入", text(play, R.id.tv_course_title));
        // The accelerometer added above lets the screen register a sensor listener at all. Exactly
        // one listener after the switch means the earlier lesson's listener did not stay
        // registered.
        assertEquals("only the lesson playing follows the device", 1,
                shadowOf((SensorManager) play.getSystemService(Context.SENSOR_SERVICE)).getListeners().size());

        // full screen on the lesson playing, its lesson list, and back to the lesson
        player.getFullscreenButton().performClick();
        Intent intent = shadowOf(play).getNextStartedActivity();
        assertEquals(VideoFullScreenActivity.class.getName(), intent.getComponent().getClassName());
        // The full-screen intent carries position 0, the row now playing after the outline tap,
        // not the starting row 2.
        assertEquals(0, intent.getIntExtra("position", -1));
        // The player screen is paused before the full-screen screen is built, as it would be when
        // another activity covers it. It is resumed once full screen is left.
        controller.pause();
        ActivityController<VideoFullScreenActivity> full = Robolectric.buildActivity(VideoFullScreenActivity.class, intent).setup();
        FullScreenVideoPlayer fullPlayer = full.get().findViewById(R.id.video_player);
        waitUntil("the full-screen lesson", () -> lesson(1).equals(fullPlayer.mUrl));
        shot(full.get(), "video_full_screen");
        button(fullPlayer, "选集").performClick();
        RecyclerView lessons = ShadowDialog.getLatestDialog().findViewById(R.id.switch_dialog_list);
        // The episode dialog lists four lessons. Row 1 switches the full-screen player to lesson
        // 2.
        assertEquals(4, lessons.getAdapter().getItemCount());
        waitUntil("the lesson list", () -> lessons.findViewHolderForAdapterPosition(1) != null);
        lessons.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(lesson(2), fullPlayer.mUrl);
        assertEquals("第2讲 核心知识点", fullPlayer.getTitleTextView().getText().toString());

        full.get().onBackPressed();
        assertTrue(full.get().isFinishing());
        // Resuming shows the player screen still on lesson 1: the switch to lesson 2 in full
        // screen did not change it.
        controller.resume();
        assertEquals("the lesson goes on where it was", lesson(1), player.mUrl);
    }

    @Test
    public void goesOnWhereItWasAfterTheScreenWasLeft() {
        loggedIn();
        // Robolectric's MediaPlayer plays lesson 1, 3 s long (it has no speeds, hence a test of its own)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(lesson(1)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ActivityController<CoursePlayActivity> controller = start("109", 0);
        SampleVideo player = player(controller.get());
        waitUntil("lesson 1", () -> lesson(1).equals(player.mUrl));
        // Advances the main looper by one second, so playback should reach about 1000 ms before
        // the pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Passes only if playback resumed from roughly where it was. For example, a position of
        // 1000 passes, while a restart at 0 fails.
        assertTrue("the video went back to its start", player.getCurrentPositionWhenPlaying() >= 1000);
    }

    @Test
    public void refusesTheLockedLessonsOfAnUnboughtCourse() {
        loggedIn();
        // Course 101 is not held, so row 2 (lesson 3) is refused with a toast and the player gets
        // no URL.
        CoursePlayActivity play = start("101", 2).get();
        waitUntil("the refusal of lesson 3", () -> "请先购买".equals(ShadowToast.getTextOfLatestToast()));
        SampleVideo player = player(play);
        assertNull(player.mUrl);

        // Clears the earlier toast, so the next check can only match a toast raised by the tap
        // below.
        ShadowToast.reset();
        tapLesson(play, 3);
        assertEquals("请先购买", ShadowToast.getTextOfLatestToast());
        assertNull(player.mUrl);

        // Row 1 is lesson 2, which plays even in a course that is not bought.
        tapLesson(play, 1);
        assertEquals("a free lesson plays", lesson(2), player.mUrl);
    }
}
