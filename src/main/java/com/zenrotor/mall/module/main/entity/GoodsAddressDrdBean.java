package com.zenrotor.mall.module.main.entity;

/**
 * Delivery speed for an address (GET /optimized/goods/address/drd): 1 same day, 2 next day, other
 * values none.
 */
public class GoodsAddressDrdBean {
    private int drdType;

    public int getDrdType() {
        return drdType;
    }
}
