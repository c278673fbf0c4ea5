/*
 * Drives the message centre under Robolectric against the test server's store, checking its tab
 * badges, its message rows and its paging. Each test logs in, builds the activity, takes fragment
 * 0 as the system-messages list and waits on its recycler view before acting. Unread dots are read
 * back by walking the indicator's view tree, so they come in child order. Pausing and then
 * resuming the controller is how the tests return to the screen, after which they wait for data
 * read fresh from the store.
 */
package com.common.commonproject.modules.msgcenter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.commonproject.AppTest;
import com.common.commonproject.R;
import com.common.commonproject.bean.MsgBean;
import com.google.gson.JsonObject;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre: unread badges per tab; opening a message shows it and marks it read. */
public class MsgCenterActivityTest extends AppTest {

    /** Whether each tab shows its unread dot, in tab order. */
    private static List<Boolean> badges(View view, List<Boolean> out) {
        // A badge title view counts as showing its dot when it holds more than one child; the walk
        // does not descend into it.
        if (view instanceof BadgePagerTitleView) {
            out.add(((ViewGroup) view).getChildCount() > 1);
        } else if (view instanceof ViewGroup) {
            // Depth-first, so dots are appended in the order the tabs appear as children; a view
            // that is not a group adds nothing.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                badges(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static String badges(MsgCenterActivity centre) {
        // Rendered as a string such as "[true, true, false]" so one equals check covers every tab;
        // an indicator with no badge views gives "[]".
        return badges(centre.findViewById(R.id.magic_indicator), new ArrayList<>()).toString();
    }

    @Test
    public void openingAMessageShowsItAndClearsItsTabsUnreadDot() throws Exception {
        loggedIn();
        ActivityController<MsgCenterActivity> controller = Robolectric.buildActivity(MsgCenterActivity.class);
        MsgCenterActivity centre = controller.setup().get();
        // The cast assumes the manager lists the system tab first.
        MsgFragment system = (MsgFragment) centre.getSupportFragmentManager().getFragments().get(0);
        waitUntil("the system messages", () -> system.recyclerView.findViewHolderForAdapterPosition(2) != null);
        // The seed data leaves unread messages in the first two tabs and none in the third.
        waitUntil("the unread dots", () -> "[true, true, false]".equals(badges(centre)));
        shot(centre, "msg_center");

        View newest = system.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("系统维护通知", text(newest, R.id.tv_title));
        newest.performClick();
        // The click only records a start request, so the detail activity is built by hand from
        // that intent.
        Intent open = shadowOf(centre).getNextStartedActivity();
        assertEquals(MsgDetailActivity.class.getName(), open.getComponent().getClassName());
        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, open).setup().get();
        assertEquals("本周六 02:00-04:00 系统维护，期间暂停服务。", text(detail, R.id.tv_symopsis));
        shot(detail, "msg_detail");
        // The read flag is written in the store, so the test waits for it there before going back.
        waitUntil("the read flag", () -> server.store.find("messages", "mail_id", "1").get("is_read").getAsInt() == 1);

        // back in the centre: the system tab's dot is gone, the course tab's stays, the row is read
        controller.pause().resume();
        // The dots are awaited only after the resume, when the centre is expected to reload them.
        waitUntil("the unread dots", () -> "[false, true, false]".equals(badges(centre)));
        // A read row is recognised by its title's text colour, opaque gray 0xFF999999.
        waitUntil("the read row", () -> ((TextView) system.recyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_title)).getCurrentTextColor() == 0xFF999999);
    }

    @Test
    public void comingBackReloadsTheFirstPageOnly() throws Exception {
        loggedIn();
        // Copies of message 2 with ids 100 to 164 add 65 rows, enough with the seed rows to fill
        // two whole pages of 30.
        for (int i = 100; i < 165; i++) { // 65 more system messages: the tab pages them by 30
            JsonObject mail = server.store.find("messages", "mail_id", "2").deepCopy();
            // A fresh mail_id per copy keeps the rows distinct for the duplicate check at the end.
            mail.addProperty("mail_id", "" + i);
            server.store.list("messages").add(mail);
        }
        ActivityController<MsgCenterActivity> controller = Robolectric.buildActivity(MsgCenterActivity.class);
        MsgFragment list = (MsgFragment) controller.setup().get().getSupportFragmentManager().getFragments().get(0);
        waitUntil("the first page", () -> list.getLocalData().size() == 30);
        // Position 30 is one past the first page, which makes the list request the second.
        list.recyclerView.scrollToPosition(30);
        waitUntil("the second page", () -> list.getLocalData().size() == 60);

        // Renaming message 1 after two pages are loaded tells a reload of page one apart from
        // stale data.
        server.store.find("messages", "mail_id", "1").addProperty("title", "新通知");
        controller.pause().resume();
        waitUntil("the first page again", () -> "新通知".equals(list.getLocalData().get(0).getTitle()));
        // Set.add returns false on a repeated id, so a resume that appends page one to the loaded
        // pages fails with that id as the message.
        Set<String> ids = new HashSet<>();
        for (MsgBean mail : list.getLocalData()) {
            assertTrue(mail.getMail_id(), ids.add(mail.getMail_id()));
        }
    }

    @Test
    public void aRefusedRefreshStopsItsSpinner() throws Exception {
        loggedIn();
        MsgCenterActivity centre = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        MsgFragment list = (MsgFragment) centre.getSupportFragmentManager().getFragments().get(0);
        waitUntil("the system messages", () -> list.recyclerView.findViewHolderForAdapterPosition(0) != null);
        // the member is no longer known: a refresh is refused, and its spinner stops
        server.store.list("members").remove(server.store.find("members", "member_id", "1"));
        // Called directly, as a swipe would, so the spinner state is the fragment's own.
        list.refreashList();
        waitUntil("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // Checked after the toast, so the failing request has already come back.
        assertFalse(list.swipeRefreash.isRefreshing());
    }
}
