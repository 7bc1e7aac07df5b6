package com.zenrotor.mall.module.user.entity;

/**
 * Body of a change to the member's private data (PUT /member/{id}/privacy): the pay password
 * (with the SMS code, or with the old pay password), or a new phone with its SMS code. Gson
 * leaves unset fields out.
 */
public class ModifyUserInfoBean {
    private String cashPwd;
    private String oldCashPwd;
    private String mobile;
    private String code;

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
}
