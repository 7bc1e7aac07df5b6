package com.zenrotor.mall.module.order.adapter;

import android.widget.ImageView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.module.main.entity.HomeGoodsBean;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Goods suggested to go with the order (搭配), one per page of a horizontal list; the 搭配购
 * button is the child view tv_suggested_buy.
 */
public class SuggestedMatchGoodsAdapter extends BaseQuickAdapter<HomeGoodsBean.GoodsBean, BaseViewHolder> {

    public SuggestedMatchGoodsAdapter() {
        super(R.layout.item_suggested_match_goods, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoodsBean.GoodsBean item) {
        Glide.with(mContext).load(item.getPic()).into((ImageView) helper.getView(R.id.img_goods_pic));
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        helper.setText(R.id.tv_goods_price, "¥" + DoubleArith.DF(item.getPrice()));
        helper.addOnClickListener(R.id.tv_suggested_buy);
    }
}
