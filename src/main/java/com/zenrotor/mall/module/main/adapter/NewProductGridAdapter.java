/*
 * Grid variant of the pre-sale binding: each PreSaleBean.RowsBean fills item_new_goods_grid with a
 * Glide-loaded image, goods name and price, with no currency sign or inventory text. Both
 * overrides delegate straight to BaseQuickAdapter.
 */
package com.zenrotor.mall.module.main.adapter;

import android.view.View;
import android.widget.ImageView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.module.main.entity.PreSaleBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class NewProductGridAdapter extends BaseQuickAdapter<PreSaleBean.RowsBean, BaseViewHolder> {

    public NewProductGridAdapter() {
        super(R.layout.item_new_goods_grid, new ArrayList<>());
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return super.createBaseViewHolder(view);
    }

    @Override
    public int addHeaderView(View header) {
        return super.addHeaderView(header);
    }

    @Override
    protected void convert(BaseViewHolder helper, PreSaleBean.RowsBean item) {
        Glide.with(mContext).load(item.getImgUrl()).into((ImageView) helper.getView(R.id.img_goods_pic));
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        // Appending an empty string turns the price into text whatever its type, with no rounding
        // or formatting.
        helper.setText(R.id.tv_goods_price, item.getPrice() + "");
    }
}
