package com.zenrotor.mall.view.popupwindow;

import android.content.Context;
import android.widget.TextView;

import com.zenrotor.mall.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 生日提醒弹窗: wishes the member a happy birthday and names the most the birthday coupons take
 * off; the button and the close icon close it.
 */
public class BirthdayWarnPopupWindow extends CenterPopupView {
    private String maxDiscountedPrice;

    public BirthdayWarnPopupWindow(Context context, String maxDiscountedPrice) {
        super(context);
        this.maxDiscountedPrice = maxDiscountedPrice;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvCouponAmount = findViewById(R.id.tv_coupon_amount);
        tvCouponAmount.setText(maxDiscountedPrice);
        findViewById(R.id.tv_know).setOnClickListener(v -> dismiss());
        findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_birthday_warn;
    }
}
