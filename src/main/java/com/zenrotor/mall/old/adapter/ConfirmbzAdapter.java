/*
 * Binds each short-of-stock entry to an item_stock_over_goods row. Glide loads its picture, and
 * the name and an "x"-prefixed count fill the text views.
 */
package com.zenrotor.mall.old.adapter;

import android.widget.ImageView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.module.order.entity.OrderConfirmBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Rows of the goods short of stock in a submitted order: picture, name and the count ordered.
 */
public class ConfirmbzAdapter extends BaseQuickAdapter<OrderConfirmBean.NotEnoughGoodsIdsBean, BaseViewHolder> {

    public ConfirmbzAdapter() {
        // Starts with an empty list; rows are set later.
        super(R.layout.item_stock_over_goods, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderConfirmBean.NotEnoughGoodsIdsBean item) {
        Glide.with(mContext).load(item.getPic()).into((ImageView) helper.getView(R.id.img_goods_pic));
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        // Shows the count as, e.g., "x3".
        helper.setText(R.id.tv_goods_count, "x" + item.getCount());
    }
}
