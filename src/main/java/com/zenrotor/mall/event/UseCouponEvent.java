/*
 * Bundles two ints and two strings passed to its single constructor, each with a getter and setter
 * and no logic of its own; the meaning of the type and homeType values is settled by the code that
 * creates and reads the object.
 */
package com.zenrotor.mall.event;

/**
 * @Description: 优惠券使用 通知
 */
public class UseCouponEvent {
    private int type;
    private int homeType;
    private String couponTemplateId;
    private String goodsRange;

    public UseCouponEvent(int type, int homeType, String couponTemplateId, String goodsRange) {
        this.type = type;
        this.homeType = homeType;
        this.couponTemplateId = couponTemplateId;
        this.goodsRange = goodsRange;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHomeType() {
        return homeType;
    }

    public void setHomeType(int homeType) {
        this.homeType = homeType;
    }

    public String getCouponTemplateId() {
        return couponTemplateId;
    }

    public void setCouponTemplateId(String couponTemplateId) {
        this.couponTemplateId = couponTemplateId;
    }

    public String getGoodsRange() {
        return goodsRange;
    }

    public void setGoodsRange(String goodsRange) {
        this.goodsRange = goodsRange;
    }
}
