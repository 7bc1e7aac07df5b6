/*
 * Binds each goods item to a card with picture, name, price and one action button whose text,
 * colour and background follow the goods type, the stock and the arrival-notice flag. A tap on the
 * button is reported through the adapter's child-click listener, not handled here.
 */
package com.zenrotor.mall.module.main.adapter;

import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.zenrotor.mall.R;
import com.zenrotor.mall.module.main.entity.HomeGoodsBean;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.zenrotor.mall.utils.ShapeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Model-style goods of the goods details page, one page per item. The button reads "加入购物车"
 * for goods that can be bought; model goods and goods without stock read "想要" (or "已想要" once
 * subscribed). GoodsInfoFragment acts on these labels.
 */
public class ModelStyleGoodsAdapter extends BaseQuickAdapter<HomeGoodsBean.GoodsBean, BaseViewHolder> {

    public ModelStyleGoodsAdapter() {
        // Starts from an empty list, so the adapter has data before the first setNewData.
        super(R.layout.item_model_style_goods, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoodsBean.GoodsBean item) {
        helper.addOnClickListener(R.id.tv_add_carts);
        YLCircleImageView imgGoodsPic = helper.getView(R.id.img_goods_pic);
        Glide.with(mContext).load(item.getPic()).into(imgGoodsPic);
        helper.setText(R.id.tv_goods_name, item.getName());
        helper.setText(R.id.tv_goods_price, "¥" + DoubleArith.DF(item.getPrice()));
        TextView tvAddCarts = helper.getView(R.id.tv_add_carts);
        // For example goodsType "model" with 50 in stock, or any goods with 0 in stock, takes the
        // first branch; other goods with 3 in stock read "加入购物车".
        if ("model".equals(item.getGoodsType()) || item.getInventoryAmount() <= 0) {
            // Every branch sets text, colour and background, because a recycled row still carries
            // the previous item's look.
            if (item.isArrivalNoticeFlag()) {
                tvAddCarts.setText("已想要");
                tvAddCarts.setTextColor(mContext.getResources().getColor(R.color.white));
                ShapeUtils.shapeRadiu10Eb6f82(tvAddCarts);
            } else {
                tvAddCarts.setText("想要");
                tvAddCarts.setTextColor(mContext.getResources().getColor(R.color.white));
                ShapeUtils.shapeFillet(tvAddCarts, 10, R.color.colorfca05c);
            }
        } else {
            tvAddCarts.setText("加入购物车");
            tvAddCarts.setTextColor(mContext.getResources().getColor(R.color.coloreb6f82));
            ShapeUtils.shapeStrokeRadiu10Eb6f82(tvAddCarts, 10);
        }
    }
}
