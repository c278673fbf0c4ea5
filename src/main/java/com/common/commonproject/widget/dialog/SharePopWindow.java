/*
 * Bottom popup that shares a web link to WeChat, either to a chat or to Moments. The constructor
 * keeps the activity and the content bean, and it overwrites the bean's url with a fixed download
 * page. Each of the two rows sets isWxSession and then calls getbitMap. getbitMap decodes the
 * share logo and passes it, with the bean's title and content, to shareWeb. shareWeb checks that
 * WeChat is installed, builds a webpage message, picks the scene from isWxSession, sends the
 * request and dismisses the popup. bmpToByteArray is a static helper that turns a bitmap into
 * square JPEG bytes.
 */
package com.common.commonproject.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.View;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.bean.ShareContentBean;
import com.common.commonproject.utils.DkToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

public class SharePopWindow extends BottomPopupView {

    public SharePopWindow(@NonNull Context context, BaseActivity activity, ShareContentBean bean) {
        super(context);
        this.mActivity = activity;
        shareContentBean = bean;
        // The bean passed in is the caller's object, so the replaced url is also seen by anyone
        // else holding it. Any url the caller set is lost.
        shareContentBean.url="https://share.example/app/download.html";
    }

    public ShareContentBean shareContentBean = null;
    /**
     * Written by the row click handlers just before getbitMap runs, and read by shareWeb. true
     * sends to a chat (WXSceneSession); false sends to Moments (WXSceneTimeline).
     */
    boolean isWxSession;
    BaseActivity mActivity;

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.ll_wechat).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isWxSession=true;
                getbitMap();
            }

        });
        findViewById(R.id.ll_wechat_circle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isWxSession=false;
                getbitMap();
            }

        });

    }


    public void getbitMap() {
        // The logo is decoded again on every tap, and the result goes straight into the message
        // thumbnail.
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_logo_share);

        shareWeb(getContext(), shareContentBean.url, shareContentBean.title, shareContentBean.content, bitmap);
    }


    @Override
    protected int getImplLayoutId() {

        return R.layout.umeng_share_bottom;
    }

    @Override
    protected int getMaxHeight() {
        // The popup is capped at 85% of the window height. For example, a 2000 px window gives a
        // maximum of (int)(2000 * 0.85) = 1700 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) *.85f);
    }


    public void shareWeb(Context context, String url, String title, String description, Bitmap bitmap) {
        IWXAPI msgApi = BaseApplication.getApplication().getApi();
        // Without WeChat installed, the method shows a toast and returns before the dismiss below,
        // so the popup stays open.
        if (!msgApi.isWXAppInstalled()){
            DkToastUtils.showToast("您还没有安装微信");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Every request from this popup carries the same transaction tag.
        req.transaction = "webpage" ;
        req.message = msg;

        // The target scene is chosen by whichever row was tapped last.
        if (isWxSession) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        msgApi.sendReq(req);
        // The popup closes once the request has been handed to the WeChat API. It does not wait
        // for any share result.
        dismiss();

    }

    /**
     * Bitmap 按照正方形长度获取
     *
     * @param bitmap
     * @return
     */
    public static byte[] bmpToByteArray(final Bitmap bitmap, final boolean needRecycle) {
        // Crops the top-left square of the bitmap, with a side equal to the shorter edge. For
        // example, a 300x200 bitmap gives the 200x200 region from (0,0) to (200,200). The result
        // is then encoded as JPEG at quality 100.
        int width = 0, height = 0;
        // Portrait input uses its width as the side; landscape or square input uses its height.
        if (bitmap.getHeight() > bitmap.getWidth()) {
            width = bitmap.getWidth();
            height = bitmap.getWidth();
        } else {
            width = bitmap.getHeight();
            height = bitmap.getHeight();
        }
        // RGB_565 has no alpha channel, so any transparency in the source is lost in the copy.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        Rect rect = new Rect(0, 0, width, height);
        // The same rect is used for source and destination, so pixels are copied one to one
        // without scaling.
        canvas.drawBitmap(bitmap, rect, rect, null);
        // The input is recycled only when the caller asks. After that the caller must not draw or
        // read it.
        if (needRecycle) {
            bitmap.recycle();
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        result.compress(Bitmap.CompressFormat.JPEG, 100, output);
        // The bytes are already in the stream, so the cropped copy is freed before the array is
        // taken.
        result.recycle();
        byte[] bitmapByte = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            width = bitmap.getHeight();
            height = bitmap.getHeight();
        }
        return bitmapByte;
    }
}
