package com.common.commonproject;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app the way Android does, with Robolectric as the host and the backend
 * stand-in in process. It launches the manifest's launcher activity, lets its delay pass, follows
 * each screen it opens (the login screen, where it logs in as the seed member, then the main screen
 * and its four tabs) and saves a PNG of each under target/screens/.
 * Run: mvn -B test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
public class StartExample extends AppTest {

    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity splash = open(launch);
        shot(splash, "1-splash");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Activity login = next(splash);
        type(login, R.id.et_phone, MOBILE);
        type(login, R.id.et_pwd, PASSWORD);
        shot(login, "2-login");
        login.findViewById(R.id.tv_login).performClick();
        waitUntil("the login", login::isFinishing);

        Activity main = next(login);
        waitUntil("the consent dialog", () -> main.getFragmentManager().findFragmentByTag("common_tip_dialog") != null);
        Dialog consent = ((DialogFragment) main.getFragmentManager().findFragmentByTag("common_tip_dialog")).getDialog();
        shot(consent, "3-consent");
        consent.findViewById(R.id.tv_ok).performClick();
        ViewPager pages = main.findViewById(R.id.vp);
        waitUntil("the tabs", () -> pages.getAdapter() != null);
        int[] tabs = {R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            shot(main, (4 + i) + "-tab" + i);
        }
    }
}
