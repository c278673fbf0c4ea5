// Stand-in for AndroidPicker's OptionPicker (cn.qqtheme.framework), written from the app's calls: a
// one-wheel dialog over a list of texts that reports the picked index and text.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;

public class OptionPicker extends PickerDialog {

    private final String[] mItems;
    private int mSelectedIndex;
    private boolean mCycleDisable;
    private int mTextSize;
    private OnOptionPickListener mListener;
    private NumberPicker mWheel;

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        mItems = items;
    }

    /** The wheel's divider lines always span the wheel; the ratio is not used. */
    public void setDividerRatio(float ratio) {
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
    }

    /** true stops the wheel from wrapping from the last item to the first. */
    public void setCycleDisable(boolean cycleDisable) {
        mCycleDisable = cycleDisable;
    }

    /** In sp. */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        mListener = listener;
    }

    @Override
    View makeCenterView() {
        mWheel = newWheel();
        setValues(mWheel, mItems, mSelectedIndex);
        mWheel.setWrapSelectorWheel(!mCycleDisable);
        if (mTextSize > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mWheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize,
                    activity.getResources().getDisplayMetrics()));
        }
        return mWheel;
    }

    @Override
    void onSubmit() {
        int index = mWheel.getValue();
        if (mListener != null && index < mItems.length) {
            mListener.onOptionPicked(index, mItems[index]);
        }
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }
}
