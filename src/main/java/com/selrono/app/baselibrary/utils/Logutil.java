/*
 * Writes to the Android log under one tag: debug lines only while Constant.DEBUG is true, error
 * lines always.
 */
package com.selrono.app.baselibrary.utils;

import android.util.Log;

import com.selrono.app.baselibrary.constant.Constant;

public class Logutil {
    private static final String TAG = "dating";

    public static void printD(String msg) {
        if (Constant.DEBUG) {
            // String.valueOf turns a null message into the text "null".
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void printE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
