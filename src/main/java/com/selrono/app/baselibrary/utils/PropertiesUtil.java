/*
 * One shared instance wraps a single private preferences file; init stores the SharedPreferences
 * once, and each typed setter and getter then reads or writes one key in it, with the caller's
 * default returned for a missing key.
 */
package com.selrono.app.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences wrapper; init must run before any accessor.
 */
public class PropertiesUtil {
    private static final PropertiesUtil instance = new PropertiesUtil();
    private SharedPreferences sp;

    public static PropertiesUtil getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Uses the application context, so the stored preferences object does not keep the passed
        // activity alive.
        sp = context.getApplicationContext().getSharedPreferences("dating_prefs", Context.MODE_PRIVATE);
    }

    public void setLong(String key, long value) {
        // apply() writes to disk in the background, but a get right after already sees the new
        // value in memory; the other setters behave the same.
        sp.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long def) {
        return sp.getLong(key, def);
    }

    public void setInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public void setBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void setString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }
}
