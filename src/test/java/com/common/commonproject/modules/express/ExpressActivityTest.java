/*
 * Opens the parcel-tracking screen the way the order list does, with a carrier name and a tracking
 * number as Intent extras. The known number should list three steps with the newest status first.
 * The unknown number should leave the list empty and show 暂无物流信息. open logs the member in before
 * building each screen.
 */
package com.common.commonproject.modules.express;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.common.commonproject.AppTest;
import com.common.commonproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Tracking a gift's parcel, as the order list opens it. */
public class ExpressActivityTest extends AppTest {

    private static ExpressActivity open(String number) {
        loggedIn();
        return Robolectric.buildActivity(ExpressActivity.class, new Intent()
                .putExtra(ExpressActivity.KEY_EXPRESS, "顺丰速运")
                .putExtra(ExpressActivity.KEY_EXPRESS_NUM, number)).setup().get();
    }

    @Test
    public void showsTheParcelsStepsNewestFirst() throws Exception {
        ExpressActivity activity = open("SF1234567890");
        RecyclerView list = activity.findViewById(R.id.mRecycler);
        waitUntil("the steps", () -> list.getAdapter().getItemCount() == 3);
        shot(activity, "express");
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_status);
        assertEquals("派送中", first.getText().toString());
        TextView date = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_date);
        // The last row's date view holds the date, then a newline and a space, then the time.
        assertEquals("2024-05-04\n 09:00:00", date.getText().toString());

        ExpressActivity unknown = open("SF0000000000");
        waitUntil("the refusal", () -> "暂无物流信息".equals(ShadowToast.getTextOfLatestToast()));
        // The second screen's list stays at zero rows after the refusal.
        assertEquals(0, ((RecyclerView) unknown.findViewById(R.id.mRecycler)).getAdapter().getItemCount());
    }
}
