// Stand-in for AndroidPicker's AddressPicker (cn.qqtheme.framework), written from the app's calls:
// province, city and county wheels (the county one can be hidden) that report the picked areas; the
// county is null when hidden.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * The wheels here are platform NumberPicker views, unlike AndroidPicker, which draws its own
 * WheelView.
 */
public class AddressPicker extends PickerDialog {

    private final ArrayList<Province> mProvinces;
    private boolean mHideCounty;
    private OnAddressPickListener mListener;
    private NumberPicker mProvinceWheel;
    private NumberPicker mCityWheel;
    private NumberPicker mCountyWheel;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        mProvinces = provinces;
    }

    public void setHideCounty(boolean hideCounty) {
        mHideCounty = hideCounty;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        mListener = listener;
    }

    @Override
    View makeCenterView() {
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        mProvinceWheel = newWheel();
        mCityWheel = newWheel();
        mCountyWheel = newWheel();
        wheels.addView(mProvinceWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(mCityWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        if (!mHideCounty) {
            wheels.addView(mCountyWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        setValues(mProvinceWheel, names(mProvinces), 0);
        showCities();
        mProvinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCities();
            }
        });
        mCityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCounties();
            }
        });
        return wheels;
    }

    private Province province() {
        return pick(mProvinces, mProvinceWheel);
    }

    private City city() {
        Province province = province();
        return province == null ? null : pick(province.getCities(), mCityWheel);
    }

    private void showCities() {
        Province province = province();
        setValues(mCityWheel, names(province == null ? new ArrayList<City>() : province.getCities()), 0);
        showCounties();
    }

    private void showCounties() {
        City city = city();
        setValues(mCountyWheel, names(city == null ? new ArrayList<County>() : city.getCounties()), 0);
    }

    @Override
    void onSubmit() {
        Province province = province();
        if (mListener == null || province == null) {
            return;
        }
        City city = city();
        County county = mHideCounty || city == null ? null : pick(city.getCounties(), mCountyWheel);
        mListener.onAddressPicked(province, city, county);
    }

    private static <T> T pick(List<T> list, NumberPicker wheel) {
        int index = wheel.getValue();
        return index < list.size() ? list.get(index) : null;
    }

    private static String[] names(List<? extends Area> areas) {
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            String name = areas.get(i).getAreaName();
            names[i] = name == null ? "" : name;
        }
        return names;
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
