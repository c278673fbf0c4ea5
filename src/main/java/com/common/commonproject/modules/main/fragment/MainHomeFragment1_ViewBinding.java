/*
 * Connects a fragment's layout views to the fragment's fields and click handlers, and later takes
 * that connection apart. The constructor finds each required view in the source tree by id, casts
 * it to its field's type and stores it on the target. Views that take clicks are also kept in
 * private fields and get a listener that forwards to the target's onViewClicked or
 * onViewClickedMore. unbind clears every target field, detaches every listener the constructor
 * attached and drops the target, so it can run only once per binding.
 */
package com.common.commonproject.modules.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;
import com.youth.banner.Banner;

/**
 * Writes straight into the target's fields and calls its handlers, so those fields and the two
 * handler methods must be visible from this package; T lets a subclass of MainHomeFragment1 be
 * bound through the same code.
 */
public class MainHomeFragment1_ViewBinding<T extends MainHomeFragment1> implements Unbinder {
  /**
   * Holds the fragment being bound until unbind sets it to null, which is how unbind detects a
   * second call.
   */
  protected T target;

  /**
   * Each of these 22 private fields keeps one clickable view so unbind can later remove its
   * listener; the views bound without listeners need no such field.
   */
  private View view2131233036;

  private View view2131233037;

  private View view2131233038;

  private View view2131232010;

  private View view2131231908;

  private View view2131231909;

  private View view2131231910;

  private View view2131232053;

  private View view2131232054;

  private View view2131231886;

  private View view2131232016;

  private View view2131232017;

  private View view2131232018;

  private View view2131232070;

  private View view2131232071;

  private View view2131232072;

  private View view2131232073;

  private View view2131232074;

  private View view2131232075;

  private View view2131232032;

  private View view2131232033;

  private View view2131231873;

