package com.zenrotor.mall.module.user.entity;

/**
 * Body of a change to the member's private data (PUT /member/{id}/privacy): the pay password
 * (with the SMS code, or with the old pay password), a new phone with its SMS code, or the
 * withdrawal account (the WeChat openId with its nickname and avatar). Gson leaves unset fields
 * out, so the server changes only what is set.
 */
public class ModifyUserInfoBean {
    private String cashPwd;
    private String oldCashPwd;
    private String mobile;
    private String code;
    private String cashAccount;
    private String nicknameWechat;
    private String imgWechat;

    public void setCashPwd(String cashPwd) {
        this.cashPwd = cashPwd;
    }

    public void setOldCashPwd(String oldCashPwd) {
        this.oldCashPwd = oldCashPwd;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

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
