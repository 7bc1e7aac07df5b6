package com.zenrotor.mall.module.user.entity;

/**
 * One order whose commission was recovered (GET /apply/{id}/cash/recoverOrder); amount is
 * negative.
 */
public class BackTaxBean {

    private String orderCode;
    private String title;
    private double amount;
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

    public String getCreateTime() {
        return createTime;
    }
}
