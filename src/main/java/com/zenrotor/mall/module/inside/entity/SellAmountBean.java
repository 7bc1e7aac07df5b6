package com.zenrotor.mall.module.inside.entity;

/**
 * The amount of the agent's valid sales for a month (GET /agent/{id}/sales/amount).
 */
public class SellAmountBean {
    private double amount;

    public double getAmount() {
        return amount;
    }
}
