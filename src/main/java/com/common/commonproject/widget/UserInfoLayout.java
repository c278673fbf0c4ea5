/*
 * Shows one labelled row with an optional leading icon, a title, up to two trailing texts, a grey
 * arrow and a switch, all inflated from item_userinfo by the two-argument constructor. That
 * constructor reads the UserInfoLayout attributes and sets visibility and enabled state straight
 * away. It stores the icon, strings, size and checked flag in fields and applies them once the
 * TypedArray is recycled. Callers reach the child views through the getters, and hideIv removes
 * the icon from the row's layout.
 */
package com.common.commonproject.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.common.commonproject.R;

public class UserInfoLayout extends RelativeLayout {

    private ImageView iv;
    private TextView tv, tvRight, tvRight2;
    private Switch aSwitch;
    private ImageView iv_right,ivRight;
    private Drawable drawable;
    private boolean ivBoolean,aBoolean,isaBoolean,iseBoolean,tvBoolean;
    private String text, textRight, textRight2;
    private int titleSize;


    /**
     * Only this constructor skips inflation, leaving every view field unassigned.
     */
    public UserInfoLayout(Context context) {
        super(context);
    }

    public UserInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this RelativeLayout (third argument true) is what lets the findViewById
        // calls below resolve within the inflated row.
        LayoutInflater.from(context).inflate(R.layout.item_userinfo, this, true);
        iv = findViewById(R.id.userinfo_iv_item);
        iv_right = findViewById(R.id.userinfo_iv_right);
        tv = findViewById(R.id.userinfo_tv_item);
        tvRight = findViewById(R.id.userinfo_tv_right);
        tvRight2 = findViewById(R.id.userinfo_tv_right2);
        aSwitch = findViewById(R.id.userinfo_switch);
        ivRight = findViewById(R.id.userinfo_image);

        //把向右的箭头修改成浅灰色
        ivRight.setColorFilter(0xFFCCCCCC);


        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UserInfoLayout);
        if (array != null) {
            drawable = array.getDrawable(R.styleable.UserInfoLayout_item_icon);
            text = array.getString(R.styleable.UserInfoLayout_item_text);
            titleSize = array.getDimensionPixelSize(R.styleable.UserInfoLayout_item_text_size,0);
            textRight = array.getString(R.styleable.UserInfoLayout_item_right_text);
            textRight2 = array.getString(R.styleable.UserInfoLayout_item_right_text2);
            // The second trailing text is hidden with GONE by default, so it takes no space unless
            // item_right_text2_visible is true.
            tvBoolean = array.getBoolean(R.styleable.UserInfoLayout_item_right_text2_visible, false);

            if (tvBoolean) {
                tvRight2.setVisibility(VISIBLE);
            } else {
                tvRight2.setVisibility(GONE);
            }

            ivBoolean = array.getBoolean(R.styleable.UserInfoLayout_item_arrow_visible, false);
            if (ivBoolean) {
                ivRight.setVisibility(VISIBLE);
            } else {
                ivRight.setVisibility(INVISIBLE);
            }
            // The leading icon is shown unless item_icon_visible is false, in which case GONE
            // removes it from layout measurement.
            Boolean ivB = array.getBoolean(R.styleable.UserInfoLayout_item_icon_visible,true);
            if (ivB){
                iv.setVisibility(VISIBLE);
            } else {
                iv.setVisibility(GONE);
            }

            aBoolean = array.getBoolean(R.styleable.UserInfoLayout_item_switch_checked, false);
            // A hidden switch is INVISIBLE and keeps its space.
            isaBoolean = array.getBoolean(R.styleable.UserInfoLayout_item_switch_visible, true);
            // A disabled switch still shows its checked state but cannot be toggled by the user.
            iseBoolean = array.getBoolean(R.styleable.UserInfoLayout_item_switch_enabled, true);
            if (isaBoolean) {
                aSwitch.setVisibility(VISIBLE);
            } else {
                aSwitch.setVisibility(INVISIBLE);
            }
            if (iseBoolean) {
                aSwitch.setEnabled(true);
            } else {
                aSwitch.setEnabled(false);
            }
        }
        array.recycle();
        // A missing item_icon leaves drawable null, which clears the image view.
        iv.setImageDrawable(drawable);
        tv.setText(text);
        // With item_text_size set to 40px, titleSize is 40 and the title is set to 40 pixels; the
        // px unit stops the already converted value from being scaled a second time as sp.
        if (titleSize>0){
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleSize);
        }
        tvRight.setText(textRight);
        tvRight2.setText(textRight2);
        aSwitch.setChecked(aBoolean);
    }

    public ImageView getIv() {
        return iv;
    }

    /**
     * GONE rather than INVISIBLE, so the icon's space is released as well.
     */
    public void hideIv(){
        iv.setVisibility(GONE);
    }

    public TextView getTv() {
        return tv;
    }

    public ImageView getIv_right() {
        return iv_right;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public TextView getTvRight2() {
        return tvRight2;
    }

    public Switch getaSwitch() {
        return aSwitch;
    }
}
