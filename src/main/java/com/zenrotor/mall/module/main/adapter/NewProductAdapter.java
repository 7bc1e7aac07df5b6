/*
 * Binds PreSaleBean.RowsBean pre-sale items into product_item rows: a Glide-loaded image, the
 * goods name, a price prefixed with a yen sign, and inventory text. The createBaseViewHolder and
 * addHeaderView overrides only delegate to BaseQuickAdapter and change no behaviour.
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

/***********************新品预售Adapter******************************/
public class NewProductAdapter extends BaseQuickAdapter<PreSaleBean.RowsBean, BaseViewHolder> {

    public NewProductAdapter() {
        super(R.layout.product_item, new ArrayList<>());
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
        Glide.with(mContext).load(item.getImgUrl()).into((ImageView) helper.getView(R.id.productitem_img));
        helper.setText(R.id.productitem_name, item.getGoodsName());
        // Price and inventory are concatenated without formatting, so their text follows each
        // getter's default string form.
        helper.setText(R.id.productitem_price, "¥ " + item.getPrice());
        helper.setText(R.id.productitem_person, " 库存" + item.getInventory() + "件 ");
    }

}
