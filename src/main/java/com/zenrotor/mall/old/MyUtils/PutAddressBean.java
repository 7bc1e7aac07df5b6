package com.zenrotor.mall.old.MyUtils;

import java.io.Serializable;

/**
 * An address to edit (AddAddressActivity extra) and the JSON body of PUT /member/{id}/address.
 * The flags are Booleans so that a body built with only addressId and def (set default) leaves
 * every other key out; the getters read an unset flag as false.
 */
public class PutAddressBean implements Serializable {
    private String addressId;
    private String receiveName;
    private String receivePhone;
    private String province;
    private String city;
    private String area;
    private String address;
    private Boolean def;
    private Boolean zzSendFlag;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean getDef() {
        return def != null && def;
    }

    public void setDef(boolean def) {
        this.def = def;
    }

    public boolean isZzSendFlag() {
        return zzSendFlag != null && zzSendFlag;
    }

    public void setZzSendFlag(boolean zzSendFlag) {
        this.zzSendFlag = zzSendFlag;
    }
}
