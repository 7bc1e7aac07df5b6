/*
 * One wish-list goods, read-only after parsing. Its banner and detailList items use
 * GoodsDetailsBean's nested types, so any change to those types also changes how this response is
 * parsed.
 */
package com.zenrotor.mall.module.main.entity;

import java.util.List;

/**
 * A wish-list goods (GET /wish/goods/detail). wishShow 1 shows wishGoodsName; a non-empty focusId
 * means already wished; shiftedOn is the last listing time in epoch milliseconds (0 = never).
 */
public class WishGoodsDetailsBean {
    private String mainGoodsId;
    private String goodsName;
    private String wishGoodsName;
    /**
     * Any value other than 1, including a missing key read as 0, leaves wishGoodsName hidden.
     */
    private int wishShow;
    private int wishCount;
    private double price;
    private int inventoryAmount;
    /**
     * Check for 0 before comparing with a current time, since 0 is smaller than every real time.
     */
    private long shiftedOn;
    /**
     * Null and empty both mean not wished, so a test has to cover both cases.
     */
    private String focusId;
    private String videoUrl;
    private List<GoodsDetailsBean.GoodsDetailResultBean.BannerBean> banner;
    private List<GoodsDetailsBean.GoodsDetailResultBean.GoodsDescListBean> detailList;

    public String getMainGoodsId() {
        return mainGoodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getWishGoodsName() {
        return wishGoodsName;
    }

    public int getWishShow() {
        return wishShow;
    }

    public int getWishCount() {
        return wishCount;
    }

    public double getPrice() {
        return price;
    }

    public int getInventoryAmount() {
        return inventoryAmount;
    }

    public long getShiftedOn() {
        return shiftedOn;
    }

    public String getFocusId() {
        return focusId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public List<GoodsDetailsBean.GoodsDetailResultBean.BannerBean> getBanner() {
        return banner;
    }

    public List<GoodsDetailsBean.GoodsDetailResultBean.GoodsDescListBean> getDetailList() {
        return detailList;
    }
}
