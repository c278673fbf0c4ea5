/*
 * Picks a region on the address screen, opened from the home page's area bar, and checks that the
 * choice is stored, shown and applied. recordedCourses scrolls the home list to position 4 and
 * counts the course cards in that row's horizontal scroll. Comparing that count before and after
 * the choice shows the home page was loaded again for the new area.
 */
package com.common.commonproject.modules.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.common.commonproject.AppTest;
import com.common.commonproject.MainActivity;
import com.common.commonproject.R;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkSPUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the region from the home page's area bar: stored, posted, and the home page reloads for it. */
public class AddressSelectActivityTest extends AppTest {

    private static int recordedCourses(MainActivity main) {
        RecyclerView home = main.findViewById(R.id.recycler_view);
        home.scrollToPosition(4);
        // Position 4 has to be laid out before its horizontal_scroll can be counted, so the scroll
        // comes first.
        waitUntil("the recorded courses", () -> home.findViewHolderForAdapterPosition(4) != null);
        return ((ViewGroup) home.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.horizontal_scroll)).getChildCount();
    }

    @Test
    public void choosingAnAreaStoresItAndReloadsTheHomePage() throws Exception {
        MainActivity main = startMain();
        waitUntil("the home rows", () -> main.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 4);
        assertEquals(4, recordedCourses(main));
        // Earlier started activities are cleared, so the next started activity is the one the area
        // bar tap starts.
        shadowOf(main).clearNextStartedActivities();

        main.findViewById(R.id.ll_address).performClick();
        AddressSelectActivity select = next(main);
        RecyclerView areas = select.findViewById(R.id.recyclerview);
        waitUntil("the areas", () -> areas.getAdapter().getItemCount() == 4);
        shot(select, "address_select");
        // Row 1 is the area with id "2" named 上海, as the assertions below check.
        areas.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertTrue(select.isFinishing());
        assertEquals("2", DataUtils.getAreaId());
        assertEquals("上海", DkSPUtils.getString("areaName", ""));
        // The home page's area label changes on the main screen itself, without the main screen
        // being rebuilt.
        assertEquals("上海", text(main, R.id.tv_address));
        // 初中数学几何专题 is not offered in 上海
        waitUntil("the home page of 上海", () -> recordedCourses(main) == 3);
    }
}
