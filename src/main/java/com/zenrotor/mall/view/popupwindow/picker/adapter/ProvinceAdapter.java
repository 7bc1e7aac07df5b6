/*
 * Picker list for 省份 rows; all row display and selection behaviour comes unchanged from
 * PickerAdapter.
 */
package com.zenrotor.mall.view.popupwindow.picker.adapter;

import android.content.Context;

import com.zenrotor.mall.view.popupwindow.picker.bean.AddressBean;

import java.util.List;

/**
 * The city picker's 省份 list.
 */
public class ProvinceAdapter extends PickerAdapter {
    public ProvinceAdapter(Context context, List<AddressBean> list) {
        super(context, list);
    }
}
