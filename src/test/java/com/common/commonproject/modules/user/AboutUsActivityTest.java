package com.common.commonproject.modules.user;

import android.webkit.WebView;

import com.common.commonproject.AppTest;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseNetWebviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About us opens the legal pages in the app's web page, whose back walks the page history first. */
public class AboutUsActivityTest extends AppTest {

    @Test
    public void opensThePrivacyPolicyAndWalksBackThroughItsPages() throws Exception {
        loggedIn();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.ll_about_us).performClick();
        AboutUsActivity about = next(info);
        shot(about, "about_us");
        about.findViewById(R.id.protocol1).performClick();
        BaseNetWebviewActivity web = next(about);
        assertEquals("隐私政策", text(web, R.id.tv_toolbar_center));
        WebView page = web.findViewById(R.id.webview);
        String privacy = "http://www.school-app.example/mobile/userPrivacy";
        assertEquals(privacy, shadowOf(page).getLastLoadedUrl());
        shot(web, "about_privacy");

        // a link on the page opens in the same view (the page history is the engine's: kept here
        // by hand); back returns to the policy, then closes
        String agreement = "http://www.school-app.example/mobile/userxy";
        shadowOf(page).pushEntryToHistory(privacy);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, agreement);
        assertEquals(agreement, shadowOf(page).getLastLoadedUrl());
        shadowOf(page).pushEntryToHistory(agreement);
        web.findViewById(R.id.fl_toobar_left).performClick();
        assertFalse(web.isFinishing());
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        web.findViewById(R.id.fl_toobar_left).performClick();
        assertTrue(web.isFinishing());

        about.findViewById(R.id.protocol2).performClick();
        assertEquals("用户协议", next(about).getIntent().getStringExtra("title"));
    }
}
