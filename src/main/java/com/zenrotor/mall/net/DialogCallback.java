/*
 * Extends JsonCallback with a ProgressDialog that appears in onStart and is dismissed in onFinish,
 * each after the superclass step runs.
 */
package com.zenrotor.mall.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.lzy.okgo.request.base.Request;

/**
 * A JsonCallback that shows a progress dialog over the calling screen while the request runs.
 */
public abstract class DialogCallback<T> extends JsonCallback<T> {
    private ProgressDialog dialog;
    private final Context context;

    public DialogCallback(Context context) {
        super(context);
        this.context = context;
        // Only an Activity context gets a dialog; any other context leaves dialog null, and the
        // null checks below then skip it. That check also makes the Activity casts sound.
        if (context instanceof Activity) {
            dialog = new ProgressDialog(context);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("请求网络中...");
        }
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // The dialog is not shown over a finishing Activity, and the isShowing test avoids showing
        // it twice.
        if (dialog != null && !((Activity) context).isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // isDestroyed is checked because the request can finish after the screen is gone; the
        // dialog is then left undismissed.
        if (dialog != null && dialog.isShowing() && !((Activity) context).isDestroyed()) {
            dialog.dismiss();
        }
    }
}
