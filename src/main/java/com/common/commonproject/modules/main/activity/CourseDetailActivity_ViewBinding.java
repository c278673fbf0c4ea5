/*
 * Connects the views of a course detail layout to the fields of a CourseDetailActivity and sends
 * clicks on nine of those views to its onViewClicked. The constructor finds every view by id in
 * source and writes it into a field of target. For each clickable view it also keeps the View in a
 * private field and attaches a listener that calls back into target. unbind reverses this. It
 * nulls the activity's view fields, detaches and forgets each stored listener view, and finally
 * drops target, so it can run only once per binding.
 */
package com.common.commonproject.modules.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;
import com.common.commonproject.widget.CustomScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 课程详情
 */
public class CourseDetailActivity_ViewBinding<T extends CourseDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, which makes any later
   * unbind throw.
   */
  protected T target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can detach their
   * listeners. The last three of them have no field on the activity and exist only in this class.
   */
  private View mIvBackView;

  private View mTvTab1View;

  private View mTvTab2View;

  private View mTvTab3View;

  private View mTvTab4View;

  private View mLlBuyView;

  private View mLlKefuOnlineView;

  private View mLlKefuPhoneView;

  private View mIvAddCommentView;

  /**
   * Finds each view by id in source. A missing id or a view of the wrong class fails at once, and
   * the quoted description names the field and handler in that error. The layout and the
   * activity's field types must therefore stay in step.
   */
  @UiThread
  public CourseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", CustomScrollViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // Reused for every clickable view. Each one is first found as a plain View, then cast for the
    // activity field, kept for unbind, and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    // Every listener here calls the same onViewClicked, which has to tell the views apart by id.
    // The debouncing base class drops a rapid repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'mTvTitle2'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
    target.mTvLab1 = Utils.findRequiredViewAsType(source, R.id.tv_lab1, "field 'mTvLab1'", TextView.class);
    target.mTvLab2 = Utils.findRequiredViewAsType(source, R.id.tv_lab2, "field 'mTvLab2'", TextView.class);
    target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", LinearLayout.class);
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
    view = Utils.findRequiredView(source, R.id.tv_tab3, "field 'mTvTab3' and method 'onViewClicked'");
    target.mTvTab3 = Utils.castView(view, R.id.tv_tab3, "field 'mTvTab3'", TextView.class);
    mTvTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab4, "field 'mTvTab4' and method 'onViewClicked'");
    target.mTvTab4 = Utils.castView(view, R.id.tv_tab4, "field 'mTvTab4'", TextView.class);
    mTvTab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No cast here, because these activity fields are typed as plain View.
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
    target.mView3 = Utils.findRequiredView(source, R.id.view3, "field 'mView3'");
    target.mView4 = Utils.findRequiredView(source, R.id.view4, "field 'mView4'");
    view = Utils.findRequiredView(source, R.id.ll_buy, "field 'mLlBuy' and method 'onViewClicked'");
    target.mLlBuy = Utils.castView(view, R.id.ll_buy, "field 'mLlBuy'", LinearLayout.class);
    mLlBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three ids get only a click handler and no activity field, so unbind has nothing to
    // clear on the activity for them.
    view = Utils.findRequiredView(source, R.id.ll_kefu_online, "method 'onViewClicked'");
    mLlKefuOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefu_phone, "method 'onViewClicked'");
    mLlKefuPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_comment, "method 'onViewClicked'");
    mIvAddCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reads target into a local so the null check and the clearing use one value. Afterwards every
   * bound field of the activity is null and a second call throws IllegalStateException. Subclasses
   * that override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.magicIndicator = null;
    target.mIvBack = null;
    target.mIvShare = null;
    target.mScrollView = null;
    target.mTvTitle = null;
    target.mIvImg = null;
    target.mTvTitle2 = null;
    target.mTvPrice = null;
    target.mTvIntro = null;
    target.mTvLab1 = null;
    target.mTvLab2 = null;
    target.mTvBuy = null;
    target.mLlTab = null;
    target.mTvTab1 = null;
    target.mTvTab2 = null;
    target.mTvTab3 = null;
    target.mTvTab4 = null;
    target.mView1 = null;
    target.mView2 = null;
    target.mView3 = null;
    target.mView4 = null;
    target.mLlBuy = null;

    // Removing the listeners drops each anonymous listener's reference to target, so a view that
    // outlives the activity no longer holds it.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mTvTab1View.setOnClickListener(null);
    mTvTab1View = null;
    mTvTab2View.setOnClickListener(null);
    mTvTab2View = null;
    mTvTab3View.setOnClickListener(null);
    mTvTab3View = null;
    mTvTab4View.setOnClickListener(null);
    mTvTab4View = null;
    mLlBuyView.setOnClickListener(null);
    mLlBuyView = null;
    mLlKefuOnlineView.setOnClickListener(null);
    mLlKefuOnlineView = null;
    mLlKefuPhoneView.setOnClickListener(null);
    mLlKefuPhoneView = null;
    mIvAddCommentView.setOnClickListener(null);
    mIvAddCommentView = null;
    this.target = null;
  }
}
