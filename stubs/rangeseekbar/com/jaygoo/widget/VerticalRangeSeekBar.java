// Stand-in for RangeSeekBar: the same slider laid out bottom (min) to top (max).
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VerticalRangeSeekBar extends RangeSeekBar {
    public VerticalRangeSeekBar(Context context) {
        super(context);
    }

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float fractionAt(MotionEvent e) {
        float pad = dp(12);
        return (getHeight() - pad - e.getY()) / Math.max(1f, getHeight() - 2 * pad);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float pad = dp(12), cx = getWidth() / 2f, len = getHeight() - 2 * pad, y = getHeight() - pad - len * fraction();
        paint.setStrokeWidth(dp(3));
        paint.setColor(defaultColor);
        canvas.drawLine(cx, pad, cx, pad + len, paint);
        paint.setColor(progressColor);
        canvas.drawLine(cx, getHeight() - pad, cx, y, paint);
        drawThumb(canvas, cx, y);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(30);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size * 6, heightMeasureSpec));
    }
}
