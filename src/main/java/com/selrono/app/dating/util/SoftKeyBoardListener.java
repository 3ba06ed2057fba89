/*
 * Watches every global layout of the activity's decor view and compares the visible frame height
 * with a remembered baseline. A large drop or rise triggers keyBoardShow or keyBoardHide with its
 * size. Each setListener call keeps its own baseline in a fresh instance captured by the callback.
 */
package com.selrono.app.dating.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard showing and hiding, from changes of the window's visible height.
 */
public class SoftKeyBoardListener {
    /**
     * 0 means not yet measured. The baseline only moves after a reported change, so small shifts
     * add up until they cross the threshold.
     */
    private int visibleHeight;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void setListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final SoftKeyBoardListener state = new SoftKeyBoardListener();
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // The first layout only records the baseline and reports nothing.
                if (state.visibleHeight == 0) {
                    state.visibleHeight = height;
                    return;
                }
                // Example: with a baseline of 1800, the keyboard opening to 1000 gives diff 800,
                // so keyBoardShow(800) runs and the baseline becomes 1000. Closing back to 1800
                // gives diff -800, so keyBoardHide(800) runs.
                int diff = state.visibleHeight - height;
                // Changes below 200 px are bars or insets, not the keyboard.
                if (diff > 200) {
                    listener.keyBoardShow(diff);
                    state.visibleHeight = height;
                } else if (diff < -200) {
                    listener.keyBoardHide(-diff);
                    state.visibleHeight = height;
                }
            }
        });
    }
}
