/*
 * Shows a course's introduction image as the first page of the course detail pager. onCreateView
 * registers the page view with the pager at index 0 and binds the image and scroll views. init
 * only turns nested scrolling off. The image appears once the owner calls setImage with a URL.
 */
package com.common.commonproject.modules.main.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.utils.DkGlideUtils;
import com.common.commonproject.widget.CustomScrollViewPager;

@SuppressLint("ValidFragment")
public class CourseDetailIntroFragment extends BaseFragment {
    
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.scroll_view)
    NestedScrollView mScroll;
    Unbinder unbinder;
    private String mImageUrl;
    private CustomScrollViewPager viewPager;
    
    public CourseDetailIntroFragment(CustomScrollViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * For the system, which rebuilds the page after a restart: onCreateView then takes the pager
     * it is put in.
     */
    public CourseDetailIntroFragment() {
    }
    
    @Override
    protected int setLayout() {
        return R.layout.layout_course_detail_intro;
    }
    
    
    @Override
    protected void init(Bundle savedInstanceState) {
        mScroll.setNestedScrollingEnabled(false);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (viewPager == null) {
            // Without a pager from the constructor, the container must be the
            // CustomScrollViewPager hosting this page, or the cast throws.
            viewPager = (CustomScrollViewPager) container;
        }
        // Index 0 marks this as the intro page among the pager's four page views.
        viewPager.setObjectForPosition(view,0);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    
    /**
     * Keeps url in mImageUrl and loads it into mIvImg through DkGlideUtils. Because it uses the
     * bound image view, it must be called between onCreateView and onDestroyView.
     */
    public void setImage(String url) {
        mImageUrl = url;
        DkGlideUtils.setImageWithUrlOriginal(mContext, url, mIvImg);
    }
    
    /**
     * Passes b to the scroll view's nested scrolling, which init sets to false.
     */
    public void setScollEnable(boolean b) {
        mScroll.setNestedScrollingEnabled(b);
    }
}
