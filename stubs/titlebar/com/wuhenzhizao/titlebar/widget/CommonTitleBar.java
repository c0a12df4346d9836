// Stand-in for CommonTitleBar (com.wuhenzhizao.titlebar.widget): a title bar view with a left back button, a centre title, right button/text, custom views and a bottom line.
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Set up from a layout in either of two ways, neither needing resources of its own:
 * - child views: a child with layout_gravity start/left becomes the left custom view, end/right the right one,
 *   center_horizontal or no gravity the centre one (each hides the built-in view it replaces);
 * - attributes, looked up by name in any namespace: android:text or centerText, centerTextColor, rightText,
 *   rightTextColor, leftImageResource, rightImageResource, leftCustomView, centerCustomView, rightCustomView
 *   (layouts), showBottomLine, titleBarColor, fillStatusBar, leftType/centerType/rightType (0 or "none" hides that part).
 * Right button and right text stay hidden until given an image/text (or made visible by code).
 */
public class CommonTitleBar extends FrameLayout {
    private final ImageButton leftImageButton;
    private final ImageButton rightImageButton;
    private final TextView centerTextView;
    private final TextView rightTextView;
    private final View bottomLine;
    private final List<View> own = new ArrayList<>();
    private View leftCustomView;
    private View centerCustomView;
    private View rightCustomView;
    private boolean fillStatusBar = true;
    private boolean statusBarFilled;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMinimumHeight(dp(48));
        if (getBackground() == null) setBackgroundColor(0xFFFFFFFF);

        leftImageButton = new ImageButton(context);
        leftImageButton.setBackground(null);
        leftImageButton.setImageDrawable(new BackArrow(dp(2)));
        leftImageButton.setPadding(dp(14), dp(12), dp(14), dp(12));
        add(leftImageButton, new LayoutParams(dp(48), dp(48), Gravity.START | Gravity.CENTER_VERTICAL));

        centerTextView = new TextView(context);
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        centerTextView.setTextColor(0xFF222222);
        centerTextView.setSingleLine(true);
        centerTextView.setEllipsize(TextUtils.TruncateAt.END);
        centerTextView.setGravity(Gravity.CENTER);
        LayoutParams clp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        clp.leftMargin = clp.rightMargin = dp(56);
        add(centerTextView, clp);

        rightImageButton = new ImageButton(context);
        rightImageButton.setBackground(null);
        rightImageButton.setScaleType(ImageButton.ScaleType.CENTER_INSIDE);
        rightImageButton.setPadding(dp(12), dp(12), dp(12), dp(12));
        rightImageButton.setVisibility(GONE);
        add(rightImageButton, new LayoutParams(dp(48), dp(48), Gravity.END | Gravity.CENTER_VERTICAL));

