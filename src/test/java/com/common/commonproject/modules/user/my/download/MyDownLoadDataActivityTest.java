/*
 * Opens the downloaded-materials screen from the mine tab of MainActivity and checks its list
 * against the test server's seed downloads. It covers row order, the labels, and that only the
 * bought material shows an expiry line. Each row opens a screen that depends on the material:
 * audio goes to the download screen with its url, and images go to the slide pager with every
 * picture url. The PDF goes to the PDF viewer with its title. Finally, a row that hid its expiry
 * line is rebound to the bought material to show the line is switched back on.
 */
package com.common.commonproject.modules.user.my.download;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.commonproject.AppTest;
import com.common.commonproject.MainActivity;
import com.common.commonproject.R;
import com.common.commonproject.modules.main.activity.FileDownloadActivity;
import com.common.commonproject.modules.main.activity.PdfViewer;
import com.fenvera.imageshowlib.SlidePagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My downloaded materials, from the mine tab's 资料 entry. */
public class MyDownLoadDataActivityTest extends AppTest {

    @Test
    public void theMembersDownloadsListNewestFirstAndOpenAgain() throws Exception {
        MainActivity main = startMain();
        main.navToMyCenter();
        main.findViewById(R.id.ll_download_data).performClick();
        Intent mine = shadowOf(main).getNextStartedActivity();
        assertEquals(MyDownLoadDataActivity.class.getName(), mine.getComponent().getClassName());

        MyDownLoadDataActivity screen = Robolectric.buildActivity(MyDownLoadDataActivity.class, mine).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler);
        // Waits for at least three bound rows, since the list fills only after the server answers.
        waitUntil("the downloads", () -> list.getChildCount() >= 3 && list.getChildAt(0).findViewById(R.id.tv_name) != null);
        shot(screen, "my_downloads");
        assertEquals("英语听力训练", text(list.getChildAt(0), R.id.tv_type));
        assertEquals("古诗文背诵图解", text(list.getChildAt(1), R.id.tv_type));
        View bought = list.getChildAt(2);
        assertEquals("试卷真题", text(bought, R.id.tv_name));
        assertEquals("中考英语真题卷", text(bought, R.id.tv_type));
        // Row 2 has an expiry, so its tv_time2 is visible; row 1 has none and hides the view.
        assertEquals(View.VISIBLE, bought.findViewById(R.id.tv_time2).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_time2).getVisibility());

        list.getChildAt(0).performClick();
        Intent audio = shadowOf(screen).getNextStartedActivity();
        assertEquals(FileDownloadActivity.class.getName(), audio.getComponent().getClassName());
        // Each url is the server base plus a relative file path, so the intents carry absolute
        // addresses.
        assertEquals(server.url() + "files/lesson.wav", audio.getStringExtra("url"));
        list.getChildAt(1).performClick();
        Intent images = shadowOf(screen).getNextStartedActivity();
        assertEquals(SlidePagerActivity.class.getName(), images.getComponent().getClassName());
        assertArrayEquals(new String[]{server.url() + "files/page1.png", server.url() + "files/page2.png"},
                images.getStringArrayExtra(SlidePagerActivity.EXTRA_PICTURES));
        bought.performClick();
        Intent pdf = shadowOf(screen).getNextStartedActivity();
        assertEquals(PdfViewer.class.getName(), pdf.getComponent().getClassName());
        assertEquals(server.url() + "files/material.pdf", pdf.getStringExtra("url"));
        assertEquals("中考英语真题卷", pdf.getStringExtra("title"));

        // the row without an expiry date, recycled for the bought material, shows that one's
        RecyclerView.ViewHolder recycled = list.getChildViewHolder(list.getChildAt(1));
        // Binding position 2 into the holder that showed row 1, whose tv_time2 was GONE, checks
        // that the adapter sets visibility both ways.
        list.getAdapter().onBindViewHolder(recycled, 2);
        assertEquals(View.VISIBLE, recycled.itemView.findViewById(R.id.tv_time2).getVisibility());
    }
}
