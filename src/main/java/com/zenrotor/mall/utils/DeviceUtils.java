package com.zenrotor.mall.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Opens other apps on the device.
 */
public class DeviceUtils {

    /**
     * Starts WeChat, or shows a toast when it is not installed.
     */
    public static void openWechatApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            ToastUtils.showShortToast(context, "请先安装微信");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
