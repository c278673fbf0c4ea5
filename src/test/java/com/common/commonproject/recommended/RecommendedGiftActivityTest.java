/*
 * Drives RecommendedGiftActivity through three submissions on one screen. A ten-digit number is
 * refused on the device and stores nothing. An eleven-digit number is recorded against the
 * logged-in member. The same number sent again is refused by the server, which leaves exactly one
 * record.
 */
package com.common.commonproject.recommended;

import android.os.Looper;

import com.common.commonproject.AppTest;
import com.common.commonproject.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Recommending a friend (推荐有礼) by the friend's phone. */
public class RecommendedGiftActivityTest extends AppTest {

    /**
     * Types the number into the mobile box, runs the main looper's pending work, then clicks
     * submit on the same activity.
     */
    private static void submit(RecommendedGiftActivity activity, String phone) {
        type(activity, R.id.et_mobile, phone);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        activity.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void recommendsAPhoneOnceAndRefusesAMalformedOne() throws Exception {
        loggedIn();
        RecommendedGiftActivity activity = Robolectric.buildActivity(RecommendedGiftActivity.class).setup().get();
        submit(activity, "1390000000");
        // The refusal toast is read with no wait, because it comes without a server round trip;
        // the store count of 0 confirms nothing was recorded.
        assertEquals("手机号格式不正确，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store.list("recommendations").size());

        submit(activity, "13900000001");
        // The network reply comes asynchronously, so the test polls the latest toast until the
        // success text appears.
        waitUntil("the recommendation", () -> "推荐成功".equals(ShadowToast.getTextOfLatestToast()));
        shot(activity, "recommend_friend");
        // The record is looked up by its "passive" field, which holds the friend's number; its
        // "mobile" must be the logged-in member's MOBILE.
        JsonObject recorded = server.store.find("recommendations", "passive", "13900000001");
        assertEquals(MOBILE, recorded.get("mobile").getAsString());

        submit(activity, "13900000001");
        waitUntil("the refusal", () -> "该手机号已被推荐".equals(ShadowToast.getTextOfLatestToast()));
        // The duplicate is refused by the server, so the list still holds one record.
        assertEquals(1, server.store.list("recommendations").size());
    }
}
