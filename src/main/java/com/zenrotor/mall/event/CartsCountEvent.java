/*
 * Holds one int count, fixed at construction, as the payload of a cart-quantity notification.
 */
package com.zenrotor.mall.event;

/**
 * @Description: 购物车商品数量 通知
 */
public class CartsCountEvent {
    private final int unReadCount;

    public CartsCountEvent(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public int getUnReadCount() {
        return unReadCount;
    }
}
