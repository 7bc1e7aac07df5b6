package com.zenrotor.mall.module.order.entity;

/**
 * Pre-refund info of an order's goods. Its reader, the refund screen, is not present, so its keys are not known.
 */
public class PreRefundInfoBean {
}
