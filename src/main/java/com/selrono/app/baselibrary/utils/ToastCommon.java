/*
 * Shows a short toast through the application context, so the toast does not hold on to the
 * calling activity.
 */
package com.selrono.app.baselibrary.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastCommon {
    public static void showMyToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
