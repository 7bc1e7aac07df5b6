package com.zenrotor.mall.module.inside.entity;

/**
 * One recommended goods item.
 */
public class GoodsRecommendBean {

    private String goodsId;

    public String getGoodsId() {
        return goodsId;
    }
}
