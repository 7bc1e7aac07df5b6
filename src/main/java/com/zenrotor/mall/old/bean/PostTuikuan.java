/*
 * Mutable request holder for a refund or return submission. It covers the order and goods
 * identifiers, channel, description, amount, an images string, the type and reason, and an address
 * flag with the original address. Every field except addrFlag is a String, so no number or format
 * is checked here. Callers fill it through the setters before it is used.
 */
package com.zenrotor.mall.old.bean;

public class PostTuikuan {

    private String orderId;
    private String channel;
    private String describe;
    /**
     * Amount is text, so "12.50" keeps its exact digits. Any arithmetic or validation has to
     * happen elsewhere.
     */
    private String amount;
    /**
     * One String holding all images. Nothing here builds, parses or checks its content.
     */
    private String imagesJson;
    /**
     * Goods count kept as text, not a number, so values like "2" are never range-checked.
     */
    private String goodsNumber;
    private String goodsId;

    private String reFundType;   //退货类型

    private String reason;    //原因

    /**
     * Defaults to false when never set.
     */
    private boolean addrFlag;
    /**
     * Set independently of addrFlag. Nothing ties the two together.
     */
    private String originalAddr;  //地址
    /**
     * Distinct from orderId and goodsId. All three are plain Strings and may be set in any
     * combination.
     */
    private String orderGoodsId;  //id

    public String getOrderGoodsId() {
        return orderGoodsId;
    }

    public void setOrderGoodsId(String orderGoodsId) {
        this.orderGoodsId = orderGoodsId;
    }

    public boolean isAddrFlag() {
        return addrFlag;
    }

    public void setAddrFlag(boolean addrFlag) {
        this.addrFlag = addrFlag;
    }

    public String getOriginalAddr() {
        return originalAddr;
    }

    public void setOriginalAddr(String originalAddr) {
        this.originalAddr = originalAddr;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public String getImagesJson() {
        return imagesJson;
    }

    public void setImagesJson(String imagesJson) {
        this.imagesJson = imagesJson;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getReFundType() {
        return reFundType;
    }

    public void setReFundType(String reFundType) {
        this.reFundType = reFundType;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
