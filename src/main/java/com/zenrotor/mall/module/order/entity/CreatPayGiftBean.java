/*
 * Every field is a String with a matching getter and setter. No field is checked or defaulted, so
 * any value missing from the input stays null.
 */
package com.zenrotor.mall.module.order.entity;

/**
 * Pay-gift popup arguments from Flutter, filled by fastjson through the setters.
 */
public class CreatPayGiftBean {
    private String showType; //invite_gift 红包 gift_pack 礼包
    private String payGiftId;
    /**
     * A count kept as text; parse it before comparing or adding.
     */
    private String receiverCount;
    private String identityType; //"0" 普通 "1" 校园
    private String activityId;
    /**
     * A price kept as text, so no rounding happens here; parse it before any arithmetic.
     */
    private String maxDiscountedPrice;

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getPayGiftId() {
        return payGiftId;
    }

    public void setPayGiftId(String payGiftId) {
        this.payGiftId = payGiftId;
    }

    public String getReceiverCount() {
        return receiverCount;
    }

    public void setReceiverCount(String receiverCount) {
        this.receiverCount = receiverCount;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getMaxDiscountedPrice() {
        return maxDiscountedPrice;
    }

    public void setMaxDiscountedPrice(String maxDiscountedPrice) {
        this.maxDiscountedPrice = maxDiscountedPrice;
    }
}
