package com.zenrotor.mall.module.inside.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenrotor.mall.R;
import com.zenrotor.mall.module.inside.entity.GoodsRecommendBean;
import com.zenrotor.mall.old.MyUtils.DoubleArith;

import java.util.ArrayList;

/**
 * The recommend grid: picture, name and price of each goods. Taps are handled by the host, which
 * opens the goods page.
 */
public class RecommendGoodsAdapter extends BaseQuickAdapter<GoodsRecommendBean, BaseViewHolder> {

    public RecommendGoodsAdapter() {
        super(R.layout.item_recommend_goods, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsRecommendBean item) {
        ImageView imgGoodsPic = helper.getView(R.id.img_goods_pic);
        Glide.with(mContext).load(item.getPic()).into(imgGoodsPic);
        helper.setText(R.id.tv_goods_name, item.getName());
        helper.setText(R.id.tv_goods_price, "¥" + DoubleArith.DF(item.getPrice()));
    }
}
