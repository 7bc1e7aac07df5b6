/*
 * Binds PreSaleBean.RowsBean items to product_item rows. Each row shows an image that Glide loads
 * from the item's URL, the name, the price and the stock count. Taps on the row container are
 * registered so that the base adapter's child-click listener receives them. The list starts empty
 * and is filled through the base adapter.
 */
package com.zenrotor.mall.old.adapter;

import android.view.View;
import android.widget.ImageView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.module.main.entity.PreSaleBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 商品栏 适配器
 */
public class ProductAdapter extends BaseQuickAdapter<PreSaleBean.RowsBean, BaseViewHolder> {

    public ProductAdapter() {
        super(R.layout.product_item, new ArrayList<PreSaleBean.RowsBean>());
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
    protected void convert(BaseViewHolder helper, PreSaleBean.RowsBean item) {     //绑定数据
        ImageView imageView = helper.getView(R.id.productitem_img);
        // mContext comes from the base adapter. Glide loads the image in the background and sets
        // it into the view when it arrives.
        Glide.with(mContext).load(item.getImgUrl()).into(imageView);   //加载网络图片
        helper.setText(R.id.productitem_name, item.getGoodsName());
        // A price of 12.5 shows as "¥ 12.5".
        helper.setText(R.id.productitem_price, "¥ " + item.getPrice());
        // An inventory of 3 shows as " 库存3件 ".
        helper.setText(R.id.productitem_person, " 库存" + item.getInventory() + "件 ");
        // Registers the row container so that a tap on it reaches any item-child click listener
        // set on this adapter.
        helper.addOnClickListener(R.id.productitem_allrl);
    }
}
