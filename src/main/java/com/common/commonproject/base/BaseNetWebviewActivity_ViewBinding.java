/*
 * Puts the toolbar's centre text view into the web activity's tvTitle field. unbind clears that
 * field and the held activity.
 */
package com.common.commonproject.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class BaseNetWebviewActivity_ViewBinding<T extends BaseNetWebviewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BaseNetWebviewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_center, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; later ones find no target and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;

    this.target = null;
  }
}
