/*
 * Shows a list of choices in a dialog fragment pinned to the bottom of the screen. Each choice is
 * a BottomSelectBean whose text fills one row and whose listener handles taps on that row. The
 * list reaches a RecyclerView through a small BaseQuickAdapter subclass with a vertical
 * LinearLayoutManager, and a cancel view closes the dialog. On start and on configuration change
 * the window is pinned to the bottom, given a transparent background and sized to the full screen
 * width.
 */
package com.fenvera.dialoglib;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

@SuppressLint("ValidFragment")
public class BottomSelectDialog extends DialogFragment {

  /**
   * The list instance passed in is the one handed to the adapter in onCreateView.
   */
  private List<BottomSelectBean> mSelectList;

  /**
   * For the system, which rebuilds a shown dialog after a restart: its entries and listeners are not
   * kept, so onCreate closes it.
   */
  public BottomSelectDialog() {
  }

  public BottomSelectDialog(List<BottomSelectBean> selectList) {
    this.mSelectList = selectList;
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      dismiss();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

    LinearLayout view = (LinearLayout) View.inflate(getActivity(), R.layout.dialog_bottom_select, null);
    RecyclerView recycle_view = (RecyclerView) view.findViewById(R.id.recycler_view);

    // A new adapter is built from the stored list on each onCreateView.
    TextAdapter mTextAdapter = new TextAdapter(mSelectList);
    recycle_view.setLayoutManager(new LinearLayoutManager(getActivity()));
    recycle_view.setAdapter(mTextAdapter);
    view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });
    return view;
  }


  @Override
  @RequiresApi(api = Build.VERSION_CODES.M)
  public void onStart() {
    super.onStart();
    setDialogLayout();
  }

  @Override
  @RequiresApi(api = Build.VERSION_CODES.M)
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    setDialogLayout();
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  private void setDialogLayout() {
    //设置dialog宽度

    Window dialogWindow = getDialog().getWindow();
    DisplayMetrics d = new DisplayMetrics();
    // Read before setLayout so the window's current height can be reused unchanged.
    WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

    //底部显示
    dialogWindow.setGravity(Gravity.BOTTOM);
    dialogWindow.setBackgroundDrawable(getContext().getResources().getDrawable(R.color.transparent));

    getActivity().getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕尺寸
    // On a screen 1080 pixels wide the dialog is 1080 wide, edge to edge.
    dialogWindow.setLayout(d.widthPixels, p.height); // 宽度
  }

  /**
   * Fills each row from one BottomSelectBean: its text goes into tv_content and its listener is
   * attached there.
   */
  private class TextAdapter extends BaseQuickAdapter<BottomSelectBean, BaseViewHolder> {


    public TextAdapter(@Nullable List<BottomSelectBean> data) {
      super(R.layout.layout_item_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BottomSelectBean item) {

      helper.setText(R.id.tv_content, item.text);
      // Tapping an entry runs only its own listener, so the dialog stays open unless that listener
      // closes it; only the text view's area responds.
      helper.getView(R.id.tv_content).setOnClickListener(item.listener);
    }
  }
}
