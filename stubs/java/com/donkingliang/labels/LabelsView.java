// Stand-in for LabelsView (com.donkingliang.labels), which no registry serves for the support library: a small
// working replacement holding only the members this app calls.
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Text labels laid out left to right in wrapping rows. Layout attributes, read when the app declares them:
 * selectType (enum NONE=0, MULTI=3; default NONE, display only), labelBackground, labelTextColor, labelTextSize,
 * wordMargin, lineMargin. A selected label has its selected state set; in MULTI mode a tap toggles it and reports
 * the change.
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {

    private static final int MULTI = 3;

    private boolean multi;
    private int labelBackground;
    private ColorStateList labelTextColor;
    private float labelTextSize;
    private int wordMargin;
    private int lineMargin;
    private OnLabelSelectChangeListener selectChangeListener;

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        labelTextSize = 14 * getResources().getDisplayMetrics().scaledDensity;
        wordMargin = (int) (8 * density);
        lineMargin = (int) (8 * density);
        labelTextColor = ColorStateList.valueOf(0xFF333333);
        if (attrs == null) {
            return;
        }
        TypedArray a = obtain(attrs, "selectType");
        if (a != null) {
            // Only MULTI is honoured here. Any other selectType, including the library's
            // single-select modes, leaves the labels display-only, whereas the library lets a tap
            // select one label in those modes.
            multi = a.getInt(0, 0) == MULTI;
            a.recycle();
        }
        a = obtain(attrs, "labelBackground");
        if (a != null) {
            labelBackground = a.getResourceId(0, 0);
            a.recycle();
        }
        a = obtain(attrs, "labelTextColor");
        if (a != null) {
            ColorStateList color = a.getColorStateList(0);
            labelTextColor = color != null ? color : labelTextColor;
            a.recycle();
        }
        a = obtain(attrs, "labelTextSize");
        if (a != null) {
            labelTextSize = a.getDimension(0, labelTextSize);
            a.recycle();
        }
        a = obtain(attrs, "wordMargin");
        if (a != null) {
            wordMargin = a.getDimensionPixelSize(0, wordMargin);
            a.recycle();
        }
        a = obtain(attrs, "lineMargin");
        if (a != null) {
            lineMargin = a.getDimensionPixelSize(0, lineMargin);
            a.recycle();
        }
    }

    /**
     * The attribute the app declares under this name, or null when it declares none.
     */
    private TypedArray obtain(AttributeSet attrs, String name) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        return id == 0 ? null : getContext().obtainStyledAttributes(attrs, new int[]{id});
    }

    public void setLabels(List<String> labels) {
        setLabels(labels, new LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setTag(labels.get(i));
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
            label.setTextColor(labelTextColor);
            if (labelBackground != 0) {
                Drawable background = getResources().getDrawable(labelBackground);
                label.setBackground(background);
            }
            label.setText(provider.getLabelText(label, i, labels.get(i)));
            if (multi) {
                label.setOnClickListener(this);
            }
            addView(label);
        }
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        this.selectChangeListener = listener;
    }

    /**
     * Selects exactly the labels at these positions and deselects the rest, reporting each change.
     */
    public void setSelects(List<Integer> positions) {
        if (!multi) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            setSelected((TextView) getChildAt(i), positions.contains(i));
        }
    }

    public void setSelects(int... positions) {
        List<Integer> list = new ArrayList<>();
        for (int position : positions) {
            list.add(position);
        }
        setSelects(list);
    }

    @Override
    public void onClick(View v) {
        setSelected((TextView) v, !v.isSelected());
    }

    private void setSelected(TextView label, boolean selected) {
        if (label.isSelected() != selected) {
            label.setSelected(selected);
            if (selectChangeListener != null) {
                selectChangeListener.onLabelSelectChange(label, label.getTag(), selected, indexOfChild(label));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && bounded && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + lineMargin;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth();
            width = Math.max(width, x);
            x += wordMargin;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + lineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + wordMargin;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
