// Stand-in for PictureSelector's LocalMedia (library not served): one picked file and its cropped copy.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String mCutPath;

    public LocalMedia(String cutPath) {
        mCutPath = cutPath;
    }

    public String getCutPath() {
        return mCutPath;
    }
}
