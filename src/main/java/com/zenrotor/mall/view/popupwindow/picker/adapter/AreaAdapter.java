/*
 * Picker list for 区县 rows; all row display and selection behaviour comes unchanged from
 * PickerAdapter.
 */
package com.zenrotor.mall.view.popupwindow.picker.adapter;

import android.content.Context;

import com.zenrotor.mall.view.popupwindow.picker.bean.AddressBean;

import java.util.List;

/**
 * The city picker's 区县 list.
 */
public class AreaAdapter extends PickerAdapter {
    public AreaAdapter(Context context, List<AddressBean> list) {
        super(context, list);
    }
}
