/*
 * Shows a centered two-button dialog: tv_give_up closes it and finishes the hosting activity, and
 * tv_own_at_once only closes it. Views are bound in onCreate after the parent's own setup.
 */
package com.zenrotor.mall.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.lxj.xpopup.core.CenterPopupView;

public class CancelPayPopupWindow extends CenterPopupView {

    @BindView(R.id.tv_give_up)
    TextView tvGiveUp;
    @BindView(R.id.tv_own_at_once)
    TextView tvOwnAtOnce;


    public CancelPayPopupWindow(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_cancel_pay;
    }

    @OnClick({R.id.tv_give_up, R.id.tv_own_at_once})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_give_up:
                // The dialog is dismissed first, then the activity behind it is finished; the cast
                // requires the popup to be built with an Activity context.
                dismiss();
                ((Activity) getContext()).finish();
                break;
            case R.id.tv_own_at_once:
                dismiss();
                break;
            default:
        }
    }
}
