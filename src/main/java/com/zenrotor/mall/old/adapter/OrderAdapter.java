/*
 * Binds each cart goods line into a confirmation row: picture, name, spec title, a ¥ price
 * formatted by DoubleArith.DF and an "x" count. The goodsType decides which cancel button is
 * shown, and both buttons are registered for the child-click listener.
 */
package com.zenrotor.mall.old.adapter;

import android.view.View;
import android.widget.ImageView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.module.main.entity.ShoppingCartBean;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Goods rows of the order confirmation page. Redemption (goodsType "exchange") and matching
 * ("suggestedMatch") goods added on the page carry a cancel button (child views
 * tv_cancel_redeption / tv_cancel_suggested).
 */
public class OrderAdapter extends BaseQuickAdapter<ShoppingCartBean.RowsBean.GoodsListBean, BaseViewHolder> {

    public OrderAdapter() {
        super(R.layout.item_order_confirm_goods, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartBean.RowsBean.GoodsListBean item) {
        Glide.with(mContext).load(item.getPic()).into((ImageView) helper.getView(R.id.img_goods_pic));
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        helper.setText(R.id.tv_goods_spec, item.getSpecTitle());
        helper.setText(R.id.tv_goods_price, "¥" + DoubleArith.DF(item.getPrice()));
        helper.setText(R.id.tv_goods_count, "x" + item.getCount());
        // Visibility is set both ways on every bind because rows are recycled; a row reused from
        // an exchange item would otherwise keep its button. Any other goodsType, or null, hides
        // both buttons.
        helper.getView(R.id.tv_cancel_redeption).setVisibility("exchange".equals(item.getGoodsType()) ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_cancel_suggested).setVisibility("suggestedMatch".equals(item.getGoodsType()) ? View.VISIBLE : View.GONE);
        // Both ids are registered on every row; a GONE button takes no taps, so only the visible
        // one reaches the listener.
        helper.addOnClickListener(R.id.tv_cancel_redeption, R.id.tv_cancel_suggested);
    }
}
