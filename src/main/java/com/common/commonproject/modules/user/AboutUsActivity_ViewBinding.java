/*
 * Connects AboutUsActivity's two link fields to their views and routes both clicks to
 * onViewClicked through debouncing listeners. It keeps the views so unbind can detach the
 * listeners. The constructor throws if either id is missing or is not a TextView. unbind clears
 * every reference and throws on a second call.
 */
package com.common.commonproject.modules.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the target's field is cleared separately.
   */
  private View protocol1View;

  private View protocol2View;

  @UiThread
  public AboutUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.protocol1, "field 'mProtocol1' and method 'onViewClicked'");
    target.mProtocol1 = Utils.castView(view, R.id.protocol1, "field 'mProtocol1'", TextView.class);
    protocol1View = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap opens one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.protocol2, "field 'mProtocol2' and method 'onViewClicked'");
    target.mProtocol2 = Utils.castView(view, R.id.protocol2, "field 'mProtocol2'", TextView.class);
    protocol2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProtocol1 = null;
    target.mProtocol2 = null;

    protocol1View.setOnClickListener(null);
    protocol1View = null;
    protocol2View.setOnClickListener(null);
    protocol2View = null;

    this.target = null;
  }
}
