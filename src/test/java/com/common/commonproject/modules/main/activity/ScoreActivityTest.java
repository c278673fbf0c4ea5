/*
 * Drives ScoreActivity and OrderConfirmActivity under Robolectric against the test backend's
 * store. It checks gift listing by sort and page, redemption that takes coins, the campus pick-up
 * order, and the refusals that come from the screen or from the backend. Each mall test begins
 * with startMall, which logs in, builds the activity and waits until both the gift list and the
 * 500 balance have loaded. The helpers gifts, giftCount and clickGift read and tap the
 * RecyclerView, and gold reads member 1's coins straight from the store. Tests change server.store
 * rows before or during a run to shape the answers, then compare toasts, started intents and store
 * rows.
 */
package com.common.commonproject.modules.main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.AppTest;
import com.common.commonproject.R;
import com.common.commonproject.modules.orderconfirm.OrderConfirmActivity;
import com.common.commonproject.utils.DkSPUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The points gift mall (积分换礼): gifts by sort and page, redeeming a gift and ordering it. */
public class ScoreActivityTest extends AppTest {

    /**
     * The gift list's RecyclerView; every gift helper below goes through it.
     */
    private static RecyclerView gifts(Activity activity) {
        return activity.findViewById(R.id.mRecycler);
    }

    /** The number of gifts the list holds. */
    private static int giftCount(Activity activity) {
        // Counts the adapter's data list rather than the laid-out children, so rows scrolled off
        // screen still count. Before an adapter is set it answers 0, so a wait can poll it from
        // the very start.
        RecyclerView list = gifts(activity);
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    /**
     * Logs in before setup because the gift and balance requests go out as the activity starts.
     * Waiting for both loads keeps later assertions from racing them; 500 is the same figure
     * gold() reads for a member who has redeemed nothing.
     */
    private static ScoreActivity startMall(ActivityController<ScoreActivity> controller) {
        loggedIn();
        ScoreActivity mall = controller.setup().get();
        waitUntil("the gifts", () -> giftCount(mall) > 0);
        waitUntil("the balance", () -> "500".equals(text(mall, R.id.tv_my_only)));
        return mall;
    }

    /**
     * Scrolls to the row and idles the main looper so the row gets bound and laid out.
     * findViewHolderForAdapterPosition returns null for an unbound row, and the click would then
     * fail.
     */
    private static void clickGift(Activity activity, int position) {
        RecyclerView list = gifts(activity);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Reads the store directly, so assertions see what the backend charged rather than what the
     * screen shows.
     */
    private static String gold() {
        return server.store.find("members", "member_id", "1").get("gold").getAsString();
    }

    @Test
    public void listsGiftsBySortAndPageAndRefusesOneOutOfStock() throws Exception {
        // five more gifts of no sort: twelve in all
        for (int i = 0; i < 5; i++) {
            // Copies an existing gift as a template. The ids "90" to "94" keep the copies apart,
            // and position_id "0" keeps them out of every sort tab.
            JsonObject more = server.store.find("gifts", "commodity_id", "1").deepCopy();
            more.addProperty("commodity_id", "9" + i);
            more.addProperty("position_id", "0");
            server.store.list("gifts").add(more);
        }
        ScoreActivity mall = startMall(Robolectric.buildActivity(ScoreActivity.class));
        // 全部: five a page, fetched as the list's end comes into view; the third page, refused at
        // first (the session ran out), comes on a tap on the footer
        waitUntil("the second page", () -> giftCount(mall) == 10);
        // Keeps the current stored value so it can be put back after "expired" has made the next
        // page request fail.
        String token = DkSPUtils.getString("", "");
        DkSPUtils.saveString("", "expired");
        // Index 10 lies past the ten rows held, so scrolling there brings the list's end into view
        // and sends the third-page request under "expired".
        gifts(mall).scrollToPosition(10);
        waitUntil("the retry footer", () -> find(gifts(mall), TextView.class, "加载失败，请点我重试") != null);
        DkSPUtils.saveString("", token);
        // The click goes to the message's parent view, the footer row, and not to the text itself.
        click((View) find(gifts(mall), TextView.class, "加载失败，请点我重试").getParent());
        // Twelve rows: the seven seeded gifts plus the five copies.
        waitUntil("the third page", () -> giftCount(mall) == 12);
        shot(mall, "points_mall");
        // a refused refresh stops its spinner
        DkSPUtils.saveString("", "expired");
        ViewGroup titles = mall.findViewById(R.id.magic_indicator);
        find(titles, TextView.class, "数码").performClick();
        SwipeRefreshLayout swipe = mall.findViewById(R.id.mSwipe);
        waitUntil("the refresh to stop", () -> !swipe.isRefreshing());
        DkSPUtils.saveString("", token);
        // the 数码 sort: its two gifts
        find(titles, TextView.class, "数码").performClick();
        waitUntil("the sort's gifts", () -> giftCount(mall) == 2);
        // the screen refuses a gift out of stock (文具礼盒, 文具 sort) and asks the backend nothing
        find(titles, TextView.class, "文具").performClick();
        waitUntil("the sort's gifts", () -> giftCount(mall) == 3);
        // Position 2 is the third of the three 文具 gifts.
        clickGift(mall, 2);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        // Unchanged gold and no started activity show that nothing was redeemed and the order
        // screen never opened.
        assertEquals("500", gold());
        assertNull(shadowOf(mall).getNextStartedActivity());
    }

    @Test
    public void redeemsAGiftAndOrdersItForPickUpAtACampus() throws Exception {
        ActivityController<ScoreActivity> controller = Robolectric.buildActivity(ScoreActivity.class);
        ScoreActivity mall = startMall(controller);
        clickGift(mall, 0); // 精美笔记本, 100 coins
        // peek leaves the intent queued so that getNextStartedActivity on the next line can take
        // it.
        waitUntil("the order screen", () -> shadowOf(mall).peekNextStartedActivity() != null);
        Intent next = shadowOf(mall).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        // 500 − 100 = 400: the coins are taken when the gift is redeemed, before any order exists.
        assertEquals("400", gold());

        // The order screen is built from the very intent the mall started, so it carries the
        // gift's extras.
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, next).setup().get();
        TextView name = confirm.findViewById(R.id.tv_name);
        waitUntil("the gift and the default address", () -> "张三".equals(name.getText().toString())
                && "精美笔记本".equals(text(confirm, R.id.tv_title)));
        assertEquals("金币：100枚", text(confirm, R.id.tv_coin));
        confirm.findViewById(R.id.cons_collect_type).performClick();
        AlertDialog collect = (AlertDialog) ShadowDialog.getLatestDialog();
        collect.getListView().performItemClick(null, 1, 1); // 到校领取
        // Idling lets the dialog's choice take effect before the campus field is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        confirm.findViewById(R.id.cons_chose_school).performClick();
        waitUntil("the campuses", () -> campusSheet() != null);
        RecyclerView campuses = campusSheet().findViewById(R.id.mRecycler);
        waitUntil("the campus rows", () -> campuses.findViewHolderForAdapterPosition(1) != null);
        campuses.findViewHolderForAdapterPosition(1).itemView.performClick(); // 朝阳校区
        shot(confirm, "gift_order_confirm");
        confirm.findViewById(R.id.tv_buy).performClick();
        // The order screen finishes once the order is placed, and only after that are its started
        // intent and the stored order read.
        waitUntil("the order", confirm::isFinishing);
        Intent result = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("payResult", 0));
        // The stored order carries the pick-up campus as its address and the gift's 100 coins as
        // its amount.
        JsonObject order = server.store.find("orders", "product_id", "1");
        assertEquals("2", order.get("is_type").getAsString());
        assertEquals("到校领取：朝阳校区", order.get("address").getAsString());
        assertEquals("100", order.get("order_amount").getAsString());

        // back in the mall, the balance shows what is left
        controller.pause().resume();
        waitUntil("the new balance", () -> "400".equals(text(mall, R.id.tv_my_only)));
    }

