/*
 * Asks for a choice between two buttons in a dialog fragment pinned to the bottom of the screen,
 * with an optional title and a content text. Either button closes the dialog and then calls the
 * matching DialogClick method. The texts come from the constructors and are applied once in
 * onCreateView. On every start and configuration change the window is stretched to full width,
 * sized to its content and pinned to the bottom edge.
 */
package com.fenvera.dialoglib;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressLint("ValidFragment")
public class BottomConfirmDialog extends DialogFragment {

  private String mTitle;
  private String mContent;
  private String mLeft;
  private String mRight;
  private DialogClick mDialogClick;

  /**
   * For the system, which rebuilds a shown dialog after a restart: its texts and callback are not
   * kept, so onCreate closes it.
   */
  public BottomConfirmDialog() {
  }

  /**
   * Leaves the title and both button labels null, so the title is hidden and both buttons show
   * empty text.
   */
  public BottomConfirmDialog(String content, DialogClick dialogClick) {
    this.mContent = content;
    this.mDialogClick = dialogClick;
  }

  public BottomConfirmDialog(String content, String left, String right, DialogClick dialogClick) {
    this.mContent = content;
    this.mLeft = left;
    this.mRight = right;
    this.mDialogClick = dialogClick;
  }

  public BottomConfirmDialog(String title, String content, String left, String right, DialogClick dialogClick) {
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

    LinearLayout view = (LinearLayout) View.inflate(getActivity(), R.layout.dialog_bottom_confirm, null);
    TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
    TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
    TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
    TextView tv_right = (TextView) view.findViewById(R.id.tv_right);
    // A null or empty title hides the title view entirely instead of leaving a blank row.
    if (TextUtils.isEmpty(mTitle)) {
      tv_title.setVisibility(View.GONE);
    } else {
      tv_title.setVisibility(View.VISIBLE);
      tv_title.setText(mTitle);
    }
    // Null and empty strings both end up as empty text.
    tv_content.setText(TextUtils.isEmpty(mContent) ? "" : mContent);
    tv_left.setText(TextUtils.isEmpty(mLeft) ? "" : mLeft);
    tv_right.setText(TextUtils.isEmpty(mRight) ? "" : mRight);

    view.findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Closes first, then notifies; with a null callback the tap only closes the dialog.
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
  public void onStart() {
    super.onStart();
    setDialogLayout();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    setDialogLayout();
  }

  /**
   * Called from onStart, when the dialog and its window already exist, and again on configuration
   * change so the full width follows the new screen size.
   */
  private void setDialogLayout() {
    //设置dialog宽度
    getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);

    //底部显示
    getDialog().getWindow().setGravity(Gravity.BOTTOM);
  }


  /**
   * Implementers must match the method names as declared, including the spelling rightCLick.
   */
  public interface DialogClick {
    void rightCLick();

    void leftClick();
  }
}
