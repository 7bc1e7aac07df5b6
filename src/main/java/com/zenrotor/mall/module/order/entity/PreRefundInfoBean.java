package com.zenrotor.mall.module.order.entity;

/**
 * Pre-refund info of an order's goods, read by the refund page: what the goods' refund comes to.
 */
public class PreRefundInfoBean {
    /**
     * The goods' share of what was paid, the most their refund can be.
     */
    private double refundPrice;
    /**
     * The post fee refunded with them (0 once the order has shipped).
     */
    private double postFee;

    public double getRefundPrice() {
        return refundPrice;
    }

    public double getPostFee() {
        return postFee;
    }
}
