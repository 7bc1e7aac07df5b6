package com.zenrotor.mall.module.order.adapter;

import android.view.View;

import com.zenrotor.mall.R;
import com.zenrotor.mall.module.order.entity.OrderInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Label and value rows of an order (code, amounts, times...); rows marked copy carry a 复制
 * button (child view tv_order_info_copy).
 */
public class OrderDetailsInfoAdapter extends BaseQuickAdapter<OrderInfoBean, BaseViewHolder> {

    public OrderDetailsInfoAdapter() {
        super(R.layout.item_order_details_info, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfoBean item) {
        helper.setText(R.id.tv_order_info_title, item.getTitle());
        helper.setText(R.id.tv_order_info_desc, item.getDesc());
        helper.getView(R.id.tv_order_info_copy).setVisibility(item.isCopy() ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.tv_order_info_copy);
    }
}
