// Stand-in for Acp (com.mylhyl.acp), written from the app's calls: asks Android for runtime
// permissions and reports the answer. Permissions already held are not asked again; the rest are
// asked through a view-less fragment added to the calling activity.
package com.mylhyl.acp;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Acp {

    private final Context mContext;

    private Acp(Context context) {
        mContext = context;
    }

    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = notGranted(mContext, options.mPermissions);
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        Activity activity = findActivity(mContext);
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            // Without an activity there is no one to ask the user.
            listener.onDenied(missing);
            return;
        }
        AcpFragment fragment = new AcpFragment();
        fragment.setRequest(missing.toArray(new String[0]), listener);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, AcpFragment.class.getName())
                .commitAllowingStateLoss();
    }

    /** Those of the permissions the app does not hold. */
    static List<String> notGranted(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
