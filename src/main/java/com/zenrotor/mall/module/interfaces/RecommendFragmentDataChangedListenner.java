package com.zenrotor.mall.module.interfaces;

import com.zenrotor.mall.module.inside.entity.GoodsRecommendBean;
import com.zenrotor.mall.module.main.entity.GoodsDetailsBean;

import java.util.List;

/**
 * The goods page hands the recommended goods (with the goods id they belong to) and the goods
 * description blocks to the recommend fragment.
 */
public interface RecommendFragmentDataChangedListenner {
    void onDataChanged(List<GoodsRecommendBean> list, String goodsId);

    void onGoodsDescDataChanged(List<GoodsDetailsBean.GoodsDetailResultBean.GoodsDescListBean> list);
}
