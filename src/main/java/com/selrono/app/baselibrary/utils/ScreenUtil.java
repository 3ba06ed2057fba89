package com.selrono.app.baselibrary.utils;

import android.content.Context;

public class ScreenUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Usable height of the display (without the system bars the window does not cover).
     */
    public static int getScreenShowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
