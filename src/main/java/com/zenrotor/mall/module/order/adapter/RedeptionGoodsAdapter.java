package com.zenrotor.mall.module.order.adapter;

import android.widget.ImageView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.module.order.entity.RedeptionGoodsBean;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Goods offered for redemption (换购) on the order confirmation page, one per page of a
 * horizontal list; the 换购 button is the child view tv_redeption.
 */
public class RedeptionGoodsAdapter extends BaseQuickAdapter<RedeptionGoodsBean, BaseViewHolder> {

    public RedeptionGoodsAdapter() {
        super(R.layout.item_redeption_goods, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, RedeptionGoodsBean item) {
        Glide.with(mContext).load(item.getPic()).into((ImageView) helper.getView(R.id.img_goods_pic));
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        helper.setText(R.id.tv_goods_price, "换购价¥" + DoubleArith.DF(item.getPrice()));
        helper.addOnClickListener(R.id.tv_redeption);
    }
}
