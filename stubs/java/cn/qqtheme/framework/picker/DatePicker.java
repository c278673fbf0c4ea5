// Stand-in for AndroidPicker's DatePicker (cn.qqtheme.framework), written from the app's calls: year,
// month (and day) wheels within a date range that report the picked date as strings (month and day
// with two digits), and tell a listener as each wheel moves.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * The year, month and day wheels here are platform NumberPicker views, unlike AndroidPicker, which
 * draws its own WheelView.
 */
public class DatePicker extends PickerDialog {

    private static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;

    private final int mMode;
    private int mStartYear = 1900, mStartMonth = 1, mStartDay = 1;
    private int mEndYear = 2100, mEndMonth = 12, mEndDay = 31;
    private int mYear, mMonth, mDay;
    private boolean mUseWeight = true;
    private boolean mResetWhileWheel = true;
    private int mTopPadding;
    private OnDatePickListener mDatePickListener;
    private OnWheelListener mWheelListener;
    private NumberPicker mYearWheel;
    private NumberPicker mMonthWheel;
    private NumberPicker mDayWheel;

    public DatePicker(Activity activity) {
        this(activity, YEAR_MONTH_DAY);
    }

    public DatePicker(Activity activity, int mode) {
        super(activity);
        mMode = mode;
        Calendar today = Calendar.getInstance();
        mYear = today.get(Calendar.YEAR);
        mMonth = today.get(Calendar.MONTH) + 1;
        mDay = today.get(Calendar.DAY_OF_MONTH);
    }

    public void setRangeStart(int year, int month, int day) {
        mStartYear = year;
        mStartMonth = month;
        mStartDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        mEndYear = year;
        mEndMonth = month;
        mEndDay = day;
    }

    /** Month from 1. */
    public void setSelectedItem(int year, int month, int day) {
        mYear = year;
        mMonth = month;
        mDay = day;
    }

    public void setSelectedItem(int year, int month) {
        setSelectedItem(year, month, 1);
    }

    /** true: the wheels share the width evenly; false: they sit side by side in the middle. */
    public void setUseWeight(boolean useWeight) {
        mUseWeight = useWeight;
    }

    /** Space above the wheels, in px. */
    public void setTopPadding(int topPadding) {
        mTopPadding = topPadding;
    }

    /** true: moving a wheel sends the smaller units back to their first value; false keeps them. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        mResetWhileWheel = resetWhileWheel;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        mDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        mWheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(mYear);
    }

    public String getSelectedMonth() {
        return twoDigits(mMonth);
    }

    public String getSelectedDay() {
        return twoDigits(mDay);
    }

    @Override
    View makeCenterView() {
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER_HORIZONTAL);
        wheels.setPadding(0, mTopPadding, 0, 0);
        mYearWheel = newWheel();
        mMonthWheel = newWheel();
        mDayWheel = newWheel();
        addWheel(wheels, mYearWheel);
        addWheel(wheels, mMonthWheel);
        if (mMode != YEAR_MONTH) {
            addWheel(wheels, mDayWheel);
        }
        // Bring the selection into the range.
        int selected = mYear * 10000 + mMonth * 100 + mDay;
        if (selected < mStartYear * 10000 + mStartMonth * 100 + mStartDay) {
            mYear = mStartYear;
            mMonth = mStartMonth;
            mDay = mStartDay;
        } else if (selected > mEndYear * 10000 + mEndMonth * 100 + mEndDay) {
            mYear = mEndYear;
            mMonth = mEndMonth;
            mDay = mEndDay;
        }
        setValues(mYearWheel, labels(mStartYear, mEndYear, "年"), mYear - mStartYear);
        showMonths(false);
        mYearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mYear = mStartYear + newVal;
                showMonths(mResetWhileWheel);
                if (mWheelListener != null) {
                    mWheelListener.onYearWheeled(newVal, getSelectedYear());
                }
            }
        });
        mMonthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mMonth = firstMonth() + newVal;
                showDays(mResetWhileWheel);
                if (mWheelListener != null) {
                    mWheelListener.onMonthWheeled(newVal, getSelectedMonth());
                }
            }
        });
        mDayWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mDay = firstDay() + newVal;
                if (mWheelListener != null) {
                    mWheelListener.onDayWheeled(newVal, getSelectedDay());
                }
            }
        });
        return wheels;
    }

    private void addWheel(LinearLayout wheels, NumberPicker wheel) {
        wheels.addView(wheel, mUseWeight
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private int firstMonth() {
        return mYear == mStartYear ? mStartMonth : 1;
    }

    private int lastMonth() {
        return mYear == mEndYear ? mEndMonth : 12;
    }

    private int firstDay() {
        return mYear == mStartYear && mMonth == mStartMonth ? mStartDay : 1;
    }

    private int lastDay() {
        int days = new GregorianCalendar(mYear, mMonth - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        return mYear == mEndYear && mMonth == mEndMonth ? Math.min(mEndDay, days) : days;
    }

    private void showMonths(boolean reset) {
        mMonth = reset ? firstMonth() : Math.max(firstMonth(), Math.min(mMonth, lastMonth()));
        setValues(mMonthWheel, labels(firstMonth(), lastMonth(), "月"), mMonth - firstMonth());
        showDays(reset);
    }

    private void showDays(boolean reset) {
        mDay = reset ? firstDay() : Math.max(firstDay(), Math.min(mDay, lastDay()));
        setValues(mDayWheel, labels(firstDay(), lastDay(), "日"), mDay - firstDay());
    }

    private static String[] labels(int from, int to, String unit) {
        String[] labels = new String[Math.max(to - from + 1, 0)];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = (from + i) + unit;
        }
        return labels;
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    @Override
    void onSubmit() {
        if (mDatePickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) mDatePickListener).onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        } else if (mDatePickListener instanceof OnYearMonthPickListener) {
            ((OnYearMonthPickListener) mDatePickListener).onDatePicked(getSelectedYear(), getSelectedMonth());
        }
    }

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
