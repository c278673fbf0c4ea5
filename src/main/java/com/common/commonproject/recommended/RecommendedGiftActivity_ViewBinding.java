/*
 * Connects RecommendedGiftActivity to its layout. The constructor finds the required mobile field
 * and submit view in source and wires the submit click to target.onViewClicked, and unbind undoes
 * both so the activity no longer holds views. unbind may run only once: a second call throws
 * because target is already cleared.
 */
package com.common.commonproject.recommended;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class RecommendedGiftActivity_ViewBinding<T extends RecommendedGiftActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the same submit view.
   */
  private View view2131233089;

  @UiThread
  public RecommendedGiftActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131233089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etMobile = null;

    view2131233089.setOnClickListener(null);
    view2131233089 = null;

    this.target = null;
  }
}
