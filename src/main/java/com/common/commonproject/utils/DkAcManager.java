/*
 * Registry of live activities keyed by class, used to look one up by class or to finish them.
 * insertActivity and removeActivity maintain hashMap through getActivityName, while
 * finishAllActivity walks the separate activities list. Both collections are static, so they are
 * shared whichever instance is used, and getInstance creates that instance lazily.
 */
package com.common.commonproject.utils;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class DkAcManager {
    /**
     * Keyed by class name, so only one activity per class is held, and inserting a second instance
     * of the same class replaces the first.
     */
    public static HashMap<String, Activity> hashMap = new HashMap<>();
    public static ArrayList<Activity> activities = new ArrayList<>();
    private static DkAcManager activityManager;

    private DkAcManager() {
    }

    public static DkAcManager getInstance() {
        if (activityManager == null) {
            synchronized (DkAcManager.class) {
                if (activityManager == null) {
                    activityManager = new DkAcManager();
                }
            }
        }
        return activityManager;
    }

    public void insertActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            String activityNmae = getActivityName(activity.getClass());
            if (!TextUtils.isEmpty(activityNmae)) {
                hashMap.put(activityNmae, activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            String activityName = getActivityName(activity.getClass());
            if (!TextUtils.isEmpty(activityName)) {
                if (hashMap.containsKey(activityName)) {
                    hashMap.remove(activityName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finishAllActivity(){
        // Works only on the activities list, not on hashMap, and leaves the list unchanged after
        // finishing.
        for (int i=0;i<activities.size();i++){
            Activity activity = activities.get(i);
            if(activity!=null)
            activity.finish();
        }
    }

    public Activity getActivity(Class cls) {
        try {
            String key = getActivityName(cls);
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            if (hashMap.containsKey(key)) {
                return hashMap.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getActivityName(Class cls) {
        // The key is String.valueOf(package) followed by the full class name. For com.a.Main with
        // a package that prints as "package com.a", the key is "package com.acom.a.Main". A null
        // package gives a "null" prefix, so the key is never empty.
        String activityName = String.valueOf(cls.getPackage()) + cls.getName();
        if (TextUtils.isEmpty(activityName)) {
            activityName = "";
        }
        return activityName;
    }


    /**
     * Expects the full key form from getActivityName, not a simple class name; a null or empty
     * name returns false.
     */
    public boolean isContain(String name) {
        try {
            if (!TextUtils.isEmpty(name)) {
                if (hashMap.containsKey(name)) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Finishes each activity held in hashMap but removes no entries; that is left to
     * removeActivity.
     */
    public void exitApp() {
        try {
            Iterator iterator = hashMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (!TextUtils.isEmpty(key)) {
                    Activity activity = hashMap.get(key);
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
