package com.selrono.app.dating.wheel.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.selrono.app.dating.R;

import java.util.Arrays;
import java.util.List;

/**
 * Dialog with up to three NumberPicker columns (R.id.picker_options1..3), cancel
 * (R.id.picker_cancel) and confirm (R.id.picker_submit). The content fills the window with the
 * picker panel at its bottom; a tap above the panel closes the dialog only when outside taps may
 * cancel.
 */
public abstract class BasePickerView {
    protected final Dialog dialog;
    protected final NumberPicker[] columns = new NumberPicker[3];
    protected final TextView title;
    protected final View bar;
    protected final View panel;
    protected boolean cyclic;

    protected BasePickerView(Context context, boolean outSideCancelable) {
        dialog = new Dialog(context, R.style.DialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.picker_view, null);
        columns[0] = view.findViewById(R.id.picker_options1);
        columns[1] = view.findViewById(R.id.picker_options2);
        columns[2] = view.findViewById(R.id.picker_options3);
        for (NumberPicker column : columns) {
            column.setOnValueChangedListener((picker, oldVal, newVal) -> onColumnChanged());
        }
        title = view.findViewById(R.id.picker_title);
        bar = view.findViewById(R.id.picker_bar);
        panel = view.findViewById(R.id.picker_panel);
        view.findViewById(R.id.picker_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.picker_submit).setOnClickListener(v -> {
            // A column set without a scroll (setValue) fires no change event, so the linked
            // columns are brought up to date before reading them.
            onColumnChanged();
            dialog.dismiss();
            onSubmit(v);
        });
        if (outSideCancelable) {
            view.setOnClickListener(v -> dialog.dismiss());
        }
        dialog.setContentView(view);
        // the floating dialog would wrap its columns; the picker spans the screen at its bottom
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Shows the dialog; the window animation is the one set on the dialog's window.
     */
    public void show(boolean animate) {
        dialog.show();
    }

    /**
     * Re-fills the columns that depend on others after a column changed.
     */
    protected abstract void onColumnChanged();

    protected abstract void onSubmit(View v);

    /**
     * Shows texts in column i with row sel selected (clamped into range). No texts hides the
     * column.
     */
    protected void fill(int i, String[] texts, int sel) {
        NumberPicker column = columns[i];
        column.setVisibility(texts.length == 0 ? View.GONE : View.VISIBLE);
        if (texts.length == 0) {
            return;
        }
        // Unchanged texts are left alone, so a column being scrolled is not reset under the finger.
        if (!Arrays.equals(column.getDisplayedValues(), texts)) {
            column.setDisplayedValues(null);
            column.setMinValue(0);
            column.setMaxValue(texts.length - 1);
            column.setDisplayedValues(texts);
            column.setWrapSelectorWheel(cyclic);
        }
        column.setValue(Math.max(0, Math.min(sel, texts.length - 1)));
    }

    /**
     * The text of each item: its getPickerViewText() when it has one, else toString(). null gives
     * no items.
     */
    protected static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            try {
                texts[i] = String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
            } catch (Exception e) {
                texts[i] = String.valueOf(item);
            }
        }
        return texts;
    }
}
