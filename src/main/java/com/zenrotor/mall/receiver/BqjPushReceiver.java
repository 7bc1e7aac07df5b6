/*
 * Receives JPush callbacks. Most callbacks only log, or pass straight to the superclass. The real
 * work happens when the user opens a notification. If the app's process is running, the
 * notification extras are parsed with Gson into a PushMessageBean, and pushOpenToPage picks the
 * screens to start from its messageType. If the process is not running, the app's launcher intent
 * is started instead and the payload is not used.
 */
package com.zenrotor.mall.receiver;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.zenrotor.mall.module.main.activity.GoodsDetailsActivity;
import com.zenrotor.mall.module.main.activity.MainPageActivity;
import com.zenrotor.mall.module.main.entity.PushMessageBean;
import com.zenrotor.mall.module.order.activity.OrderDetailsActivity;
import com.zenrotor.mall.module.order.activity.RefundOrderDetailsActivity;
import com.zenrotor.mall.utils.CommonUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

/**
 * 自定义接收器, 必须配置在 AndroidManifest.xml, 如果有自定义需求, 都要自定义这个类
 */
public class BqjPushReceiver extends JPushMessageReceiver {
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // Custom (non-notification) messages are only logged and lead to no navigation.
        Logger.d("[onMessage] " + customMessage);
    }

    /**
     * 推送打开时跳转到的页面
     *
     * @param context 上下文
     * @param bean    推送消息
     */
    private void pushOpenToPage(Context context, PushMessageBean bean) {
        // The branches compare a constant with messageType, so a null type matches none of them
        // and falls to the last branch instead of throwing. For example, type GOODS_DETAILS with
        // aid "88" starts MainPageActivity and then GoodsDetailsActivity with goodsId "88" and
        // source 1. Back from the details then returns to the main page.
        Intent mainIntent;
        Intent intentPage;
        if ("GOODS_DETAILS".equals(bean.getMessageType())) {
            mainIntent = new Intent(context, MainPageActivity.class);
            // The context here is not an Activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentPage = new Intent(context, GoodsDetailsActivity.class);
            intentPage.putExtra("goodsId", bean.getAid());
            intentPage.putExtra("source", 1);
            // startActivities stacks the intents in array order, so the last one ends up on top.
            context.startActivities(new Intent[]{mainIntent, intentPage});
        } else if ("ORDER_DETAILS".equals(bean.getMessageType())) {
            mainIntent = new Intent(context, MainPageActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentPage = new Intent(context, OrderDetailsActivity.class);
            // Order and refund details both read the same aid under the key "orderId". Only the
            // target activity differs.
            intentPage.putExtra("orderId", bean.getAid());
            context.startActivities(new Intent[]{mainIntent, intentPage});
        } else if ("REFUND_ORDER_DETAILS".equals(bean.getMessageType())) {
            mainIntent = new Intent(context, MainPageActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentPage = new Intent(context, RefundOrderDetailsActivity.class);
            intentPage.putExtra("orderId", bean.getAid());
            context.startActivities(new Intent[]{mainIntent, intentPage});
        } else if ("DIARY".equals(bean.getMessageType())) {
            mainIntent = new Intent(context, MainPageActivity.class);
            // No detail page is started. MainPageActivity is told to show tab index 2.
            mainIntent.putExtra("tabPosition", 2);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivities(new Intent[]{mainIntent});
        } else if ("INTEGRAL".equals(bean.getMessageType()) || "SIGN_IN".equals(bean.getMessageType())) {
            mainIntent = new Intent(context, MainPageActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // INTEGRAL and SIGN_IN share one route string, which is passed as the jumpType extra
            // for MainPageActivity to handle. No aId is sent for these.
            mainIntent.putExtra("jumpType", "flutterroute://mall/me/integral");
            context.startActivities(new Intent[]{mainIntent});
        } else if ("SUPER_TEAM".equals(bean.getMessageType())) {
            mainIntent = new Intent(context, MainPageActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainIntent.putExtra("jumpType", "flutterroute://mall/activity/super_group_details_page");
            // The group routes also pass the aid, under the key "aId". This differs from the
            // "goodsId"/"orderId" keys used for native pages.
            mainIntent.putExtra("aId", bean.getAid());
            context.startActivities(new Intent[]{mainIntent});
        } else if ("ONE_TEAM".equals(bean.getMessageType())) {
            mainIntent = new Intent(context, MainPageActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainIntent.putExtra("jumpType", "flutterroute://mall/activity/one_dollar_group_details_page");
            mainIntent.putExtra("aId", bean.getAid());
            context.startActivities(new Intent[]{mainIntent});
        } else {
            // Any other type, or a null type, only opens the main page.
            mainIntent = new Intent(context, MainPageActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivities(new Intent[]{mainIntent});
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Logger.d("[onNotifyMessageOpened] " + message);
        // The process check uses the app's own package name.
        if (CommonUtils.isAppAlive(context, context.getPackageName())) {
            Logger.d("BqjPushReceiver", "the app process is alive");
            // An empty extras string skips routing entirely, so in that case tapping the
            // notification starts nothing from here.
            if (!(message.notificationExtras.isEmpty())) {
                // Gson can return null rather than a bean, and that case is skipped by the check
                // below.
                PushMessageBean bean = new Gson().fromJson(message.notificationExtras, PushMessageBean.class);
                if (bean != null) {
                    pushOpenToPage(context, bean);
                }
            }
        } else {
            Logger.d("NotificationReceiver", "the app process is dead");
            // The payload is not forwarded, so a cold start lands on the launcher screen rather
            // than on the pushed page.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // NEW_TASK is required from this receiver context. RESET_TASK_IF_NEEDED lets the
            // launcher intent bring the app's task to the front in its launch state.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        // Arrivals and dismissals are only logged and change no state.
        Logger.d("[onNotifyMessageArrived] " + message);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Logger.d("[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        // The registration id is only logged and is not stored here.
        Logger.d("[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Logger.d("[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Logger.d("[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The tag, alias and mobile-number results are handed to the superclass unchanged, with no
        // logging of their own.
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        // Logs after the superclass has handled the check. isOn is the notification switch state
        // reported by JPush.
        Logger.d("[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }
}
