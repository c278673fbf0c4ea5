/*
 * Hosts MainPointsFragment under a toolbar titled for exchanging points for gifts. startThis is
 * the way in and passes no extras, so the screen needs no input. init binds the toolbar and then
 * puts a new fragment into fl_content.
 */
package com.common.commonproject.modules.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.modules.main.fragment.MainPointsFragment;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

public class ScoreActivity extends BaseActivity {

  /**
   * Builds a plain intent with no extras or flags; the only thing the caller supplies is the
   * Context used to start it.
   */
  public static void startThis(Context context) {
    Intent starter = new Intent(context, ScoreActivity.class);
    context.startActivity(starter);
  }

  @Override
  public BasePresenter setPresenter() {
    return null;
  }

  @Override
  protected int setLayout() {
    setBarWhite();
    // Reuses the activity_my_download_data layout, and init depends on it containing an fl_content
    // container.
    return R.layout.activity_my_download_data;
  }

  @SuppressLint("CommitTransaction")
  @Override
  protected void init(Bundle savedInstanceState) {

    ToolbarBuilder.with(this).setTitle("积分换礼").bind();

    MainPointsFragment indexFragment = new MainPointsFragment();
    // replace rather than add, so if init runs again the fragment already in fl_content is swapped
    // out instead of stacked; the tag lets the fragment be found again by findFragmentByTag.
    getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, indexFragment, "MainPointsFragment").commit();
  }



}
