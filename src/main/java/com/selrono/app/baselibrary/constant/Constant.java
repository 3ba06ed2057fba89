package com.selrono.app.baselibrary.constant;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Global settings. The URLs and the server id are filled from the manifest meta-data in
 * BaseApplication.initApp, versionCode from the package info.
 */
public class Constant {
    public static boolean DEBUG = true;
    public static String PROXY_SERVER_URL = "";
    public static String DUO_BAO_URL = "";
    public static int SERVER_ID;
    public static int versionCode;

    /**
     * The installed version name, or "" when it cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
