/*
 * Connects the SMS-code screen's layout to InputSmsCodeActivity. The constructor finds the phone
 * label, the code input and the resend button by id and assigns them to the target. Clicks on the
 * resend button and the back row go to the target's onViewClicked. unbind nulls those fields,
 * detaches both listeners and clears target, so it works once; a second call throws
 * IllegalStateException.
 */
package com.common.commonproject.modules.user.register_forgetpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;
import com.common.commonproject.widget.codeinput.VerificationCodeInput;

public class InputSmsCodeActivity_ViewBinding<T extends InputSmsCodeActivity> implements Unbinder {
  protected T target;

  private View tvSendCodeView;

  private View llBackView;

  @UiThread
  public InputSmsCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.verificationCodeInput = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'verificationCodeInput'", VerificationCodeInput.class);
    // The resend button is both a field and a click source, so its raw view is kept for unbind to
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back row has no field on the target, only a click handler.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // Debouncing drops a second tap that arrives while the first is still pending, so one fast
    // double tap does not run onViewClicked twice.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPhone = null;
    target.verificationCodeInput = null;
    target.tvSendCode = null;

    // Removing the listeners breaks the link from the views back to the activity held by the
    // anonymous listeners.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;

    this.target = null;
  }
}
