package com.zenrotor.mall.module.inside.entity;

/**
 * One income order of the member's shop and where its withdrawal stands (GET
 * /store/withdraw/list): storeStatus unapplied (not withdrawn yet), applied (under platform
 * review) or successed (paid out).
 */
public class ShopWithDrawBean {

    private String orderCode;
    private String title;
    private double amount;
    private String storeStatus;
    private String createTime;

    public String getOrderCode() {
        return orderCode;
    }

    public String getTitle() {
        return title;
    }

    public double getAmount() {
        return amount;
    }

    public String getStoreStatus() {
        return storeStatus;
    }

    public String getCreateTime() {
        return createTime;
    }
}
