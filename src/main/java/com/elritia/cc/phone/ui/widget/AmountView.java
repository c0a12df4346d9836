/*
 * Three TextViews built in code form the row. Clicks on the outer two call setAmountValue with the
 * count one lower or higher, and setGoods_storage re-clamps through the same method.
 * setAmountValue is the only place amount is written, so the shown text, both buttons' enabled
 * state and the listener call all follow from it.
 */
package com.elritia.cc.phone.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity picker: "-", the count, "+". The count stays between 1 and goods_storage (the number
 * of places one may book); with goods_storage 0 it is 0 and both buttons do nothing.
 */
public class AmountView extends LinearLayout {

    public interface OnAmountChangeListener {
        void onAmountChange(AmountView view, int amount);
    }

    private int amount = 1;
    private int goodsStorage = 1;
    private OnAmountChangeListener listener;
    private final TextView btnDecrease;
    private final TextView tvAmount;
    private final TextView btnIncrease;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        btnDecrease = button("-");
        tvAmount = button("");
        tvAmount.setTextSize(14f);
        btnIncrease = button("+");
        addView(btnDecrease);
        addView(tvAmount);
        addView(btnIncrease);
        btnDecrease.setOnClickListener(v -> setAmountValue(amount - 1));
        btnIncrease.setOnClickListener(v -> setAmountValue(amount + 1));
        // Shows the starting 1. Since amount is already 1, changed is false, and no listener can
        // be set yet, so nothing is notified.
        setAmountValue(amount);
    }

    public int getAmount() {
        return amount;
    }

    public int getGoods_storage() {
        return goodsStorage;
    }

    /** The most places one may pick; the count is brought back into range. */
    public void setGoods_storage(int storage) {
        // A negative storage is kept as 0, which turns the count to 0 on the next line.
        goodsStorage = Math.max(storage, 0);
        setAmountValue(amount);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener l) {
        listener = l;
    }

    private void setAmountValue(int value) {
        // With goodsStorage 5, value 0 gives 1, 7 gives 5 and 3 stays 3. With goodsStorage 0, any
        // value gives 0.
        int next = goodsStorage <= 0 ? 0 : Math.max(1, Math.min(value, goodsStorage));
        // The listener hears only real changes, so a click at a limit that clamps back to the
        // current count reports nothing.
        boolean changed = next != amount;
        amount = next;
        tvAmount.setText(String.valueOf(next));
        // At count 0 both buttons are disabled, since 0 > 1 and 0 < 0 are both false.
        btnDecrease.setEnabled(next > 1);
        btnIncrease.setEnabled(next < goodsStorage);
        if (changed && listener != null) listener.onAmountChange(this, next);
    }

    private TextView button(String label) {
        TextView tv = new TextView(getContext());
        tv.setText(label);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(18f);
        tv.setTextColor(Color.parseColor("#333333"));
        // Each cell is a 32dp square converted to pixels with the screen density, so at density 3
        // a cell is 96px.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        tv.setLayoutParams(new LayoutParams(size, size));
        return tv;
    }
}
