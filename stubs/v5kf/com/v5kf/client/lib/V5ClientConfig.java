// Stand-in for the V5 customer-chat SDK: the customer's profile the app hands to the chat.
package com.v5kf.client.lib;

import android.content.Context;

import org.json.JSONObject;

public class V5ClientConfig {
    public static String FILE_PROVIDER;
    private static V5ClientConfig instance;

    private int gender;
    private String avatar;
    private String nickname;
    private String openId;
    private JSONObject baseInfo;
    private JSONObject userInfo;

    public static synchronized V5ClientConfig getInstance(Context context) {
        if (instance == null) {
            instance = new V5ClientConfig();
        }
        return instance;
    }

    public String getWorkerName() {
        // No human worker ever joins the stand-in's chat.
        return "";
    }

    public void setGender(int gender) { this.gender = gender; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public void setOpenId(String openId) { this.openId = openId; }
    public void setBaseInfo(JSONObject baseInfo) { this.baseInfo = baseInfo; }
    public void setUserInfo(JSONObject userInfo) { this.userInfo = userInfo; }
}
