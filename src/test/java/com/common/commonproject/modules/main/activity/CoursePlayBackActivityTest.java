/*
 * Exercises the live-class replay screen, which is built from a sortId with position 0, in the
 * same way as the lesson player. It waits for the first replay's URL, taps the third row, checks
 * the title and sensor listener, reads the full-screen intent, then checks that a pause and resume
 * keep the play position. Before the screenshot and taps, the screen's mHomeBean must be non-null,
 * as the wait demands. The second test checks that a class the member does not hold gets a refusal
 * toast and no URL.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.common.commonproject.AppTest;
import com.common.commonproject.R;
import com.fenvera.videoplayerlib.player.SampleVideo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Watching the replays of a live class (D2), as My Courses' 回看 opens them: the member holds 302, not 301. */
public class CoursePlayBackActivityTest extends AppTest {

    /**
     * Position is always 0 here, so every run starts from the first replay.
     */
    private static ActivityController<CoursePlayBackActivity> start(String sortId) {
        Intent intent = new Intent().putExtra("sortId", sortId).putExtra("position", 0);
        return Robolectric.buildActivity(CoursePlayBackActivity.class, intent).setup();
    }

    @Test
    public void playsTheReplaysOfAHeldLiveClass() throws Exception {
        loggedIn();
        // a device that can follow turns
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Robolectric's MediaPlayer plays the third replay, 3 s long
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "files/lesson3.wav"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ActivityController<CoursePlayBackActivity> controller = start("302");
        CoursePlayBackActivity back = controller.get();
        SampleVideo player = back.findViewById(R.id.video_player);
        waitUntil("the first replay", () -> (server.url() + "files/lesson1.wav").equals(player.mUrl));
        RecyclerView list = back.findViewById(R.id.recyclerView);
        // Row 3 must be laid out, so all four rows are present. mHomeBean must also be set before
        // the screenshot.
        waitUntil("the replay rows and the course", () -> list.findViewHolderForAdapterPosition(3) != null && back.mHomeBean != null);
        shot(back, "course_play_back");

        // Row 2 is the third replay, lesson3.wav.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rootView).performClick();
        assertEquals(server.url() + "files/lesson3.wav", player.mUrl);
        assertEquals("第3讲 典型例题精讲", text(back, R.id.tv_course_title));
        assertEquals("only the replay playing follows the device", 1,
                shadowOf((SensorManager) back.getSystemService(Context.SENSOR_SERVICE)).getListeners().size());
        player.getFullscreenButton().performClick();
        Intent full = shadowOf(back).getNextStartedActivity();
        assertEquals(VideoFullScreenActivity.class.getName(), full.getComponent().getClassName());
        // The intent is only inspected and never started, so the replay keeps playing on this
        // screen for the pause and resume check.
        assertEquals(2, full.getIntExtra("position", -1));

        // a second in, the screen is left and come back to: the replay goes on where it was
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // For example, a position of 1000 ms or more after resuming passes, while a restart from 0
        // fails.
        assertTrue("the video went back to its start", player.getCurrentPositionWhenPlaying() >= 1000);
    }

    @Test
    public void refusesTheReplaysOfALiveClassNotHeld() {
        loggedIn();
        CoursePlayBackActivity back = start("301").get();
        waitUntil("the refusal", () -> "请先购买该课程".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, mUrl stays null because no replay was loaded.
        assertNull(((SampleVideo) back.findViewById(R.id.video_player)).mUrl);
    }
}
