/*
 * Holds the receiver and address picked for one order, keyed by orderId, as a Serializable object
 * that can travel between screens as an extra. All values come in through the one constructor and
 * are only read afterwards, since there are no setters, so an instance never changes once built.
 * zzSendFlag is carried alongside the address fields exactly as given; ReqOrderConfirmBean sends a
 * flag of the same name when an order is created.
 */
package com.zenrotor.mall.module.order.entity;

import java.io.Serializable;

/**
 * The address chosen for an existing order, handed back by the address manager as the "address" extra.
 */
public class OrderAddressBean implements Serializable {
    private String orderId;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String houseNumber;
    private boolean zzSendFlag;

    public OrderAddressBean(String orderId, String name, String phone, String province, String city, String area, String houseNumber, boolean zzSendFlag) {
        this.orderId = orderId;
        this.name = name;
        this.phone = phone;
        this.province = province;
        this.city = city;
        this.area = area;
        this.houseNumber = houseNumber;
        this.zzSendFlag = zzSendFlag;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public boolean isZzSendFlag() {
        return zzSendFlag;
    }
}
