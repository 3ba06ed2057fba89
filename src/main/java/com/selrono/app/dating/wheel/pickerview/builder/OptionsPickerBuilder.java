package com.selrono.app.dating.wheel.pickerview.builder;

import android.content.Context;

import com.selrono.app.dating.wheel.pickerview.listener.OnOptionsSelectListener;
import com.selrono.app.dating.wheel.pickerview.view.OptionsPickerView;

/**
 * Builds an OptionsPickerView. The fields are read by the view it builds.
 */
public class OptionsPickerBuilder {
    public final Context context;
    public final OnOptionsSelectListener listener;
    public boolean outSideCancelable = true;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The picker is always shown in a dialog, so the flag changes nothing.
     */
    public OptionsPickerBuilder isDialog(boolean isDialog) {
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(this);
    }
}
