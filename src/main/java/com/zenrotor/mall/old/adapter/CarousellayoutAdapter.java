/*
 * Binds each pre-sale row into an xpyg_item card: Glide loads the picture, the name is shown, and
 * the price is formatted by DoubleArith.DF with a ¥ prefix.
 */
package com.zenrotor.mall.old.adapter;

import android.widget.ImageView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.module.main.entity.PreSaleBean;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 新品预告 轮播适配器: one card per pre-sale goods; its picture and its "more" line go to the
 * popup's child click listener.
 */
public class CarousellayoutAdapter extends BaseQuickAdapter<PreSaleBean.RowsBean, BaseViewHolder> {

    public CarousellayoutAdapter() {
        // The list starts empty; rows are set on the adapter later.
        super(R.layout.xpyg_item, new ArrayList<PreSaleBean.RowsBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, PreSaleBean.RowsBean item) {
        ImageView imageView = helper.getView(R.id.img_goods_pic);
        Glide.with(mContext).load(item.getImgUrl()).into(imageView);
        helper.setText(R.id.xpyg_name, item.getGoodsName());
        helper.setText(R.id.xpyg_price, "¥" + DoubleArith.DF(item.getPrice()));
        // Registering both ids passes taps on the picture and on the more line to the child-click
        // listener, which tells them apart by view id.
        helper.addOnClickListener(R.id.img_goods_pic, R.id.xpyg_moretv);
    }
}
