/*
 * Binds the views of the address edit screen onto an AddressEditActivity instance. The constructor
 * looks up each required view by id in the source view, casts it to the field's type and assigns
 * it to the target. Three views (the area text, the toolbar right text and the delete row) also
 * get a debouncing click listener that forwards to target.onViewClicked, so one handler receives
 * all three clicks and tells them apart by view. Those three views are kept in fields so that
 * unbind can detach their listeners. unbind clears every bound field and listener and then nulls
 * the target, so a second call throws.
 */
package com.common.commonproject.modules.user.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;
import com.common.commonproject.modules.user.address.view.SwitchView;

public class AddressEditActivity_ViewBinding<T extends AddressEditActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value here is what marks the
   * bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener that was installed on this view.
   */
  private View view2131297195;

  private View view2131297861;

  private View view2131297276;

  @UiThread
  public AddressEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mIvSetDefault = Utils.findRequiredViewAsType(source, R.id.iv_set_default, "field 'mIvSetDefault'", SwitchView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.llSv = Utils.findRequiredViewAsType(source, R.id.ll_sv, "field 'llSv'", LinearLayout.class);
    // The view is fetched untyped first so the raw reference can carry the listener, then cast for
    // the field; the description string names both the field and the method for the error raised
    // when the id is missing.
    view2131297195 = Utils.findRequiredView(source, R.id.tv_address_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view2131297195, R.id.tv_address_area, "field 'tvArea'", TextView.class);
    // The debouncing listener swallows clicks that arrive in quick succession, so a double tap
    // does not run onViewClicked twice.
    view2131297195.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
    view2131297861 = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight' and method 'onViewClicked'");
    target.tvToolbarRight = Utils.castView(view2131297861, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    view2131297861.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEmailCode = Utils.findRequiredViewAsType(source, R.id.et_email_code, "field 'etEmailCode'", EditText.class);
    view2131297276 = Utils.findRequiredView(source, R.id.ll_delete, "field 'll_delete' and method 'onViewClicked'");
    target.ll_delete = Utils.castView(view2131297276, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    view2131297276.setOnClickListener(new DebouncingOnClickListener() {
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
    // Guards against unbinding twice, since every field below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIvSetDefault = null;
    target.etName = null;
    target.etPhone = null;
    target.llSv = null;
    target.tvArea = null;
    target.etAddressDetail = null;
    target.tvToolbarRight = null;
    target.etEmailCode = null;
    target.ll_delete = null;

    // Removing the listeners matters because each anonymous listener captures target; a view that
    // outlives the screen would otherwise keep the activity reachable.
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131297861.setOnClickListener(null);
    view2131297861 = null;
    view2131297276.setOnClickListener(null);
    view2131297276 = null;

    // Cleared last, so any later unbind call hits the guard above.
    this.target = null;
  }
}
