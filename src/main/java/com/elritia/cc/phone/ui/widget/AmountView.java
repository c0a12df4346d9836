package com.elritia.cc.phone.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A count picker: "-", the count, "+". The count stays between 1 and goods_storage (the most a
 * user may book); typing a larger number is cut back to goods_storage.
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    private int amount = 1;
    private int goods_storage = 1;
    private OnAmountChangeListener listener;
    private final EditText etAmount;
    private final Button btnDecrease;
    private final Button btnIncrease;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        btnDecrease = new Button(context);
        btnDecrease.setText("-");
        etAmount = new EditText(context);
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAmount.setGravity(Gravity.CENTER);
        etAmount.setMinEms(2);
        etAmount.setText(String.valueOf(amount));
        btnIncrease = new Button(context);
        btnIncrease.setText("+");
        addView(btnDecrease);
        addView(etAmount);
        addView(btnIncrease);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(this);
    }

    public int getAmount() {
        return amount;
    }

    public int getGoods_storage() {
        return goods_storage;
    }

    /** The most that may be picked; a current count above it is lowered to it. */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
        if (amount > goods_storage) {
            etAmount.setText(String.valueOf(Math.max(goods_storage, 0)));
        }
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == btnDecrease && amount > 1) {
            etAmount.setText(String.valueOf(amount - 1));
        } else if (v == btnIncrease && amount < goods_storage) {
            etAmount.setText(String.valueOf(amount + 1));
        }
        etAmount.setSelection(etAmount.getText().length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().isEmpty()) return;
        int value;
        try {
            value = Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {
            value = goods_storage;
        }
        if (value > goods_storage) {
            etAmount.setText(String.valueOf(goods_storage));
            return;
        }
        amount = value;
        btnDecrease.setEnabled(amount > 1);
        btnIncrease.setEnabled(amount < goods_storage);
        if (listener != null) listener.onAmountChange(this, amount);
    }
}
