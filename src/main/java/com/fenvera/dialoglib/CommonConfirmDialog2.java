/*
 * Asks for confirmation with an optional title, a content text and two buttons, inflating the
 * dialog_common_confirm2 layout but otherwise behaving like CommonConfirmDialog. Either button
 * closes the dialog first and then calls the matching DialogClick method. The constructor texts
 * are applied once in onCreateView. On every start and configuration change the window is resized
 * to the screen width less 150 pixels and given a transparent background.
 */
package com.fenvera.dialoglib;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressLint("ValidFragment")
public class CommonConfirmDialog2 extends DialogFragment {

  /**
   * Set only by the five-argument constructor; when it is left null, the title view is hidden.
   */
  private String mTitle;
  private String mContent;
  private String mLeft;
  private String mRight;
  private DialogClick mDialogClick;

  /**
   * For the system, which rebuilds a shown dialog after a restart: its texts and callback are not
   * kept, so onCreate closes it.
   */
  public CommonConfirmDialog2() {
  }

  /**
   * Only the content and callback are set, so both buttons show empty labels.
   */
  public CommonConfirmDialog2(String content, DialogClick dialogClick) {
    this.mContent = content;
    this.mDialogClick = dialogClick;
  }

  public CommonConfirmDialog2(String content, String left, String right, DialogClick dialogClick) {
    this.mContent = content;
    this.mLeft = left;
    this.mRight = right;
    this.mDialogClick = dialogClick;
  }

  public CommonConfirmDialog2(String title, String content, String left, String right, DialogClick dialogClick) {
    this.mTitle = title;
    this.mContent = content;
    this.mLeft = left;
    this.mRight = right;
    this.mDialogClick = dialogClick;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      dismiss();
    }
  }


  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

    LinearLayout view = (LinearLayout) View.inflate(getActivity(), R.layout.dialog_common_confirm2, null);
    TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
    TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
    TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
    TextView tv_right = (TextView) view.findViewById(R.id.tv_right);
    // An empty or null title removes the title view from the layout with GONE, so no blank space
    // is left.
    if (TextUtils.isEmpty(mTitle)) {
      tv_title.setVisibility(View.GONE);
    } else {
      tv_title.setVisibility(View.VISIBLE);
      tv_title.setText(mTitle);
    }
    // TextUtils.isEmpty is true for null and for "", so both show as empty text.
    tv_content.setText(TextUtils.isEmpty(mContent) ? "" : mContent);
    tv_left.setText(TextUtils.isEmpty(mLeft) ? "" : mLeft);
    tv_right.setText(TextUtils.isEmpty(mRight) ? "" : mRight);
    view.findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The dialog is dismissed before the callback, and a null callback means the tap only
        // closes it.
        dismiss();
        if (mDialogClick != null) {
          mDialogClick.leftClick();
        }
      }
    });
    view.findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
        if (mDialogClick != null) {
          mDialogClick.rightCLick();
        }
      }
    });
    return view;
  }


  @Override
  @RequiresApi(api = Build.VERSION_CODES.M)
  public void onStart() {
    super.onStart();
    // The window is needed for sizing and is available once the dialog starts; the configuration
    // hook repeats the sizing because the screen width may change.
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
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕尺寸


    // Example: a screen 1080 pixels wide gives a dialog 930 wide, and the height stays at the
    // value already in the window attributes.
    dialogWindow.setLayout(d.widthPixels - 150, getDialog().getWindow().getAttributes().height); // 宽度

    // Replaces the default window background with a transparent one.
    dialogWindow.setBackgroundDrawable(getContext().getResources().getDrawable(R.color.transparent));
  }


  /**
   * Callbacks use the names exactly as declared, including rightCLick.
   */
  public interface DialogClick {
    void rightCLick();

    void leftClick();
  }
}
