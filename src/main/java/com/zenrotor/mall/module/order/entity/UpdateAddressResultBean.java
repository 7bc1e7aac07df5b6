/*
 * Reply to an address change; drdRemindType stays 0 when the reply sends no delivery warning.
 */
package com.zenrotor.mall.module.order.entity;

public class UpdateAddressResultBean {
    private int drdRemindType; //1 非当日达地区 2 非次日达地区

    public int getDrdRemindType() {
        return drdRemindType;
    }
}