        rightTextView = new TextView(context);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightTextView.setTextColor(0xFF222222);
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setPadding(dp(12), 0, dp(12), 0);
        rightTextView.setVisibility(GONE);
        add(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        bottomLine = new View(context);
        bottomLine.setBackgroundColor(0xFFDDDDDD);
        add(bottomLine, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f)), Gravity.BOTTOM));

        if (attrs != null) readAttributes(attrs);
    }

    public ImageButton getLeftImageButton() { return leftImageButton; }

    public ImageButton getRightImageButton() { return rightImageButton; }

    public TextView getCenterTextView() { return centerTextView; }

    public TextView getRightTextView() { return rightTextView; }

    public View getBottomLine() { return bottomLine; }

    public View getLeftCustomView() { return leftCustomView; }

    public View getRightCustomView() { return rightCustomView; }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (own.contains(child) || child == leftCustomView || child == centerCustomView || child == rightCustomView) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
                lp.gravity = Gravity.CENTER;
                setCenterCustom(child);
                continue;
            }
            int h = Gravity.getAbsoluteGravity(lp.gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (h == Gravity.RIGHT) setRightCustom(child);
            else if (h == Gravity.CENTER_HORIZONTAL) setCenterCustom(child);
            else setLeftCustom(child);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Under a transparent status bar (StatusBarUtils.transparentStatusBar) the bar moves below it.
        if (fillStatusBar && !statusBarFilled
                && (getRootView().getSystemUiVisibility() & SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int h = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
            if (h > 0) {
                statusBarFilled = true;
                setPadding(getPaddingLeft(), getPaddingTop() + h, getPaddingRight(), getPaddingBottom());
            }
        }
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence text = a.getText(0);
        a.recycle();
        if (text != null) centerTextView.setText(text);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            int res = attrs.getAttributeResourceValue(i, 0);
            switch (name) {
                case "centerText": centerTextView.setText(string(attrs, i, res)); break;
                case "centerTextColor": centerTextView.setTextColor(color(attrs, i, res)); break;
                // A rightText attribute alone makes the right text show here, whereas in the
                // library the right text is built only when rightType selects a text view.
                case "rightText":
                    rightTextView.setText(string(attrs, i, res));
                    rightTextView.setVisibility(VISIBLE);
                    break;
                case "rightTextColor": rightTextView.setTextColor(color(attrs, i, res)); break;
                case "leftImageResource": if (res != 0) leftImageButton.setImageResource(res); break;
                case "rightImageResource":
                    if (res != 0) {
                        rightImageButton.setImageResource(res);
                        rightImageButton.setVisibility(VISIBLE);
                    }
                    break;
                case "leftCustomView": if (res != 0) setLeftCustom(inflate(res, Gravity.START | Gravity.CENTER_VERTICAL)); break;
                case "centerCustomView": if (res != 0) setCenterCustom(inflate(res, Gravity.CENTER)); break;
                case "rightCustomView": if (res != 0) setRightCustom(inflate(res, Gravity.END | Gravity.CENTER_VERTICAL)); break;
                case "showBottomLine": bottomLine.setVisibility(attrs.getAttributeBooleanValue(i, true) ? VISIBLE : GONE); break;
                case "titleBarColor": setBackgroundColor(color(attrs, i, res)); break;
                case "fillStatusBar": fillStatusBar = attrs.getAttributeBooleanValue(i, true); break;
                // type 0 ("none") hides that part of the bar
                case "leftType": if (isNone(attrs, i)) leftImageButton.setVisibility(GONE); break;
                case "centerType": if (isNone(attrs, i)) centerTextView.setVisibility(GONE); break;
                case "rightType":
                    if (isNone(attrs, i)) {
                        rightImageButton.setVisibility(GONE);
                        rightTextView.setVisibility(GONE);
                    }
                    break;
                default: break;
            }
        }
    }

    private static boolean isNone(AttributeSet attrs, int i) {
        return "none".equals(attrs.getAttributeValue(i)) || attrs.getAttributeIntValue(i, -1) == 0;
    }

    private String string(AttributeSet attrs, int i, int res) {
        return res != 0 ? getContext().getString(res) : attrs.getAttributeValue(i);
    }

    private int color(AttributeSet attrs, int i, int res) {
        return res != 0 ? getContext().getColor(res) : attrs.getAttributeIntValue(i, 0xFF222222);
    }

    private View inflate(int layout, int gravity) {
        View v = LayoutInflater.from(getContext()).inflate(layout, this, false);
        addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return v;
    }

    private void setLeftCustom(View v) {
        leftCustomView = v;
        leftImageButton.setVisibility(GONE);
    }

    private void setCenterCustom(View v) {
        centerCustomView = v;
        centerTextView.setVisibility(GONE);
    }

    private void setRightCustom(View v) {
        rightCustomView = v;
        rightImageButton.setVisibility(GONE);
        rightTextView.setVisibility(GONE);
    }

    private void add(View v, LayoutParams lp) {
        own.add(v);
        addView(v, lp);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /** The default back icon: a "<" drawn with a stroke, tinted by the button's colour filter. */
    private static final class BackArrow extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        BackArrow(int stroke) {
            paint.setColor(0xFF222222);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float h = b.height() / 2f, x = b.centerX() - h / 4f;
            path.reset();
            path.moveTo(x + h / 2f, b.centerY() - h / 2f);
            path.lineTo(x, b.centerY());
            path.lineTo(x + h / 2f, b.centerY() + h / 2f);
            canvas.drawPath(path, paint);
        }

        @Override public void setAlpha(int alpha) { paint.setAlpha(alpha); }

        @Override public void setColorFilter(ColorFilter cf) { paint.setColorFilter(cf); }

        @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    }
}
