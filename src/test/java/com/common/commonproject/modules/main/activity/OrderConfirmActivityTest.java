/*
 * Walks the order confirm screen from loading a product to paying for it. open logs in and builds
 * the screen for a sortId, pickInDialog taps a row of the bottom dialog, and lastOrder reads the
 * newest order the stub server stored. The first test orders live course 301: its payment fails,
 * then succeeds through the WXPayEntryActivity callback. The second orders material 504 with no
 * default address and a coupon that brings the price to zero, which finishes without any payment.
 */
package com.common.commonproject.modules.main.activity;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.common.commonproject.AppTest;
import com.common.commonproject.R;
import com.common.commonproject.modules.user.address.AddressListActivity;
import com.common.commonproject.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ordering a course or material on the confirm screen and paying for it. */
public class OrderConfirmActivityTest extends AppTest {

    /** Taps row ROW of the list in the bottom dialog shown under TAG. */
    static void pickInDialog(Activity activity, String tag, int row) {
        // findFragmentByTag returns null until the dialog fragment is added, so the wait keeps the
        // cast and getDialog from failing on a null.
        waitUntil(tag, () -> activity.getFragmentManager().findFragmentByTag(tag) != null);
        RecyclerView list = ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(R.id.recycler_view);
        waitUntil("its rows", () -> list.findViewHolderForAdapterPosition(row) != null);
        // The tap goes to the tv_content view inside the row.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_content).performClick();
    }

    static OrderConfirmActivity open(String sortId) {
        loggedIn();
        OrderConfirmActivity activity = Robolectric.buildActivity(OrderConfirmActivity.class,
                new Intent().putExtra("sortId", sortId)).setup().get();
        // A non-empty product title shows that the product has loaded.
        waitUntil("the course", () -> text(activity, R.id.tv_product_title).length() > 0);
        return activity;
    }

    static JsonObject lastOrder() {
        // With no order stored, the index is -1 and the call fails. JsonArray.get returns the
        // stored element itself, so changes made to it change the store.
        return server.store.list("orders").get(server.store.list("orders").size() - 1).getAsJsonObject();
    }

    @Test
    public void ordersALiveCourseAndPaysThroughWeChat() throws Exception {
        OrderConfirmActivity activity = open("301");
        waitUntil("the default address", () -> "张三".equals(text(activity, R.id.tv_name)));
        click(activity, R.id.cons_shangke_period);
        pickInDialog(activity, "bottom_select_dialog", 1);
        assertEquals("每周日 14:00-16:00", text(activity, R.id.tv_shangke_period));
        // the live course (599.00) takes the two coupons it reaches the limit of and the one with none
        assertEquals("3张可用", text(activity, R.id.tv_coupon_hint));
        click(activity, R.id.cons_coupon_num);
        pickInDialog(activity, "bottom_select_dialog", 1);
        assertEquals("应付金额：¥549.00", text(activity, R.id.tv_pay_amount));
        shot(activity, "order_confirm");

        click(activity, R.id.tv_buy);
        // With no WeChat client here, the payment fails and PayResultActivity is started with
        // payResult -1.
        waitUntil("the failed payment", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("no WeChat here: the payment fails", -1, result.getIntExtra("payResult", 0));
        JsonObject order = lastOrder();
        // The order was stored before payment, with status 0, the amount after the coupon, the
        // teacher and the joined address.
        assertEquals("0", order.get("order_status").getAsString());
        assertEquals("549.00", order.get("order_amount").getAsString());
        assertEquals("3012", order.get("teacher_id").getAsString());
        assertEquals("北京市北京市海淀区中关村大街1号", order.get("address").getAsString());

        // the payment goes through after all (marked here, as WeChat Pay's notice would) and WeChat
        // calls the app back
        order.addProperty("order_status", "1");
        PayResp paid = new PayResp();
        paid.errCode = PayResp.ErrCode.ERR_OK;
        // Calls onResp with ERR_OK directly on a freshly built callback activity, standing in for
        // WeChat's return to the app.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        // The confirm screen finishes and starts the result screen with payResult 1.
        waitUntil("the success", activity::isFinishing);
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("payResult", 0));
    }

    @Test
    public void needsAnAddressAndSkipsPaymentWhenTheCouponCoversThePrice() throws Exception {
        // Setting is_status to 0 on the first address leaves no default address, so buying is
        // refused with a toast.
        server.store.list("addresses").get(0).getAsJsonObject().addProperty("is_status", 0);
        OrderConfirmActivity activity = open("504");
        click(activity, R.id.tv_buy);
        assertEquals("请添加地址", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.con_addr);
        // The address row opens AddressListActivity; next returns that started screen.
        AddressListActivity list = next(activity);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Waits for both the row and its tv_name, since the holder can be laid out before that
        // view exists.
        waitUntil("the addresses", () -> rows.findViewHolderForAdapterPosition(0) != null
                && rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(list.isFinishing());
        assertEquals("北京市北京市海淀区中关村大街1号", text(activity, R.id.tv_address));

        // the material costs 29.00: only the coupon with no limit applies, and it is worth 100
        waitUntil("the coupons", () -> "1张可用".equals(text(activity, R.id.tv_coupon_hint)));
        click(activity, R.id.cons_coupon_num);
        pickInDialog(activity, "bottom_select_dialog", 0);
        assertEquals("应付金额：¥0.00", text(activity, R.id.tv_pay_amount));
        click(activity, R.id.tv_buy);
        // With nothing to pay, the screen finishes without payment and passes payResult 1.
        waitUntil("the order", activity::isFinishing);
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("payResult", 0));
        JsonObject order = lastOrder();
        assertEquals("1", order.get("is_type").getAsString());
        assertEquals("1", order.get("order_status").getAsString());
        assertEquals("0.00", order.get("order_amount").getAsString());
        // The coupon amount recorded is 29.00, the price, not the coupon's 100.
        assertEquals("29.00", order.get("coupon_amount").getAsString());
    }
}
