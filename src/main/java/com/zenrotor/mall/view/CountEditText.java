/*
 * Quantity input that caps what the user types at the stock when stock is at most 100, and at 100
 * otherwise. Over the cap, it shows a toast and writes the capped value back. Call setOneDollar
 * and setInventory first, then setListenner, which reads isOneDollar once to pick a 10- or 3-digit
 * length limit and starts listening. changeValue detaches the watcher during setText so its own
 * rewrite does not fire onTextChanged again.
 */
package com.zenrotor.mall.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.zenrotor.mall.utils.ToastUtils;

public class CountEditText extends AppCompatEditText implements TextWatcher {

    public boolean isOneDollar() {
        return isOneDollar;
    }

    public void setOneDollar(boolean oneDollar) {
        isOneDollar = oneDollar;
    }

    /**
     * This only affects the length filter: 10 digits when true, 3 when false.
     */
    private boolean isOneDollar;

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    /**
     * Defaults to 0, so until setInventory is called any non-empty entry is capped to 0.
     */
    private int inventory;   //订单中商品的库存

    public CountEditText(Context context) {
        super(context);
    }

    public CountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The length filter is fixed when this is called; changing isOneDollar afterwards does not
     * update it.
     */
    public void setListenner() {
        addTextChangedListener(this);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(isOneDollar() ? 10 : 3)});
    }

    void changeValue(int value) {
        removeTextChangedListener(this);
        setText(String.valueOf(value));
        // This moves the cursor to the end of the rewritten number.
        setSelection(getText().length());
        addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s.toString())) {
            // The text is parsed as a long and capped at Integer.MAX_VALUE, so a 10-digit entry
            // like 9999999999 becomes 2147483647 instead of overflowing int.
            int changeCount = (int) Math.min(Long.parseLong(s.toString()), Integer.MAX_VALUE);
            if (getInventory() <= 100) {
                // 输入商品数量不能超过实际库存
                if (changeCount > getInventory()) {
                    ToastUtils.showShortToast(getContext(), "下单商品数量不能超过实际库存");
                }
            } else {
                // 输入商品数量不能超过100
                if (changeCount > 100) {
                    ToastUtils.showShortToast(getContext(), "商品数量最多不能超过100件");
                }
            }

            // This second pass applies the caps. With stock 50, typing 80 gives 50; with stock
            // 500, typing 150 gives 100 and typing 80 stays 80.
            if (getInventory() <= 100) {
                // 输入商品数量不能超过实际库存
                if (changeCount > getInventory()) {
                    changeCount = getInventory();
                }
            } else {
                // 输入商品数量不能超过100
                if (changeCount > 100) {
                    changeCount = 100;
                }
            }

            // The value is rewritten even when unchanged, which normalises text like "007" to "7".
            changeValue(changeCount);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
