/*
 * Two features for the Flutter side: sharing a pre-sale goods item to a WeChat mini program, and
 * opening the V5 customer-service chat. linkService picks the chat profile: a signed-in member's
 * comes from the server, a guest's is built on the spot. Both paths end in initV5Chat, which fills
 * the shared V5 config, starts the chat screen and registers this object as the chat's listener.
 * The listener callbacks then set the chat title as the serving status changes.
 */
package com.zenrotor.mall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.activity.WebActivity;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.entity.V5InfoBean;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.EmptyUtils;
import com.zenrotor.mall.utils.ShareUtils;
import com.lzy.okgo.model.Response;
import com.v5kf.client.lib.V5ClientAgent;
import com.v5kf.client.lib.V5ClientConfig;
import com.v5kf.client.lib.entity.V5Message;
import com.v5kf.client.ui.ClientChatActivity;
import com.v5kf.client.ui.callback.OnChatActivityListener;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the Flutter channel plugin does beyond answering calls: the pre-sale share and the V5
 * customer-service chat. It is the chat's listener while the chat is open.
 */
public abstract class CommonMethodImpl implements FlutterPlugin, OnChatActivityListener {

    /**
     * 预售商品分享到微信小程序
     */
    public void sharePreSaleDetailsWechatMini(Context context, String goodsName, String preSaleId, String imgUrl) {
        ShareUtils.sharePresaleDetails(context, goodsName, preSaleId, imgUrl);
    }

    /**
     * 联系客服: a signed-in member chats with the profile from the server (nothing opens unless it
     * answers code 0), a guest with a local one.
     */
    public void linkService(Activity activity) {
        if (BQJSPUtils.isLogin(activity)) {
            // The chat opens only inside the reply callback, so a signed-in member sees nothing
            // until the profile request returns.
            ModuleMainApiManager.getV5Info(new JsonCallback<BQJResponse<V5InfoBean>>() {
                @Override
                public void onSuccess(Response<BQJResponse<V5InfoBean>> response) {
                    // Any code other than 0 drops the reply without telling the user.
                    if (response.body().getCode() == 0) {
                        initV5Chat(activity, response.body().getData());
                    }
                }
            });
        } else {
            // A guest needs no request; the profile is built from fixed values.
            initV5Chat(activity, new V5InfoBean("游客", "游客", "", "", false, ""));
        }
    }

    /**
     * Fills the V5 config with the member's profile (as the goods page does, without goods) and
     * opens the chat; its links open in the web page.
     */
    private void initV5Chat(Activity activity, V5InfoBean userV5InfoBean) {
        V5ClientConfig v5ClientConfig = V5ClientConfig.getInstance(activity);
        // The literals are compared with equals, so a null gender does not throw and falls through
        // to 0 with any unknown value.
        if ("male".equals(userV5InfoBean.getGender())) {
            v5ClientConfig.setGender(1);
        } else if ("female".equals(userV5InfoBean.getGender())) {
            v5ClientConfig.setGender(2);
        } else {
            v5ClientConfig.setGender(0);
        }
        // "新-" for a new member, then the level and "-", then the nickname.
        StringBuilder nickName = new StringBuilder();
        // Example: a new member with level "V3" and nickname "Tom" gets "新-V3-Tom"; with an empty
        // level it is "新-Tom".
        if (userV5InfoBean.getNewFlag())
            nickName.append("新-");
        if (!EmptyUtils.isEmpty(userV5InfoBean.getV5Level())) {
            nickName.append(userV5InfoBean.getV5Level());
            nickName.append("-");
        }
        nickName.append(userV5InfoBean.getNickName());
        v5ClientConfig.setAvatar(userV5InfoBean.getAvatarUrl());
        v5ClientConfig.setNickname(nickName.toString());
        // The open id is the stored phone, and it is set only when the member id is not "游客".
        if (!"游客".equals(userV5InfoBean.getMemberId())) {
            v5ClientConfig.setOpenId(BQJSPUtils.getPhone(activity));
        }
        // Options for the chat screen: 10 messages loaded on open and on each refresh, voice input
        // and avatars on.
        Bundle bundle = new Bundle();
        bundle.putInt("numOfMessagesOnRefresh", 10);
        bundle.putInt("numOfMessagesOnOpen", 10);
        bundle.putBoolean("enableVoice", true);
        bundle.putBoolean("showAvatar", true);
        // The base info is the same fixed location and language for every user. JSONObject.put
        // throws only for a null key or a non-finite number, so these string puts do not reach the
        // catch.
        JSONObject baseInfo = new JSONObject();
        try {
            baseInfo.put("country", "中国");
            baseInfo.put("province", "浙江");
            baseInfo.put("city", "杭州");
            baseInfo.put("language", "zh-cn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        v5ClientConfig.setBaseInfo(baseInfo);

        V5ClientAgent.getInstance().startV5ChatActivityWithBundle(activity, bundle);
        // From here this object receives the chat's lifecycle and status callbacks below, which
        // set the title.
        V5ClientAgent.getInstance().setChatActivityListener(this);
        // Messages are passed on unchanged.
        V5ClientAgent.getInstance().setUserWillSendMessageListener(message -> message);
        // The link context is cast to Activity, so it must be the chat screen. Article links open
        // with an empty title, plain URLs with "V5智能客服", and other link types open nothing.
        V5ClientAgent.getInstance().setURLClickListener((context, type, url) -> {
            switch (type) {
                case clientLinkTypeArticle:
                    WebActivity.jumpWebActivity((Activity) context, "", url);
                    break;
                case clientLinkTypeURL:
                    WebActivity.jumpWebActivity((Activity) context, "V5智能客服", url);
                    break;
            }
            // True is returned for every link type, the unmatched ones included.
            return true;
        });
    }

    @Override
    public void onChatActivityCreate(ClientChatActivity clientChatActivity) {

    }

    @Override
    public void onChatActivityConnect(ClientChatActivity clientChatActivity) {
        // The title set on connect lasts until the first serving-status change replaces it.
        clientChatActivity.setChatTitle("示例商城客服");
    }

    @Override
    public void onChatActivityStart(ClientChatActivity clientChatActivity) {

    }

    @Override
    public void onChatActivityStop(ClientChatActivity clientChatActivity) {

    }

    @Override
    public void onChatActivityDestroy(ClientChatActivity clientChatActivity) {

    }

    @Override
    public void onChatActivityReceiveMessage(ClientChatActivity clientChatActivity, V5Message v5Message) {

    }

    @Override
    public void onChatActivityServingStatusChange(ClientChatActivity clientChatActivity, V5ClientAgent.ClientServingStatus clientServingStatus) {
        // Statuses not listed keep the current title.
        switch (clientServingStatus) {
            // A queued user sees the robot title too, since the queue case falls through.
            case clientServingStatusQueue:
            case clientServingStatusRobot:
                clientChatActivity.setChatTitle("机器人服务中");
                break;
            case clientServingStatusWorker:
                // The worker name is read from the shared V5 config at the time the status
                // changes.
                clientChatActivity.setChatTitle(V5ClientConfig.getInstance(clientChatActivity.getApplicationContext()).getWorkerName() + "为您服务");
                break;
            case clientServingStatusInTrust:
                clientChatActivity.setChatTitle("机器人托管中");
                break;
        }
    }
}
