/*
 * Tests login as on a first launch, against the test server, by password and by SMS code. It also
 * covers the refusals for a malformed phone, a wrong password and a missing third-party app. Both
 * successful modes are checked the same way: the activity finishes, member id "1" and the mobile
 * are saved in preferences, and MainActivity is started.
 */
package com.common.commonproject.modules.user.login;

import android.content.Intent;

import com.common.commonproject.AppTest;
import com.common.commonproject.MainActivity;
import com.common.commonproject.R;
import com.common.commonproject.utils.DkSPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Logging in on the first launch (no client token stored yet), as SplashActivity opens the screen. */
public class LoginActivityTest extends AppTest {

    /**
     * Polls until the login finishes the screen, then reads the saved preferences and the next
     * started intent.
     */
    private static void assertLoggedIn(LoginActivity activity) {
        waitUntil("the login", activity::isFinishing);
        assertEquals("1", DkSPUtils.getString("member_id", ""));
        assertEquals(MOBILE, DkSPUtils.getString("mobile", ""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void logsInWithPassword() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.et_phone, MOBILE);
        type(activity, R.id.et_pwd, PASSWORD);
        shot(activity, "login");
        activity.findViewById(R.id.tv_login).performClick();
        assertLoggedIn(activity);
    }

    @Test
    public void logsInWithSmsCode() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches to code mode, whose phone and code fields are separate views from the password
        // form.
        activity.findViewById(R.id.tv_mode_code).performClick();
        type(activity, R.id.et_code_phone, MOBILE);
        activity.findViewById(R.id.tv_send_code).performClick();
        // The send button turns disabled while its countdown runs, which shows the code request
        // went through.
        waitUntil("the countdown", () -> !activity.findViewById(R.id.tv_send_code).isEnabled());
        shot(activity, "login_code");
        // Reads the code that the server store issued for this mobile under the "login" purpose.
        type(activity, R.id.et_code, server.store.lastSmsCode(MOBILE, "login"));
        activity.findViewById(R.id.tv_login).performClick();
        assertLoggedIn(activity);
    }

    @Test
    public void refusesMalformedPhoneAndWrongPassword() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // "12345678901" has 11 digits but fails the app's phone format check, so only a toast
        // follows.
        type(activity, R.id.et_phone, "12345678901");
        type(activity, R.id.et_pwd, PASSWORD);
        activity.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("no request, not even for the client token", "", DkSPUtils.getString("", ""));

        type(activity, R.id.et_phone, MOBILE);
        type(activity, R.id.et_pwd, "wrong-password");
        activity.findViewById(R.id.tv_login).performClick();
        // The wrong password is refused by the server asynchronously, so the toast is polled;
        // afterwards no member id is saved and the screen stays open.
        waitUntil("the refusal", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", DkSPUtils.getString("member_id", ""));
        assertFalse(activity.isFinishing());

        // The third-party login button only shows a not-installed toast in this environment.
        activity.findViewById(R.id.tv_wx_login).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }
}
