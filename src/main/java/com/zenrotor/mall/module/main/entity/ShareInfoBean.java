/*
 * Read-only invite code, nickname and store id set by parsing; any missing key stays null.
 */
package com.zenrotor.mall.module.main.entity;

/**
 * Share identity of the member (GET /system/share/info).
 */
public class ShareInfoBean {
    private String userInviteCode;
    private String nickName;
    private String storeId;

    public String getUserInviteCode() {
        return userInviteCode;
    }

    public String getNickName() {
        return nickName;
    }

    public String getStoreId() {
        return storeId;
    }
}
