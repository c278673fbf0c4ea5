/*
 * Checks the gold-coin ledger screen against the in-process backend store. The tests cover the
 * first rows' text and colour, paging by scrolling, a refresh that pages again, a retry footer
 * after a failed page, and a refused refresh. The list fragment is looked up by the tag
 * "BaseRefreashFragment", and its getLocalData size is taken as the number of entries loaded so
 * far.
 */
package com.common.commonproject.modules.coin;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.common.commonproject.AppTest;
import com.common.commonproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The gold-coin history (我的金币): the member's ledger, newest first. */
public class MyCoinActivityTest extends AppTest {

    @Test
    public void listsTheMembersLedgerNewestFirst() throws Exception {
        loggedIn();
        MyCoinActivity coins = Robolectric.buildActivity(MyCoinActivity.class).setup().get();
        RecyclerView list = coins.findViewById(R.id.recycler);
        // A holder at position 3 means the fourth row is laid out, and the seed ledger has four
        // entries, as the item count asserted at the end shows.
        waitUntil("the ledger", () -> list.findViewHolderForAdapterPosition(3) != null);
        shot(coins, "my_coins");
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("推荐好友", text(newest, R.id.tv_type));
        assertEquals("2024-02-28 12:00:00", text(newest, R.id.tv_time));
        assertEquals("200枚", text(newest, R.id.tv_count));
        TextView spent = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_count);
        assertEquals("-50枚", spent.getText().toString());
        // The spent entry's count is drawn in this exact colour int, checked together with its
        // minus sign.
        assertEquals(0xD8000000, spent.getCurrentTextColor());
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void aRefreshAfterTheLastPageLoadsTheLaterPagesAgain() {
        loggedIn();
        // Each pass adds a deepCopy of member 1's first seed entry, so every added row is its own
        // JSON object and later edits to one do not touch the others.
        for (int i = 0; i < 11; i++) { // 15 entries: a page of 10, then 5
            server.store.list("point_logs").add(server.store.all("point_logs", "member_id", "1").get(0).deepCopy());
        }
        MyCoinActivity coins = Robolectric.buildActivity(MyCoinActivity.class).setup().get();
        MyCoinFragment list = (MyCoinFragment) coins.getSupportFragmentManager().findFragmentByTag("BaseRefreashFragment");
        // The test depends on reaching row 10, past the first page of ten, to get the second page
        // asked for.
        list.recyclerView.scrollToPosition(10);
        waitUntil("both pages", () -> list.getLocalData().size() == 15);
        // One more entry makes 16. Reaching 16 after the refresh shows that both pages were
        // fetched again, not only the first.
        server.store.list("point_logs").add(server.store.all("point_logs", "member_id", "1").get(0).deepCopy());
        list.refreashList();
        list.recyclerView.scrollToPosition(10);
        waitUntil("both pages again", () -> list.getLocalData().size() == 16);
    }

    @Test
    public void aFailedPageIsAskedForAgainWhenTheFooterIsTapped() {
        loggedIn();
        for (int i = 0; i < 11; i++) { // 15 entries: a page of 10, then 5
            server.store.list("point_logs").add(server.store.all("point_logs", "member_id", "1").get(0).deepCopy());
        }
        BackendServer.Handler points = server.handler("api/procedure/pointList");
        answer("api/procedure/pointList", r -> {
            if ("2".equals(r.get("page"))) {
                throw new BackendServer.ApiError(1, "服务器繁忙");
            }
            return points.handle(r);
        });
        MyCoinActivity coins = Robolectric.buildActivity(MyCoinActivity.class).setup().get();
        MyCoinFragment list = (MyCoinFragment) coins.getSupportFragmentManager().findFragmentByTag("BaseRefreashFragment");
        list.recyclerView.scrollToPosition(10);
        waitUntil("the refusal", () -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // The retry below expects page 2 to arrive and bring the count to 15, so the refusing
        // handler has to be put back before the tap.
        restoreBackend();
        list.recyclerView.scrollToPosition(10);
        // The footer is found by its text, and the click goes to the text view's parent.
        click((View) find(list.recyclerView, TextView.class, "加载失败，请点我重试").getParent());
        waitUntil("the second page", () -> list.getLocalData().size() == 15);
    }

    @Test
    public void aRefusedRefreshStopsItsSpinner() throws Exception {
        loggedIn();
        MyCoinActivity coins = Robolectric.buildActivity(MyCoinActivity.class).setup().get();
        MyCoinFragment list = (MyCoinFragment) coins.getSupportFragmentManager().findFragmentByTag("BaseRefreashFragment");
        waitUntil("the ledger", () -> list.recyclerView.findViewHolderForAdapterPosition(3) != null);
        // the member is no longer known: a refresh is refused, and its spinner stops
        server.store.list("members").remove(server.store.find("members", "member_id", "1"));
        // With member 1 gone from the store, the refresh's request gets the 请先登录 refusal awaited
        // next.
        list.refreashList();
        waitUntil("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // This is checked only after the toast, so the refresh's failure path has already run when
        // the spinner is read.
        assertFalse(list.swipeRefreash.isRefreshing());
    }
}
