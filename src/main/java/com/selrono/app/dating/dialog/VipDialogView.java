/*
 * A LinearLayout that clips its child views to a rectangle with 16dp rounded corners. The clip is
 * set in dispatchDraw before the children draw, so the layout's own background, drawn earlier, is
 * not clipped.
 */
package com.selrono.app.dating.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.selrono.app.baselibrary.utils.ScreenUtil;

public class VipDialogView extends LinearLayout{
    private Context context;

    public VipDialogView(Context context) {
        super(context);
        this.context=context;
    }

    public VipDialogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public VipDialogView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Path path=new Path();
        // The path is rebuilt on every draw from the measured size, so the corners follow any size
        // change; both radii are 16dp converted to pixels.
        path.addRoundRect(new RectF(0,0,getMeasuredWidth(),getMeasuredHeight()),ScreenUtil.dip2px(context,16.0F),ScreenUtil.dip2px(context,16.0F), Path.Direction.CW);
        canvas.clipPath(path, Region.Op.INTERSECT);
        super.dispatchDraw(canvas);
    }
}
