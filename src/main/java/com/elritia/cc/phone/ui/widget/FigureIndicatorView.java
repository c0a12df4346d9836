/*
 * Draws a "current/total" page counter such as "2/5" in white text over a translucent rounded
 * rectangle, as a banner indicator. It reads the position and count from the inherited config.
 * onMeasure forces a square of twice the radius, and onDraw paints only when there is more than
 * one item. The setters just store values for the next draw or measure and do not request a redraw
 * or relayout themselves.
 */
package com.elritia.cc.phone.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.elritia.cc.phone.util.BannerUtils;

public class FigureIndicatorView extends BaseIndicator {
    /**
     * The 20 dp default makes the view 40 dp square.
     */
    private int radius = BannerUtils.INSTANCE.dp2px(20);
    private int backgroundColor = Color.parseColor("#33FFFFFF");
    private int textColor = Color.parseColor("#FFFFFF");
    private int textSize = BannerUtils.INSTANCE.dp2px(13);




    public FigureIndicatorView(Context context) {
        this(context, null);
    }

    public FigureIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FigureIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Paint mPaint = new Paint();




    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's measurement is overwritten, so layout params never change the size. Radius
        // 20 dp gives 40 by 40 dp.
        setMeasuredDimension(radius * 2, radius * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With zero or one item nothing is drawn and the view stays blank.
        if(config.getIndicatorSize()>1){
            mPaint.setColor(backgroundColor);
            // The rectangle fills only the top half of the view.
            RectF rectF = new RectF(0, 0, getWidth(), getHeight() / 2.0F);
            canvas.drawRoundRect(rectF, 20, 20, mPaint);
            mPaint.setColor(textColor);
            mPaint.setTextSize(textSize);
            // Position is zero-based, so position 0 of 3 shows "1/3".
            String text = ((config.getCurrentPosition()+1)+"/"+config.getIndicatorSize());
            int ww = (int) mPaint.measureText(text);

            Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
            // This baseline would centre the text in the full height. With height 100, top -30 and
            // bottom 8 it gives (100-8-30)/2+30 = 61.
            int baseline = (getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
            // Halving the baseline and adding 5 px moves the text into the top-half rectangle, so
            // the example above draws at 35.5.
            canvas.drawText(text, (getWidth() - ww) / 2.0F, baseline / 2.0F + 5, mPaint);
        }

    }







    public void setRadius(int radius){
        this.radius = radius;
    }

    @Override
    public void  setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setTextSize(int textSize){
        this.textSize = textSize;
    }

    public void setTextColor(int textColor){
        this.textColor = textColor;
    }
}
