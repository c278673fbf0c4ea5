/*
 * Tests the phone, code and password steps used both to register and to reset a password. It runs
 * against the test server's member store and its record of issued SMS codes. The helpers chain the
 * steps: sendCode types the phone and returns the code screen, typeCode fills the code boxes one
 * digit each, and typePassword types the code and then the password on the next screen.
 * Registration ends on the profile screen with the earlier screens closed, while a reset returns
 * to login. The refusal tests cover a registered phone, a short password, a replaced code and a
 * code used twice.
 */
package com.common.commonproject.modules.user.register_forgetpassword;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.common.commonproject.AppTest;
import com.common.commonproject.R;
import com.common.commonproject.modules.user.UserInfoActivity;
import com.common.commonproject.modules.user.login.LoginActivity;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.widget.codeinput.VerificationCodeInput;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering and a new password, each through the phone, code and password steps from the login screen. */
public class InputPhoneActivityTest extends AppTest {

    /**
     * A mobile absent from the seed members, so it can be registered.
     */
    static final String NEW_MOBILE = "13900000001";

    /**
     * Each child of the code input is an EditText that takes one character; for "123456" the six
     * boxes get "1" to "6" in order.
     */
    public static void typeCode(Activity activity, String code) {
        VerificationCodeInput input = activity.findViewById(R.id.verificationCodeInput);
        for (int i = 0; i < code.length(); i++) {
            ((EditText) input.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    /** The phone step: types the phone and asks for a code. */
    public static InputSmsCodeActivity sendCode(InputPhoneActivity phone, String mobile) throws Exception {
        // next(phone) returns the code screen only if the phone step started it.
        type(phone, R.id.et_input, mobile);
        phone.findViewById(R.id.tv_next).performClick();
        return next(phone);
    }

    private static InputPasswordActivity typePassword(InputSmsCodeActivity sms, String code, String password) throws Exception {
        typeCode(sms, code);
        InputPasswordActivity pwd = next(sms);
        type(pwd, R.id.et_pwd, password);
        return pwd;
    }

    @Test
    public void registersANewMember() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        InputPhoneActivity phone = next(login);
        shot(phone, "register_phone");
        InputSmsCodeActivity sms = sendCode(phone, NEW_MOBILE);
        assertEquals(NEW_MOBILE, text(sms, R.id.tv_phone));
        shot(sms, "register_code");
        // Uses the code the server issued for this number under the "register" purpose.
        InputPasswordActivity pwd = typePassword(sms, server.store.lastSmsCode(NEW_MOBILE, "register"), "abc123");
        shot(pwd, "register_password");
        pwd.findViewById(R.id.tv_next).performClick();

        UserInfoActivity info = next(pwd);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // A successful registration finishes the login, code and password screens, leaving the
        // profile on top.
        assertTrue(login.isFinishing() && sms.isFinishing() && pwd.isFinishing());
        JsonObject member = server.store.find("members", "mobile", NEW_MOBILE);
        // The store records the password exactly as typed.
        assertEquals("abc123", Store.str(member, "password"));
        // The new member's id is also the one saved as the current member.
        assertEquals(Store.str(member, "member_id"), DataUtils.getMemberId());
        TextView shown = info.findViewById(R.id.tv_phone);
        waitUntil("the new member's profile", () -> NEW_MOBILE.equals(shown.getText().toString()));
        shot(info, "register_profile");
    }

    @Test
    public void refusesARegisteredPhoneAShortPasswordAndAWrongOrStaleCode() throws Exception {
        // Saves a fresh server token in preferences before the phone screen is opened directly.
        DkSPUtils.saveString("", server.store.newToken());
        InputPhoneActivity phone = Robolectric.buildActivity(InputPhoneActivity.class,
                new Intent().putExtra("type", InputPhoneActivity.Type_Register)).setup().get();
        EditText input = phone.findViewById(R.id.et_input);
        // Ten digits keep next disabled; the button is enabled only at 11.
        input.setText("1380000000");
        assertFalse("next waits for 11 digits", phone.findViewById(R.id.tv_next).isEnabled());
        input.setText(MOBILE);
        // MOBILE belongs to a seed member, so the server refuses registration and no code screen
        // starts.
        phone.findViewById(R.id.tv_next).performClick();
        waitUntil("the refusal", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(phone).getNextStartedActivity());

        InputSmsCodeActivity sms = sendCode(phone, NEW_MOBILE);
        // The first code is kept before a resend, and polling waits until the store's latest code
        // differs from it.
        String stale = server.store.lastSmsCode(NEW_MOBILE, "register");
        sms.sendCode();
        waitUntil("a new code", () -> !stale.equals(server.store.lastSmsCode(NEW_MOBILE, "register")));
        // Typing the replaced code still advances to the password screen, so the code is checked
        // only when the password is submitted.
        InputPasswordActivity pwd = typePassword(sms, stale, "12345");
        // Five characters leave next disabled, and six enable it.
        assertFalse("6-12 characters", pwd.findViewById(R.id.tv_next).isEnabled());
        type(pwd, R.id.et_pwd, "123456");
        pwd.findViewById(R.id.tv_next).performClick();
        waitUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pwd.isFinishing());
        // No member was created for the new number.
        assertNull(server.store.find("members", "mobile", NEW_MOBILE));
    }

    @Test
    public void aNewPasswordReplacesTheOldOne() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget).performClick();
        // The forget link opens the same phone step, and sendCode carries it on to the code
        // screen.
        InputSmsCodeActivity sms = sendCode(next(login), MOBILE);
        // The code issued under the "forget" purpose.
        String code = server.store.lastSmsCode(MOBILE, "forget");
        InputPasswordActivity pwd = typePassword(sms, code, "newpass1");
        pwd.findViewById(R.id.tv_next).performClick();
        waitUntil("the change", pwd::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sms.isFinishing());
        // A reset closes the code and password screens but not login, unlike registration.
        assertFalse("back on the login screen", login.isFinishing());
        assertEquals("newpass1", Store.str(server.store.find("members", "mobile", MOBILE), "password"));

        // the code worked once
        InputPasswordActivity again = typePassword(sms, code, "newpass2");
        again.findViewById(R.id.tv_next).performClick();
        waitUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("newpass1", Store.str(server.store.find("members", "mobile", MOBILE), "password"));
    }
}
