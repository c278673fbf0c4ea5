/*
 * Shows an ad picture in a dialog fragment, given as a drawable resource id, with a cancel view
 * that only closes it. Tapping the picture closes the dialog and then reports the tap through
 * DialogClick. Each time the dialog starts or the configuration changes, its window is resized to
 * the screen width less 200 pixels and given a transparent background.
 */
package com.fenvera.dialoglib;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

@SuppressLint("ValidFragment")
public class AdShowDialog extends DialogFragment {


  /**
   * Held as Object but read back through an Integer cast, so callers must pass a drawable resource
   * id.
   */
  private Object mAdUrl;
  /**
   * May be null; the click handler checks before calling it.
   */
  private DialogClick mDialogClick;

  /**
   * For the system, which rebuilds a shown dialog after a restart: its picture and callback are not
   * kept, so onCreate closes it.
   */
  public AdShowDialog() {
  }

  public AdShowDialog(Object adUrl, DialogClick dialogClick) {
    this.mAdUrl = adUrl;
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

    LinearLayout view = (LinearLayout) View.inflate(getActivity(), R.layout.dialog_ad_show, null);
    ImageView iv_ad = (ImageView) view.findViewById(R.id.iv_ad);
    iv_ad.setImageResource((Integer) mAdUrl);
    iv_ad.setBackgroundColor(getResources().getColor(R.color.transparent));
    view.findViewById(R.id.iv_ad).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Dismissal is requested before the callback runs, so the callback sees the dialog already
        // closing.
        dismiss();
        if (mDialogClick != null) {
          mDialogClick.adClick();
        }
      }
    });
    view.findViewById(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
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
    // Resizing waits for onStart because it needs the dialog's window; onConfigurationChanged
    // repeats it because the screen width may have changed.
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


    // On a screen 1080 pixels wide the dialog becomes 880 wide, and the height keeps whatever
    // value the window attributes already hold.
    dialogWindow.setLayout(d.widthPixels - 200, getDialog().getWindow().getAttributes().height); // 宽度

    dialogWindow.setBackgroundDrawable(getContext().getResources().getDrawable(R.color.transparent));
  }

  public interface DialogClick {
    void adClick();
  }
}
