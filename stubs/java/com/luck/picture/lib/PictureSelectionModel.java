// Stand-in for PictureSelector's request builder (library not served): starts Android's picker for
// result and, when the result comes back, copies each picked image to the cache, centre-cropped to the
// aspect ratio and scaled to the crop size. The picker and crop screens' looks (theme, grid, preview,
// camera tile, sounds, crop frame) have no counterpart here and are accepted as they are.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PictureSelectionModel {
    private final Activity mActivity;
    private final Context mAppContext;
    private final int mMimeType;
    private int mSelectionMode = 1;
    private boolean mEnableCrop;
    private boolean mCompress;
    private int mCropW;
    private int mCropH;
    private int mAspectX;
    private int mAspectY;

    PictureSelectionModel(Activity activity, int mimeType) {
        mActivity = activity;
        mAppContext = activity.getApplicationContext();
        mMimeType = mimeType;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    /** 1 picks one image, anything else several. */
    public PictureSelectionModel selectionMode(int mode) {
        mSelectionMode = mode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        mEnableCrop = enable;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        // Compression here only drops the JPEG quality from 100 to 80 in save, and only on the
        // crop path, since an uncropped pick is copied byte for byte; the library runs its own
        // compression step on the picked images.
        mCompress = compress;
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean enable) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel cropWH(int width, int height) {
        mCropW = width;
        mCropH = height;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        mAspectX = x;
        mAspectY = y;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mMimeType == PictureMimeType.ofImage() ? "image/*" : "*/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mSelectionMode != 1);
        PictureSelector.sLastRequest = this;
        mActivity.startActivityForResult(intent, requestCode);
    }

    /** Writes the picked image to a cache file (cropped when asked) and returns its path, or null. */
    String save(Uri uri, int index) {
        File file = new File(mAppContext.getCacheDir(), "picture_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = mAppContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (!mEnableCrop) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return file.getAbsolutePath();
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            if (mAspectX > 0 && mAspectY > 0) {
                int cw = Math.min(w, h * mAspectX / mAspectY);
                int ch = Math.min(h, w * mAspectY / mAspectX);
                bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(cw, 1), Math.max(ch, 1));
            }
            if (mCropW > 0 && mCropH > 0) {
                bitmap = Bitmap.createScaledBitmap(bitmap, mCropW, mCropH, true);
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, mCompress ? 80 : 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }
}
