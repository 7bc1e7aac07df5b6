/*
 * Holds one delivery address: the receiver, the region split into province, city, area and street,
 * the detailed address, a default flag and zzSendFlag. addressId, the receiver fields and
 * zzSendFlag have only getters. The region parts, detailed address and default flag can also be
 * set, so code can write a picked or located region into an instance.
 */
package com.zenrotor.mall.module.order.entity;

/**
 * A delivery address: a saved one (addressId set) or a region picked or located while browsing.
 */
public class AddressBean {
    /**
     * Defaults to null and has no setter here, so nothing in this class gives it a value.
     */
    private String addressId;
    private String receiveName;
    private String receivePhone;
    private String province;
    private String city;
    private String area;
    private String street;
    private String address; //详细地址
    private boolean def; //默认地址
    private boolean zzSendFlag;

    public String getAddressId() {
        return addressId;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Boolean getter named getDef rather than isDef.
     */
    public boolean getDef() {
        return def;
    }

    public void setDef(boolean def) {
        this.def = def;
    }

    /**
     * Read-only here; CalculatePostFeeBean carries a field of the same name in the postage
     * request.
     */
    public boolean isZzSendFlag() {
        return zzSendFlag;
    }
}
