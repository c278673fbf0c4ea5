/*
 * Robolectric tests of the main screen's startup work against AppTest's local backend: the update
 * offer and its package download, silent renewal of a refused client token, the terms consent
 * dialog, the retry after a failed token request, and the single no-network dialog. Each test
 * adjusts the backend's seed or answers first, starts MainActivity through AppTest's helpers, then
 * drives clicks and broadcasts and checks toasts, fragments and started intents. Two @Before steps
 * clear state that would otherwise carry from one test to the next in the same JVM.
 */
package com.common.commonproject;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.modules.user.CustomVersionDialogActivity;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.widget.dialog.ProtocolDialog;
import com.fenvera.dialoglib.CommonConfirmDialog2;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import backend.BackendServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's own jobs: the version check, the consent to the terms, the network-loss prompt. */
public class MainActivityTest extends AppTest {

    /** The main screen as a user who allowed its location permissions sees it. */
    @Before
    public void allowLocation() {
        // READ_PHONE_STATE is granted along with both location permissions, so the main screen
        // starts with all three already held.
        shadowOf(BaseApplication.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    /** FileProvider keeps the files folder of the test that used it first; each test has its own. */
    @Before
    public void forgetFileRoots() throws Exception {
        // sCache is a private static map in FileProvider. Clearing it through reflection makes the
        // next lookup read the roots again, for the current test's folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * openMain waits for the tabs. Running pending transactions afterwards makes fragments added
     * meanwhile, such as the consent dialog, findable by tag.
     */
    private static MainActivity started() {
        MainActivity main = openMain();
        main.getFragmentManager().executePendingTransactions();
        return main;
    }

    /**
     * Idles the looper and flushes the fragment manager first, so dialogs shown by posted work are
     * counted; one network dialog, for example, gives 1.
     */
    private static <T extends Fragment> long count(MainActivity main, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        main.getFragmentManager().executePendingTransactions();
        return main.getFragmentManager().getFragments().stream().filter(type::isInstance).count();
    }

    @Test
    public void offersANewerVersionAndDownloadsItsPackage() throws Exception {
        // Raising the seed's version to 1.1 makes the startup check offer an update.
        server.store.seed.getAsJsonObject("version").addProperty("version", "1.1");
        server.store.seed.getAsJsonObject("version").addProperty("synopsis", "新增课程下载dk修复已知问题");
        MainActivity main = startMain();
        CustomVersionDialogActivity offer = next(main);
        assertEquals("发现新版本 V1.1", text(offer, R.id.tv_version));
        // The synopsis yields two rows in ll_message.
        assertEquals(2, ((LinearLayout) offer.findViewById(R.id.ll_message)).getChildCount());
        shot(offer, "version_offer");

        offer.findViewById(R.id.tv_update_now).performClick();
        AlertDialog notWifi = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前网络不是WIFI，是否下载更新！", shadowOf(notWifi).getMessage().toString());
        // Agreeing to download over a non-WIFI network starts the download; the toast 下载完成 marks
        // its end.
        notWifi.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the download", () -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("100%", text(offer, R.id.tv_download_progress));
        // the package goes to Android's installer, which reads it through the app's FileProvider
        Intent install = shadowOf(offer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Querying the content URI through the app's FileProvider gives the file's display name.
        // That name locates the saved package in the external files folder, whose bytes must equal
        // the server's app.apk.
        try (Cursor shared = offer.getContentResolver().query(install.getData(), null, null, null, null)) {
            shared.moveToFirst();
            File apk = new File(offer.getExternalFilesDir(null), shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/resources/backend/files/app.apk")), Files.readAllBytes(apk.toPath()));
        }
        shot(offer, "version_downloaded");
    }

    @Test
    public void aForcedUpdateHidesItsButtonWhileDownloading() throws Exception {
        server.store.seed.getAsJsonObject("version").addProperty("version", "1.1");
        // In this test, status 2 is what makes the offer a forced update.
        server.store.seed.getAsJsonObject("version").addProperty("status", 2);
        CustomVersionDialogActivity offer = next(startMain());
        offer.findViewById(R.id.tv_Update).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // The forced-update row is hidden while the package downloads.
        assertEquals(View.GONE, offer.findViewById(R.id.ll_update_must).getVisibility());
        waitUntil("the download", () -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRefusedClientTokenIsRenewedAndTheSameVersionIsTheLatestOne() {
        MainActivity main = startMain();
        // The client token is stored under the empty key.
        String refused = DkSPUtils.getString("", "");
        // Seeding the store again means the token issued at startup is refused by the next
        // request.
        server.store.reset();
        main.navToMyCenter();
        main.findViewById(R.id.card_version).performClick();
        waitUntil("a new token", () -> !refused.equals(DkSPUtils.getString("", "")));
        // The first version check only renews the token, and it does so without a message. The
        // second check, made with the new token, gets the answer.
        assertNull("no message for the refusal", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.card_version).performClick();
        waitUntil("the answer", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void asksForConsentUntilAgreedAndDecliningCloses() throws Exception {
        loggedIn();
        MainActivity main = started();
        ProtocolDialog consent = (ProtocolDialog) main.getFragmentManager().findFragmentByTag("common_tip_dialog");
        shot(consent.getDialog(), "consent");
        TextView text = consent.getView().findViewById(R.id.tv_content);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // The second link in the consent text opens the privacy policy page.
        links[1].onClick(text);
        assertEquals("隐私政策", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
        // Declining with tv_left finishes the screen.
        consent.getView().findViewById(R.id.tv_left).performClick();
        assertTrue(main.isFinishing());

        ActivityController<MainActivity> rebuilt = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("the tabs", () -> ((ViewPager) rebuilt.get().findViewById(R.id.vp)).getAdapter() != null);
        // recreate rebuilds the activity with its saved fragment state, and the restored consent
        // dialog must stay the only one.
        rebuilt.recreate();
        assertEquals("asked once after a rebuild", 1, count(rebuilt.get(), ProtocolDialog.class));

        main = started();
        consent = (ProtocolDialog) main.getFragmentManager().findFragmentByTag("common_tip_dialog");
        consent.getView().findViewById(R.id.tv_ok).performClick();
        assertFalse(main.isFinishing());
        assertFalse(DkSPUtils.getProtocolGuided(main));
        assertEquals(0, count(started(), ProtocolDialog.class));
    }

    @Test
    public void aFailedClientTokenIsToldAndAskedForAgainOnReturn() {
        // The token endpoint answers with plain text instead of JSON, so the startup token request
        // fails.
        answer("oauth2/token", r -> new BackendServer.Raw("服务器错误"));
        loggedIn();
        DkSPUtils.setProtocolGuided(BaseApplication.getContext());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("the network error", () -> count(main.get(), CommonConfirmDialog2.class) == 1);
        // The real handler is restored before the retry, so the request made on return succeeds.
        restoreBackend();
        ((CommonConfirmDialog2) main.get().getFragmentManager().findFragmentByTag("common_confirm_dialog2")).getView().findViewById(R.id.tv_right).performClick();
        // Taking the screen through stop and back to resume is the return that asks for the token
        // again.
        main.pause().stop().restart().start().resume();
        ViewPager pages = main.get().findViewById(R.id.vp);
        waitUntil("the main screen's tabs", () -> pages.getAdapter() != null);
    }

    @Test
    public void aLostConnectionIsToldOnceUntilTheDialogIsClosed() throws Exception {
        ConnectivityManager network = BaseApplication.getContext().getSystemService(ConnectivityManager.class);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // A null active network means offline from the start.
        shadowOf(network).setActiveNetworkInfo(null);
        MainActivity main = startMain();
        assertEquals("offline at the start", 1, count(main, CommonConfirmDialog2.class));
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // A connectivity broadcast while the dialog is already up must not add a second one.
        main.sendBroadcast(change);
        assertEquals(1, count(main, CommonConfirmDialog2.class));
        CommonConfirmDialog2 dialog = (CommonConfirmDialog2) main.getFragmentManager().findFragmentByTag("common_confirm_dialog2");
        // Back and outside taps do not close it; only its buttons do.
        assertFalse(shadowOf(dialog.getDialog()).isCancelable());
        shot(dialog.getDialog(), "network_lost");
        dialog.getView().findViewById(R.id.tv_left).performClick();
        assertEquals(0, count(main, CommonConfirmDialog2.class));

        // Coming back online shows no dialog.
        shadowOf(network).setActiveNetworkInfo(connected);
        main.sendBroadcast(change);
        assertEquals("connected again", 0, count(main, CommonConfirmDialog2.class));
        shadowOf(network).setActiveNetworkInfo(null);
        main.sendBroadcast(change);
        // Two broadcasts while offline again still leave a single dialog.
        main.sendBroadcast(change);
        assertEquals(1, count(main, CommonConfirmDialog2.class));
    }
}
