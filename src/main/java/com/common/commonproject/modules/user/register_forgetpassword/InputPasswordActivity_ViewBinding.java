/*
 * Connects InputPasswordActivity's six view fields to views inside the given source, and releases
 * them again. The constructor looks up each id and casts the view to the field's type. It fails at
 * once if a required view is absent or has another type. unbind sets every field back to null.
 */
package com.common.commonproject.modules.user.register_forgetpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class InputPasswordActivity_ViewBinding<T extends InputPasswordActivity> implements Unbinder {
    protected T target;

    @UiThread
    public InputPasswordActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
        target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
        target.mInputPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mInputPwd'", EditText.class);
        target.llIsShow = Utils.findRequiredViewAsType(source, R.id.ll_is_show, "field 'llIsShow'", LinearLayout.class);
        target.ivIsShow = Utils.findRequiredViewAsType(source, R.id.iv_is_show, "field 'ivIsShow'", ImageView.class);
        target.ll_clear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'll_clear'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so unbind must be called exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_sub_title = null;
        target.tv_next = null;
        target.mInputPwd = null;
        target.llIsShow = null;
        target.ivIsShow = null;
        target.ll_clear = null;

        this.target = null;
    }
}
