/*
 * The field watches its own text and focus, and both paths call showClear. showClear puts the icon
 * into the end compound-drawable slot, or removes it, keeping the other three slots. onTouchEvent
 * reads that same slot back, so the icon being there is what makes a tap at the end clear the
 * text.
 */
package com.elritia.cc.phone.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An input field with a clear mark at its end while it holds text and has focus; tapping the
 * mark empties the field.
 */
public class DeleteEditText extends AppCompatEditText implements TextWatcher {

    private final Drawable clearIcon;

    public DeleteEditText(Context context) {
        this(context, null);
    }

    public DeleteEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public DeleteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearIcon != null) {
            // The icon is drawn at half its intrinsic size. setCompoundDrawables draws with the
            // drawable's own bounds, so they must be set here, and they also fix the width of the
            // tap zone.
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth() / 2, clearIcon.getIntrinsicHeight() / 2);
        }
        addTextChangedListener(this);
        // Losing focus hides the icon even if text remains. Regaining focus shows it again only
        // when the field is not empty.
        setOnFocusChangeListener((v, hasFocus) -> showClear(hasFocus && length() > 0));
    }

    private void showClear(boolean show) {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], show ? clearIcon : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        if (right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getPaddingRight() - right.getBounds().width()) {
            // Setting empty text fires onTextChanged with length 0, which hides the icon again.
            setText("");
            // Returning true consumes the up event, so normal editing handling never sees this
            // tap.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        showClear(hasFocus() && s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
