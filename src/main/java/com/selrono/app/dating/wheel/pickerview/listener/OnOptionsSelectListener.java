package com.selrono.app.dating.wheel.pickerview.listener;

import android.view.View;

/**
 * Confirm of an options picker: the chosen row of each column, -1 for a column that is absent or
 * empty. v is the confirm button.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
