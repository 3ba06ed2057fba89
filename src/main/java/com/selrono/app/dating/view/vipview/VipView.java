/*
 * Paints two gradient round rects on each draw, the back card over the full bounds and the front
 * one inset on the left, top and right but flush with the bottom. Colours come only from setColor.
 */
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
    /**
     * One paint serves both cards; drawCard swaps in a new shader before each.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int frontStart, frontEnd, backStart, backEnd;

    public VipView(Context context) {
        super(context);
    }

    public VipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColor(int frontStart, int frontEnd, int backStart, int backEnd) {
        this.frontStart = frontStart;
        this.frontEnd = frontEnd;
        this.backStart = backStart;
        this.backEnd = backEnd;
        // Redraws so the new colours show at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = ScreenUtil.dip2px(getContext(), 12);
        float inset = ScreenUtil.dip2px(getContext(), 10);
        int w = getWidth();
        int h = getHeight();
        // The back is painted first so the front covers it.
        drawCard(canvas, new RectF(0, 0, w, h), backStart, backEnd, r);
        // With width 300 px and an inset of 30 px, the front spans x 30 to 270 and y 30 to the
        // bottom, so the back shows only along the top and sides.
        drawCard(canvas, new RectF(inset, inset, w - inset, h), frontStart, frontEnd, r);
    }

    private void drawCard(Canvas canvas, RectF rect, int from, int to, float r) {
        // The gradient runs from each card's own top-left to bottom-right corner.
        paint.setShader(new LinearGradient(rect.left, rect.top, rect.right, rect.bottom, from, to, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, r, r, paint);
    }
}
