/*
 * Passed to CashierDeskView.aliPayPrepareFinished; its one field is read-only.
 */
package com.zenrotor.mall.module.order.entity;

public class AliPayBean {
    private String aliPay; //支付宝SDK的订单串

    public String getAliPay() {
        return aliPay;
    }
}
