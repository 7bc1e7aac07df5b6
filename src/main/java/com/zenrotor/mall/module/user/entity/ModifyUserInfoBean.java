package com.zenrotor.mall.module.user.entity;

/**
 * Body of a change to the member's private data (pay password, withdrawal account). Gson leaves
 * out the fields left null, so the server changes only what is set. The withdrawal account is the
 * WeChat openId with its nickname and avatar.
 */
public class ModifyUserInfoBean {

    private String cashAccount;
    private String nicknameWechat;
    private String imgWechat;

    public void setCashAccount(String cashAccount) {
        this.cashAccount = cashAccount;
    }

    public void setNicknameWechat(String nicknameWechat) {
        this.nicknameWechat = nicknameWechat;
    }

    public void setImgWechat(String imgWechat) {
        this.imgWechat = imgWechat;
    }
}
