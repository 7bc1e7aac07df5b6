/*
 * Customer-service profile, either parsed from the response or built in code through the
 * six-argument constructor for a guest. Declaring that constructor removes the implicit
 * no-argument one, so parsing cannot go through a constructor call. There are no setters, so
 * nothing changes after creation.
 */
package com.zenrotor.mall.module.main.entity;

/**
 * Customer-service profile of the member (GET /member/v5/info). gender is "male" or "female".
 */
public class V5InfoBean {
    private String memberId;
    private String nickName;
    private String gender;
    private String avatarUrl;
    private boolean newFlag;
    private String v5Level;

    /**
     * Guest profile used when nobody is logged in.
     */
    public V5InfoBean(String memberId, String nickName, String gender, String avatarUrl, boolean newFlag, String v5Level) {
        this.memberId = memberId;
        this.nickName = nickName;
        this.gender = gender;
        this.avatarUrl = avatarUrl;
        this.newFlag = newFlag;
        this.v5Level = v5Level;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getGender() {
        return gender;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public boolean getNewFlag() {
        return newFlag;
    }

    public String getV5Level() {
        return v5Level;
    }
}