  @UiThread
  public MainHomeFragment1_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every clickable lookup; its value is copied into the matching
    // private field before the next lookup overwrites it.
    View view;
    // Combines lookup and cast in one call; the quoted description goes into the exception message
    // if the id is absent or the view is not a Banner.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    // The description names both the field and the handler method, so a missing id reports both
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_more_course, "field 'mTvMoreCourse' and method 'onViewClicked'");
    // castView checks the already found view against TextView and throws rather than storing a
    // view of another type.
    target.mTvMoreCourse = Utils.castView(view, R.id.tv_more_course, "field 'mTvMoreCourse'", TextView.class);
    view2131233036 = view;
    // ButterKnife's debouncing listener drops a further click that arrives while a previous
    // debounced click is still being handled, so rapid taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, so one handler shared by 11 views (the three more links,
        // the address row, six tabs and the bell) can tell them apart from v.
        target.onViewClicked(v);
      }
    });
    // Lists are bound as plain fields with no listener; setting them up is left to the target.
    target.mRecyclerviewCourse = Utils.findRequiredViewAsType(source, R.id.recyclerview_course, "field 'mRecyclerviewCourse'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_download, "field 'mTvMoreDownload' and method 'onViewClicked'");
    target.mTvMoreDownload = Utils.castView(view, R.id.tv_more_download, "field 'mTvMoreDownload'", TextView.class);
    view2131233037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerviewDownload = Utils.findRequiredViewAsType(source, R.id.recyclerview_download, "field 'mRecyclerviewDownload'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_live, "field 'mTvMoreLive' and method 'onViewClicked'");
    target.mTvMoreLive = Utils.castView(view, R.id.tv_more_live, "field 'mTvMoreLive'", TextView.class);
    view2131233038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerviewLive = Utils.findRequiredViewAsType(source, R.id.recyclerview_live, "field 'mRecyclerviewLive'", RecyclerView.class);
    // mScroll is only looked up and stored; no listener is attached here.
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScroll'", NestedScrollView.class);
    // The address row gets the click listener, while its inner text view on the next binding is
    // stored without one.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'mLlAddress' and method 'onViewClicked'");
    target.mLlAddress = Utils.castView(view, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    view2131232010 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views get no listener and no private field, so unbind only nulls their target
    // fields.
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mModule1 = Utils.findRequiredViewAsType(source, R.id.ll_module1, "field 'mModule1'", LinearLayout.class);
    target.mModule2 = Utils.findRequiredViewAsType(source, R.id.ll_module2, "field 'mModule2'", LinearLayout.class);
    target.mModule3 = Utils.findRequiredViewAsType(source, R.id.ll_module3, "field 'mModule3'", LinearLayout.class);
    // From here on, most clickable views route to onViewClickedMore instead; 11 views in all use
    // it, the same count as onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_top1, "field 'mIvTop1' and method 'onViewClickedMore'");
    target.mIvTop1 = Utils.castView(view, R.id.iv_top1, "field 'mIvTop1'", ImageView.class);
    view2131231908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Same forwarding pattern as above, but into the second handler, so which handler a view
        // reaches depends only on which listener was attached here.
        target.onViewClickedMore(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top2, "field 'mIvTop2' and method 'onViewClickedMore'");
    target.mIvTop2 = Utils.castView(view, R.id.iv_top2, "field 'mIvTop2'", ImageView.class);
    view2131231909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedMore(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top3, "field 'mIvTop3' and method 'onViewClickedMore'");
    target.mIvTop3 = Utils.castView(view, R.id.iv_top3, "field 'mIvTop3'", ImageView.class);
    view2131231910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedMore(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_middle1, "field 'mLlMiddle1' and method 'onViewClickedMore'");
    target.mLlMiddle1 = Utils.castView(view, R.id.ll_middle1, "field 'mLlMiddle1'", LinearLayout.class);
    view2131232053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedMore(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_middle2, "field 'mLlMiddle2' and method 'onViewClickedMore'");
    target.mLlMiddle2 = Utils.castView(view, R.id.ll_middle2, "field 'mLlMiddle2'", LinearLayout.class);
    view2131232054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedMore(v);
      }
    });
    // The eight views for the two course slots are stored without listeners; each needs its id
    // present or the constructor throws.
    target.mIvCourseImg1 = Utils.findRequiredViewAsType(source, R.id.iv_course_img1, "field 'mIvCourseImg1'", ImageView.class);
    target.mTvCourseTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_course_title1, "field 'mTvCourseTitle1'", TextView.class);
    target.mTvCoursePrice1 = Utils.findRequiredViewAsType(source, R.id.tv_course_price1, "field 'mTvCoursePrice1'", TextView.class);
    target.mTvCourseIntro1 = Utils.findRequiredViewAsType(source, R.id.tv_course_intro1, "field 'mTvCourseIntro1'", TextView.class);
    target.mIvCourseImg2 = Utils.findRequiredViewAsType(source, R.id.iv_course_img2, "field 'mIvCourseImg2'", ImageView.class);
    target.mTvCourseTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_course_title2, "field 'mTvCourseTitle2'", TextView.class);
    target.mTvCoursePrice2 = Utils.findRequiredViewAsType(source, R.id.tv_course_price2, "field 'mTvCoursePrice2'", TextView.class);
    target.mTvCourseIntro2 = Utils.findRequiredViewAsType(source, R.id.tv_course_intro2, "field 'mTvCourseIntro2'", TextView.class);
    // The invite image is clickable and so is cached in its own field for later cleanup.
    view = Utils.findRequiredView(source, R.id.iv_invite, "field 'mIvInvite' and method 'onViewClickedMore'");
    target.mIvInvite = Utils.castView(view, R.id.iv_invite, "field 'mIvInvite'", ImageView.class);
    view2131231886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedMore(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom1, "field 'mLlBottom1' and method 'onViewClickedMore'");
    // Cast to TextView, so the view with id ll_bottom1 must be a TextView or a subclass, or
    // castView throws.
    target.mLlBottom1 = Utils.castView(view, R.id.ll_bottom1, "field 'mLlBottom1'", TextView.class);
    view2131232016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedMore(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom2, "field 'mLlBottom2' and method 'onViewClickedMore'");
    target.mLlBottom2 = Utils.castView(view, R.id.ll_bottom2, "field 'mLlBottom2'", TextView.class);
    view2131232017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedMore(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom3, "field 'mLlBottom3' and method 'onViewClickedMore'");
    target.mLlBottom3 = Utils.castView(view, R.id.ll_bottom3, "field 'mLlBottom3'", TextView.class);
    view2131232018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedMore(v);
      }
    });
    // The six tab containers each forward to onViewClicked, not onViewClickedMore.
    view = Utils.findRequiredView(source, R.id.ll_tab1, "field 'mLlTab1' and method 'onViewClicked'");
    target.mLlTab1 = Utils.castView(view, R.id.ll_tab1, "field 'mLlTab1'", LinearLayout.class);
    view2131232070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab2, "field 'mLlTab2' and method 'onViewClicked'");
    target.mLlTab2 = Utils.castView(view, R.id.ll_tab2, "field 'mLlTab2'", LinearLayout.class);
    view2131232071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab3, "field 'mLlTab3' and method 'onViewClicked'");
    target.mLlTab3 = Utils.castView(view, R.id.ll_tab3, "field 'mLlTab3'", LinearLayout.class);
    view2131232072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab4, "field 'mLlTab4' and method 'onViewClicked'");
    target.mLlTab4 = Utils.castView(view, R.id.ll_tab4, "field 'mLlTab4'", LinearLayout.class);
    view2131232073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab5, "field 'mLlTab5' and method 'onViewClicked'");
    target.mLlTab5 = Utils.castView(view, R.id.ll_tab5, "field 'mLlTab5'", LinearLayout.class);
    view2131232074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab6, "field 'mLlTab6' and method 'onViewClicked'");
    target.mLlTab6 = Utils.castView(view, R.id.ll_tab6, "field 'mLlTab6'", LinearLayout.class);
    view2131232075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both course containers are clickable and route to onViewClickedMore, while their tag images
    // below are stored without listeners.
    view = Utils.findRequiredView(source, R.id.ll_course1, "field 'mLlCourse1' and method 'onViewClickedMore'");
    target.mLlCourse1 = Utils.castView(view, R.id.ll_course1, "field 'mLlCourse1'", LinearLayout.class);
    view2131232032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedMore(v);
      }
    });
    target.mIvTag1 = Utils.findRequiredViewAsType(source, R.id.iv_tag1, "field 'mIvTag1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_course2, "field 'mLlCourse2' and method 'onViewClickedMore'");
    target.mLlCourse2 = Utils.castView(view, R.id.ll_course2, "field 'mLlCourse2'", LinearLayout.class);
    view2131232033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedMore(v);
      }
    });
    target.mIvTag2 = Utils.findRequiredViewAsType(source, R.id.iv_tag2, "field 'mIvTag2'", ImageView.class);
    // The field is named msgCenter though the id is iv_bell, and the exception text uses the field
    // name.
    view = Utils.findRequiredView(source, R.id.iv_bell, "field 'msgCenter' and method 'onViewClicked'");
    target.msgCenter = Utils.castView(view, R.id.iv_bell, "field 'msgCenter'", ImageView.class);
    view2131231873 = view;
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
    // Reads the field into a local so the null check and the clearing below act on one value.
    T target = this.target;
    // The target is set to null at the end of a successful call, so a second unbind throws here
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each bound field stops the fragment from keeping references to the views of a layout
    // that is being torn down.
    target.mBanner = null;
    target.mTvMoreCourse = null;
    target.mRecyclerviewCourse = null;
    target.mTvMoreDownload = null;
    target.mRecyclerviewDownload = null;
    target.mTvMoreLive = null;
    target.mRecyclerviewLive = null;
    target.mScroll = null;
    target.mLlAddress = null;
    target.mTvAddress = null;
    target.mModule1 = null;
    target.mModule2 = null;
    target.mModule3 = null;
    target.mIvTop1 = null;
    target.mIvTop2 = null;
    target.mIvTop3 = null;
    target.mLlMiddle1 = null;
    target.mLlMiddle2 = null;
    target.mIvCourseImg1 = null;
    target.mTvCourseTitle1 = null;
    target.mTvCoursePrice1 = null;
    target.mTvCourseIntro1 = null;
    target.mIvCourseImg2 = null;
    target.mTvCourseTitle2 = null;
    target.mTvCoursePrice2 = null;
    target.mTvCourseIntro2 = null;
    target.mIvInvite = null;
    target.mLlBottom1 = null;
    target.mLlBottom2 = null;
    target.mLlBottom3 = null;
    target.mLlTab1 = null;
    target.mLlTab2 = null;
    target.mLlTab3 = null;
    target.mLlTab4 = null;
    target.mLlTab5 = null;
    target.mLlTab6 = null;
    target.mLlCourse1 = null;
    target.mIvTag1 = null;
    target.mLlCourse2 = null;
    target.mIvTag2 = null;
    target.msgCenter = null;

    // Each listener holds the captured target, so removing it cuts the link from view back to
    // fragment; every cached field is non-null here because the constructor returns only after
    // setting all 22.
    view2131233036.setOnClickListener(null);
    view2131233036 = null;
    view2131233037.setOnClickListener(null);
    view2131233037 = null;
    view2131233038.setOnClickListener(null);
    view2131233038 = null;
    view2131232010.setOnClickListener(null);
    view2131232010 = null;
    view2131231908.setOnClickListener(null);
    view2131231908 = null;
    view2131231909.setOnClickListener(null);
    view2131231909 = null;
    view2131231910.setOnClickListener(null);
    view2131231910 = null;
    view2131232053.setOnClickListener(null);
    view2131232053 = null;
    view2131232054.setOnClickListener(null);
    view2131232054 = null;
    view2131231886.setOnClickListener(null);
    view2131231886 = null;
    view2131232016.setOnClickListener(null);
    view2131232016 = null;
    view2131232017.setOnClickListener(null);
    view2131232017 = null;
    view2131232018.setOnClickListener(null);
    view2131232018 = null;
    view2131232070.setOnClickListener(null);
    view2131232070 = null;
    view2131232071.setOnClickListener(null);
    view2131232071 = null;
    view2131232072.setOnClickListener(null);
    view2131232072 = null;
    view2131232073.setOnClickListener(null);
    view2131232073 = null;
    view2131232074.setOnClickListener(null);
    view2131232074 = null;
    view2131232075.setOnClickListener(null);
    view2131232075 = null;
    view2131232032.setOnClickListener(null);
    view2131232032 = null;
    view2131232033.setOnClickListener(null);
    view2131232033 = null;
    view2131231873.setOnClickListener(null);
    view2131231873 = null;

    // Cleared last, so the guard above trips only after a call that finished all the clearing.
    this.target = null;
  }
}
