package com.common.commonproject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.constant.NetConstant;
import com.common.commonproject.utils.DkSPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in: one server for the test JVM, its data
 * the seed again before each test, and NetConstant.URL_DEV pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    /** The seed's member (stubs/server/resources/backend/seed.json). */
    public static final String MOBILE = "13800000000";
    public static final String PASSWORD = "123456";

    protected static BackendServer server;

    @Before
    public void startBackend() throws Exception {
        if (server == null) {
            server = new BackendServer(0);
        }
        server.store.reset();
        NetConstant.URL_DEV = server.url();
        // ButterKnife turns clicks off for one main-looper turn after each click; a test that ends
        // right after a click leaves them off for the next one, whose looper never runs that turn.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private static final Map<String, BackendServer.Handler> sReplaced = new HashMap<>();

    /** Has the backend answer the path with the handler until the test ends. */
    public static void answer(String path, BackendServer.Handler handler) {
        sReplaced.putIfAbsent(path, server.handler(path));
        server.on(path, handler);
    }

    @After
    public void restoreBackend() {
        sReplaced.forEach(server::on);
        sReplaced.clear();
    }

    /** Lets the main looper run until the condition holds; fails after ten seconds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** A tap on the view; idling lets ButterKnife, which takes one click a frame, take the next tap. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the activity's view with the id, the looper let run after it. */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The text the activity's TextView with the id shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text the TextView with the id under the view shows. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Types the text into the activity's EditText with the id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The first view under the root (itself included, depth first) of the type that, when a text is
     * given, shows that text; null if there is none.
     */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first of the fragments of the type; fails when there is none. */
    public static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Starts the activity the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the screen the activity opens and starts it as Android would. */
    public static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent[] next = new Intent[1];
        waitUntil("the next screen", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return open(next[0]);
    }

    /** Stores a client token and the seed member as a login leaves them (the keys DataUtils reads). */
    public static void loggedIn() {
        DkSPUtils.saveString("", server.store.newToken());
        DkSPUtils.saveString("member_id", "1");
        DkSPUtils.saveString("mobile", MOBILE);
    }

    /** Starts the main screen and waits for its tabs, which it builds once the client token has come. */
    public static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pages = main.findViewById(R.id.vp);
        waitUntil("the main screen's tabs", () -> pages.getAdapter() != null);
        return main;
    }

    /** The main screen of the seed member, who has agreed to the terms already, with its tabs built. */
    public static MainActivity startMain() {
        loggedIn();
        DkSPUtils.setProtocolGuided(BaseApplication.getContext());
        return openMain();
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static void shot(Activity activity, String name) throws IOException {
        save(activity.getWindow().getDecorView(), name);
    }

    /** Draws a dialog's window into target/screens/NAME.png. */
    public static void shot(Dialog dialog, String name) throws IOException {
        save(dialog.getWindow().getDecorView(), name);
    }

    private static void save(View root, String name) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
