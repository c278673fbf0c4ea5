/*
 * Glide helpers that load a URL or resource into an ImageView with fixed placeholder, error and
 * caching options, plus getThumb, which pulls the first file path out of a JSON image list. The
 * URL variants share one pattern: return or fall back on an empty URL, branch on whether it
 * contains "http", log it, then build RequestOptions and start the load with the given context.
 */
package com.common.commonproject.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.common.commonproject.R;
import com.shanlin.versioncheck.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;

public class DkGlideUtils {

    /**
     * 加载圆形头像
     *
     * @param context   上下文
     * @param url       地址
     * @param imageView 目标View
     */
    public static void setImageHeader(Context context, String url, ImageView imageView) {
        // An empty or null URL returns without touching the view, so whatever it showed before
        // stays; this method tests startsWith where the others test contains.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http")) {

        } else {
            url = "" + url;
        }
        // Crops to a circle and shows R.mipmap.ic_015 if the load fails; no placeholder is set, so
        // the view keeps its prior content while loading.
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .error(R.mipmap.ic_015);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * @param context   上下文
     * @param url       请求地址
     * @param imageView 目标view
     */
    public static void setImageWithUrl(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.contains("http")) {

        } else {
            url = "" + url;
        }
        LogUtil.e("setImageWithUrl:" + url);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.bg_placeholder_rectangel_grey)
                .error(R.drawable.bg_placeholder_rectangel_grey);
        // ALL caches both the source data and the resized result on disk, so a later load of the
        // same URL can skip the network.
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载原图
     */
    public static void setImageWithUrlOriginal(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.contains("http")) {

        } else {
            url = "" + url;
        }
        LogUtil.e("setImageWithUrl:" + url);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.bg_placeholder_rectangel_grey)
                .error(R.drawable.bg_placeholder_rectangel_grey);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(url).apply(options)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(imageView);
    }


    public static void setImageWithUrlWithAnimation(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.contains("http")) {

        } else {
            url = "" + url;
        }
        LogUtil.e("setImageWithUrl:" + url);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.bg_placeholder_rectangel_grey)
                .error(R.drawable.bg_placeholder_rectangel_grey);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(url).apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }


    /**
     * @param context   上下文
     * @param url       请求地址
     * @param imageView 目标view
     * @param errImg    失败时图片
     */
    public static void setImageWithUrl(Context context, String url, ImageView imageView, int errImg) {
        if (TextUtils.isEmpty(url)) {
            // Unlike the other URL variants, an empty URL still updates the view by showing
            // errImg, so a reused view does not keep a stale image.
            Glide.with(context)
                    .load(errImg)
                    .into(imageView);
            return;
        }
        if (url.contains("http")) {

        } else {
            url = "" + url;
        }
        LogUtil.e("setImageWithUrl:" + url);
        RequestOptions options = new RequestOptions();
        // errImg serves as both placeholder and error image, so the view shows it during the load
        // and keeps it on failure.
        options.diskCacheStrategy(DiskCacheStrategy.ALL).error(errImg).placeholder(errImg);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片资源
     */
    public static void setImageWithUrl(Context context, int resid, ImageView imageView) {
        // Loads a drawable or mipmap id with Glide defaults: no placeholder, error image or cache
        // options.
        Glide.with(context)
                .load(resid)
                .into(imageView);
    }

    public static String getThumb(String pic) {
        String path = "";
        try {
            // Reads the "file" field of the first array element; for [{"file":"x"}] the path is x
            // before the http check. An empty array, a missing file key or non-JSON text throws
            // JSONException, and the original pic string is returned unchanged.
            JSONArray jsonArray = new JSONArray(pic);
            path = jsonArray.getJSONObject(0).getString("file");
            if (!path.contains("http")) {
                path = "" + path;
            }
            return path;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pic;
    }
}
