/*
 * Bottom sheet whose radio group gets one button per reason, built in onCreate from the list given
 * to the constructor. A tap closes the sheet and then passes that button's text, the reason string
 * rather than the bean, to the listener. The close image only dismisses.
 */
package com.zenrotor.mall.view.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.view.entity.RefundOrReturnReasonBean;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

/**
 * Bottom sheet of the after-sale reasons under a title: the tapped reason goes to the listener
 * and the sheet closes. The same sheet can be shown again; it keeps the last choice checked.
 */
public class RefundOrReturnDialog extends BottomPopupView {
    private final String title;
    private final List<RefundOrReturnReasonBean> reasons;
    private final OnReasonChecked onReasonChecked;

    public RefundOrReturnDialog(Context context, String title, List<RefundOrReturnReasonBean> reasons, OnReasonChecked onReasonChecked) {
        super(context);
        this.title = title;
        this.reasons = reasons;
        this.onReasonChecked = onReasonChecked;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_refund_or_return_reason;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_reason_title)).setText(title);
        findViewById(R.id.img_reason_close).setOnClickListener(v -> dismiss());
        RadioGroup rgReason = findViewById(R.id.rg_reason);
        // A null list leaves the group empty, so only the title and the close image show.
        if (reasons != null) {
            for (RefundOrReturnReasonBean reason : reasons) {
                // Inflated against the group without attaching, so the item's layout params are
                // resolved for a RadioGroup; the button is then added below in list order.
                RadioButton radioButton = (RadioButton) LayoutInflater.from(getContext())
                        .inflate(R.layout.item_cancle_order_reason, rgReason, false);
                radioButton.setText(reason.getReason());
                radioButton.setOnClickListener(v -> {
                    RadioButton checked = (RadioButton) v;
                    // Dismiss comes before the callback, so the listener runs after the sheet has
                    // been asked to close.
                    dismiss();
                    if (onReasonChecked != null) {
                        onReasonChecked.onReasonChecked(checked.getText().toString());
                    }
                });
                rgReason.addView(radioButton);
            }
        }
    }

    /**
     * Receives the picked reason's displayed text.
     */
    public interface OnReasonChecked {
        void onReasonChecked(String reason);
    }
}
