package com.zenrotor.mall.view.entity;

import java.io.Serializable;

/**
 * A coupon of the user. goodsRange is "all" or the id of the goods range it applies to. The
 * coupon takes discountPrice off an order of at least fullPrice (0 = no threshold) between
 * startTime and endTime (epoch ms). choose marks the one picked in the coupon list. The setters
 * let fastjson fill it from the maps Flutter sends.
 */
public class MineCouponBean implements Serializable {
    private String couponId;
    private String couponTemplateId;
    private String goodsRange;
    private String name;
    private double fullPrice;
    private double discountPrice;
    private long startTime;
    private long endTime;
    private boolean choose;

    public String getCouponId() {
        return couponId;
    }

    public String getCouponTemplateId() {
        return couponTemplateId;
    }

    public String getGoodsRange() {
        return goodsRange;
    }

    public String getName() {
        return name;
    }

    public double getFullPrice() {
        return fullPrice;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponTemplateId(String couponTemplateId) {
        this.couponTemplateId = couponTemplateId;
    }

    public void setGoodsRange(String goodsRange) {
        this.goodsRange = goodsRange;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFullPrice(double fullPrice) {
        this.fullPrice = fullPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
