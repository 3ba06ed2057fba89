/*
 * Maps the three NumberPicker rows to calendar values through the offsets yearFrom, monthFrom and
 * dayFrom. fillDate rebuilds the columns in order, year, then month, then day. After each fill it
 * reads back the row actually chosen, which fill has clamped, so the next column's bounds come
 * from what is shown. The constructor fills from the builder's date, onColumnChanged refills from
 * the current rows and onSubmit turns the rows back into a Date.
 */
package com.selrono.app.dating.wheel.pickerview.view;

import android.view.View;

import com.selrono.app.dating.wheel.pickerview.builder.TimePickerBuilder;
import com.selrono.app.dating.wheel.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Year, month and day columns within the builder's date range (default 1900 to 2100). Months and
 * days shrink at the range's ends and follow the month's length. Each item carries its label, e.g.
 * "1990年".
 */
public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    /**
     * Indexed year, month, day, hour, minute, second; fillDate reads only the first three.
     */
    private final boolean[] type;
    private final String[] labels;
    private final Calendar start;
    private final Calendar end;
    // The value of row 0 in the year, month (0-based) and day columns.
    private int yearFrom, monthFrom, dayFrom;

    public TimePickerView(TimePickerBuilder builder) {
        super(builder.context, builder.outSideCancelable);
        listener = builder.listener;
        type = builder.type;
        labels = builder.labels;
        cyclic = builder.cyclic;
        start = builder.startDate != null ? builder.startDate : new GregorianCalendar(1900, 0, 1);
        end = builder.endDate != null ? builder.endDate : new GregorianCalendar(2100, 11, 31);
        if (builder.titleSize > 0) {
            title.setTextSize(builder.titleSize);
        }
        if (builder.titleBgColor != null) {
            bar.setBackgroundColor(builder.titleBgColor);
        }
        if (builder.bgColor != null) {
            panel.setBackgroundColor(builder.bgColor);
        }
        // A date outside the range is clamped by fill to the nearest row.
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        fillDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    private void fillDate(int year, int month, int day) {
        int startY = start.get(Calendar.YEAR), startM = start.get(Calendar.MONTH);
        int endY = end.get(Calendar.YEAR), endM = end.get(Calendar.MONTH);
        yearFrom = startY;
        // Row is year minus startY: with a 1900 start, 1990 is row 90.
        fill(0, range(startY, endY, 0), year - startY);
        year = yearFrom + columns[0].getValue();
        monthFrom = year == startY ? startM : 0;
        // Labels are 1-based months: a range starting in March (month 2) shows 3 first in its
        // start year.
        fill(1, range(monthFrom + 1, (year == endY ? endM : 11) + 1, 1), month - monthFrom);
        month = monthFrom + columns[1].getValue();
        dayFrom = year == startY && month == startM ? start.get(Calendar.DAY_OF_MONTH) : 1;
        // Inside the range the month's real length sets the last day, e.g. 29 for February 2000.
        int dayTo = year == endY && month == endM ? end.get(Calendar.DAY_OF_MONTH)
                : new GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        fill(2, range(dayFrom, dayTo, 2), day - dayFrom);
        // Done after filling because fill always shows a non-empty column; a hidden column keeps
        // its row, which onSubmit still uses.
        for (int i = 0; i < 3; i++) {
            columns[i].setVisibility(type[i] ? View.VISIBLE : View.GONE);
        }
    }

    private String[] range(int from, int to, int label) {
        String[] texts = new String[Math.max(0, to - from + 1)];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = (from + i) + labels[label];
        }
        return texts;
    }

    @Override
    protected void onColumnChanged() {
        // Rebuilding from the raw rows lets fill clamp a day that no longer exists: day 31 moved
        // to February ends on its last day.
        fillDate(yearFrom + columns[0].getValue(), monthFrom + columns[1].getValue(), dayFrom + columns[2].getValue());
    }

    @Override
    protected void onSubmit(View v) {
        // The time fields stay zero, so the Date is midnight in the default time zone.
        listener.onTimeSelect(new GregorianCalendar(yearFrom + columns[0].getValue(), monthFrom + columns[1].getValue(),
                dayFrom + columns[2].getValue()).getTime(), v);
    }
}
