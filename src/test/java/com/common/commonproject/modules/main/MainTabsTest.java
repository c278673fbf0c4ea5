package com.common.commonproject.modules.main;

import android.widget.TextView;

import com.common.commonproject.AppTest;
import com.common.commonproject.MainActivity;
import com.common.commonproject.R;
import com.common.commonproject.modules.user.login.LoginActivity;
import com.common.commonproject.utils.DataUtils;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's mine tab, filled from the backend stand-in (the home tab: HomeFragmentTest). */
public class MainTabsTest extends AppTest {

    @Test
    public void mineShowsTheMemberAndLogsOut() throws Exception {
        JsonObject bought = new JsonObject();
        bought.addProperty("member_id", "1");
        bought.addProperty("sort_id", "101");
        server.store.list("member_courses").add(bought);
        // a used coupon is counted no more, as the coupon list leaves it out
        server.store.find("member_coupons", "code_id", "9001").addProperty("is_use", "1");
        // Both store changes are made before the main screen starts, so its first requests already
        // see them.
        MainActivity main = startMain();
        main.navToMyCenter();
        TextView name = main.findViewById(R.id.tv_name);
        waitUntil("the member's name", () -> "张三".equals(name.getText().toString()));
        shot(main, "tab_mine");
        assertEquals("6", text(main, R.id.tv_count_course));
        assertEquals("500", text(main, R.id.tv_count_gold));
        assertEquals("3", text(main, R.id.tv_count_coupon));

        click(main, R.id.card_logout);
        // Logging out stores an empty member id, starts the login screen and finishes the main
        // screen. A back press therefore cannot return to the old session.
        assertEquals("", DataUtils.getMemberId());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