    @Test
    public void backendRefusesRedemptionsTheCoinsOrTheStockDoNotCoverAndOrdersNotRedeemed() throws Exception {
        ScoreActivity mall = startMall(Robolectric.buildActivity(ScoreActivity.class));
        find(mall.findViewById(R.id.magic_indicator), TextView.class, "数码").performClick();
        waitUntil("the sort's gifts", () -> giftCount(mall) == 2);
        // 蓝牙耳机 now costs 1000 coins; the app still sends the 800 it shows; the member has 500
        server.store.find("gifts", "commodity_id", "6").addProperty("news_gold", "1000");
        clickGift(mall, 0);
        // The toast names the backend's price of 1000 and not the 800 the screen shows, so the
        // refusal comes from the backend.
        waitUntil("the refusal", () -> "金币不足，兑换需要1000金币".equals(ShadowToast.getTextOfLatestToast()));
        // 学习台灯: the last one goes; the list still shows it in stock, the backend refuses
        clickGift(mall, 1);
        // getNextStartedActivity takes the order intent off the queue. The lamp cost 450 coins:
        // 500 − 450 = 50.
        waitUntil("the order screen", () -> shadowOf(mall).getNextStartedActivity() != null);
        assertEquals("50", gold());
        // A second tap on the same lamp finds none left on the backend, and the coins stay at 50.
        clickGift(mall, 1);
        waitUntil("the refusal", () -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("50", gold());
        assertNull(shadowOf(mall).getNextStartedActivity());

        // a gift not redeemed is not ordered
        Intent unredeemed = new Intent().putExtra("key_commodity_id", "1");
        unredeemed.setClass(mall, OrderConfirmActivity.class);
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, unredeemed).setup().get();
        waitUntil("the default address", () -> "张三".equals(text(confirm, R.id.tv_name)));
        confirm.findViewById(R.id.cons_collect_type).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0); // 在线发货
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        confirm.findViewById(R.id.tv_buy).performClick();
        waitUntil("the refusal", () -> "请先兑换该礼品".equals(ShadowToast.getTextOfLatestToast()));
        // No order row for product 1 shows the refusal came before anything was stored.
        assertNull(server.store.find("orders", "product_id", "1"));
    }

    @Test
    public void aFailedAddressListLeavesTheGiftOrderOpen() throws Exception {
        loggedIn();
        // Member 1 is removed after login, so the order screen's address request is refused with
        // 请先登录. The screen must stay open and start nothing.
        server.store.list("members").remove(server.store.find("members", "member_id", "1"));
        Intent intent = new Intent().putExtra("key_commodity_id", "1");
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        waitUntil("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(confirm.isFinishing());
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    @Test
    public void aGiftListThatFailsIsToldWithoutACrash() throws Exception {
        ScoreActivity mall = startMall(Robolectric.buildActivity(ScoreActivity.class));
        TextView digital = find(mall.findViewById(R.id.magic_indicator), TextView.class, "数码");
        // Keeps the port so a new backend can listen on the same address the app keeps using.
        int port = URI.create(server.url()).getPort();
        server.stop();
        try {
            // nothing answers on the backend's port
            digital.performClick();
            waitUntil("the failure", () -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The finally block brings the backend back on that port even if the wait fails, so
            // the rest of this test and the tests after it still have a server.
            server = new BackendServer(port);
        }
        // an answer with no body (404)
        answer("api/procedure/giftList", null);
        // Clears the earlier toast so the wait below can only pass on a new 网络异常.
        ShadowToast.reset();
        digital.performClick();
        waitUntil("the failure", () -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns the first bottom sheet still showing among all dialogs shown so far, or null until
     * the campus sheet opens; the wait polls on that.
     */
    private static Dialog campusSheet() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof BottomSheetDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }
}
