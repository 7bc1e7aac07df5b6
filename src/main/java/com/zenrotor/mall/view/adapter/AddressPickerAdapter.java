/*
 * Binds each saved address to a row. convert joins the address's non-empty parts into one line,
 * then picks the checked or unchecked icon by comparing the row's address id with the stored
 * checked id. check replaces the stored id and redraws every row.
 */
package com.zenrotor.mall.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.module.order.entity.AddressBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Saved addresses of the goods page's delivery picker; the row whose address id is checked shows
 * the checked mark.
 */
public class AddressPickerAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    /**
     * A null or empty id leaves every row unchecked.
     */
    private String checkedAddressId;

    public AddressPickerAdapter(String addressId) {
        super(R.layout.item_address_picker, new ArrayList<>());
        this.checkedAddressId = addressId;
    }

    /**
     * Moves the checked mark to the row with this address id.
     */
    public void check(String addressId) {
        this.checkedAddressId = addressId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        StringBuilder address = new StringBuilder();
        // Parts are joined in this order with no separator, and null or empty ones are skipped.
        for (String part : new String[]{item.getProvince(), item.getCity(), item.getArea(), item.getStreet(), item.getAddress()}) {
            if (!TextUtils.isEmpty(part)) {
                address.append(part);
            }
        }
        helper.setText(R.id.tv_address, address.toString());
        // The empty test comes first, so an empty checked id never matches a row whose id is also
        // empty.
        boolean checked = !TextUtils.isEmpty(checkedAddressId) && checkedAddressId.equals(item.getAddressId());
        ImageView imgCheck = helper.getView(R.id.img_address_check);
        imgCheck.setImageResource(checked ? R.mipmap.ic_address_checked : R.mipmap.ic_address_unchcked);
    }
}
