/*
 * Holds one redemption offer's main goods id, name, picture, price and stock count, all read-only
 * after parsing. As a Serializable it can be passed between screens as an extra; inventoryAmount
 * is also 0 when the reply omits it.
 */
package com.zenrotor.mall.module.order.entity;

import java.io.Serializable;

/**
 * A goods item offered for redemption (换购) on the order confirm page.
 */
public class RedeptionGoodsBean implements Serializable {
    private String mainGoodsId;
    private String goodsName;
    private String pic;
    private double price;
    private int inventoryAmount;

    public String getMainGoodsId() {
        return mainGoodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPic() {
        return pic;
    }

    public double getPrice() {
        return price;
    }

    public int getInventoryAmount() {
        return inventoryAmount;
    }
}
