/*
 * Holds the goods data that sharing needs as plain mutable fields, set through setters and read
 * through getters, with no checks of its own. Unset fields keep the Java defaults: null for the
 * strings and 0 for goodsPrice, salesCount and sourceType. A sourceType of 0 therefore matches
 * none of the activity types named in the class comment.
 */
package com.zenrotor.mall.view.entity;

/**
 * What the goods share popup shows and shares. sourceType is the goods page's activity type
 * (8/9 points, 10 blind box); storeId is set when the sharer owns a store.
 */
public class ShareGoodsBean {
    private String goodsId;
    private String goodsImgPic;
    private String goodsName;
    /**
     * Stored as a plain double with no currency or rounding, so formatting is left to whoever
     * shows it.
     */
    private double goodsPrice;
    private String goodsType;
    private String shareUrl;
    private int salesCount;
    private String nickName;
    /**
     * Holds whatever int the caller sets; the class itself does not limit it to the activity
     * types.
     */
    private int sourceType;
    private String storeId;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsImgPic() {
        return goodsImgPic;
    }

    public void setGoodsImgPic(String goodsImgPic) {
        this.goodsImgPic = goodsImgPic;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getSalesCount() {
        return salesCount;
    }

    public void setSalesCount(int salesCount) {
        this.salesCount = salesCount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
