/*
 * Carries a receiver's name and phone and the province, city, area and house number of an address
 * as public fields, all set at once by the constructor.
 */
package com.zenrotor.mall.old.bean;

/**
 * The address picked for an exchange (EventBus tag "hh13").
 */
public class Event_Address {
    public String name;
    public String phone;
    public String province;
    public String city;
    public String area;
    public String houseNumber;

    public Event_Address(String name, String phone, String province, String city, String area, String houseNumber) {
        this.name = name;
        this.phone = phone;
        this.province = province;
        this.city = city;
        this.area = area;
        this.houseNumber = houseNumber;
    }
}
