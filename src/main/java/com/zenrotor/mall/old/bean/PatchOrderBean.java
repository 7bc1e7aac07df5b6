/*
 * Plain bean for the order id, the receiver's name and phone, four address parts and zzSendFlag.
 * Each field has a matching getter and setter with no checks, so unset text stays null and the
 * flag stays false.
 */
package com.zenrotor.mall.old.bean;

/**
 * New delivery address of an unpaid order, sent as form fields by ModuleOrderApi.orderUpdate.
 */
public class PatchOrderBean {
    /**
     * Picks the order the new address applies to; nothing here checks that it is set.
     */
    private String orderId;
    /**
     * The address is split into the same four parts as in Event_Address: province, city, area and
     * house number.
     */
    private String province;
    private String city;
    private String area;
    private String houseNumber;
    private String receiverName;
    private String receiverPhone;
    private boolean zzSendFlag;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public boolean isZzSendFlag() {
        return zzSendFlag;
    }

    public void setZzSendFlag(boolean zzSendFlag) {
        this.zzSendFlag = zzSendFlag;
    }
}
