/*
 * Fills the et and tvEdit fields of UserInfoEditActivity with views looked up by id in a source
 * view, and clears them again on unbind.
 */
package com.common.commonproject.modules.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class UserInfoEditActivity_ViewBinding<T extends UserInfoEditActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserInfoEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    // These are required lookups: a missing id or a view of another type fails here instead of
    // leaving the field null.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et = null;
    target.tvEdit = null;

    // Dropping the target makes a second unbind call hit the check above and throw.
    this.target = null;
  }
}
