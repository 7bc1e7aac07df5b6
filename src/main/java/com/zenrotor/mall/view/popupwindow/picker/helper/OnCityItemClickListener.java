package com.zenrotor.mall.view.popupwindow.picker.helper;

import com.zenrotor.mall.view.popupwindow.picker.bean.AddressBean;

/**
 * What the city picker reports: the picked province, city and district. Callers override what
 * they need.
 */
public abstract class OnCityItemClickListener {

    public void onSelected(AddressBean province, AddressBean city, AddressBean district) {
    }

    public void onCancel() {
    }
}
