/*
 * Reads device ids and manifest meta-data for the request fields. Every meta-data getter goes
 * through metaData, which falls back to an empty Bundle, and each device getter catches its own
 * failures and returns an empty string instead.
 */
package com.selrono.app.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * Device and manifest values for the request fields. None of the getters returns null.
 */
public class SystemUtil {

    private static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // An app with no meta-data gets an empty Bundle, so key lookups return null instead of
            // failing.
            return info.metaData == null ? new Bundle() : info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    public static String getMetaDataString(Context context, String key) {
        Object value = metaData(context).get(key);
        return value == null ? "" : value.toString();
    }

    public static int getMetaDataInteger(Context context, String key) {
        Object value = metaData(context).get(key);
        // A numeric manifest value arrives as an Integer and is returned directly.
        if (value instanceof Integer) {
            return (Integer) value;
        }
        try {
            // Other values are parsed from text: "12" gives 12, while "abc" or a missing key gives
            // 0.
            return value == null ? 0 : Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The channel name (manifest meta-data BaiduMobAd_CHANNEL).
     */
    public static String getAppMetaData(Context context) {
        // Returns "" when the manifest does not declare this key.
        return getMetaDataString(context, "BaiduMobAd_CHANNEL");
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    /**
     * ANDROID_ID, or a random id kept in the preferences when the system gives none.
     */
    public static String getUDID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty ANDROID_ID is treated the same as a missing one.
        if (id != null && id.length() > 0) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
        id = sp.getString("udid", null);
        if (id == null) {
            // A random UUID without dashes: 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            // Saved in its own preferences file, so later calls return the same id instead of
            // making a new one.
            sp.edit().putString("udid", id).apply();
        }
        return id;
    }

    public static String getMacAddress(Context context) {
        try {
            // Uses the application context when fetching the Wi-Fi service.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (RuntimeException e) {
            return "";
        }
    }

    @SuppressWarnings("deprecation")
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId needs the phone-state permission; without it the SecurityException is
            // caught below and "" is returned.
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
