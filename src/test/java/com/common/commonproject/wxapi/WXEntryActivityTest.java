/*
 * Tests WeChat sign-in without WeChat itself: the test calls WXEntryActivity.onResp directly with
 * a code issued by the test server's store. In the first test, a new WeChat user goes from phone
 * entry to SMS code to password, lands on UserInfoActivity, and becomes a new member carrying the
 * WeChat unionid and nickname. In the second test, a bad code is refused and a wrong SMS code is
 * refused with its boxes cleared. The right code then binds the existing member 1 with no password
 * step, and after logging out, the same WeChat user signs in directly. Each test starts from a
 * LoginActivity opened in @Before, and the tests check that it finishes.
 */
package com.common.commonproject.wxapi;

import android.view.ViewGroup;
import android.widget.EditText;

import com.common.commonproject.AppTest;
import com.common.commonproject.DkConstant;
import com.common.commonproject.R;
import com.common.commonproject.constant.NetConstant;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.modules.user.UserInfoActivity;
import com.common.commonproject.modules.user.login.LoginActivity;
import com.common.commonproject.modules.user.register_forgetpassword.InputPasswordActivity;
import com.common.commonproject.modules.user.register_forgetpassword.InputPhoneActivity;
import com.common.commonproject.modules.user.register_forgetpassword.InputSmsCodeActivity;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import backend.Store;

import static com.common.commonproject.modules.user.register_forgetpassword.InputPhoneActivityTest.sendCode;
import static com.common.commonproject.modules.user.register_forgetpassword.InputPhoneActivityTest.typeCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Signing in with WeChat. No WeChat app exists here, so the test hands WXEntryActivity WeChat's
 * answer (SendAuth.Resp, as the WeChat SDK calls back) with a code the backend's WeChat stand-in
 * issued for its user; the app trades it there (NetConstant.URL_WX) and goes on as after WeChat.
 */
public class WXEntryActivityTest extends AppTest {

    private LoginActivity mLogin;

    @Before
    public void openLogin() {
        // URL_WX is a static field, so reassigning it sends the app's code exchange to the test
        // server for every later request in the test.
        NetConstant.URL_WX = server.url();
        DkSPUtils.saveString("", server.store.newToken());
        // LoginActivity is built before any WeChat answer, so the tests can later assert that the
        // flow finished it.
        mLogin = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Only create() is run, because nothing on screen is needed. The test passes the code in a
     * SendAuth.Resp and returns the activity so next() can follow whatever it starts.
     */
    private static WXEntryActivity weChatAnswers(String code) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        entry.onResp(resp);
        return entry;
    }

    @Test
    public void aWeChatUserWithNoPhoneRegistersOne() throws Exception {
        // wxCode issues a code for the given WeChat user. The prefs assertions expect the exchange
        // to have saved that user's unionid and nickname before the phone screen opens.
        InputPhoneActivity phone = next(weChatAnswers(server.store.wxCode("oWx0001")));
        assertEquals("uWx0001", DkSPUtils.getString(DkConstant.UNIONID, ""));
        assertEquals("微信学员", DkSPUtils.getString(DkConstant.Wx_NIckName, ""));
        InputSmsCodeActivity sms = sendCode(phone, "13900000002");
        // lastSmsCode reads the code the server sent to that phone for the "bind" purpose, so the
        // typed code is the valid one.
        typeCode(sms, server.store.lastSmsCode("13900000002", "bind"));
        InputPasswordActivity pwd = next(sms);
        // The password screen's subtitle shows it was reached through binding, not plain
        // registration.
        assertEquals("请绑定手机号", text(pwd, R.id.tv_sub_title));
        shot(pwd, "bind_password");
        type(pwd, R.id.et_pwd, "abc123");
        pwd.findViewById(R.id.tv_next).performClick();

        assertEquals(UserInfoActivity.class, next(pwd).getClass());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Binding finishes the phone, SMS and login screens, and UserInfoActivity is left on top.
        assertTrue(phone.isFinishing() && sms.isFinishing() && mLogin.isFinishing());
        JsonObject member = server.store.find("members", "unionid", "uWx0001");
        assertEquals("13900000002", Store.str(member, "mobile"));
        assertEquals("微信学员", Store.str(member, "member_name"));
        // The member id the app saved locally must equal the id of the member the server created.
        assertEquals(Store.str(member, "member_id"), DataUtils.getMemberId());
    }

    @Test
    public void aRegisteredPhoneIsBoundByCodeAndTheNextSignInNeedsNone() throws Exception {
        // A code the server never issued makes the exchange fail; the test only checks the toast.
        weChatAnswers("not-a-code");
        waitUntil("the refusal", () -> "微信授权失败".equals(ShadowToast.getTextOfLatestToast()));

        InputPhoneActivity phone = next(weChatAnswers(server.store.wxCode("oWx0001")));
        InputSmsCodeActivity sms = sendCode(phone, MOBILE);
        // Picks a code that surely differs from the one sent: if the server's code is "000000",
        // "111111" is typed, otherwise "000000".
        typeCode(sms, "000000".equals(server.store.lastSmsCode(MOBILE, "bind")) ? "111111" : "000000");
        waitUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the first box of the code input is empty, and the SMS screen stays
        // open for another try.
        assertEquals("the boxes are cleared", "", ((EditText) ((ViewGroup) sms.findViewById(R.id.verificationCodeInput)).getChildAt(0)).getText().toString());
        assertFalse(sms.isFinishing());

        typeCode(sms, server.store.lastSmsCode(MOBILE, "bind"));
        // MOBILE already belongs to member 1, so the correct code goes straight to
        // UserInfoActivity with no password screen, and the server attaches the unionid to that
        // member.
        assertEquals(UserInfoActivity.class, next(sms).getClass());
        assertEquals("1", DataUtils.getMemberId());
        assertEquals("uWx0001", Store.str(server.store.find("members", "mobile", MOBILE), "unionid"));
        assertTrue(phone.isFinishing() && mLogin.isFinishing());

        // After logging out, a fresh LoginActivity and the same WeChat user sign in with no phone
        // step; the login screen finishing signals success.
        DataUtils.exitApp();
        mLogin = Robolectric.buildActivity(LoginActivity.class).setup().get();
        weChatAnswers(server.store.wxCode("oWx0001"));
        waitUntil("the login", mLogin::isFinishing);
        assertEquals("1", DataUtils.getMemberId());
        // the service's other form of the same WeChat login
        HashMap<String, String> unionid = DataUtils.getMapWithToken();
        unionid.put("unionid", "uWx0001");
        // The map of token parameters plus the unionid goes to the API directly;
        // toBlocking().first() waits for the single reply, whose member_id must again be 1.
        assertEquals("1", RetrofitHelper.getInstance().getApiService().wechatLogin(unionid).toBlocking().first().rsp.member_id);
    }
}
