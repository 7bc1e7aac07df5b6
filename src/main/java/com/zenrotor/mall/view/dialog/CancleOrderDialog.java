package com.zenrotor.mall.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenrotor.mall.R;

/**
 * Bottom sheet for cancelling an unpaid order: the user picks one reason and confirms; the
 * listener gets the reason text. The confirm button stays disabled until a reason is picked.
 * Shown by the caller with showAtLocation(parent, Gravity.BOTTOM, 0, 0).
 */
public class CancleOrderDialog extends PopupWindow {
    private static final String[] REASONS = {"我不想买了", "信息填写错误，重新下单", "商品选错了", "其他原因"};

    public interface OnCancleBtnClickListenner {
        void onCancle(String cancleOrderReason);
    }

    private String mReason;

    public CancleOrderDialog(Context context, OnCancleBtnClickListenner listenner) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cancle_order, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is needed for taps outside and back to close the window.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RadioGroup rgReason = view.findViewById(R.id.rg_cancle_reason);
        TextView tvConfirm = view.findViewById(R.id.tv_cancle_confirm);
        for (String reason : REASONS) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(context)
                    .inflate(R.layout.item_cancle_order_reason, rgReason, false);
            radioButton.setText(reason);
            rgReason.addView(radioButton);
        }
        tvConfirm.setEnabled(false);
        rgReason.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton checked = group.findViewById(checkedId);
            mReason = checked == null ? null : checked.getText().toString();
            tvConfirm.setEnabled(mReason != null);
        });
        view.findViewById(R.id.img_cancle_close).setOnClickListener(v -> dismiss());
        tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (listenner != null) {
                listenner.onCancle(mReason);
            }
        });
    }
}
