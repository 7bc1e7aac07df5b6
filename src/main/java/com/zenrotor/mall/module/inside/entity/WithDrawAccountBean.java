package com.zenrotor.mall.module.inside.entity;

/**
 * What the member may withdraw and where it goes. serviceFee is taken off a WeChat payout; a
 * negative recoverCommission is tax recovered; the blocks are frozen rewards. An empty
 * cashAccount or nicknameWechat means no withdrawal account is bound yet.
 */
public class WithDrawAccountBean {

    private String mobile;
    private String serviceMsg;
    private double canApplyAmount;
    private double serviceFee;
    private double recoverCommission;
    private double rewardBlock;
    private double campusRewardBlock;
    private String cashAccount;
    private String nicknameWechat;
    private String imgWechat;

    public String getMobile() {
        return mobile;
    }

    public String getServiceMsg() {
        return serviceMsg;
    }

    public double getCanApplyAmount() {
        return canApplyAmount;
    }

    public double getServiceFee() {
        return serviceFee;
    }

    public double getRecoverCommission() {
        return recoverCommission;
    }

    public double getRewardBlock() {
        return rewardBlock;
    }

    public double getCampusRewardBlock() {
        return campusRewardBlock;
    }

    public String getCashAccount() {
        return cashAccount;
    }

    public String getNicknameWechat() {
        return nicknameWechat;
    }

    public String getImgWechat() {
        return imgWechat;
    }
}
