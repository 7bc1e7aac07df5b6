/*
 * Adapter that shows each AddressBean's full name in an item_city_picker row, colouring the row at
 * selectedPosition #eb6f82 and every other row #333333.
 */
package com.zenrotor.mall.view.popupwindow.picker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.view.popupwindow.picker.bean.AddressBean;

import java.util.List;

/**
 * A list of the city picker (省份, 城市 or 区县): one full name a row, the selected row in the
 * accent colour.
 */
public class PickerAdapter extends BaseAdapter {
    private Context context;
    private List<AddressBean> list;
    /**
     * -1 means no row is selected, so every row starts in #333333.
     */
    private int selectedPosition = -1;

    public PickerAdapter(Context context, List<AddressBean> list) {
        this.context = context;
        this.list = list;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; the colours change when rows are next drawn, e.g. after
     * notifyDataSetChanged.
     */
    public void updateSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        // A null list shows no rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public AddressBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_picker, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.tv_name);
        tvName.setText(getItem(position).getFullname());
        // Set on every bind, because a recycled row still carries the colour of the row it last
        // showed.
        tvName.setTextColor(Color.parseColor(position == selectedPosition ? "#eb6f82" : "#333333"));
        return convertView;
    }
}
