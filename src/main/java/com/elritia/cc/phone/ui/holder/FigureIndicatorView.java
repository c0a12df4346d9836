/*
 * Draws a banner indicator as a rounded background with a "current/total" count over it, such as
 * "2/5" on the second of five pages. It sizes itself as a square twice the radius on each side,
 * and onDraw reads the page count and position from the base class config. The setters only store
 * values and request no redraw, so a change shows at the next draw.
 */
package com.elritia.cc.phone.ui.holder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;
import com.youth.banner.util.BannerUtils;

public class FigureIndicatorView extends BaseIndicator {

    private int radius = (int) BannerUtils.dp2px(20);  //半径
    private int backgroundColor = Color.parseColor("#33FFFFFF"); // 背景颜色
    private int textColor = Color.WHITE; //文字颜色
    private int textSize = (int) BannerUtils.dp2px(13); // 文字大小

    private Paint mPaint;

    public FigureIndicatorView(Context context) {
        this(context, null);
    }

    public FigureIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FigureIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever size super measured: with the default 20dp radius the view is 40dp by
        // 40dp.
        setMeasuredDimension(radius * 2, radius * 2);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With zero or one page, nothing is drawn.
        if (config.getIndicatorSize() <= 1) {
            return;
        }
        //画圆角矩形背景
        mPaint.setColor(backgroundColor);
        // The background covers only the top half of the view's height. Its 20px corner radius is
        // fixed and does not follow the radius field.
        RectF roundRectF = new RectF(0, 0, getWidth(), getHeight() / 2.0F);
        canvas.drawRoundRect(roundRectF, 20.0F, 20.0F, mPaint);

        //设置文字，并计算坐标
        final int position = config.getCurrentPosition();
        // The position is zero-based, hence the +1.
        String drawText = (position + 1) + "/" + config.getIndicatorSize();
        mPaint.setColor(textColor);
        mPaint.setTextSize(textSize);
        int x = (int) mPaint.measureText(drawText);
        Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
        // This is the baseline that centres text in the full measured height: (height - (bottom -
        // top)) / 2 - top.
        int distance = (getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        // Halving that baseline and adding 5px moves the text up into the top-half background,
        // while the x offset centres it horizontally.
        canvas.drawText(drawText, (getWidth() - x) / 2.0F, distance / 2.0F + 5.0F, mPaint);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * This overrides View.setBackgroundColor, so the color is kept for onDraw and the view's own
     * background is not set.
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }


    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
