package com.zenrotor.mall.module.user.entity;

/**
 * A member's profile as GET /member/{id} returns it. sex is "男", "女" or empty.
 */
public class UserInfoBean {

    private String sex;
    private String avatarUrl;
    private String nickName;
    private String mobile;

    public String getSex() {
        return sex;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }
}
