package com.zenrotor.mall.module.user.entity;

/**
 * The parts the server found in a pasted address text. Any of them may be empty.
 */
public class OneKeyAddressBean {

    private String name;
    private String mobile;
    private String province;
    private String city;
    private String area;
    private String addr;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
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

    public String getAddr() {
        return addr;
    }
}
