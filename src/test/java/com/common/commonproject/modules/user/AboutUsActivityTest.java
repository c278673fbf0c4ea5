/*
 * Drives the about-us screen from the profile screen into the shared web-page activity. It checks
 * the page title, the address loaded in the WebView, and how the toolbar back button walks the
 * page history before it closes the screen. The history is held in the Robolectric WebView shadow,
 * so goBack calls can be counted. A second test checks that ToolbarBuilder adds a subtitle without
 * touching the centred title. It also checks that a builder bound to an inflated page hides only
 * that page's toolbar.
 */
package com.common.commonproject.modules.user;

import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.common.commonproject.AppTest;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseNetWebviewActivity;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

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
        // The profile screen is opened as a logged-in member; next(...) as used here yields the
        // activity that the click started.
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
        // The policy is pushed before the link is followed, so the second push leaves a two-entry
        // history that a back press can step through.
        shadowOf(page).pushEntryToHistory(privacy);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, agreement);
        assertEquals(agreement, shadowOf(page).getLastLoadedUrl());
        shadowOf(page).pushEntryToHistory(agreement);
        // A non-back key is sent through onKeyDown first to show that only back triggers goBack.
        web.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals("a volume key keeps the page", 0, shadowOf(page).getGoBackInvocations());
        web.findViewById(R.id.fl_toobar_left).performClick();
        // The first back press finds an earlier page, so the screen stays open and goBack is
        // counted once; the next press closes the screen.
        assertFalse(web.isFinishing());
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        web.findViewById(R.id.fl_toobar_left).performClick();
        assertTrue(web.isFinishing());

        // The second protocol row opens the same kind of screen, checked here only by its title
        // extra.
        about.findViewById(R.id.protocol2).performClick();
        assertEquals("用户协议", next(about).getIntent().getStringExtra("title"));
    }

    @Test
    public void theToolbarShowsASubtitleAndABuilderHidesItsOwnToolbar() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        String title = text(about, R.id.tv_toolbar_center);
        ToolbarBuilder.with(about).setSubtitle("示例课堂");
        // Setting a subtitle leaves the centred title text as it was, so the subtitle goes on the
        // Toolbar itself.
        assertEquals(title, text(about, R.id.tv_toolbar_center));
        assertEquals("示例课堂", ((Toolbar) about.findViewById(R.id.toolbar)).getSubtitle());

        // The inflated page is not attached to the activity, so ToolbarBuilder.with(about, page)
        // works on the page's own toolbar while the activity's stays visible.
        View page = View.inflate(about, R.layout.activity_base_refreash, null);
        ToolbarBuilder.with(about, page).hideToolBar();
        assertEquals(View.GONE, page.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.VISIBLE, about.findViewById(R.id.toolbar).getVisibility());
    }
}
