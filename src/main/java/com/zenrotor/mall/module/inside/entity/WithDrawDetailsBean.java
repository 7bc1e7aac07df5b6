package com.zenrotor.mall.module.inside.entity;

/**
 * One income a withdrawal paid out (GET /apply/{id}/details): the order it came from (empty for
 * a subsidy), what it was, and the amount, negative for commission recovered.
 */
public class WithDrawDetailsBean {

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
