/*
 * Exercises the member profile against the test server: editing a field through the edit screen,
 * picking an image for the avatar, and logging out through a confirmation dialog. The open helper
 * returns only once the server's member data is shown. The edit helpers drive the editor either
 * from a profile row or directly with a title extra. Assertions read both the UI and the server's
 * store, so each change is checked where it ends up. Further tests cover the editor's refusal of a
 * malformed email or blank address, and the numeric keyboard used for the postcode.
 */
package com.common.commonproject.modules.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.commonproject.AppTest;
import com.common.commonproject.R;
import com.common.commonproject.modules.user.login.LoginActivity;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.widget.dialog.NormalTipDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member's profile: one field edited, the avatar changed, and logging out. */
public class UserInfoActivityTest extends AppTest {

    /**
     * Waits for the seeded member's name to appear, so callers start from the loaded profile
     * rather than the empty layout.
     */
    private static UserInfoActivity open() {
        loggedIn();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView name = info.findViewById(R.id.tv_name);
        waitUntil("the profile", () -> "张三".equals(name.getText().toString()));
        return info;
    }

    /**
     * Opens the editor for a profile row, types the text and submits; the returned editor is
     * finishing only if it accepted the value.
     */
    private static UserInfoEditActivity edit(Activity info, int row, String text) throws Exception {
        info.findViewById(row).performClick();
        UserInfoEditActivity edit = next(info);
        type(edit, R.id.et, text);
        edit.findViewById(R.id.tv_edit).performClick();
        return edit;
    }

    @Test
    public void editsTheNameChangesTheAvatarAndLogsOut() throws Exception {
        UserInfoActivity info = open();
        shot(info, "profile");
        UserInfoEditActivity edit = edit(info, R.id.ll_name, "李四");
        assertTrue(edit.isFinishing());
        TextView name = info.findViewById(R.id.tv_name);
        waitUntil("the new name", () -> "李四".equals(name.getText().toString()));
        // Store.str reads a field of the member record with member_id "1", which is the logged-in
        // seed member.
        assertEquals("李四", Store.str(server.store.find("members", "member_id", "1"), "member_name"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Writes a 300×200 PNG into the cache dir so that the picker result can point at a real
        // file Uri.
        File picked = new File(info.getCacheDir(), "picked.png");
        Bitmap image = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.rgb(0x33, 0x99, 0xff));
        try (OutputStream out = new FileOutputStream(picked)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        info.findViewById(R.id.ll_header).performClick();
        // The header row starts a GET_CONTENT picker for a result, and receiveResult hands back
        // the file as if the user had chosen it.
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The upload completes asynchronously, so the store is polled until portrait holds an
        // uploads path.
        waitUntil("the upload", () -> Store.str(server.store.find("members", "member_id", "1"), "portrait").contains("uploads/"));
        // The stored portrait carries a {base} marker; removing it and prefixing the server url
        // gives an address that can be fetched.
        String portrait = server.url() + Store.str(server.store.find("members", "member_id", "1"), "portrait").replace("{base}", "");
        try (InputStream in = new URL(portrait).openStream()) {
            Bitmap served = BitmapFactory.decodeStream(in);
            // A 300×200 source coming back as 800×800 shows that the served file is the processed
            // image, not the picked bytes.
            assertEquals("cropped square as asked", 800, served.getWidth());
            assertEquals(800, served.getHeight());
        }
        ImageView avatar = info.findViewById(R.id.iv_img);
        waitUntil("the avatar", () -> avatar.getDrawable() != null);
        shot(info, "profile_avatar");

        info.findViewById(R.id.tv_exit).performClick();
        // The dialog is added through a fragment transaction, so pending transactions are run
        // before it is looked up by tag.
        info.getFragmentManager().executePendingTransactions();
        NormalTipDialog dialog = (NormalTipDialog) info.getFragmentManager().findFragmentByTag("NormalTipDialog");
        assertNotNull(dialog);
        dialog.getView().findViewById(R.id.tv_right).performClick();
        // Confirming logout leaves the stored member id and mobile as empty strings and starts
        // LoginActivity.
        assertEquals("", DataUtils.getMemberId());
        assertEquals("", DataUtils.getMobile());
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertTrue(info.isFinishing());
    }

    /**
     * Builds the editor directly; the title extra selects which field is edited and therefore
     * which check applies.
     */
    private static UserInfoEditActivity edit(String title, String text) {
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class,
                new Intent().putExtra("title", title)).setup().get();
        type(edit, R.id.et, text);
        edit.findViewById(R.id.tv_edit).performClick();
        return edit;
    }

    @Test
    public void theEditorRefusesAMalformedEmailOrABlankField() {
        // "zhangsan@" has no domain and three spaces count as blank, so both editors stay open
        // with a toast, while a full address closes the editor.
        assertFalse(edit(UserInfoEditActivity.email, "zhangsan@").isFinishing());
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        assertFalse(edit(UserInfoEditActivity.address, "   ").isFinishing());
        assertEquals("请输入正确的地址", ShadowToast.getTextOfLatestToast());
        assertTrue(edit(UserInfoEditActivity.email, "lisi@example.com").isFinishing());
    }

    @Test
    public void thePostcodeIsTypedOnANumberKeyboard() {
        UserInfoEditActivity postcode = Robolectric.buildActivity(UserInfoEditActivity.class,
                new Intent().putExtra("title", UserInfoEditActivity.email_code)).setup().get();
        EditorInfo keyboard = new EditorInfo();
        // Requesting an input connection fills EditorInfo with the field's inputType;
        // TYPE_MASK_CLASS isolates the class bits from the variation and flags.
        postcode.findViewById(R.id.et).onCreateInputConnection(keyboard);
        assertEquals(InputType.TYPE_CLASS_NUMBER, keyboard.inputType & InputType.TYPE_MASK_CLASS);
    }
}
