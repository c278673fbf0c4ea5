/*
 * Tests the shipping-address screens against the test server's "addresses" list, which starts with
 * one address for the logged-in member. The main test adds an address through the edit screen and
 * its region-wheel dialog, then checks the rows and the default badge. It then edits the new
 * address and deletes the old one, confirming each step in the rows and in the store. The other
 * tests check that a pending delete dialog does not survive recreation, and that an incomplete
 * form is refused field by field without storing anything.
 */
package com.common.commonproject.modules.user.address;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.common.commonproject.AppTest;
import com.common.commonproject.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member's shipping addresses: list, add, edit, make default, delete. */
public class AddressListActivityTest extends AppTest {

    /**
     * Returns the row's item view, or null while that position is not bound yet, which lets
     * waitUntil poll for it.
     */
    private static View row(AddressListActivity list, int row) {
        RecyclerView.ViewHolder holder = ((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(row);
        return holder == null ? null : holder.itemView;
    }

    @Test
    public void addsEditsAndDeletesAddresses() throws Exception {
        loggedIn();
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, new Intent().putExtra("isChoose", false)).setup().get();
        // Waits for a bound row with its name view, since the list fills only after the server
        // responds.
        waitUntil("the address", () -> row(list, 0) != null && row(list, 0).findViewById(R.id.tv_name) != null);
        click(list, R.id.fl_toobar_right);
        AddressEditActivity add = next(list);
        type(add, R.id.et_name, "李四");
        type(add, R.id.et_phone, "13912345678");
        click(add, R.id.tv_address_area);
        Dialog picker = ShadowDialog.getLatestDialog();
        View wheels = picker.getWindow().getDecorView();
        // find with null text returns the first NumberPicker in the dialog, and its displayed
        // values are the top-level regions.
        assertEquals(Arrays.asList("北京市", "上海市", "广东省"), Arrays.asList(find(wheels, NumberPicker.class, null).getDisplayedValues()));
        // Confirming without turning a wheel keeps the first entry of each wheel, which is joined
        // into the area text checked next.
        find(wheels, TextView.class, "确定").performClick();
        assertEquals("北京市北京市东城区", text(add, R.id.tv_address_area));
        type(add, R.id.et_address_detail, "东直门南大街5号");
        type(add, R.id.et_email_code, "100007");
        click(add, R.id.ll_sv);
        shot(add, "address_add");
        click(add, R.id.tv_toolbar_right);
        // Saving finishes the editor and reloads the list, so both are awaited; row 1 exists only
        // once the second address is shown.
        waitUntil("the new address", () -> add.isFinishing() && row(list, 1) != null);
        assertEquals("添加地址成功", ShadowToast.getTextOfLatestToast());
        shot(list, "addresses");
        // one default per member: the new one
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.card_is_default).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.card_is_default).getVisibility());
        // The row's address is the area string followed directly by the detail, with no separator.
        assertEquals("北京市北京市东城区东直门南大街5号", text(row(list, 1), R.id.tv_adress));

        row(list, 1).findViewById(R.id.ll_edit).performClick();
        AddressEditActivity edit = next(list);
        waitUntil("the stored address", () -> "李四".equals(text(edit, R.id.et_name)));
        type(edit, R.id.et_name, "李小四");
        click(edit, R.id.tv_toolbar_right);
        waitUntil("the change", () -> "修改地址成功".equals(ShadowToast.getTextOfLatestToast()));
        // Index 1 of the store's list is the address added above; after the edit its consignee
        // changed and is_status reads 1.
        JsonObject stored = server.store.list("addresses").get(1).getAsJsonObject();
        assertEquals("李小四", stored.get("consignee").getAsString());
        assertEquals(1, stored.get("is_status").getAsInt());

        // The first row is the seeded address, and tapping it opens the editor that holds the
        // delete action.
        row(list, 0).performClick();
        AddressEditActivity delete = next(list);
        click(delete, R.id.ll_delete);
        ((DialogFragment) delete.getFragmentManager().findFragmentByTag("NormalTipDialog")).getDialog().findViewById(R.id.tv_right).performClick();
        waitUntil("the delete", delete::isFinishing);
        assertEquals("删除地址成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store.list("addresses").size());
        // The store already holds one address, but the list refreshes on its own, so its item
        // count is polled.
        waitUntil("the list reloaded", () -> ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void theDeleteQuestionClosesWhenTheScreenIsRebuilt() {
        loggedIn();
        // The controller is kept so that the same activity can be recreated.
        ActivityController<AddressEditActivity> edit = Robolectric.buildActivity(AddressEditActivity.class).setup();
        click(edit.get(), R.id.ll_delete);
        // recreate rebuilds the activity, and idling the main looper runs the queued work before
        // the fragment manager is searched for the dialog.
        edit.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(edit.get().getFragmentManager().findFragmentByTag("NormalTipDialog"));
    }

    @Test
    public void refusesAnIncompleteAddress() {
        loggedIn();
        AddressEditActivity add = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        // Each submit stops at the first failing check: no name, then a 10-digit phone, then no
        // area chosen.
        click(add, R.id.tv_toolbar_right);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_name, "李四");
        type(add, R.id.et_phone, "1391234567");
        click(add, R.id.tv_toolbar_right);
        assertEquals("请输入有效的手机号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_phone, "13912345678");
        click(add, R.id.tv_toolbar_right);
        assertEquals("请选择所在区域", ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());
        // The store still holds only the seeded address, so no refused form was saved.
        assertEquals(1, server.store.list("addresses").size());
    }
}
