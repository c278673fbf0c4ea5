/*
 * Exercises the orders screen, whose view pager holds one list fragment per order kind, against
 * the test server's order store. Rows are reached through mFragmentList and each page's recycler;
 * the helpers return null until a row is laid out, and the waits poll on that. The tests check
 * rows and navigation to the detail and parcel screens, a receipt confirmation the server first
 * refuses and then accepts, paging that goes back to page one when a tab is revisited, and a
 * refused refresh. Store rows are edited in place between steps to change what the server answers.
 */
package com.common.commonproject.modules.order;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.common.commonproject.AppTest;
import com.common.commonproject.R;
import com.common.commonproject.base.OrderBean;
import com.common.commonproject.modules.express.ExpressActivity;
import com.common.commonproject.modules.order.detail.OrderDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders, a tab per kind, and confirming the receipt of a shipped gift. */
public class MyOrderActivityTest extends AppTest {

    /** The row of the page's list, once loaded (or null). */
    private static View row(MyOrderActivity activity, int page, int row) {
        // getView() must already be non-null, so a page is read only after the pager has shown it.
        RecyclerView list = activity.mFragmentList.get(page).getView().findViewById(R.id.recycler);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        // A position not yet laid out has no holder; returning null lets a wait keep polling
        // instead of throwing.
        return holder == null ? null : holder.itemView;
    }

    private static TextView rowText(MyOrderActivity activity, int page, int row, int id) {
        View view = row(activity, page, row);
        // Null passes through so callers can wait on a row before reading its text.
        return view == null ? null : view.findViewById(id);
    }

    @Test
    public void listsOrdersByKindAndConfirmsReceipt() throws Exception {
        loggedIn();
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // Page 0 holds course orders; a title in its first row means the list has loaded.
        waitUntil("the course orders", () -> rowText(activity, 0, 0, R.id.tv_title) != null);
        shot(activity, "my_orders");
        assertEquals("高中数学函数与导数", rowText(activity, 0, 0, R.id.tv_title).getText().toString());
        assertEquals("¥459.00", rowText(activity, 0, 0, R.id.tv_money).getText().toString());
        row(activity, 0, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The order's serial reaches the detail screen under MyOrderFragment.KEY_ORDER_SN.
        assertEquals("202501010800001", detail.getStringExtra(MyOrderFragment.KEY_ORDER_SN));

        // Page 2 holds gift orders; a second of looper time lets the pager settle and the page
        // send its request.
        activity.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil("the gift orders", () -> rowText(activity, 2, 1, R.id.tv_btn2) != null);
        shot(activity, "my_orders_gifts");
        // newest first: a paid gift, then a shipped one with its parcel
        assertNotEquals(View.VISIBLE, rowText(activity, 2, 0, R.id.tv_btn1).getVisibility());
        assertEquals("已发货", rowText(activity, 2, 1, R.id.tv_status).getText().toString());
        // Gift prices read as a count followed by 枚, not as a yuan amount.
        assertEquals("200枚", rowText(activity, 2, 1, R.id.tv_money).getText().toString());
        // On a shipped gift the first button opens parcel tracking with the express number as an
        // extra.
        rowText(activity, 2, 1, R.id.tv_btn1).performClick();
        Intent express = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpressActivity.class.getName(), express.getComponent().getClassName());
        assertEquals("SF1234567890", express.getStringExtra(ExpressActivity.KEY_EXPRESS_NUM));

        // received already (on another device): refused while the list still shows it shipped
        JsonObject shipped = server.store.find("orders", "order_sn", "202405031400003");
        // Status 4 is what a confirmed receipt writes, per the last assertion; setting it first
        // means the server sees the order as no longer shipped while the row still shows it
        // shipped.
        shipped.addProperty("order_status", "4");
        rowText(activity, 2, 1, R.id.tv_btn2).performClick();
        waitUntil("the refusal", () -> "只能确认已发货的订单".equals(ShadowToast.getTextOfLatestToast()));
        // Back to 3 so the next tap on the unchanged row can succeed; idle first drains what the
        // refusal queued.
        shipped.addProperty("order_status", "3");
        shadowOf(Looper.getMainLooper()).idle();

        rowText(activity, 2, 1, R.id.tv_btn2).performClick();
        waitUntil("the receipt", () -> "已收货".equals(rowText(activity, 2, 1, R.id.tv_status).getText().toString()));
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        // Once received, the second button is relabelled to open the details.
        assertEquals("查看详情", rowText(activity, 2, 1, R.id.tv_btn2).getText().toString());
        // shipped is the store row itself, so its status shows what the server wrote.
        assertEquals("4", shipped.get("order_status").getAsString());
    }

    @Test
    public void comingBackToATabReloadsItsFirstPageOnly() throws Exception {
        loggedIn();
        // Copies of order ...001 with serials ending 10 to 43 add 34 orders, 35 with the original,
        // more than three pages of 10.
        for (int i = 10; i < 44; i++) { // 35 course orders: the tab pages them by 10
            JsonObject order = server.store.find("orders", "order_sn", "202501010800001").deepCopy();
            // i is always two digits, so every serial keeps the original's length.
            order.addProperty("order_sn", "2025010108000" + i);
            server.store.list("orders").add(order);
        }
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        MyOrderFragment list = (MyOrderFragment) activity.mFragmentList.get(0);
        waitUntil("the first page", () -> list.getLocalData().size() == 10);
        // Position 10 is one past page one, which makes the list request page two.
        list.recyclerView.scrollToPosition(10);
        waitUntil("the second page", () -> list.getLocalData().size() == 20);

        // Switching to tab 1 and back to 0 is the return under test; idle lets the switch finish
        // before the store changes.
        activity.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The test expects this order, the last copy added, at the top of the reloaded list, so a
        // matching name there proves page one was fetched again.
        server.store.find("orders", "order_sn", "202501010800043").addProperty("product_name", "新课程");
        activity.viewPager.setCurrentItem(0);
        waitUntil("the first page again", () -> "新课程".equals(list.getLocalData().get(0).getProduct_name()));
        // A repeated serial means page one was appended to the kept pages instead of replacing
        // them.
        Set<String> sns = new HashSet<>();
        for (OrderBean order : list.getLocalData()) {
            assertTrue(order.getOrder_sn(), sns.add(order.getOrder_sn()));
        }
    }

    @Test
    public void aRefusedRefreshStopsItsSpinner() throws Exception {
        loggedIn();
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        MyOrderFragment list = (MyOrderFragment) activity.mFragmentList.get(0);
        waitUntil("the course orders", () -> rowText(activity, 0, 0, R.id.tv_title) != null);
        // the member is no longer known: a refresh is refused, and its spinner stops
        server.store.list("members").remove(server.store.find("members", "member_id", "1"));
        // Called directly, as a swipe would.
        list.refreashList();
        waitUntil("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // Asserted only after the refusal toast, once the failing request has come back.
        assertFalse(list.swipeRefreash.isRefreshing());
    }
}
