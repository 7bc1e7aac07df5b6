/*
 * A read-only goods item whose fields its own code never writes, so unset ones stay null or 0.0.
 */
package com.zenrotor.mall.module.inside.entity;

/**
 * One recommended goods item.
 */
public class GoodsRecommendBean {

    private String goodsId;
    private String name;
    private String pic;
    private double price;

    public String getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public double getPrice() {
        return price;
    }
}
