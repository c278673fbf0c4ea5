// Stand-in for the version-check library's CheckHelper (library not served): opens the update prompt
// Activity with the parameters, and cancels the running download.
package com.shanlin.versioncheck.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class CheckHelper {
    // The running download; a download stops when it is no longer the mission.
    static volatile Thread sMission;

    public static void startVersionCheck(Context context, VersionParams versionParams) {
        Intent intent = new Intent(context, versionParams.customDownloadActivityClass);
        intent.putExtra(VersionDialogActivity.VERSION_PARAMS, versionParams);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void cancelMission() {
        Thread mission = sMission;
        sMission = null;
        if (mission != null) {
            mission.interrupt();
        }
    }
}
