package com.common.commonproject.modules.main.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;

import com.common.commonproject.AppTest;
import com.common.commonproject.R;
import com.common.commonproject.bean.ProcedureDataListBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Listening to an audio material (D4): its lessons, then one played, paused, sought, next and previous. */
public class AudioPlayActivityTest extends AppTest {

    private String file(String name) {
        return server.url() + "files/" + name;
    }

    private static DataSource playing(AudioPlayActivity activity) {
        return shadowOf(activity.mMediaPlayer).getDataSource();
    }

    @Test
    public void playsPausesSeeksAndMovesThroughTheLessons() throws Exception {
        loggedIn();
        // Robolectric's MediaPlayer plays what it is told the length of: the three lessons, 3 s each;
        // the third takes a second to load
        for (String name : new String[]{"lesson.wav", "lesson2.wav", "lesson3.wav"}) {
            // The key has to equal the URL the player is later given, so registration and the
            // assertions below both build it through file().
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file(name)),
                    new ShadowMediaPlayer.MediaInfo(3000, name.equals("lesson3.wav") ? 1000 : 0));
        }
        // the material as the download centre lists it
        ProcedureDataListBean material = new Gson().fromJson(
                server.store.out(server.store.find("materials", "sort_id", "505")), ProcedureDataListBean.class);
        // The material reaches the detail screen as the "data" extra, decoded by Gson from the
        // store's JSON for sort_id 505.
        AudioDetailActivity detail = Robolectric.buildActivity(AudioDetailActivity.class,
                new Intent().putExtra("data", material)).setup().get();
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        waitUntil("the lessons", () -> rows.findViewHolderForAdapterPosition(2) != null);
        shot(detail, "audio_detail");
        // Row 1 is the second lesson. The Intent it starts is reused as it is to build the player,
        // so the player gets exactly the extras the detail screen sent.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rootView).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(AudioPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("第2课 校园生活", intent.getStringExtra("lessonName"));

        ActivityController<AudioPlayActivity> controller = Robolectric.buildActivity(AudioPlayActivity.class, intent).setup();
        AudioPlayActivity play = controller.get();
        // mMediaPlayer being set is the sign that playback setup has run.
        waitUntil("the second lesson playing", () -> play.mMediaPlayer != null);
        assertEquals(DataSource.toDataSource(file("lesson2.wav")), playing(play));
        assertTrue(play.mMediaPlayer.isPlaying());
        // tv_time2 shows the 3000 ms length registered above as 00:00:03.
        assertEquals("00:00:03", text(play, R.id.tv_time2));
        shot(play, "audio_play");

        // The same button toggles: the first tap pauses, and the second resumes.
        click(play, R.id.iv_play);
        assertFalse(play.mMediaPlayer.isPlaying());
        click(play, R.id.iv_play);
        assertTrue(play.mMediaPlayer.isPlaying());

        // dragging the seek bar
        SeekBar seekBar = play.findViewById(R.id.playSeekBar);
        // The listener is called directly with fromUser true, as a drag would call it. The 2000 is
        // a position in ms, checked after the looper idles, with a 100 ms tolerance.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 2000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2000, play.mMediaPlayer.getCurrentPosition(), 100);

        // the tap does not wait for the third lesson to load
        long tapped = SystemClock.uptimeMillis();
        click(play, R.id.iv_next);
        assertTrue("the tap waited for the lesson to load", SystemClock.uptimeMillis() - tapped < 1000);
        // Letting that second pass on the main looper finishes the preparation, and lesson 3 then
        // plays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(play.mMediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(file("lesson3.wav")), playing(play));
        assertEquals("第3课 旅行出行", text(play, R.id.tv_lesson_name));
        // At the last lesson, next only shows a toast and keeps lesson3 as the source.
        click(play, R.id.iv_next);
        assertEquals("没有下一个了", ShadowToast.getTextOfLatestToast());
        assertEquals(DataSource.toDataSource(file("lesson3.wav")), playing(play));

        // Two taps on previous go from lesson 3 to 2 to 1. A third tap at the first lesson only
        // shows a toast.
        click(play, R.id.iv_pre);
        click(play, R.id.iv_pre);
        assertEquals(DataSource.toDataSource(file("lesson.wav")), playing(play));
        click(play, R.id.iv_pre);
        assertEquals("没有上一个了", ShadowToast.getTextOfLatestToast());
        assertEquals(DataSource.toDataSource(file("lesson.wav")), playing(play));

        // leaving the screen lets the player go
        MediaPlayer player = play.mMediaPlayer;
        // The lifecycle is driven in the order the system uses. END is the state a MediaPlayer
        // enters once released.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void previousAndNextWaitForTheLessons() {
        loggedIn();
        // a material whose lesson list the server refuses, opened on its second lesson
        ProcedureDataListBean material = new Gson().fromJson(
                server.store.out(server.store.find("materials", "sort_id", "501")), ProcedureDataListBean.class);
        // position 1 opens on the second lesson, so a previous and a next index both exist. With
        // no lessons loaded, each tap must still report an end instead of moving.
        Intent intent = new Intent().putExtra("data", material).putExtra("position", 1);
        AudioPlayActivity play = Robolectric.buildActivity(AudioPlayActivity.class, intent).setup().get();
        waitUntil("the refusal", () -> "该资料没有音频".equals(ShadowToast.getTextOfLatestToast()));

        click(play, R.id.iv_pre);
        assertEquals("没有上一个了", ShadowToast.getTextOfLatestToast());
        click(play, R.id.iv_next);
        assertEquals("没有下一个了", ShadowToast.getTextOfLatestToast());
    }
}
