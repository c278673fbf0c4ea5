/*
 * Builds the payment result screen twice, from a payResult extra of 1 and then -1, and checks its
 * title, its buttons and where each button leads. On success the second button is gone, and the
 * first opens the orders screen and finishes. On failure the second button finishes the screen
 * without starting any other.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Intent;
import android.view.View;

import com.common.commonproject.AppTest;
import com.common.commonproject.R;
import com.common.commonproject.modules.order.MyOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The payment result: success leads on to the orders, failure back to pay again. */
public class PayResultActivityTest extends AppTest {

    private static PayResultActivity open(int payResult) {
        return Robolectric.buildActivity(PayResultActivity.class, new Intent().putExtra("payResult", payResult)).setup().get();
    }

    @Test
    public void showsBothOutcomes() throws Exception {
        PayResultActivity paid = open(1);
        shot(paid, "pay_success");
        assertEquals("支付成功", text(paid, R.id.tv_pay_title));
        // A successful result hides the second button.
        assertEquals(View.GONE, paid.findViewById(R.id.tv_btn2).getVisibility());
        paid.findViewById(R.id.tv_btn1).performClick();
        assertEquals(MyOrderActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
        assertTrue(paid.isFinishing());

        PayResultActivity failed = open(-1);
        shot(failed, "pay_failed");
        assertEquals("支付失败", text(failed, R.id.tv_pay_title));
        assertEquals("继续支付", text(failed, R.id.tv_btn2));
        failed.findViewById(R.id.tv_btn2).performClick();
        assertTrue(failed.isFinishing());
        // A null next activity shows that continuing to pay only finishes this screen.
        assertEquals(null, shadowOf(failed).getNextStartedActivity());
    }
}
