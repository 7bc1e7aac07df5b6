/*
 * Lists OrderFilterConditionBean items, starting from an empty list. convert styles each row from
 * the bean's checked flag, and onCheckedChangeListenner rewrites those flags and redraws, so the
 * check state lives in the data and not in the views.
 */
package com.zenrotor.mall.view.popupwindow;

import android.widget.TextView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.module.order.entity.OrderFilterConditionBean;
import com.zenrotor.mall.utils.ShapeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * The order list's date filter choices; the checked one is highlighted.
 */
public class OrderFilterDateAdapter extends BaseQuickAdapter<OrderFilterConditionBean, BaseViewHolder> {

    public OrderFilterDateAdapter() {
        super(R.layout.item_order_filter_date, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderFilterConditionBean item) {
        TextView tvDate = helper.getView(R.id.tv_date);
        tvDate.setText(item.getName());
        // Checked rows get a bordered, filled rounded shape with accent text; the others get a
        // plain filled shape with dark text.
        if (item.isChecked()) {
            ShapeUtils.shapeFilletStroke(tvDate, 15, R.color.colorfff6f7, 1, R.color.coloreb6f82);
            tvDate.setTextColor(mContext.getResources().getColor(R.color.coloreb6f82));
        } else {
            ShapeUtils.shapeFillet(tvDate, 15, R.color.coloreeeeee);
            tvDate.setTextColor(mContext.getResources().getColor(R.color.color333333));
        }
    }

    /**
     * Checks the item at position and unchecks the others; -1 unchecks all.
     */
    public void onCheckedChangeListenner(int position) {
        // Example: position 2 of 4 items leaves only item 2 checked. Any position outside 0 to
        // size-1, such as -1, leaves all items unchecked.
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setChecked(i == position);
        }
        // Redraws every row, since any item's flag may have changed.
        notifyDataSetChanged();
    }
}
