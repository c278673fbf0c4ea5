/*
 * Binds five tab groups from a source view into a TabLayout's fields. Each group is an ImageView,
 * a TextView and a LinearLayout whose click is forwarded to the target's onViewClicked. The
 * constructor does every lookup and listener hookup at once, so the layout behind source must
 * contain every id or construction fails. The binding keeps its own references to the five
 * clickable views, apart from the target's fields, so unbind can still detach their listeners
 * after it has nulled those fields. unbind then drops the target, and the binding cannot be used
 * again.
 */
package com.common.commonproject.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class TabLayout_ViewBinding<T extends TabLayout> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  protected T target;

  /**
   * The same view as target.mLl1, held here because unbind nulls target.mLl1 before it removes the
   * listener; the four fields below work the same way.
   */
  private View mLl1View;

  private View mLl2View;

  private View mLl3View;

  private View mLl4View;

  private View mLl5View;

  @UiThread
  public TabLayout_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or the view is not of the given class; the quoted text names
    // the field in that error.
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", ImageView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
    // Fetched as a plain View first so that one reference can be cast into the field, stored for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.ll1, "field 'mLl1' and method 'onViewClicked'");
    target.mLl1 = Utils.castView(view, R.id.ll1, "field 'mLl1'", LinearLayout.class);
    mLl1View = view;
    // The debouncing listener drops rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five groups call the same method with the clicked container, so the target must tell
        // the tabs apart by the view it receives.
        target.onViewClicked(v);
      }
    });
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'mIv2'", ImageView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll2, "field 'mLl2' and method 'onViewClicked'");
    target.mLl2 = Utils.castView(view, R.id.ll2, "field 'mLl2'", LinearLayout.class);
    mLl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'mIv3'", ImageView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'mTv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll3, "field 'mLl3' and method 'onViewClicked'");
    target.mLl3 = Utils.castView(view, R.id.ll3, "field 'mLl3'", LinearLayout.class);
    mLl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'mIv4'", ImageView.class);
    target.mTv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'mTv4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll4, "field 'mLl4' and method 'onViewClicked'");
    target.mLl4 = Utils.castView(view, R.id.ll4, "field 'mLl4'", LinearLayout.class);
    mLl4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'mIv5'", ImageView.class);
    target.mTv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'mTv5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll5, "field 'mLl5' and method 'onViewClicked'");
    target.mLl5 = Utils.castView(view, R.id.ll5, "field 'mLl5'", LinearLayout.class);
    mLl5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call ends here, because the last step below clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIv1 = null;
    target.mTv1 = null;
    target.mLl1 = null;
    target.mIv2 = null;
    target.mTv2 = null;
    target.mLl2 = null;
    target.mIv3 = null;
    target.mTv3 = null;
    target.mLl3 = null;
    target.mIv4 = null;
    target.mTv4 = null;
    target.mLl4 = null;
    target.mIv5 = null;
    target.mTv5 = null;
    target.mLl5 = null;

    // Removing each listener frees the anonymous class that still refers to the target.
    mLl1View.setOnClickListener(null);
    mLl1View = null;
    mLl2View.setOnClickListener(null);
    mLl2View = null;
    mLl3View.setOnClickListener(null);
    mLl3View = null;
    mLl4View.setOnClickListener(null);
    mLl4View = null;
    mLl5View.setOnClickListener(null);
    mLl5View = null;

    this.target = null;
  }
}
