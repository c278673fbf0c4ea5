/*
 * Tests the course detail screen against the backend store. It covers the header; the outline,
 * comment and related pages held in mOutlineFragment, mCommentFragment and mRelatedFragment; the
 * share dialog; the permission-gated chat; commenting; free enrolment; paid-purchase routing; a
 * guest's refusals; and a rebuild after recreate. open starts the screen for a sortId and returns
 * only once the title matches, so the detail request has answered before a test goes on. rows
 * reads a page's adapter data, lock and tapRow act on a laid-out outline row, and startedScreen
 * gives the class name of the next started activity, or null. Rows a test adds to the store before
 * open are what the screen loads.
 */
package com.common.commonproject.modules.main.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.AppTest;
import com.common.commonproject.R;
import com.common.commonproject.bean.ProcedureCourseFindCommentBean;
import com.common.commonproject.bean.ProcedureCourseOutlineBean;
import com.common.commonproject.bean.ProcedureFindCourseListBean;
import com.common.commonproject.modules.order.detail.OrderDetailActivity;
import com.common.commonproject.modules.user.login.LoginActivity;
import com.common.commonproject.utils.DkSPUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course detail screen: detail, outline, comments and related courses, share and chat, enrolment. */
public class CourseDetailActivityTest extends AppTest {

