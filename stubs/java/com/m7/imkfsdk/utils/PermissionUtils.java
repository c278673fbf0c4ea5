// Stand-in for 7moor's PermissionUtils (chat SDK not available): asks Android for permissions and hands
// the answer, forwarded from the activity's onRequestPermissionsResult, to the listener of that request.
package com.m7.imkfsdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a single pending request in static fields: requestPermissions stores its code, permissions
 * and listener, then onRequestPermissionsResult, for that code only, clears them and calls
 * onPermissionGranted only when results are non-empty and all granted, otherwise
 * onPermissionDenied with the refused names.
 */
public class PermissionUtils {
    private static int sRequestCode = -1;
    private static String[] sPermissions;
    private static OnPermissionListener sListener;

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied(String[] deniedPermissions);
    }

    /** True when any of the permissions is not granted. */
    public static boolean hasAlwaysDeniedPermission(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, OnPermissionListener listener) {
        sRequestCode = requestCode;
        sPermissions = permissions;
        sListener = listener;
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != sRequestCode || sListener == null) {
            return;
        }
        OnPermissionListener listener = sListener;
        String[] asked = sPermissions != null ? sPermissions : permissions;
        sListener = null;
        sRequestCode = -1;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(i < asked.length ? asked[i] : "");
            }
        }
        if (denied.isEmpty() && grantResults.length > 0) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied.toArray(new String[0]));
        }
    }
}
