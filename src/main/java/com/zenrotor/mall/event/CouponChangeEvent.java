package com.zenrotor.mall.event;

/**
 * @Description: 优惠券改变 通知
 */
public class CouponChangeEvent {
}
