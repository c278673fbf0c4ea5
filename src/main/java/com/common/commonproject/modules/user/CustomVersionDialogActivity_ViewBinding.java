/*
 * Assigns each of CustomVersionDialogActivity's eleven bound view fields from the source view, and
 * unbind clears them again. Each lookup throws if its id is missing or the view has the wrong
 * type, so a layout lacking any of these ids fails at bind time. No listeners are attached here
 * because the activity installs its own click handlers in initDialog.
 */
package com.common.commonproject.modules.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class CustomVersionDialogActivity_ViewBinding<T extends CustomVersionDialogActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CustomVersionDialogActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field, so a missing or mistyped view produces an exception
    // message pointing at it.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    target.svContanier = Utils.findRequiredViewAsType(source, R.id.sv_contanier, "field 'svContanier'", ScrollView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_Update, "field 'tvUpdate'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", ProgressBar.class);
    target.tvDownloadProgress = Utils.findRequiredViewAsType(source, R.id.tv_download_progress, "field 'tvDownloadProgress'", TextView.class);
    target.linearProgressDialog = Utils.findRequiredViewAsType(source, R.id.linear_ProgressDialog, "field 'linearProgressDialog'", LinearLayout.class);
    target.llCommand = Utils.findRequiredViewAsType(source, R.id.ll_command, "field 'llCommand'", LinearLayout.class);
    target.llUpdateMust = Utils.findRequiredViewAsType(source, R.id.ll_update_must, "field 'llUpdateMust'", LinearLayout.class);
    target.tvUpdateLater = Utils.findRequiredViewAsType(source, R.id.tv_update_later, "field 'tvUpdateLater'", TextView.class);
    target.tvUpdateNow = Utils.findRequiredViewAsType(source, R.id.tv_update_now, "field 'tvUpdateNow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound state: a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the target's fields are cleared; nothing was attached to the views, so there is nothing
    // to detach.
    target.tvVersion = null;
    target.llMessage = null;
    target.svContanier = null;
    target.tvUpdate = null;
    target.progressBar = null;
    target.tvDownloadProgress = null;
    target.linearProgressDialog = null;
    target.llCommand = null;
    target.llUpdateMust = null;
    target.tvUpdateLater = null;
    target.tvUpdateNow = null;

    this.target = null;
  }
}
