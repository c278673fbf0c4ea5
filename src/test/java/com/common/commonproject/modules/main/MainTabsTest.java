package com.common.commonproject.modules.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.commonproject.AppTest;
import com.common.commonproject.MainActivity;
import com.common.commonproject.R;
import com.common.commonproject.modules.main.activity.CourseDetailActivity;
import com.common.commonproject.modules.user.login.LoginActivity;
import com.common.commonproject.utils.DataUtils;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's home and mine tabs, filled from the backend stand-in. */
public class MainTabsTest extends AppTest {

    private static MainActivity startHome() {
        MainActivity main = startMain();
        waitUntil("the home list", () -> {
            RecyclerView list = main.findViewById(R.id.recycler_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return main;
    }

    @Test
    public void homeShowsTheFindHomeSectionsAndOpensACourse() throws Exception {
        MainActivity main = startHome();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        shot(main, "tab_home");
        // the 录播课程 row: the seed's broadcast courses, each opening its detail
        list.scrollToPosition(4);
        waitUntil("the recorded courses", () -> list.findViewHolderForAdapterPosition(4) != null);
        shot(main, "tab_home_courses");
        ViewGroup strip = list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.horizontal_scroll);
        assertEquals(4, strip.getChildCount());
        strip.getChildAt(0).findViewById(R.id.scroll_item_image).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("sortId"));
    }

    @Test
    public void mineShowsTheMemberAndLogsOut() throws Exception {
        JsonObject bought = new JsonObject();
        bought.addProperty("member_id", "1");
        bought.addProperty("sort_id", "101");
        server.store.list("member_courses").add(bought);
        MainActivity main = startHome();
        main.navToMyCenter();
        TextView name = main.findViewById(R.id.tv_name);
        waitUntil("the member's name", () -> "张三".equals(name.getText().toString()));
        shot(main, "tab_mine");
        assertEquals("6", text(main, R.id.tv_count_course));
        assertEquals("500", text(main, R.id.tv_count_gold));

        click(main, R.id.card_logout);
        assertEquals("", DataUtils.getMemberId());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
