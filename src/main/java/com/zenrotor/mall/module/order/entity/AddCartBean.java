package com.zenrotor.mall.module.order.entity;

/**
 * Result of re-adding an order's goods to the cart: how many kinds went in and how many failed.
 */
public class AddCartBean {
    private int successCount;
    private int failCount;

    public int getSuccessCount() {
        return successCount;
    }

    public int getFailCount() {
        return failCount;
    }
}
