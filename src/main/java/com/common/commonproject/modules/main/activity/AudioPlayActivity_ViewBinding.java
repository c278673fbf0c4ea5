/*
 * Connects AudioPlayActivity's @BindView fields and its onViewClicked method to the views of a
 * layout. The constructor looks up each id in source, casts the view to the field's type and
 * assigns it. The six clickable views also get a DebouncingOnClickListener that forwards to
 * target.onViewClicked, and they are kept in fields so unbind can detach them. unbind sets every
 * view field to null, clears those listeners and drops target, so a second call throws.
 */
package com.common.commonproject.modules.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;

/**
 * The type parameter lets a subclass of AudioPlayActivity use these bindings.
 */
public class AudioPlayActivity_ViewBinding<T extends AudioPlayActivity> implements Unbinder {
  protected T target;

  /**
   * This and the other five view fields are held only so unbind can remove the listeners set on
   * them.
   */
  private View ivBackView;

  private View ivPreView;

  private View ivPlayView;

  private View ivNextView;

  private View ivListView;

  private View tvClosePopView;

  /**
   * A required id missing from source makes the lookup throw, with the given description naming
   * the field and method.
   */
  @UiThread
  public AudioPlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Filters clicks that arrive in rapid succession before passing the view on; onViewClicked
    // tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are found and cast in one call.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvLessonName = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'mTvLessonName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pre, "field 'mIvPre' and method 'onViewClicked'");
    target.mIvPre = Utils.castView(view, R.id.iv_pre, "field 'mIvPre'", ImageView.class);
    ivPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onViewClicked'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'mIvNext' and method 'onViewClicked'");
    target.mIvNext = Utils.castView(view, R.id.iv_next, "field 'mIvNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_list, "field 'mIvList' and method 'onViewClicked'");
    target.mIvList = Utils.castView(view, R.id.iv_list, "field 'mIvList'", ImageView.class);
    ivListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.playSeekBar, "field 'mSeekBar'", SeekBar.class);
    target.mTvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'mTvTime1'", TextView.class);
    target.mTvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'mTvTime2'", TextView.class);
    target.mLlPop = Utils.findRequiredViewAsType(source, R.id.ll_pop, "field 'mLlPop'", LinearLayout.class);
    target.mRecyclerViewPop = Utils.findRequiredViewAsType(source, R.id.recyclerView_pop, "field 'mRecyclerViewPop'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_close_pop, "field 'mTvClosePop' and method 'onViewClicked'");
    target.mTvClosePop = Utils.castView(view, R.id.tv_close_pop, "field 'mTvClosePop'", TextView.class);
    tvClosePopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvImg = null;
    target.mTvLessonName = null;
    target.mIvPre = null;
    target.mIvPlay = null;
    target.mIvNext = null;
    target.mIvList = null;
    target.mSeekBar = null;
    target.mTvTime1 = null;
    target.mTvTime2 = null;
    target.mLlPop = null;
    target.mRecyclerViewPop = null;
    target.mTvClosePop = null;

    // Removing the listeners keeps the views from calling back into an activity whose fields are
    // now null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivPreView.setOnClickListener(null);
    ivPreView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    ivListView.setOnClickListener(null);
    ivListView = null;
    tvClosePopView.setOnClickListener(null);
    tvClosePopView = null;

    // Clearing target last makes any later unbind fail at the check above.
    this.target = null;
  }
}
