/*
 * Picker list for 城市 rows; all row display and selection behaviour comes unchanged from
 * PickerAdapter.
 */
package com.zenrotor.mall.view.popupwindow.picker.adapter;

import android.content.Context;

import com.zenrotor.mall.view.popupwindow.picker.bean.AddressBean;

import java.util.List;

/**
 * The city picker's 城市 list.
 */
public class CityAdapter extends PickerAdapter {
    public CityAdapter(Context context, List<AddressBean> list) {
        super(context, list);
    }
}
