package com.elritia.cc.phone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.elritia.cc.phone.util.AliyunScreenMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Barrage (danmaku) layer over a player: each comment runs across from right to left on the line
 * with the most room, within the top part of the view that the region allows.
 */
public class PlayerDanmakuView extends View {
    /** time one comment takes to cross the view at speed factor 1 */
    private static final long BASE_DURATION = 6000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Item> items = new ArrayList<>();
    /** a duration factor: larger runs slower */
    private float speedFactor = 1f;
    /** 0..3: a quarter, half, three quarters or all of the height */
    private int region = 1;
    private long lastFrame;

    private static class Item {
        String text;
        float x, width;
        int line;
    }

    public PlayerDanmakuView(Context context) {
        this(context, null);
    }

    public PlayerDanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        setScreenMode(AliyunScreenMode.Small);
    }

    public void setScreenMode(AliyunScreenMode mode) {
        float sp = mode == AliyunScreenMode.Full ? 18 : 14;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
    }

    private float lineHeight() {
        return paint.getTextSize() * 1.5f;
    }

    private int lineCount() {
        int lines = (int) (getHeight() * (region + 1) / 4f / lineHeight());
        return Math.max(1, lines);
    }

    public void addDanmaku(String text) {
        if (TextUtils.isEmpty(text)) return;
        Item item = new Item();
        item.text = text;
        item.width = paint.measureText(text);
        item.x = getWidth();
        // the line whose last comment has moved furthest left
        int lines = lineCount();
        float[] tail = new float[lines];
        for (Item other : items) {
            if (other.line < lines) tail[other.line] = Math.max(tail[other.line], other.x + other.width);
        }
        int best = 0;
        for (int i = 1; i < lines; i++) {
            if (tail[i] < tail[best]) best = i;
        }
        item.line = best;
        item.x = Math.max(getWidth(), tail[best] + paint.getTextSize());
        items.add(item);
        invalidate();
    }

    public void setDanmakuSpeed(float factor) {
        speedFactor = Math.max(0.1f, factor);
    }

    public void setDanmakuRegion(int progress) {
        region = Math.max(0, Math.min(3, progress));
    }

    public void clearDanmaList() {
        items.clear();
        invalidate();
    }

    public void show() {
        lastFrame = 0;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** Hides the layer; the comments stand still until it is shown again. */
    public void hideAndPauseDrawTask() {
        hide();
        lastFrame = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = System.currentTimeMillis();
        long dt = lastFrame == 0 ? 0 : now - lastFrame;
        lastFrame = now;
        int lines = lineCount();
        float lh = lineHeight();
        Iterator<Item> it = items.iterator();
        while (it.hasNext()) {
            Item item = it.next();
            item.x -= (getWidth() + item.width) * dt / (BASE_DURATION * speedFactor);
            if (item.x + item.width < 0) {
                it.remove();
                continue;
            }
            if (item.line >= lines) item.line = lines - 1;
            canvas.drawText(item.text, item.x, lh * item.line + paint.getTextSize() * 1.2f, paint);
        }
        if (items.isEmpty()) {
            lastFrame = 0;
        } else {
            postInvalidateOnAnimation();
        }
    }
}
