/*
 * Cashier options reply: Alipay discount text, whether password-free Alipay is signed, wallet-pay
 * availability, an agent flag and the wallet balance. CashierDeskPresenter copies aliSignFlag from
 * it and treats missing data as not signed.
 */
package com.zenrotor.mall.module.order.entity;

public class WalletBalancePayBean {
    private String discountMsg; //支付宝优惠文案
    private boolean aliSignFlag; //支付宝免密已签约
    private boolean balancePay;
    private boolean agent;
    private double balance;

    public String getDiscountMsg() {
        return discountMsg;
    }

    public boolean isAliSignFlag() {
        return aliSignFlag;
    }

    public boolean isBalancePay() {
        return balancePay;
    }

    public boolean isAgent() {
        return agent;
    }

    public double getBalance() {
        return balance;
    }
}
