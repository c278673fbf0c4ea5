/*
 * Tests course search as reached from the home page, with results limited to the area saved under
 * areaId and the typed text highlighted in each name. search types into the field and fires the
 * keyboard's search action; shown walks every result and reads its name, giving an empty string
 * for a row without a name view. Each test sets the two fields before using those helpers. The
 * second test checks that blank input is not sent and that a search with no match shows the empty
 * view.
 */
package com.common.commonproject.modules.study.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.common.commonproject.AppTest;
import com.common.commonproject.MainActivity;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.modules.main.activity.CourseDetailActivity;
import com.common.commonproject.utils.DkSPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Searching courses from the home page's search box, in the member's area, with the text highlighted. */
public class SearchActivityTest extends AppTest {

    /**
     * Set by each test before search or shown is called.
     */
    private SearchActivity mSearch;
    private RecyclerView mList;

    private void search(String text) {
        EditText field = mSearch.findViewById(R.id.et_search);
        field.setText(text);
        // Fires the search the way the keyboard's search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private List<String> shown() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < mList.getAdapter().getItemCount(); i++) {
            // Scrolling and idling lays out position i; a row off screen would otherwise have no
            // holder.
            mList.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            TextView row = mList.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_content);
            // A row without tv_content, such as the empty view, reads as an empty string.
            names.add(row == null ? "" : row.getText().toString());
        }
        return names;
    }

    @Test
    public void searchesTheChosenAreasCoursesAndOpensOne() throws Exception {
        // Area 2 is saved before the main screen starts, so the search is scoped to it.
        DkSPUtils.saveString("areaId", "2");
        MainActivity main = startMain();
        // Clears the starts made during launch, so next finds the search screen.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.tv_search).performClick();
        mSearch = next(main);
        mList = mSearch.findViewById(R.id.recycler_view);

        // 初中数学几何专题 is not offered in 上海 (area 2)
        search("数学");
        waitUntil("the results", () -> mList.getAdapter().getItemCount() == 4);
        shot(mSearch, "search");
        assertEquals("[小学数学思维训练, 高中数学函数与导数, 初中数学同步提高, 高中数学直播班]", shown().toString());
        Spanned first = (Spanned) ((TextView) mList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content)).getText();
        ForegroundColorSpan[] marks = first.getSpans(0, first.length(), ForegroundColorSpan.class);
        assertEquals(1, marks.length);
        // In 小学数学思维训练 the match 数学 spans characters 2 to 4, end exclusive, with a single span.
        assertEquals(2, first.getSpanStart(marks[0]));
        assertEquals(4, first.getSpanEnd(marks[0]));

        mList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(mSearch).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        // Row 1 is course 109.
        assertEquals("109", next.getStringExtra("sortId"));

        // a keyword with brackets is highlighted as typed
        server.store.find("courses", "sort_id", "109").addProperty("sort_name", "高中数学[人教版]");
        // The brackets in the keyword must match as plain characters.
        search("[人教版]");
        waitUntil("the bracketed result", () -> shown().toString().equals("[高中数学[人教版]]"));
        Spanned bracketed = (Spanned) ((TextView) mList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content)).getText();
        marks = bracketed.getSpans(0, bracketed.length(), ForegroundColorSpan.class);
        assertEquals(1, marks.length);
        // In 高中数学[人教版] the five characters of [人教版] span 4 to 9.
        assertEquals(4, bracketed.getSpanStart(marks[0]));
        assertEquals(9, bracketed.getSpanEnd(marks[0]));
    }

    @Test
    public void emptyQueriesAreRefusedAndNoMatchShowsTheEmptyView() {
        loggedIn();
        mSearch = Robolectric.buildActivity(SearchActivity.class, new Intent(BaseApplication.getContext(), SearchActivity.class)).setup().get();
        mList = mSearch.findViewById(R.id.recycler_view);
        // Empty text sends nothing and shows no toast.
        search("");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("nothing is sent", ShadowToast.getLatestToast());
        // Text of spaces only is refused with a toast.
        search("   ");
        waitUntil("the refusal", () -> "请输入搜索内容".equals(ShadowToast.getTextOfLatestToast()));
        search("物理");
        // A search with no match yields one row without tv_content, the empty view.
        waitUntil("the empty view", () -> mList.getAdapter().getItemCount() == 1 && mList.findViewHolderForAdapterPosition(0) != null
                && mList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content) == null);
    }
}
