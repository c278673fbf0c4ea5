/*
 * Tests the order-detail screen for unpaid orders, which have a 15-minute payment window counted
 * down on screen. unpaidOrder adds a copy of a seed course order to the store with status 0 and an
 * add_date the given minutes in the past, and open builds the screen for it and waits until its
 * serial is shown. The tests pay through Alipay, which fails under Robolectric, cancel by hand,
 * let the countdown expire on the main looper's clock, and check that a destroyed screen does
 * nothing when its time runs out.
 */
package com.common.commonproject.modules.order.detail;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.common.commonproject.AppTest;
import com.common.commonproject.R;
import com.common.commonproject.modules.main.activity.PayResultActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order's detail: paying an unpaid order later, cancelling it, and its 15 minutes to pay. */
public class OrderDetailActivityTest extends AppTest {

    /** A course order of the seed member placed the given minutes ago and not paid yet. */
    private static JsonObject unpaidOrder(String sn, int minutesAgo) {
        // deepCopy leaves the seed order untouched; only the serial, status, status name and time
        // differ.
        JsonObject order = server.store.find("orders", "order_sn", "202501010800001").deepCopy();
        order.addProperty("order_sn", sn);
        order.addProperty("order_status", "0");
        order.addProperty("status_name", "待支付");
        // With minutesAgo 13 and a clock at 10:20:00, add_date reads 10:07:00, leaving about two
        // of the 15 minutes.
        order.addProperty("add_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() - minutesAgo * 60000L)));
        server.store.list("orders").add(order);
        return order;
    }

    private static OrderDetailActivity open(String sn) {
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("key_order_sn", sn)).setup().get();
        waitUntil("the order", () -> text(activity, R.id.tv_order_sn).equals(sn));
        return activity;
    }

    @Test
    public void paysLaterInVainThenCancels() throws Exception {
        loggedIn();
        JsonObject order = unpaidOrder("202612010000101", 1);
        OrderDetailActivity activity = open("202612010000101");
        // Placed a minute ago, the time left reads 14:xx, or 13:xx once another second passes; the
        // regex accepts both.
        waitUntil("the countdown", () -> text(activity, R.id.tv_count_down).matches("1[34]:\\d\\d"));
        shot(activity, "order_detail_unpaid");
        assertEquals("待支付", text(activity, R.id.tv_status_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cons_button).getVisibility());

        // The payment sheet is a framework DialogFragment found by tag, and its Alipay row is
        // tapped.
        click(activity, R.id.tv_pay);
        ((DialogFragment) activity.getFragmentManager().findFragmentByTag("select_pay_way_dialog"))
                .getDialog().findViewById(R.id.ll_ali_pay).performClick();
        // The result screen starts later, so the test peeks without consuming and then takes the
        // intent.
        waitUntil("the payment's end", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("no Alipay here: the payment fails", -1, result.getIntExtra("payResult", 0));
        // A failed payment leaves the stored status at 0.
        assertEquals("0", order.get("order_status").getAsString());

        activity.findViewById(R.id.tv_cancel_order).performClick();
        waitUntil("the cancel", () -> "已取消".equals(text(activity, R.id.tv_status_name)));
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        // Once cancelled, the screen hides both its action buttons and its countdown.
        assertEquals(View.GONE, activity.findViewById(R.id.cons_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_count_down).getVisibility());
        // Status 2 is the cancelled state in the store.
        assertEquals("2", order.get("order_status").getAsString());
    }

    @Test
    public void cancelsWhenTheFifteenMinutesRunOutUnlessPaidMeanwhile() {
        loggedIn();
        // Both orders are 13 minutes old, so about two minutes remain on each.
        JsonObject late = unpaidOrder("202612010000102", 13);
        JsonObject paidMeanwhile = unpaidOrder("202612010000103", 13);
        OrderDetailActivity lateDetail = open("202612010000102");
        OrderDetailActivity paidDetail = open("202612010000103");
        // The time left must read 01:xx or 02:xx.
        assertTrue(text(lateDetail, R.id.tv_count_down), text(lateDetail, R.id.tv_count_down).matches("0[12]:\\d\\d"));
        // Marked paid only in the store, so the second screen still counts down and asks to cancel
        // at zero, which the server refuses.
        paidMeanwhile.addProperty("order_status", "1");

        // Two minutes of looper time run both countdowns out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        waitUntil("the cancel", () -> "已取消".equals(text(lateDetail, R.id.tv_status_name)));
        assertEquals("2", late.get("order_status").getAsString());
        waitUntil("the refusal", () -> ShadowToast.showedToast("只能取消未支付的订单"));
        assertEquals("1", paidMeanwhile.get("order_status").getAsString());
    }

    @Test
    public void leavingTheScreenStopsItsCountdown() throws Exception {
        loggedIn();
        JsonObject order = unpaidOrder("202612010000104", 13);
        ActivityController<OrderDetailActivity> controller = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("key_order_sn", "202612010000104")).setup();
        waitUntil("the countdown", () -> text(controller.get(), R.id.tv_count_down).startsWith("0"));
        // Pause, stop and destroy take the screen through teardown before its time is up.
        controller.pause().stop().destroy();

        // Three minutes of looper time, then a real second and a final idle, give any leftover
        // timer or request the chance to cancel; the status staying 0 shows none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", order.get("order_status").getAsString());
    }
}
