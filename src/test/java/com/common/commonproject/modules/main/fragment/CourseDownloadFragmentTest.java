/*
 * Drives the course tab's 资料下载 page inside MainActivity. It covers category tabs that filter the
 * materials, a free file download compared byte for byte with the backend's copy, and which screen
 * each material's button opens. openDownloadCentre opens the page and stores the activity in
 * mMain, which tapButton reads for the started intent, so each test must call it first. tap finds
 * rows by their text among the laid-out children and clicks a view inside them.
 */
package com.common.commonproject.modules.main.fragment;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.common.commonproject.AppTest;
import com.common.commonproject.MainActivity;
import com.common.commonproject.R;
import com.common.commonproject.modules.main.activity.AddressSelectActivity;
import com.common.commonproject.modules.main.activity.AudioDetailActivity;
import com.common.commonproject.modules.main.activity.FileDownloadActivity;
import com.common.commonproject.modules.main.activity.ImageReadActivity;
import com.common.commonproject.modules.main.activity.OrderConfirmActivity;
import com.common.commonproject.modules.main.activity.PdfViewer;
import com.common.commonproject.modules.user.login.LoginActivity;
import com.common.commonproject.utils.DkSPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The download centre: the course tab's page 资料下载 (CourseDownloadFragment). */
public class CourseDownloadFragmentTest extends AppTest {

    /**
     * Set by openDownloadCentre; tapButton reads the started screen from it.
     */
    private MainActivity mMain;

    /** Opens the main screen's course tab at its page 资料下载 and waits for the materials. */
    private RecyclerView openDownloadCentre() {
        mMain = startMain();
        mMain.navToCourse(1);
        Fragment course = fragment(mMain.getSupportFragmentManager().getFragments(), MainCourseFragment.class);
        // Switches the course tab to its 资料下载 title. The one-second idle lets the pager settle
        // before the child fragment's view is looked up.
        find(course.getView().findViewById(R.id.magic_indicator), TextView.class, "资料下载").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View page = fragment(course.getChildFragmentManager().getFragments(), CourseDownloadFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Five rows: the seed materials. getChildCount counts only rows that are laid out.
        waitUntil("the materials", () -> list.getChildCount() == 5);
        return list;
    }

    /** Taps the view with the id in the row that shows the text. */
    private static void tap(RecyclerView list, String text, int id) {
        // Clicks in every child row whose views include the text, so a text found in two rows taps
        // both. Rows that are not laid out are not searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), TextView.class, text) != null) {
                list.getChildAt(i).findViewById(id).performClick();
            }
        }
    }

    /** Taps the button of the material row with the title and returns the screen it starts. */
    private Intent tapButton(RecyclerView list, String title) {
        tap(list, title, R.id.tv_btn);
        // The next started activity, or null when the tap opened nothing.
        return shadowOf(mMain).getNextStartedActivity();
    }

    @Test
    public void categoriesFilterTheMaterialsAndAFreeOneDownloads() throws Exception {
        RecyclerView list = openDownloadCentre();
        // The list's grandparent is the page view that holds the tabs and the more button.
        View page = (View) list.getParent().getParent();
        RecyclerView tabs = page.findViewById(R.id.recyclerView_tab);
        // Four category tabs at first; the more button makes all five show.
        assertEquals(4, tabs.getChildCount());
        shot(mMain, "download_centre");
        page.findViewById(R.id.iv_more).performClick();
        waitUntil("all five categories", () -> tabs.getChildCount() == 5);
        tap(tabs, "数学资料", R.id.rootView);
        waitUntil("the maths materials", () -> list.getChildCount() == 1);
        // The maths material's button reads 资料下载 and leads to the file download below.
        assertEquals("资料下载", text(list.getChildAt(0), R.id.tv_btn));
        shot(mMain, "download_centre_maths");

        Intent download = tapButton(list, "数学公式手册");
        assertEquals(FileDownloadActivity.class.getName(), download.getComponent().getClassName());
        FileDownloadActivity screen = Robolectric.buildActivity(FileDownloadActivity.class, download).setup().get();
        TextView progress = screen.findViewById(R.id.tv_progress);
        waitUntil("the download", () -> progress.getText().toString().startsWith("已保存到："));
        shot(screen, "file_download");
        // The file lands in the app's external downloads folder as material.pdf, and the progress
        // text must show that full path.
        File saved = new File(screen.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "material.pdf");
        assertEquals("已保存到：" + saved.getAbsolutePath(), progress.getText().toString());
        // The saved bytes must equal the backend's own file.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/resources/backend/files/material.pdf").toPath()),
                Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void eachKindOpensItsScreenAndBuyingNeedsTheOrder() throws Exception {
        // a free material exchanged for coins goes to the order like a paid one
        server.store.find("materials", "sort_id", "503").addProperty("is_integral", "1");
        RecyclerView list = openDownloadCentre();

        // The stored member id is overwritten before this tap and set back to "1" right after, so
        // the later taps run as the seed member.
        DkSPUtils.saveString("member_id", "");
        assertEquals(LoginActivity.class.getName(), tapButton(list, "小学英语单词表").getComponent().getClassName());
        DkSPUtils.saveString("member_id", "1");

        Intent pdf = tapButton(list, "小学英语单词表");
        assertEquals(PdfViewer.class.getName(), pdf.getComponent().getClassName());
        // The PDF screen gets the file's full URL, built on the backend's address.
        assertEquals(server.url() + "files/material.pdf", pdf.getStringExtra("url"));
        assertEquals("小学英语单词表", pdf.getStringExtra("title"));
        Intent images = tapButton(list, "古诗文背诵图解");
        assertEquals(ImageReadActivity.class.getName(), images.getComponent().getClassName());
        assertEquals("502", images.getStringExtra("data_id"));
        assertEquals(AudioDetailActivity.class.getName(), tapButton(list, "英语听力训练").getComponent().getClassName());

        Intent paid = tapButton(list, "中考英语真题卷");
        assertEquals(OrderConfirmActivity.class.getName(), paid.getComponent().getClassName());
        // The order screen gets the material's sort id in the sortId extra, whether the material
        // is paid for or exchanged for coins.
        assertEquals("504", paid.getStringExtra("sortId"));
        Intent coins = tapButton(list, "数学公式手册");
        assertEquals(OrderConfirmActivity.class.getName(), coins.getComponent().getClassName());
        assertEquals("503", coins.getStringExtra("sortId"));

        // choosing 上海 on the home page reloads the list: 中考英语真题卷 is not offered there
        mMain.findViewById(R.id.ll_address).performClick();
        // next() hands back the started AddressSelectActivity, whose four areas are awaited before
        // position 1 is tapped.
        AddressSelectActivity select = next(mMain);
        RecyclerView areas = select.findViewById(R.id.recyclerview);
        waitUntil("the areas", () -> areas.getAdapter().getItemCount() == 4);
        areas.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The list goes from five rows to four.
        waitUntil("the materials of 上海", () -> list.getChildCount() == 4);
        assertNull(find(list, TextView.class, "中考英语真题卷"));
    }
}
