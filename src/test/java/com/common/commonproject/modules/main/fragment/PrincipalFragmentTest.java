package com.common.commonproject.modules.main.fragment;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.common.commonproject.AppTest;
import com.common.commonproject.MainActivity;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.utils.DkSPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Tab 2, 校长中心: the principal's web page. */
public class PrincipalFragmentTest extends AppTest {

    @Test
    public void principalTabLoadsThePrincipalPage() throws Exception {
        loggedIn();
        DkSPUtils.setProtocolGuided(BaseApplication.getContext());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pages = main.findViewById(R.id.vp);
        waitUntil("the tabs", () -> pages.getAdapter() != null);
        main.navToScore();
        PrincipalFragment principal = (PrincipalFragment) pages.getAdapter().instantiateItem(pages, 2);
        shot(main, "tab_principal");
        assertEquals("校长中心", text(principal.getView(), R.id.tv_title));
        WebView web = principal.getView().findViewById(R.id.webview);
        assertEquals("https://www.class-host.example/mobile/principal/login", shadowOf(web).getLastLoadedUrl());
    }
}
