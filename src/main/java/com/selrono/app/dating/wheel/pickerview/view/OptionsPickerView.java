package com.selrono.app.dating.wheel.pickerview.view;

import android.view.View;

import com.selrono.app.dating.wheel.pickerview.builder.OptionsPickerBuilder;
import com.selrono.app.dating.wheel.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * One to three linked columns: items2.get(i) are the children of items1.get(i), and
 * items3.get(i).get(j) those of items2.get(i).get(j). When a column changes, the columns after it
 * keep their row where it still exists.
 */
public class OptionsPickerView extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<?> items1;
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder.context, builder.outSideCancelable);
        listener = builder.listener;
    }

    public void setPicker(List<?> items1) {
        setPicker(items1, null, null);
    }

    public void setPicker(List<?> items1, List<? extends List<?>> items2) {
        setPicker(items1, items2, null);
    }

    public void setPicker(List<?> items1, List<? extends List<?>> items2, List<? extends List<? extends List<?>>> items3) {
        this.items1 = items1;
        this.items2 = items2;
        this.items3 = items3;
        setSelectOptions(0, 0, 0);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    /**
     * Selects the given rows; -1 or a row past the end is clamped, and options for absent columns
     * are ignored.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        fill(0, texts(items1), option1);
        link(option2, option3);
    }

    @Override
    protected void onColumnChanged() {
        link(value(1), value(2));
    }

    private void link(int option2, int option3) {
        int o1 = value(0);
        List<?> level2 = o1 >= 0 && items2 != null && o1 < items2.size() ? items2.get(o1) : null;
        fill(1, texts(level2), option2);
        int o2 = value(1);
        List<? extends List<?>> areas = o1 >= 0 && items3 != null && o1 < items3.size() ? items3.get(o1) : null;
        fill(2, texts(o2 >= 0 && areas != null && o2 < areas.size() ? areas.get(o2) : null), option3);
    }

    private int value(int i) {
        return columns[i].getVisibility() == View.VISIBLE ? columns[i].getValue() : -1;
    }

    @Override
    protected void onSubmit(View v) {
        listener.onOptionsSelect(value(0), value(1), value(2), v);
    }
}
