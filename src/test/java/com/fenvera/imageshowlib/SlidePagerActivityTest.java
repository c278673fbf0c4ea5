/*
 * Opens image material 502 the way the download centre does. ImageReadActivity fetches the page
 * list, starts SlidePagerActivity with the page URLs and finishes. The test then builds the pager
 * from that captured intent. It checks by the colour of the screen's centre pixel that page 1 and
 * then, after a swipe, page 2 are shown. Saving must write a byte-identical copy of page2.png, and
 * rotation must keep the same activity and page while hiding and restoring the bars.
 */
package com.fenvera.imageshowlib;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.common.commonproject.AppTest;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.modules.main.activity.ImageReadActivity;
import com.facebook.soloader.SoLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An image material's pages, opened as the download centre opens them (ImageReadActivity). */
public class SlidePagerActivityTest extends AppTest {

    /**
     * Relative path to the PNGs the test server serves under files/; the test reads the same files
     * from disk to get expected colours and bytes.
     */
    private static final String FILES = "stubs/server/resources/backend/files/";

    /** The colour of the centre of the screen once pictures have faded in and pages settled. */
    private static int centre(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Advances the main looper by 500 ms between two draws, so the pixel comes from the state
        // after that time. Because waitUntil calls this repeatedly, each poll moves the clock on
        // by another 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        root.draw(new Canvas(bitmap));
        // Reads the middle pixel; for a 480×800 window that is (240, 400).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static int colourOf(String file) throws IOException {
        byte[] png = Files.readAllBytes(new File(FILES + file).toPath());
        Bitmap picture = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The expected colour is the source picture's own centre pixel. This matches the screen
        // only while the shown picture is centred on the window.
        return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    /** A finger drawn from right to left across the view. */
    private static void swipeLeft(View view) {
        long start = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // The finger goes down at x=600 and then makes ten moves, one every 20 ms, each 50 px
        // further left. It lifts at x=100 after 220 ms, a 500 px drag fast enough to turn one
        // page.
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 600, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20, MotionEvent.ACTION_MOVE, 600 - i * 50, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 220, MotionEvent.ACTION_UP, 100, y, 0));
    }

    @Test
    public void thePagesSwipeAndTheShownOneIsSaved() throws Exception {
        // SoLoader.init (run by Fresco.initialize) needs the app's native library folder, which
        // Robolectric doesn't give; its test mode stands for it (Fresco's native code is off).
        SoLoader.setInTestMode();
        loggedIn();
        Intent read = new Intent(BaseApplication.getContext(), ImageReadActivity.class).putExtra("data_id", "502");
        ImageReadActivity reader = Robolectric.buildActivity(ImageReadActivity.class, read).setup().get();
        // ImageReadActivity finishes once it has started the pager, so its finishing marks that
        // the page list arrived.
        waitUntil("the pages of the material", reader::isFinishing);
        // The intent the reader started carries the two absolute page URLs on the test server, in
        // page order.
        Intent pictures = shadowOf(reader).getNextStartedActivity();
        assertArrayEquals(new String[]{server.url() + "files/page1.png", server.url() + "files/page2.png"},
                pictures.getStringArrayExtra(SlidePagerActivity.EXTRA_PICTURES));

        // The controller is kept so the same activity can receive the orientation change later.
        ActivityController<SlidePagerActivity> controller = Robolectric.buildActivity(SlidePagerActivity.class, pictures).setup();
        SlidePagerActivity pager = controller.get();
        int first = colourOf("page1.png");
        int second = colourOf("page2.png");
        waitUntil("the first picture", () -> centre(pager) == first);
        shot(pager, "image_pager");
        swipeLeft(pager.findViewById(R.id.pager));
        waitUntil("the second picture", () -> centre(pager) == second);
        // The title shows the current page and the total, so "2/2" confirms the swipe turned
        // exactly one page.
        assertEquals("2/2", text(pager, R.id.tv_title));
        shot(pager, "image_pager_2");

        // Write permission is granted before the download click, so the save does not stop at a
        // permission check.
        shadowOf(pager.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pager.findViewById(R.id.iv_download).performClick();
        waitUntil("the saved picture", () -> "已保存到系统相册".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "imageshowlib").listFiles();
        // Exactly one file is written into the imageshowlib folder, and its bytes equal page2.png,
        // the page on screen, unchanged.
        assertEquals(1, saved.length);
        assertArrayEquals(Files.readAllBytes(new File(FILES + "page2.png").toPath()), Files.readAllBytes(saved[0].toPath()));

        // turned to landscape the screen stays on its page and the bars hide, and turned back they show again
        pager.findViewById(R.id.icon_rotate).performClick();
        // Copies the current configuration and flips only the orientation to landscape.
        Configuration turned = new Configuration(pager.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned);
        // Robolectric's configurationChange recreates the activity unless the manifest says it
        // handles the change itself. Getting the same instance back shows it is handled in place,
        // which is why the page and title survive.
        assertEquals(pager, controller.get());
        assertEquals("2/2", text(pager, R.id.tv_title));
        assertEquals(View.INVISIBLE, pager.findViewById(R.id.rl_bottom).getVisibility());
        // The second rotate click has no configurationChange after it, so the bars reappear
        // because of the click itself.
        pager.findViewById(R.id.icon_rotate).performClick();
        assertEquals(View.VISIBLE, pager.findViewById(R.id.rl_bottom).getVisibility());
        assertEquals(View.VISIBLE, pager.findViewById(R.id.ll_back).getVisibility());
    }
}
