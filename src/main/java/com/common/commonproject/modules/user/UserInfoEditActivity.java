/*
 * A single-field edit screen whose mode is picked by the title string in the launching intent. The
 * title is matched against the four public constants. It sets the toolbar title and the input
 * hint, and switches to a numeric keyboard for email_code. When tvEdit is tapped, it decides how
 * the trimmed text is checked and which bus object carries it. Valid input is posted on the
 * default EventBus and the screen finishes; invalid input shows a toast and leaves the screen
 * open.
 */
package com.common.commonproject.modules.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.AddressBus;
import com.common.commonproject.bean.EmailCodeBus;
import com.common.commonproject.bean.EmailEditBus;
import com.common.commonproject.bean.NameBus;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.RegexUtils;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

import org.greenrobot.eventbus.EventBus;

public class UserInfoEditActivity extends BaseActivity {

    /**
     * Titles that select the edit mode; callers should pass one of these to startThis, since every
     * check below uses exact equals against them.
     */
    public static final String email = "邮箱";
    public static final String email_code = "邮编";
    public static final String name = "名称";
    public static final String address = "地址";
    String mTitle = "";
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_edit)
    TextView tvEdit;

    /**
     * Stores the title under the key "title", which init reads back to choose the mode.
     */
    public static void startThis(Context context, String title) {
        Intent intent = new Intent(context, UserInfoEditActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_info_edit;
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The title extra must be present, because the checks below call equals on it and a null
        // title would throw.
        mTitle = getIntent().getStringExtra("title");
        ToolbarBuilder.with(this)
                .setTitle(mTitle)
                .bind();
        et.setHint("请输入：" + mTitle);
        if (mTitle.equals(email)) {

        }
        if (mTitle.equals(name)) {

        }
        if (mTitle.equals(address)) {

        }
        if(mTitle.equals(email_code)){
            // Only the email_code mode switches to a numeric keyboard; the other modes keep the
            // input type set by the layout.
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so input made only of spaces counts as empty in the
                // non-empty checks.
                String e = et.getText().toString().trim();
                // Email mode is the only one checked against a pattern, through
                // RegexUtils.isEmail; the other modes only reject empty text.
                if (mTitle.equals(email)) {
                    if (!RegexUtils.isEmail(e)) {
                        DkToastUtils.showToast("请输入正确的" + mTitle);
                        // Returning here skips finish, so the user can correct the text.
                        return;
                    } else {
                        EmailEditBus bus = new EmailEditBus();
                        bus.text = e;
                        EventBus.getDefault().post(bus);
                    }
                }

                // The four constants differ, so at most one of these blocks runs per click.
                if (mTitle.equals(name)) {
                    if (TextUtils.isEmpty(e)) {
                        DkToastUtils.showToast("请输入正确的" + mTitle);
                        return;
                    } else {
                        NameBus bus = new NameBus();
                        bus.text = e;
                        EventBus.getDefault().post(bus);
                    }
                }

                if (mTitle.equals(address)) {
                    if (TextUtils.isEmpty(e)) {
                        DkToastUtils.showToast("请输入正确的" + mTitle);
                        return;
                    } else {
                        AddressBus bus = new AddressBus();
                        bus.text = e;
                        EventBus.getDefault().post(bus);
                    }
                }

                if (mTitle.equals(email_code)) {
                    if (TextUtils.isEmpty(e)){
                        DkToastUtils.showToast("请输入正确的" + mTitle);
                        return;
                    } else {
                        EmailCodeBus bus = new EmailCodeBus();
                        bus.text = e;
                        EventBus.getDefault().post(bus);
                    }
                }

                // Reached after a valid post, or straight away when the title matches none of the
                // constants, in which case nothing is posted.
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views once super.onCreate has run.
        ButterKnife.bind(this);
    }

    public void httpEdit() {

    }

}
