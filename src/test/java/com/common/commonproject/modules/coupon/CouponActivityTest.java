/*
 * Checks the coupon list against the store's member_coupons seed. With coupon 9001 marked used,
 * the third row shown is an expired coupon, and its amount is drawn in a different colour from a
 * valid one. A second test removes member 1, so a refresh is refused and its SwipeRefresh spinner
 * must stop. row reads a TextView from a row that is already laid out.
 */
package com.common.commonproject.modules.coupon;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.common.commonproject.AppTest;
import com.common.commonproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The member's coupons, an expired one greyed. */
public class CouponActivityTest extends AppTest {

    @Test
    public void listsTheMembersCouponsWithTheExpiredOneGreyed() throws Exception {
        loggedIn();
        // The coupon is marked used before the activity is built, so the very first load already
        // leaves it out.
        server.store.find("member_coupons", "code_id", "9001").addProperty("is_use", "1");
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // The tv_money check also waits until position 2 is bound to a layout that has the amount
        // view, not just until some holder exists there.
        waitUntil("the coupons", () -> list.findViewHolderForAdapterPosition(2) != null
                && list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_money) != null);
        shot(activity, "coupons");
        // the used one is gone; the new member's coupon has expired
        assertEquals("有效期至:2020年01月01日", row(list, 2, R.id.tv_date).getText().toString());
        // The expired row's amount colour is compared with the valid row 0's colour below, and the
        // two ints differ.
        assertEquals(0x3F000000, row(list, 2, R.id.tv_money).getCurrentTextColor());
        // The amount is shown as the plain number string, with one decimal place and no currency
        // sign.
        assertEquals("50.0", row(list, 0, R.id.tv_money).getText().toString());
        assertEquals(0xFF8EC31F, row(list, 0, R.id.tv_money).getCurrentTextColor());
    }

    @Test
    public void aRefusedRefreshStopsItsSpinner() throws Exception {
        loggedIn();
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        CouponFragment list = (CouponFragment) activity.getSupportFragmentManager().findFragmentByTag("BaseRefreashFragment");
        waitUntil("the coupons", () -> list.recyclerView.findViewHolderForAdapterPosition(0) != null);
        // the member is no longer known: a refresh is refused, and its spinner stops
        server.store.list("members").remove(server.store.find("members", "member_id", "1"));
        list.refreashList();
        waitUntil("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(list.swipeRefreash.isRefreshing());
    }

    private static TextView row(RecyclerView list, int row, int id) {
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }
}
