package com.selrono.app.dating.wheel.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Confirm of a date picker: the chosen day at midnight. v is the confirm button.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
