// Stand-in for the V5 customer-chat SDK: no chat server here. init succeeds; the chat page is
// ClientChatActivity, a plain page showing what was sent; the robot serves every chat.
package com.v5kf.client.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.v5kf.client.lib.callback.MessageSendCallback;
import com.v5kf.client.lib.callback.V5InitCallback;
import com.v5kf.client.lib.entity.V5Message;
import com.v5kf.client.ui.ClientChatActivity;
import com.v5kf.client.ui.callback.OnChatActivityListener;
import com.v5kf.client.ui.callback.OnURLClickListener;
import com.v5kf.client.ui.callback.UserWillSendMessageListener;

import java.util.ArrayList;
import java.util.List;

public class V5ClientAgent {

    public enum ClientServingStatus {
        clientServingStatusQueue, clientServingStatusRobot, clientServingStatusWorker, clientServingStatusInTrust
    }

    public enum ClientLinkType {
        clientLinkTypeArticle, clientLinkTypeURL
    }

    private static V5ClientAgent instance;

    private final List<V5Message> messages = new ArrayList<>();
    private OnChatActivityListener chatActivityListener;
    private UserWillSendMessageListener userWillSendMessageListener;
    private OnURLClickListener urlClickListener;

    public static void init(Context context, String siteId, String appId, final V5InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess("init success");
            }
        });
    }

    public static synchronized V5ClientAgent getInstance() {
        if (instance == null) {
            instance = new V5ClientAgent();
        }
        return instance;
    }

    public void startV5ChatActivity(Context context) {
        startV5ChatActivityWithBundle(context, null);
    }

    public void startV5ChatActivityWithBundle(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ClientChatActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void setChatActivityListener(OnChatActivityListener listener) {
        chatActivityListener = listener;
    }

    public void setUserWillSendMessageListener(UserWillSendMessageListener listener) {
        userWillSendMessageListener = listener;
    }

    public void setURLClickListener(OnURLClickListener listener) {
        urlClickListener = listener;
    }

    public void sendMessage(V5Message message, MessageSendCallback callback) {
        messages.add(message);
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    // The stand-in's own accessors, for its chat page.
    public List<V5Message> getMessages() {
        return messages;
    }

    public OnChatActivityListener getChatActivityListener() {
        return chatActivityListener;
    }

    public UserWillSendMessageListener getUserWillSendMessageListener() {
        return userWillSendMessageListener;
    }

    public OnURLClickListener getURLClickListener() {
        return urlClickListener;
    }
}
