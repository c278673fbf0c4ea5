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

public class MainHomeFragment_ViewBinding<T extends MainHomeFragment> implements Unbinder {
  protected T target;

  private View mLlAddressView;

  private View mTvMoreCourseView;

  private View mTvMoreDownloadView;

  private View mTvMoreLiveView;

  private View mIvBellView;

  private View mLlTab1View;

  private View mLlTab2View;

  private View mLlTab3View;

  private View mLlTab4View;

  private View mLlTab5View;

  private View mLlTab6View;

  @UiThread
  public MainHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerviewCourse = Utils.findRequiredViewAsType(source, R.id.recyclerview_course, "field 'mRecyclerviewCourse'", RecyclerView.class);
    target.mRecyclerviewDownload = Utils.findRequiredViewAsType(source, R.id.recyclerview_download, "field 'mRecyclerviewDownload'", RecyclerView.class);
    target.mRecyclerviewLive = Utils.findRequiredViewAsType(source, R.id.recyclerview_live, "field 'mRecyclerviewLive'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScroll'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'mLlAddress' and method 'onViewClicked'");
    target.mLlAddress = Utils.castView(view, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    mLlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mModule1 = Utils.findRequiredViewAsType(source, R.id.ll_module1, "field 'mModule1'", LinearLayout.class);
    target.mModule2 = Utils.findRequiredViewAsType(source, R.id.ll_module2, "field 'mModule2'", LinearLayout.class);
    target.mModule3 = Utils.findRequiredViewAsType(source, R.id.ll_module3, "field 'mModule3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_more_course, "field 'mTvMoreCourse' and method 'onViewClicked'");
    target.mTvMoreCourse = Utils.castView(view, R.id.tv_more_course, "field 'mTvMoreCourse'", TextView.class);
    mTvMoreCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_download, "field 'mTvMoreDownload' and method 'onViewClicked'");
    target.mTvMoreDownload = Utils.castView(view, R.id.tv_more_download, "field 'mTvMoreDownload'", TextView.class);
    mTvMoreDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_live, "field 'mTvMoreLive' and method 'onViewClicked'");
    target.mTvMoreLive = Utils.castView(view, R.id.tv_more_live, "field 'mTvMoreLive'", TextView.class);
    mTvMoreLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bell, "field 'msgCenter' and method 'onViewClicked'");
    target.msgCenter = Utils.castView(view, R.id.iv_bell, "field 'msgCenter'", ImageView.class);
    mIvBellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab1, "method 'onViewClicked'");
    mLlTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab2, "method 'onViewClicked'");
    mLlTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab3, "method 'onViewClicked'");
    mLlTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab4, "method 'onViewClicked'");
    mLlTab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab5, "method 'onViewClicked'");
    mLlTab5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab6, "method 'onViewClicked'");
    mLlTab6View = view;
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

    target.mRecyclerviewCourse = null;
    target.mRecyclerviewDownload = null;
    target.mRecyclerviewLive = null;
    target.mBanner = null;
    target.mScroll = null;
    target.mLlAddress = null;
    target.mModule1 = null;
    target.mModule2 = null;
    target.mModule3 = null;
    target.mTvMoreCourse = null;
    target.mTvMoreDownload = null;
    target.mTvMoreLive = null;
    target.mTvAddress = null;
    target.msgCenter = null;

    mLlAddressView.setOnClickListener(null);
    mLlAddressView = null;
    mTvMoreCourseView.setOnClickListener(null);
    mTvMoreCourseView = null;
    mTvMoreDownloadView.setOnClickListener(null);
    mTvMoreDownloadView = null;
    mTvMoreLiveView.setOnClickListener(null);
    mTvMoreLiveView = null;
    mIvBellView.setOnClickListener(null);
    mIvBellView = null;
    mLlTab1View.setOnClickListener(null);
    mLlTab1View = null;
    mLlTab2View.setOnClickListener(null);
    mLlTab2View = null;
    mLlTab3View.setOnClickListener(null);
    mLlTab3View = null;
    mLlTab4View.setOnClickListener(null);
    mLlTab4View = null;
    mLlTab5View.setOnClickListener(null);
    mLlTab5View = null;
    mLlTab6View.setOnClickListener(null);
    mLlTab6View = null;

    this.target = null;
  }
}
