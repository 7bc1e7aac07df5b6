/*
 * Holds the buy-again list. Each entry is fixed at construction with a goods id, count and unit
 * price and exposes nothing else.
 */
package com.zenrotor.mall.module.order.entity;

import java.util.List;

/**
 * Request body of "buy again", sent as JSON.
 */
public class OrderAddCartBean {
    private List<AddCartBean> orderCartList;

    public void setOrderCartList(List<AddCartBean> orderCartList) {
        this.orderCartList = orderCartList;
    }

    /**
     * Not the entity AddCartBean, which is the result with success and fail counts.
     */
    public static class AddCartBean {
        private String goodsId;
        private int count;
        private double price;

        public AddCartBean(String goodsId, int count, double price) {
            this.goodsId = goodsId;
            this.count = count;
            this.price = price;
        }
    }
}
