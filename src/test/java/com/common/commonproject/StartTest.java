/*
 * Runs the splash screen under Robolectric, with the main looper moved forward by hand, and checks
 * which screen it starts after its delay. The choice depends on whether a token is stored under
 * the empty key in DkSPUtils. A second test checks that the main screen shows four pages and
 * leaves a different token stored than before it opened. afterSplash builds a fresh splash on each
 * call, so one test can run it before and after storing a token.
 */
package com.common.commonproject;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.common.commonproject.modules.splash.SplashActivity;
import com.common.commonproject.modules.user.login.LoginActivity;
import com.common.commonproject.utils.DkSPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The start: the splash screen's choice after its delay, and the main screen's tabs. */
public class StartTest extends AppTest {

    private static Intent afterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 2900 ms plus 100 ms makes 3000 ms. The null peek after the first step shows nothing is
        // started early, and the second step shows the next screen is started by 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull("nothing opens before the delay", shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashOpensLoginUntilATokenIsStoredThenMain() {
        assertEquals(LoginActivity.class.getName(), afterSplash().getComponent().getClassName());
        DkSPUtils.saveString("", "stored-token");
        assertEquals(MainActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void mainFetchesAClientTokenThenShowsFourTabs() {
        loggedIn();
        String old = DkSPUtils.getString("", "");
        ViewPager pages = openMain().findViewById(R.id.vp);
        assertEquals(4, pages.getAdapter().getCount());
        // The token read before the main screen opened must differ from the one stored after it.
        assertNotEquals(old, DkSPUtils.getString("", ""));
    }
}
