/*
 * Checks the comment tab of both player screens with one helper, commentsFrom, run once per screen
 * class against course 104. Each run opens the screen and switches to the second tab. It submits a
 * blank comment first, expecting a toast, then real text, and waits for the success toast. The
 * test then reads the stub server's comments store, which must hold exactly the two real comments
 * in the order they were sent. The held-course row is added before either run, because the replay
 * screen needs it.
 */
package com.common.commonproject.modules.main.activity;

import android.app.Activity;
import android.content.Intent;

import com.common.commonproject.AppTest;
import com.common.commonproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;

/** The comment tab of the two player screens: a comment on the course, refused when blank. */
public class CoursePlayCommentTest extends AppTest {

    /**
     * Types into the text field, then taps submit.
     */
    private static void comment(Activity player, String text) {
        type(player, R.id.et_text, text);
        click(player, R.id.tv_submit);
    }

    private void commentsFrom(Class<? extends Activity> screen, String comment) throws Exception {
        Intent intent = new Intent().putExtra("sortId", "104").putExtra("position", 0);
        Activity player = Robolectric.buildActivity(screen, intent).setup().get();
        click(player, R.id.tv_tab2);
        // Three spaces count as blank, so they bring the prompt toast. None is stored, as the
        // final count of 2 shows.
        comment(player, "   ");
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        comment(player, comment);
        waitUntil("the comment", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        shot(player, screen.getSimpleName() + "_comment");
    }

    @Test
    public void commentsFromBothPlayers() throws Exception {
        loggedIn();
        // the replays (playList) are only for a course the member holds
        JsonObject held = new JsonObject();
        held.addProperty("member_id", "1");
        held.addProperty("sort_id", "104");
        // Links member 1 to course 104 in the stub store, so course 104 counts as held for the
        // replay screen.
        server.store.list("member_courses").add(held);
        commentsFrom(CoursePlayActivity.class, "第一讲很精彩");
        commentsFrom(CoursePlayBackActivity.class, "回放很清晰");
        // Two comments for course 104, in the order the runs sent them. The second one also
        // carries member_id 1.
        List<JsonObject> stored = server.store.all("comments", "sort_id", "104");
        assertEquals(2, stored.size());
        assertEquals("第一讲很精彩", Store.str(stored.get(0), "comment"));
        assertEquals("回放很清晰", Store.str(stored.get(1), "comment"));
        assertEquals("1", Store.str(stored.get(1), "member_id"));
    }
}
