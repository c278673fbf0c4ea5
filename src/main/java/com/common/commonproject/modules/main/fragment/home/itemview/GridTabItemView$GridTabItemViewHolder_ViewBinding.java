/*
 * Binds a GridTabItemViewHolder to its row by finding the six grid views under source and sending
 * each one's clicks to the holder's onClick through a DebouncingOnClickListener. No holder fields
 * are set; each grid view is kept in a private field only so unbind can remove its listener.
 * unbind throws if called twice, and otherwise drops all six listeners and the target.
 */
package com.common.commonproject.modules.main.fragment.home.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class GridTabItemView$GridTabItemViewHolder_ViewBinding<T extends GridTabItemView.GridTabItemViewHolder> implements Unbinder {
  /**
   * Set to null by unbind; the null check there relies on this.
   */
  protected T target;

  /**
   * Each view field here holds one grid view, in the order grid_one to grid_six are looked up in
   * the constructor.
   */
  private View view2131231661;

  private View view2131231664;

  private View view2131231663;

  private View view2131231660;

  private View view2131231659;

  private View view2131231662;

  @UiThread
  public GridTabItemView$GridTabItemViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not under source, so each of the six ids must stay in
    // the grid layout.
    view = Utils.findRequiredView(source, R.id.grid_one, "method 'onClick'");
    view2131231661 = view;
    // Every listener calls the same onClick, which tells the grid views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grid_two, "method 'onClick'");
    view2131231664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grid_third, "method 'onClick'");
    view2131231663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grid_four, "method 'onClick'");
    view2131231660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grid_five, "method 'onClick'");
    view2131231659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grid_six, "method 'onClick'");
    view2131231662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, which would otherwise fail on the view fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each listener drops its reference to target, so the views no longer keep the holder
    // reachable after unbinding.
    view2131231661.setOnClickListener(null);
    view2131231661 = null;
    view2131231664.setOnClickListener(null);
    view2131231664 = null;
    view2131231663.setOnClickListener(null);
    view2131231663 = null;
    view2131231660.setOnClickListener(null);
    view2131231660 = null;
    view2131231659.setOnClickListener(null);
    view2131231659 = null;
    view2131231662.setOnClickListener(null);
    view2131231662 = null;

    this.target = null;
  }
}
