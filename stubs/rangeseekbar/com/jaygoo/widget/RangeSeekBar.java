// Stand-in for RangeSeekBar: a single-thumb slider over [min, max] drawn in code; dragging moves the value and reports it as leftValue (rightValue is max).
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    protected float minValue = 0f, maxValue = 100f, value;
    protected int progressColor = 0xFF4BD962, defaultColor = 0xFFD7D7D7, thumbColor = 0xFFFFFFFF;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    public void setRange(float min, float max) {
        if (max <= min) max = min + 1;
        minValue = min;
        maxValue = max;
        setProgress(value);
    }

    public void setProgress(float value) {
        this.value = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
        if (listener != null) listener.onRangeChanged(this, this.value, maxValue, false);
    }

    public float getMinProgress() { return minValue; }
    public float getMaxProgress() { return maxValue; }
    public float getProgress() { return value; }

    public void setProgressColor(int color) { progressColor = color; invalidate(); }
    public void setProgressDefaultColor(int color) { defaultColor = color; invalidate(); }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** 0..1 along the track. */
    protected float fraction() {
        return (value - minValue) / (maxValue - minValue);
    }

    /** The track fraction under a touch point. */
    protected float fractionAt(MotionEvent e) {
        float pad = dp(12);
        return (e.getX() - pad) / Math.max(1f, getWidth() - 2 * pad);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float pad = dp(12), cy = getHeight() / 2f, len = getWidth() - 2 * pad, x = pad + len * fraction();
        paint.setStrokeWidth(dp(3));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(defaultColor);
        canvas.drawLine(pad, cy, pad + len, cy, paint);
        paint.setColor(progressColor);
        canvas.drawLine(pad, cy, x, cy, paint);
        drawThumb(canvas, x, cy);
    }

    protected void drawThumb(Canvas canvas, float x, float y) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(thumbColor);
        canvas.drawCircle(x, y, dp(9), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setColor(defaultColor);
        canvas.drawCircle(x, y, dp(9), paint);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(30);
        setMeasuredDimension(resolveSize(size * 6, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, true);
                moveTo(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(event);
                if (listener != null) listener.onStopTrackingTouch(this, true);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveTo(MotionEvent e) {
        float f = Math.max(0f, Math.min(1f, fractionAt(e)));
        float v = minValue + f * (maxValue - minValue);
        if (v == value) return;
        value = v;
        invalidate();
        if (listener != null) listener.onRangeChanged(this, value, maxValue, true);
    }
}
