/*
 * Walks the seven rows of the home page in MainActivity and checks, tap by tap, the screen each
 * tap opens and one extra it carries. It then reloads the page for an area and checks that the
 * bell and the news row follow the store. row scrolls the list and waits until that position is
 * bound. opens clicks a view, takes the next started intent from mMain and compares its class and
 * extra, so each tap must start a screen for opens to read. The test sets mMain and mList first.
 */
package com.common.commonproject.modules.main.fragment.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.commonproject.AppTest;
import com.common.commonproject.MainActivity;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseNetWebviewActivity;
import com.common.commonproject.bean.eventbus.AddressBusBean;
import com.common.commonproject.modules.main.activity.CourseDetailActivity;
import com.common.commonproject.modules.main.activity.CourseSelectActivity;
import com.common.commonproject.modules.study.activity.CourseCategoryActivity;
import com.common.commonproject.modules.study.activity.SearchActivity;
import com.common.commonproject.recommended.RecommendedGiftActivity;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home page's rows (findHome through the itemview binders) and what each of their taps opens. */
public class HomeFragmentTest extends AppTest {

    private MainActivity mMain;
    private RecyclerView mList;

    private View row(int position) {
        mList.scrollToPosition(position);
        // A row off screen has no view holder until it is scrolled in and laid out.
        waitUntil("home row " + position, () -> mList.findViewHolderForAdapterPosition(position) != null);
        return mList.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view and answers the screen it opened, checking the class and one extra. */
    private Intent opens(View view, Class<?> screen, String key, Object value) {
        click(view);
        Intent next = shadowOf(mMain).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        if (key != null) {
            // The extra is compared as stored, so an int extra must be matched with an Integer, as
            // with position 1.
            assertEquals(value, next.getExtras().get(key));
        }
        return next;
    }

    @Test
    public void eachRowOpensWhatItsBinderOpens() throws Exception {
        mMain = startMain();
        // mList is assigned inside the wait because the home list exists only once the page's view
        // has been built.
        waitUntil("the home rows", () -> (mList = mMain.findViewById(R.id.recycler_view)) != null
                && mList.getAdapter() != null && mList.getAdapter().getItemCount() == 7);
        shot(mMain, "tab_home");
        // Drops intents started during loading, so opens reads only the ones its taps start.
        shadowOf(mMain).clearNextStartedActivities();
        ImageView bell = mMain.findViewById(R.id.iv_bell);
        // getCreatedFromResId tells which drawable resource the bell's background was built from.
        assertEquals("the seed member has unread messages", R.mipmap.ic_message_yes, shadowOf(bell.getBackground()).getCreatedFromResId());

        View grid = row(0);
        opens(grid.findViewById(R.id.grid_one), BaseNetWebviewActivity.class, "url", "http://www.learning.example/yuyue");
        opens(grid.findViewById(R.id.grid_four), CourseSelectActivity.class, "position", 1);
        // grid_two starts no screen and only shows 建设中, so it is clicked directly rather than
        // through opens. The looper is idled before the next tap.
        grid.findViewById(R.id.grid_two).performClick();
        assertEquals("建设中", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        // A null key skips the extra check.
        opens(row(1).findViewById(R.id.image), RecommendedGiftActivity.class, null, null);
        View menu = row(2);
        assertEquals("英语", opens(menu.findViewById(R.id.menu_english), CourseCategoryActivity.class, "position", 0).getStringExtra("subject"));
        opens(menu.findViewById(R.id.menu_find), CourseSelectActivity.class, "position", 2);

        View news = row(3);
        Intent headline = opens(news.findViewById(R.id.block_group_one_text), BaseNetWebviewActivity.class, "title", "新学期课程全面上线");
        // The headline's url is the backend's files/news.html.
        assertEquals(server.url() + "files/news.html", headline.getStringExtra("url"));
        opens(news.findViewById(R.id.item_container), BaseNetWebviewActivity.class, "title", "新闻资讯");
        opens(news.findViewById(R.id.block_img), BaseNetWebviewActivity.class, "title", "线下校区");

        // the 录播课程 row: the seed's broadcast courses, each opening its detail
        View recorded = row(4);
        shot(mMain, "tab_home_courses");
        ViewGroup strip = recorded.findViewById(R.id.horizontal_scroll);
        // Four broadcast courses in the strip; the first opens course 101.
        assertEquals(4, strip.getChildCount());
        opens(strip.getChildAt(0).findViewById(R.id.scroll_item_image), CourseDetailActivity.class, "sortId", "101");
        opens(recorded.findViewById(R.id.item_container), CourseSelectActivity.class, "position", 0);
        View interactive = row(5);
        ViewGroup rows = interactive.findViewById(R.id.vertical_scroll);
        // Three interactive rows; the first opens course 102.
        assertEquals(3, rows.getChildCount());
        opens(rows.getChildAt(0), CourseDetailActivity.class, "sortId", "102");
        opens(interactive.findViewById(R.id.item_container), CourseSelectActivity.class, "position", 0);
        View lecture = row(6);
        // Waits until the lecture image has loaded before the screenshot and the tap.
        waitUntil("the lecture image", () -> ((android.widget.ImageView) lecture.findViewById(R.id.image_title_image)).getDrawable() != null);
        shot(mMain, "home_lecture");
        opens(lecture.findViewById(R.id.image_title_image), CourseDetailActivity.class, "sortId", "175");

        // AREA_ID is compared as the int 1.
        opens(mMain.findViewById(R.id.tv_search), SearchActivity.class, "AREA_ID", 1);

        // all read and one headline left: the home page, loaded again for the area, shows the
        // plain bell and the one headline
        for (JsonObject mail : server.store.all("messages", "member_id", "1")) {
            mail.addProperty("is_read", 1);
        }
        // Removing index 2 before index 1 keeps both indexes pointing at the intended rows. The
        // other order would shift the third row into index 1.
        server.store.list("news").remove(2);
        server.store.list("news").remove(1);
        AddressBusBean area = new AddressBusBean();
        area.area_name = "北京";
        // Posting an area change on the default EventBus makes the home page load again.
        EventBus.getDefault().post(area);
        waitUntil("the plain bell", () -> shadowOf(bell.getBackground()).getCreatedFromResId() == R.mipmap.ic_message_no);
        // With one headline left, the second group block is hidden.
        assertEquals(View.GONE, row(3).findViewById(R.id.block_group_two).getVisibility());
    }
}
