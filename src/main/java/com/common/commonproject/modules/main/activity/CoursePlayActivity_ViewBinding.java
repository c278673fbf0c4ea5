/*
 * Looks up nine views by id in a source view for a CoursePlayActivity target, stores eight of them
 * in the target's fields, and sends clicks on five of them to target.onViewClicked through
 * debounced listeners. The constructor does all of the binding at once and must run on the UI
 * thread. unbind reverses it by nulling the target's fields and detaching each listener, and it
 * may be called only once.
 */
package com.common.commonproject.modules.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class CoursePlayActivity_ViewBinding<T extends CoursePlayActivity> implements Unbinder {
  protected T target;

  /**
   * Views that got a click listener are kept here, apart from the target's fields, so unbind can
   * detach the listener even from iv_share, which has no field.
   */
  private View mIvBackView;

  private View mTvTab1View;

  private View mTvTab2View;

  private View mTvSubmitView;

  private View mIvShareView;

  @UiThread
  public CoursePlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting this description if the layout lacks the id, so
    // a renamed or removed view breaks binding at startup instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    // The debouncing listener lets a burst of taps reach onViewClicked as one click. Every
    // clickable view here forwards to the same method, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'mTvTab1' and method 'onViewClicked'");
    target.mTvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'mTvTab1'", TextView.class);
    mTvTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'mTvTab2' and method 'onViewClicked'");
    target.mTvTab2 = Utils.castView(view, R.id.tv_tab2, "field 'mTvTab2'", TextView.class);
    mTvTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call, and no copy is kept here because
    // there is no listener to detach later.
    target.mLlComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    mTvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
    // iv_share is bound for its click only, so only its listener is tracked and no target field is
    // set or cleared.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    mIvShareView = view;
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
    // A second unbind throws, because the target reference is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTab1 = null;
    target.mTvTab2 = null;
    target.mLlComment = null;
    target.mTvSubmit = null;
    target.mEtText = null;
    target.mView1 = null;
    target.mView2 = null;

    // Clearing each listener drops the anonymous listener's hold on the target, which it captured
    // as a final constructor parameter.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mTvTab1View.setOnClickListener(null);
    mTvTab1View = null;
    mTvTab2View.setOnClickListener(null);
    mTvTab2View = null;
    mTvSubmitView.setOnClickListener(null);
    mTvSubmitView = null;
    mIvShareView.setOnClickListener(null);
    mIvShareView = null;

    this.target = null;
  }
}
