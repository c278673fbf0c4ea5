package com.common.commonproject.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that are alive, in the order they were created. BaseActivity adds itself in
 * onCreate and removes itself in onDestroy; BaseApplication.exit finishes them all.
 */
public class ActivityCollector {

    public static List<Activity> activities = new ArrayList<>();
}
