/*
 * Hooks the four menu views of a MenuItemViewHolder to its single onClick method and detaches them
 * again on unbind. Each view is looked up as required, kept in a field so unbind can reach it, and
 * given a listener that forwards the clicked view to target.onClick. The holder then tells the
 * entries apart by view id.
 */
package com.common.commonproject.modules.main.fragment.home.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class MenuItemView$MenuItemViewHolder_ViewBinding<T extends MenuItemView.MenuItemViewHolder> implements Unbinder {
  protected T target;

  /**
   * These references exist only so unbind can remove the listeners; the target has no fields for
   * these views.
   */
  private View menuEnglishView;

  private View menuChineseView;

  private View menuMathView;

  private View menuFindView;

  @UiThread
  public MenuItemView$MenuItemViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.menu_english, "method 'onClick'");
    menuEnglishView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, and
    // the flag is shared across listeners, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_chinese, "method 'onClick'");
    menuChineseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_math, "method 'onClick'");
    menuMathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_find, "method 'onClick'");
    menuFindView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each listener is removed before its reference is dropped, so the views stop holding closures
    // that reference the target.
    menuEnglishView.setOnClickListener(null);
    menuEnglishView = null;
    menuChineseView.setOnClickListener(null);
    menuChineseView = null;
    menuMathView.setOnClickListener(null);
    menuMathView = null;
    menuFindView.setOnClickListener(null);
    menuFindView = null;

    this.target = null;
  }
}
