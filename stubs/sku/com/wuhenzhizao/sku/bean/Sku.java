// Replacement for the in-house fork of the android-sku library: one SKU as the server sends it
// (parsed with Gson).
package com.wuhenzhizao.sku.bean;

import java.util.List;

public class Sku {
    private String goodsId;
    private String mainGoodsId;
    private double price;
    private int inventory;
    private String commission1Rate;
    private boolean arrivalNoticeFlag;
    private List<SkuAttribute> attr;

    public String getGoodsId() {
        return goodsId;
    }

    public String getMainGoodsId() {
        return mainGoodsId;
    }

    public double getPrice() {
        return price;
    }

    public int getInventory() {
        return inventory;
    }

    public String getCommission1Rate() {
        return commission1Rate;
    }

    public boolean isArrivalNoticeFlag() {
        return arrivalNoticeFlag;
    }

    public List<SkuAttribute> getAttr() {
        return attr;
    }
}
