package com.zenrotor.mall.module.order.entity;

/**
 * Result of a wallet payment; the cashier only checks that it is present.
 */
public class WalletPayResultBean {
}
