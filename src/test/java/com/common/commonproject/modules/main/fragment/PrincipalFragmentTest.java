/*
 * Opens the main screen, moves to tab 2 with navToScore, and checks that PrincipalFragment shows
 * the 校长中心 title and loads the principal login page into its WebView.
 */
package com.common.commonproject.modules.main.fragment;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.common.commonproject.AppTest;
import com.common.commonproject.MainActivity;
import com.common.commonproject.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Tab 2, 校长中心: the principal's web page. */
public class PrincipalFragmentTest extends AppTest {

    @Test
    public void principalTabLoadsThePrincipalPage() throws Exception {
        MainActivity main = startMain();
        ViewPager pages = main.findViewById(R.id.vp);
        main.navToScore();
        PrincipalFragment principal = (PrincipalFragment) pages.getAdapter().instantiateItem(pages, 2);
        shot(main, "tab_principal");
        assertEquals("校长中心", text(principal.getView(), R.id.tv_title));
        WebView web = principal.getView().findViewById(R.id.webview);
        // getLastLoadedUrl reports the URL most recently passed to the WebView's loadUrl.
        assertEquals("https://www.class-host.example/mobile/principal/login", shadowOf(web).getLastLoadedUrl());
    }
}
