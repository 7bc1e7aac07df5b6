/*
 * Draws the goods lines of one sales order in item_sell_order_goods. One flag held by the adapter
 * decides, for every row, whether the real price or the masked ¥** is drawn. Changing it through
 * setInfoShowHideFlag redraws all rows at once.
 */
package com.zenrotor.mall.module.inside.adapter;

import android.widget.ImageView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.module.inside.entity.SellOrderBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * The goods of one sales order: picture, name, count and price; the price is masked while the
 * order's details are hidden.
 */
public class SellOrderListGoodsAdapter extends BaseQuickAdapter<SellOrderBean.SalesGoodsBean, BaseViewHolder> {

    /**
     * Starts true, so prices show until the flag is set to false.
     */
    private boolean infoShowHideFlag = true;

    public SellOrderListGoodsAdapter() {
        super(R.layout.item_sell_order_goods, new ArrayList<>());
    }

    public void setInfoShowHideFlag(boolean infoShowHideFlag) {
        this.infoShowHideFlag = infoShowHideFlag;
        // Needed because convert reads the flag only when a row binds; without the refresh, rows
        // already on screen would keep their old price text.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SellOrderBean.SalesGoodsBean item) {
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        // A count of 3 reads x3.
        helper.setText(R.id.tv_goods_count, "x" + item.getCount());
        // The price double is printed with no rounding or formatting: 12.5 gives ¥12.5 and 10
        // gives ¥10.0.
        helper.setText(R.id.tv_goods_price, infoShowHideFlag ? "¥" + item.getPrice() : "¥**");
        ImageView goodsPic = helper.getView(R.id.img_goods_pic);
        Glide.with(mContext).load(item.getGoodsPic()).into(goodsPic);
    }
}