    static CourseDetailActivity open(String sortId, String name) {
        Intent intent = new Intent().putExtra("sortId", sortId);
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.tv_title);
        // The expected name makes the wait specific to this course, so a title left over from
        // another screen cannot satisfy it.
        waitUntil("the detail of " + sortId, () -> name.equals(title.getText().toString()));
        return detail;
    }

    /**
     * The cast is unchecked: T is whatever bean type the caller assigns the result to, and a wrong
     * type fails only when an element is read.
     */
    @SuppressWarnings("unchecked")
    static <T> List<T> rows(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    static int lock(CourseDetailActivity detail, int position) {
        // The row must already be laid out, because findViewHolderForAdapterPosition gives null
        // for a row that is not, and the chained calls would then throw.
        RecyclerView list = detail.mOutlineFragment.getView().findViewById(R.id.recyclerView);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_lock).getVisibility();
    }

    static void tapRow(Fragment page, int position) {
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        // The click goes to the row's rootView child, not to the itemView.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rootView).performClick();
    }

    /** A tap on one of the floating tabs, with the pager's scroll let run. */
    static void page(Activity activity, int tab) {
        click(activity, tab);
        // One second of main-looper time lets the pager's scroll and page change finish before a
        // shot is taken or a row is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static String startedScreen(CourseDetailActivity detail) {
        // getNextStartedActivity also removes that Intent from the queue, so a second call sees
        // the one after it, or null.
        Intent next = shadowOf(detail).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void showsTheDetailWithOutlineCommentsAndRelatedCourses() throws Exception {
        loggedIn();
        CourseDetailActivity detail = open("101", "小学英语同步精讲");
        // Four outline rows, two comments and a non-empty related list together mean all three
        // page requests for course 101 have answered.
        waitUntil("the three lists", () -> rows(detail.mOutlineFragment).size() == 4
                && rows(detail.mCommentFragment).size() == 2 && !rows(detail.mRelatedFragment).isEmpty());
        shot(detail, "course_detail");
        assertEquals("¥199.00", text(detail, R.id.tv_price));
        assertEquals("立即购买", text(detail, R.id.tv_buy));
        assertEquals("可试看前两节", text(detail, R.id.tv_lab1));
        List<ProcedureCourseOutlineBean> outline = rows(detail.mOutlineFragment);
        assertEquals("第3讲 典型例题精讲", outline.get(2).title);
        assertEquals(3, outline.get(2).no);
        List<ProcedureCourseFindCommentBean> comments = rows(detail.mCommentFragment);
        // Index 0 holds the later comment, which checks the order the server returns.
        assertEquals("newest first", "希望多一些练习题。", comments.get(0).comment);
        assertEquals("张三", comments.get(0).member_name);
        // The second comment carries a reply in its synopsis field, beside the member's own text.
        assertEquals("感谢您的支持，我们会继续努力！", comments.get(1).synopsis);

        page(detail, R.id.tv_tab3);
        shot(detail, "course_detail_comments");
        page(detail, R.id.tv_tab4);
        shot(detail, "course_detail_related");
        List<ProcedureFindCourseListBean> related = rows(detail.mRelatedFragment);
        // Tapping related row 1 opens another detail screen, whose sortId extra must be that row's
        // sort_id.
        tapRow(detail.mRelatedFragment, 1);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(related.get(1).sort_id, next.getStringExtra("sortId"));
    }

    @Test
    public void sharesThroughWeChatAndOpensTheChat() throws Exception {
        loggedIn();
        CourseDetailActivity detail = open("101", "小学英语同步精讲");
        click(detail, R.id.iv_share);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        shot(share, "course_detail_share");
        share.findViewById(R.id.ll_wechat).performClick();
        // No WeChat app is installed under Robolectric, so the share path reports that it is
        // missing instead of sharing.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        share.dismiss();

        // without the storage and phone permissions the tap asks for them, and the chat opens once given
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        click(detail, R.id.ll_kefu_online);
        // All three permissions are requested in one call, and no chat dialog is shown before they
        // are answered.
        assertEquals(3, shadowOf(detail).getLastRequestedPermission().requestedPermissions.length);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The grant is made on the shadow application first, so any permission check made inside
        // the callback finds the permissions held. The callback is then called by hand with all
        // three granted.
        shadowOf(detail.getApplication()).grantPermissions(permissions);
        detail.onRequestPermissionsResult(17, permissions, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AlertDialog chat = ShadowAlertDialog.getLatestAlertDialog();
        // The chat dialog's message names the course it was opened from.
        assertTrue(shadowOf(chat).getMessage().toString().contains("小学英语同步精讲"));
        chat.dismiss();

        // with them given, the tap opens the chat at once
        click(detail, R.id.ll_kefu_online);
        // Comparing by identity with the dismissed dialog shows a new dialog was built and shown,
        // not the old one found again.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != chat && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        shot(ShadowAlertDialog.getLatestAlertDialog(), "course_detail_chat");
    }

    @Test
    public void addsACommentThatListsFirst() throws Exception {
        // Ten earlier comments on course 102 fill one page of ten. With the new comment on top,
        // the first page newest-first runs from it down to 评论2, and 评论1 drops to the next page.
        for (int i = 1; i <= 10; i++) {
            JsonObject earlier = new JsonObject();
            earlier.addProperty("sort_id", "102");
            earlier.addProperty("member_id", "1");
            earlier.addProperty("comment", "评论" + i);
            server.store.list("comments").add(earlier);
        }
        loggedIn();
        CourseDetailActivity detail = open("102", "小学语文阅读与写作");
        click(detail, R.id.iv_add_comment);
        waitUntil("the comment dialog", () -> detail.getFragmentManager().findFragmentByTag("edit_dialog") != null);
        Dialog dialog = ((DialogFragment) detail.getFragmentManager().findFragmentByTag("edit_dialog")).getDialog();
        // Sending empty text is refused locally with a toast.
        dialog.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_text)).setText("讲解很细致");
        shot(dialog, "course_detail_comment");
        dialog.findViewById(R.id.tv_send).performClick();
        waitUntil("the comment", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));

        // the first page of ten, newest first
        CourseDetailActivity again = open("102", "小学语文阅读与写作");
        waitUntil("the comment list", () -> rows(again.mCommentFragment).size() == 10);
        List<ProcedureCourseFindCommentBean> comments = rows(again.mCommentFragment);
        assertEquals("讲解很细致", comments.get(0).comment);
        assertEquals("张三", comments.get(0).member_name);
        assertEquals("评论2", comments.get(9).comment);
    }

    @Test
    public void enrolsInAFreeCourseWhichThenOpensItsPaidChapters() throws Exception {
        loggedIn();
        CourseDetailActivity detail = open("103", "小学数学思维训练");
        // A free course shows 免费 as its price and 收藏 on its buy button.
        assertEquals("免费", text(detail, R.id.tv_price));
        assertEquals("收藏", text(detail, R.id.tv_buy));
        waitUntil("the outline", () -> rows(detail.mOutlineFragment).size() == 4);
        // Row 2 is the third lesson. It is locked before enrolment, and a tap on it only shows a
        // toast.
        assertEquals(View.VISIBLE, lock(detail, 2));
        tapRow(detail.mOutlineFragment, 2);
        assertEquals("请先购买", ShadowToast.getTextOfLatestToast());

        click(detail, R.id.ll_buy);
        waitUntil("the enrolment", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Enrolment leaves exactly one member_courses row for course 103 and an order for member 1
        // with order_status "1".
        assertEquals(1, server.store.all("member_courses", "sort_id", "103").size());
        JsonObject order = server.store.find("orders", "sort_id", "103");
        assertEquals("1", Store.str(order, "member_id"));
        assertEquals("1", Store.str(order, "order_status"));

        CourseDetailActivity again = open("103", "小学数学思维训练");
        waitUntil("the outline", () -> rows(again.mOutlineFragment).size() == 4);
        // The pager is moved to the outline for the shot. The unlocked row then starts
        // CoursePlayActivity with position 2.
        page(again, R.id.tv_tab2);
        shot(again, "course_detail_enrolled");
        assertEquals(View.GONE, lock(again, 2));
        tapRow(again.mOutlineFragment, 2);
        Intent play = shadowOf(again).getNextStartedActivity();
        assertEquals(CoursePlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(2, play.getIntExtra("position", -1));

        // enrolling again adds the course's days to the member's time
        long expire = server.store.find("member_courses", "sort_id", "103").get("expire_time").getAsLong();
        click(again, R.id.ll_buy);
        waitUntil("the second enrolment", () -> "重新购买成功".equals(ShadowToast.getTextOfLatestToast()));
        // The expected time adds 365 × 86400 = 31,536,000 seconds to the stored expire_time, so a
        // value of 1000 would become 31,537,000.
        assertEquals(expire + 365 * 86400L, server.store.find("member_courses", "sort_id", "103").get("expire_time").getAsLong());
    }

    @Test
    public void aGuestIsSentToLoginAndCannotComment() {
        // Only a new token is stored under the empty key, without loggedIn, so the screen has a
        // token but no member.
        DkSPUtils.saveString("", server.store.newToken());
        CourseDetailActivity guest = open("103", "小学数学思维训练");
        click(guest, R.id.ll_buy);
        assertEquals(LoginActivity.class.getName(), startedScreen(guest));

        // The comment dialog still opens for a guest. The server's 请先登录 refusal is what stops the
        // comment, and neither an order nor a comment reaches the store.
        click(guest, R.id.iv_add_comment);
        waitUntil("the comment dialog", () -> guest.getFragmentManager().findFragmentByTag("edit_dialog") != null);
        Dialog dialog = ((DialogFragment) guest.getFragmentManager().findFragmentByTag("edit_dialog")).getDialog();
        ((EditText) dialog.findViewById(R.id.et_text)).setText("匿名评论");
        dialog.findViewById(R.id.tv_send).performClick();
        waitUntil("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, server.store.find("orders", "sort_id", "103"));
        assertEquals(0, server.store.all("comments", "sort_id", "103").size());
    }

    @Test
    public void aPaidCourseGoesToOrderConfirmationOrItsUnpaidOrder() {
        loggedIn();
        CourseDetailActivity paid = open("101", "小学英语同步精讲");
        click(paid, R.id.ll_buy);
        Intent confirm = shadowOf(paid).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("101", confirm.getStringExtra("sortId"));
        // Going to the confirmation screen creates no order yet.
        assertEquals(null, server.store.find("orders", "sort_id", "101"));

        // an unpaid order of the course is opened instead of a new one
        JsonObject unpaid = new JsonObject();
        unpaid.addProperty("order_sn", "202401010001");
        unpaid.addProperty("member_id", "1");
        unpaid.addProperty("sort_id", "101");
        unpaid.addProperty("order_status", "0");
        unpaid.addProperty("is_type", 0);
        server.store.list("orders").add(unpaid);
        // Each purchase case opens a new screen, so the detail is fetched again with the changed
        // store.
        paid = open("101", "小学英语同步精讲");
        click(paid, R.id.ll_buy);
        Intent order = shadowOf(paid).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("202401010001", order.getStringExtra("key_order_sn"));

        // a member who has the course is asked before buying it again; an expired one is not
        JsonObject has = new JsonObject();
        has.addProperty("member_id", "1");
        has.addProperty("sort_id", "101");
        // expire_time is in epoch seconds. A time 60 s in the past gives a count of 0, and the
        // same row set an hour ahead gives 1.
        has.addProperty("expire_time", System.currentTimeMillis() / 1000 - 60);
        server.store.list("member_courses").add(has);
        paid = open("101", "小学英语同步精讲");
        assertEquals(0, paid.mDetailBean.count);
        // The same JsonObject is changed in place, so the next open sees the new time without the
        // row being added again.
        has.addProperty("expire_time", System.currentTimeMillis() / 1000 + 3600);
        paid = open("101", "小学英语同步精讲");
        assertEquals(1, paid.mDetailBean.count);
        click(paid, R.id.ll_buy);
        // asked is a final copy of paid for the lambda, because paid is assigned more than once.
        CourseDetailActivity asked = paid;
        waitUntil("the confirm dialog", () -> asked.getFragmentManager().findFragmentByTag("common_confirm_dialog") != null);
        // While the confirm dialog is up, no screen has been started.
        assertNull(startedScreen(paid));
    }

    @Test
    public void theDetailComesBackAfterARestart() throws Exception {
        loggedIn();
        ActivityController<CourseDetailActivity> controller = Robolectric.buildActivity(CourseDetailActivity.class, new Intent().putExtra("sortId", "101")).setup();
        // the system rebuilds the screen and its pages, as after a rotation
        controller.recreate();
        TextView title = controller.get().findViewById(R.id.tv_title);
        waitUntil("the detail", () -> "小学英语同步精讲".equals(title.getText().toString()));
        // A null latest toast means the rebuilt pages were filled without any error toast.
        assertNull("the shown pages are filled", ShadowToast.getTextOfLatestToast());
    }
}
