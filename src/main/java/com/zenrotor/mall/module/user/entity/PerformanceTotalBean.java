package com.zenrotor.mall.module.user.entity;

/**
 * The member's performance: the totals (GET /PerformTotal/{id}, month being the first month with
 * a sale) or one month of a year (GET /Perform/{id}, month "yyyy-MM").
 */
public class PerformanceTotalBean {
    private String month;
    private double sales;
    private double commission;
    private int orderCount;

    public String getMonth() {
        return month;
    }

    public double getSales() {
        return sales;
    }

    public double getCommission() {
        return commission;
    }

    public int getOrderCount() {
        return orderCount;
    }
}
