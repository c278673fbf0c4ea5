/*
 * A custom bar of five fixed tabs, each a clickable container with an icon and a label, inflated
 * from a layout and bound by ButterKnife. Callers set labels, per-tab icon pairs, text colors and
 * how many tabs show, then call setTabPosition to paint one tab as selected and the rest as
 * normal. Clicking a tab repaints it through setTabPosition and, when a ViewPager has been bound,
 * moves the pager to the same index. The icon and color setters only store values, so they take
 * effect on the next setTabPosition call.
 */
package com.common.commonproject.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.commonproject.R;

public class TabLayout extends LinearLayout {
    @BindView(R.id.iv1)
    ImageView mIv1;
    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.ll1)
    LinearLayout mLl1;
    @BindView(R.id.iv2)
    ImageView mIv2;
    @BindView(R.id.tv2)
    TextView mTv2;
    @BindView(R.id.ll2)
    LinearLayout mLl2;
    @BindView(R.id.iv3)
    ImageView mIv3;
    @BindView(R.id.tv3)
    TextView mTv3;
    @BindView(R.id.ll3)
    LinearLayout mLl3;
    @BindView(R.id.iv4)
    ImageView mIv4;
    @BindView(R.id.tv4)
    TextView mTv4;
    @BindView(R.id.ll4)
    LinearLayout mLl4;
    @BindView(R.id.iv5)
    ImageView mIv5;
    @BindView(R.id.tv5)
    TextView mTv5;
    @BindView(R.id.ll5)
    LinearLayout mLl5;
    /**
     * These colors are already resolved from resources by setTabTextColor. A value of 0 means none
     * was set, so setTabPosition falls back to the TAB_TEXT_COLOR_* defaults; a resource that
     * resolves to 0 (fully transparent) is treated the same way.
     */
    private int mTabTextColorSelected;
    private int mTabTextColorNormal;
    private ViewPager mViewPager;

    /**
     * Instance initializers run after super(), so getContext() is available here; these default
     * colors are resolved once per instance.
     */
    private final int TAB_TEXT_COLOR_NORMAL = getContext().getResources().getColor(R.color.tab_color_normal);
    private final int TAB_TEXT_COLOR_SELECTED = getContext().getResources().getColor(R.color.tab_color_selected);

    /**
     * This icon is shown for any tab whose normal or selected icon slot is still 0.
     */
    private final int TAB_ICON_DEFAULT = R.mipmap.ic_launcher;
    /**
     * These hold drawable resource ids indexed by tab 0-4; both arrays have a fixed length of 5,
     * matching the five bound tabs.
     */
    private int[] mTabIconNormal = new int[5];
    private int[] mTabIconSelected = new int[5];

    public TabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // This attaches layout_tab as children of this view. Binding must follow it so ButterKnife
        // can find the child ids, and every other method relies on those bound fields being set.
        LayoutInflater.from(context).inflate(R.layout.layout_tab,this,true);
       ButterKnife.bind(this);
    }

    /**
     * Container ids map to indices 0-4. The tab is highlighted first, then the pager, if one is
     * bound, is switched to the same page; without a bound pager only the visual selection
     * changes.
     */
    @OnClick({R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll1:
                setTabPosition(0);
                // The null check lets the bar work on its own, before or without a call to
                // bindViewPager.
                if(mViewPager!=null){
                    mViewPager.setCurrentItem(0);
                }
                break;
            case R.id.ll2:
                setTabPosition(1);
                if(mViewPager!=null){
                    mViewPager.setCurrentItem(1);
                }
                break;
            case R.id.ll3:
                setTabPosition(2);
                if(mViewPager!=null){
                    mViewPager.setCurrentItem(2);
                }
                break;
            case R.id.ll4:
                setTabPosition(3);
                if(mViewPager!=null){
                    mViewPager.setCurrentItem(3);
                }
                break;
            case R.id.ll5:
                setTabPosition(4);
                if(mViewPager!=null){
                    mViewPager.setCurrentItem(4);
                }
                break;
        }
    }

    /**
     * Labels are assigned in order to tabs 1-5. With two strings only the first two labels change
     * and the rest keep their current text; strings beyond the fifth are ignored.
     */
    public void setTabText(String... txt) {
        if(txt.length>0){
            mTv1.setText(txt[0]);
        }
        if(txt.length > 1){
            mTv2.setText(txt[1]);
        }
        if(txt.length > 2){
            mTv3.setText(txt[2]);
        }
        if(txt.length > 3){
            mTv4.setText(txt[3]);
        }
        if(txt.length > 4){
            mTv5.setText(txt[4]);
        }
    }

    /**
     * This takes color resource ids, not color values, and resolves them immediately; the labels
     * are not recolored until setTabPosition runs.
     */
    public void setTabTextColor(int colorNormal, int colorSelected) {
        mTabTextColorNormal = getContext().getResources().getColor(colorNormal);
        mTabTextColorSelected = getContext().getResources().getColor(colorSelected);
    }

    /**
     * index must be 0-4 or the array write throws ArrayIndexOutOfBoundsException. Passing 0 for
     * either id keeps the launcher-icon fallback for that state.
     */
    public void setTabIcon(int index, int normal, int selected) {
        mTabIconNormal[index] = normal;
        mTabIconSelected[index] = selected;
    }

    /**
     * Exactly one label gets the selected color and the other four get the normal color, and the
     * icons follow the same pattern. Positions outside 0-4 match no case and leave the views
     * untouched. For example, position 2 with no icons set shows TAB_ICON_DEFAULT on all five
     * images, while only mTv3 takes the selected color.
     */
    public void setTabPosition(int position) {
        switch (position) {
            case 0:
                mTv1.setTextColor(mTabTextColorSelected==0?TAB_TEXT_COLOR_SELECTED:mTabTextColorSelected);
                mTv2.setTextColor(mTabTextColorNormal==0?TAB_TEXT_COLOR_NORMAL:mTabTextColorNormal);
                mTv3.setTextColor(mTabTextColorNormal==0?TAB_TEXT_COLOR_NORMAL:mTabTextColorNormal);
                mTv4.setTextColor(mTabTextColorNormal==0?TAB_TEXT_COLOR_NORMAL:mTabTextColorNormal);
                mTv5.setTextColor(mTabTextColorNormal==0?TAB_TEXT_COLOR_NORMAL:mTabTextColorNormal);
                mIv1.setImageResource(mTabIconSelected[0]==0?TAB_ICON_DEFAULT:mTabIconSelected[0]);
                mIv2.setImageResource(mTabIconNormal[1]==0?TAB_ICON_DEFAULT:mTabIconNormal[1]);
                mIv3.setImageResource(mTabIconNormal[2]==0?TAB_ICON_DEFAULT:mTabIconNormal[2]);
                mIv4.setImageResource(mTabIconNormal[3]==0?TAB_ICON_DEFAULT:mTabIconNormal[3]);
                mIv5.setImageResource(mTabIconNormal[4]==0?TAB_ICON_DEFAULT:mTabIconNormal[4]);
                break;
            case 1:
                mTv1.setTextColor(mTabTextColorNormal==0?TAB_TEXT_COLOR_NORMAL:mTabTextColorNormal);
                mTv2.setTextColor(mTabTextColorSelected==0?TAB_TEXT_COLOR_SELECTED:mTabTextColorSelected);
                mTv3.setTextColor(mTabTextColorNormal==0?TAB_TEXT_COLOR_NORMAL:mTabTextColorNormal);
                mTv4.setTextColor(mTabTextColorNormal==0?TAB_TEXT_COLOR_NORMAL:mTabTextColorNormal);
                mTv5.setTextColor(mTabTextColorNormal==0?TAB_TEXT_COLOR_NORMAL:mTabTextColorNormal);
                mIv1.setImageResource(mTabIconNormal[0]==0?TAB_ICON_DEFAULT:mTabIconNormal[0]);
                mIv2.setImageResource(mTabIconSelected[1]==0?TAB_ICON_DEFAULT:mTabIconSelected[1]);
                mIv3.setImageResource(mTabIconNormal[2]==0?TAB_ICON_DEFAULT:mTabIconNormal[2]);
                mIv4.setImageResource(mTabIconNormal[3]==0?TAB_ICON_DEFAULT:mTabIconNormal[3]);
                mIv5.setImageResource(mTabIconNormal[4]==0?TAB_ICON_DEFAULT:mTabIconNormal[4]);
                break;
            case 2:
                mTv1.setTextColor(mTabTextColorNormal==0?TAB_TEXT_COLOR_NORMAL:mTabTextColorNormal);
                mTv2.setTextColor(mTabTextColorNormal==0?TAB_TEXT_COLOR_NORMAL:mTabTextColorNormal);
                mTv3.setTextColor(mTabTextColorSelected==0?TAB_TEXT_COLOR_SELECTED:mTabTextColorSelected);
                mTv4.setTextColor(mTabTextColorNormal==0?TAB_TEXT_COLOR_NORMAL:mTabTextColorNormal);
                mTv5.setTextColor(mTabTextColorNormal==0?TAB_TEXT_COLOR_NORMAL:mTabTextColorNormal);
                mIv1.setImageResource(mTabIconNormal[0]==0?TAB_ICON_DEFAULT:mTabIconNormal[0]);
                mIv2.setImageResource(mTabIconNormal[1]==0?TAB_ICON_DEFAULT:mTabIconNormal[1]);
                mIv3.setImageResource(mTabIconSelected[2]==0?TAB_ICON_DEFAULT:mTabIconSelected[2]);
                mIv4.setImageResource(mTabIconNormal[3]==0?TAB_ICON_DEFAULT:mTabIconNormal[3]);
                mIv5.setImageResource(mTabIconNormal[4]==0?TAB_ICON_DEFAULT:mTabIconNormal[4]);
                break;
            case 3:
                mTv1.setTextColor(mTabTextColorNormal==0?TAB_TEXT_COLOR_NORMAL:mTabTextColorNormal);
                mTv2.setTextColor(mTabTextColorNormal==0?TAB_TEXT_COLOR_NORMAL:mTabTextColorNormal);
                mTv3.setTextColor(mTabTextColorNormal==0?TAB_TEXT_COLOR_NORMAL:mTabTextColorNormal);
                mTv4.setTextColor(mTabTextColorSelected==0?TAB_TEXT_COLOR_SELECTED:mTabTextColorSelected);
                mTv5.setTextColor(mTabTextColorNormal==0?TAB_TEXT_COLOR_NORMAL:mTabTextColorNormal);
                mIv1.setImageResource(mTabIconNormal[0]==0?TAB_ICON_DEFAULT:mTabIconNormal[0]);
                mIv2.setImageResource(mTabIconNormal[1]==0?TAB_ICON_DEFAULT:mTabIconNormal[1]);
                mIv3.setImageResource(mTabIconNormal[2]==0?TAB_ICON_DEFAULT:mTabIconNormal[2]);
                mIv4.setImageResource(mTabIconSelected[3]==0?TAB_ICON_DEFAULT:mTabIconSelected[3]);
                mIv5.setImageResource(mTabIconNormal[4]==0?TAB_ICON_DEFAULT:mTabIconNormal[4]);
                break;
            case 4:
                mTv1.setTextColor(mTabTextColorNormal==0?TAB_TEXT_COLOR_NORMAL:mTabTextColorNormal);
                mTv2.setTextColor(mTabTextColorNormal==0?TAB_TEXT_COLOR_NORMAL:mTabTextColorNormal);
                mTv3.setTextColor(mTabTextColorNormal==0?TAB_TEXT_COLOR_NORMAL:mTabTextColorNormal);
                mTv4.setTextColor(mTabTextColorNormal==0?TAB_TEXT_COLOR_NORMAL:mTabTextColorNormal);
                mTv5.setTextColor(mTabTextColorSelected==0?TAB_TEXT_COLOR_SELECTED:mTabTextColorSelected);
                mIv1.setImageResource(mTabIconNormal[0]==0?TAB_ICON_DEFAULT:mTabIconNormal[0]);
                mIv2.setImageResource(mTabIconNormal[1]==0?TAB_ICON_DEFAULT:mTabIconNormal[1]);
                mIv3.setImageResource(mTabIconNormal[2]==0?TAB_ICON_DEFAULT:mTabIconNormal[2]);
                mIv4.setImageResource(mTabIconNormal[3]==0?TAB_ICON_DEFAULT:mTabIconNormal[3]);
                mIv5.setImageResource(mTabIconSelected[4]==0?TAB_ICON_DEFAULT:mTabIconSelected[4]);
                break;
        }

    }

    /**
     * Trailing containers are set to GONE, so they are removed from layout rather than leaving a
     * gap. A count of 1 or less, including 0 or a negative value, still leaves the first tab
     * visible, and any count above 5 shows all five. The current selection colors and icons are
     * not changed.
     */
    public void setTabCount(int count){
        if(count<=1){
            mLl1.setVisibility(View.VISIBLE);
            mLl2.setVisibility(View.GONE);
            mLl3.setVisibility(View.GONE);
            mLl4.setVisibility(View.GONE);
            mLl5.setVisibility(View.GONE);
        }else if(count==2){
            mLl1.setVisibility(View.VISIBLE);
            mLl2.setVisibility(View.VISIBLE);
            mLl3.setVisibility(View.GONE);
            mLl4.setVisibility(View.GONE);
            mLl5.setVisibility(View.GONE);
        }else if(count==3){
            mLl1.setVisibility(View.VISIBLE);
            mLl2.setVisibility(View.VISIBLE);
            mLl3.setVisibility(View.VISIBLE);
            mLl4.setVisibility(View.GONE);
            mLl5.setVisibility(View.GONE);
        }else if(count==4){
            mLl1.setVisibility(View.VISIBLE);
            mLl2.setVisibility(View.VISIBLE);
            mLl3.setVisibility(View.VISIBLE);
            mLl4.setVisibility(View.VISIBLE);
            mLl5.setVisibility(View.GONE);
        }else if(count>=5){
            mLl1.setVisibility(View.VISIBLE);
            mLl2.setVisibility(View.VISIBLE);
            mLl3.setVisibility(View.VISIBLE);
            mLl4.setVisibility(View.VISIBLE);
            mLl5.setVisibility(View.VISIBLE);
        }

    }

    /**
     * This only stores the reference used by onViewClicked. No page-change listener is added, so
     * swiping the pager does not repaint the tabs unless the caller invokes setTabPosition;
     * passing null detaches the pager.
     */
    public void bindViewPager(ViewPager viewPager){
        mViewPager = viewPager;
    }

}
