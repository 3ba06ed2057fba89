/*
 * Static registry of live activities, filled and emptied by BaseActivity in onCreate and
 * onDestroy, with clearAll to finish every one still listed.
 */
package com.selrono.app.baselibrary.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the open activities so that they can all be finished at once.
 */
public class ActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    public static void clearAll() {
        // Iterates over a copy, so the list can still change while activities are being finished,
        // since BaseActivity.onDestroy calls remove.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Drops every reference at once, including activities whose onDestroy has not run yet.
        activities.clear();
    }
}
