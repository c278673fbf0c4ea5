/*
 * Wraps third-party option, address and date picker widgets in small methods. Each method
 * configures a picker, forwards its pick event to a listener passed in by the caller, and shows
 * it. The address picker reads its province, city and county tree from the city.json asset and
 * parses it with fastjson; if that read fails or gives empty text, no picker is shown. Both date
 * pickers start on today's date and retitle themselves while the wheels turn. The three nested
 * interfaces are the listener shapes that callers implement.
 */
package com.fenvera.dialoglib;

import android.app.Activity;
import android.text.TextUtils;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

/*
 * Picker工具类
 */
public class PickerUtils {

    /**
     * 自定义数据选择器
     *
     * @param activity
     * @param items
     * @param onOptionPickListener
     */
    public void onOptionPicker(Activity activity, final String[] items, final OptionPicker.OnOptionPickListener onOptionPickListener) {
        // The picker starts on the first item, has wheel cycling turned off, and closes on a tap
        // outside; the chosen index and text go straight to the caller's listener.
        final OptionPicker picker = new OptionPicker(activity, items);
        picker.setCanceledOnTouchOutside(true);
        picker.setDividerRatio(0);
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setTextSize(14);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The caller's listener is called with no null check, so a listener must be
                // passed.
                onOptionPickListener.onOptionPicked(index, item);
            }
        });
        picker.show();
    }

    public void onAddressPicker(Activity activity, OnAddressPickListener onAddressPickListener) {
        // Passes false, so the county column stays visible.
        onAddressPicker(activity, false, onAddressPickListener);
    }

    /**
     * 地址选择器
     *
     * @param activity
     * @param onAddressPickListener
     */
    public void onAddressPicker(Activity activity, boolean onlyCityVisible, final OnAddressPickListener onAddressPickListener) {
        ArrayList<Province> data = new ArrayList<>();
        String json = null;
        try {
            // A read error is only printed; json then stays null and the empty check below returns
            // without showing a picker.
            json = ConvertUtils.toString(activity.getAssets().open("city.json"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(json)) return;
        data.addAll(JSON.parseArray(json, Province.class));
        AddressPicker picker = new AddressPicker(activity, data);
        picker.setHideCounty(onlyCityVisible);
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                onAddressPickListener.onAddressPicked(province, city, county);
            }
        });
        picker.show();
    }

    /**
     * 日期选择器 包括年月日
     *
     * @param activity              上下文
     * @param onDatePickerListener  返回日期的回调
     */
    public void onYearMonthDayPicker(Activity activity,final OnDatePickerListener onDatePickerListener) {
        final DatePicker picker = new DatePicker(activity);
        Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added when selecting; in March it returns 2 and
        // the month wheel starts at 3.
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(activity, 20));
        picker.setRangeEnd(2111, 12, 31);
        picker.setRangeStart(1900, 1, 1);
        // The initial selection is today's date, which lies inside the year range set just above.
        picker.setSelectedItem(year, month + 1, day);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String y, String m, String d) {
                onDatePickerListener.onDatePicked(y,m,d);
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // Each wheel callback rebuilds the title from the value it was just given plus the
                // picker's other current selections; turning the year wheel to 2020 with month M
                // and day D selected shows 2020-M-D.
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    /**
     * 日期选择器 包括年月
     *
     * @param activity
     * @param onDatePickerListener
     */
    public void onYearMonthPicker(Activity activity, final OnDateYearMonthPickerListener onDatePickerListener) {
        // YEAR_MONTH mode builds only the year and month wheels, so the selection and the pick
        // callback carry two values instead of three.
        final DatePicker picker = new DatePicker(activity, DatePicker.YEAR_MONTH);
        Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(activity, 20));
        picker.setRangeEnd(2111, 12, 31);
        picker.setRangeStart(1900, 1, 1);
        picker.setSelectedItem(year, month + 1);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String y, String m) {
                onDatePickerListener.onDatePicked(y,m);
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // Same title scheme limited to year and month; the day callback also writes the
                // plain year-month text.
                picker.setTitleText(year + "-" + picker.getSelectedMonth());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month);
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth());
            }
        });
        picker.show();
    }


    /**
     * 选择地址的回调返回
     */
    public interface OnAddressPickListener {
        /**
         * @param province
         * @param city
         * @param county
         */
        void onAddressPicked(Province province, City city, County county);
    }

    /**
     * 选择日期的回调返回
     */
    public interface OnDatePickerListener {
        /**
         * @param year
         * @param month
         * @param day
         */
        void onDatePicked(String year, String month, String day);
    }

    /**
     * 选择日期的回调返回
     */
    public interface OnDateYearMonthPickerListener {
        /**
         * @param year
         * @param month
         */
        void onDatePicked(String year, String month);
    }

}
