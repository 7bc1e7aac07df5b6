package com.zenrotor.mall.view.popupwindow.picker.bean;

import java.util.ArrayList;

/**
 * A province, city or district of the city picker: its full name and the places one level down
 * (empty or null for a district).
 */
public class AddressBean {

    private String fullname;
    private ArrayList<AddressBean> nextList;

    public String getFullname() {
        return fullname;
    }

    public ArrayList<AddressBean> getNextList() {
        return nextList;
    }
}
