package com.selrono.app.dating.view.vipview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.selrono.app.baselibrary.utils.ScreenUtil;

/**
 * Decorative VIP card: a translucent back card (colours 3 and 4) with a front card (colours 1 and
 * 2) drawn over it, each a diagonal two-colour gradient with rounded corners.
 */
public class VipView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int c1, c2, c3, c4;

    public VipView(Context context) {
        super(context);
    }

    public VipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColor(int c1, int c2, int c3, int c4) {
        this.c1 = c1;
        this.c2 = c2;
        this.c3 = c3;
        this.c4 = c4;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = ScreenUtil.dip2px(getContext(), 12);
        float inset = ScreenUtil.dip2px(getContext(), 10);
        int w = getWidth();
        int h = getHeight();
        drawCard(canvas, new RectF(0, 0, w, h), c3, c4, r);
        drawCard(canvas, new RectF(inset, inset, w - inset, h), c1, c2, r);
    }

    private void drawCard(Canvas canvas, RectF rect, int from, int to, float r) {
        paint.setShader(new LinearGradient(rect.left, rect.top, rect.right, rect.bottom, from, to, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, r, r, paint);
    }
}
