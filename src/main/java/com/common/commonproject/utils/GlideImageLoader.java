/*
 * Banner image loader that hands each path to DkGlideUtils. The cast requires every banner item to
 * be a String; any other type throws ClassCastException.
 */
package com.common.commonproject.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * Loads the banner's pictures (URL strings) through Glide.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        DkGlideUtils.setImageWithUrl(context, (String) path, imageView);
    }
}
