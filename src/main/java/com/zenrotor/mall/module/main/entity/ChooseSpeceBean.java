/*
 * Serializable holder for one chosen item's data: id, name, image, price, SKU set, stock and
 * several integer codes, plus super-team, short-video and activity fields. Two constructors fill
 * the core goods fields, and everything else is set through setters. Fields that no constructor
 * sets keep Java defaults: null, 0 or false. So each code reads as its 0 meaning until a caller
 * changes it. Java serialization of an instance also serializes the referenced GoodsSkuBean.
 */
package com.zenrotor.mall.module.main.entity;

import java.io.Serializable;

/**
 * Description : 传递数据bean类
 */
@SuppressWarnings("ALL")
public class ChooseSpeceBean implements Serializable {
    /**
     * 商品信息
     */
    private String goodsId;
    private String goodsName;
    private String goodsImg;
    /**
     * Kept as text; no constructor or setter parses or checks it.
     */
    private String price;
    //0是普通商品 1是IP相关商品
    private int type;

    //0为正常商品 1为秒杀商品 2为砍价商品 3为超级拼团商品 4为权益商品
    private int goodsAccessEntrance;
    /**
     * Neither constructor sets this, so it stays false, meaning short of stock, until setStockFlag
     * is called. Nothing ties it to totalInventory.
     */
    private boolean stockFlag; // true 货物充足，false货物不足
    /**
     * No constructor sets this, so it starts at 0, the exclusive-goods code.
     */
    private int drdType; // 专属商品=0，追加商品=1，正价商品=2，赠品=3，主力商品=4(权益商品与普通商品互斥)
    /**
     * This is a separate code from goodsAccessEntrance, with its own numbering, and both
     * constructors set it.
     */
    private int accessEntrance;//正常商品,权益商品入口 0:正常商品，1:秒杀，2:预约抢购，3:新品提前购
    /**
     * Stored by reference; when the bean is serialized, a non-null value must itself be
     * Serializable, or writing fails.
     */
    private GoodsSkuBean goodsSkuBean;//商品规格数据集合类
    private int totalInventory;//库存
    //在积分换美衣中使用
    private String address;//地址

    /**
     * Starts at 0, the cumulative-purchase type, unless setSuperTeamType is called.
     */
    private int superTeamType;//超级拼团类型 0为累计购买类型超级拼团，1为单独开团类型超级拼团
    private boolean superTeamGoodsFlag;//是否是超级拼团商品
    private int superTeamCount;
    /**
     * 短视频信息
     */
    private String videoId;
    /**
     * Set only through setVideoType; the constructors leave it null.
     */
    private String videoType;//是商品还是地址
    /**
     * 1元专享社交立减新活动老朋友带新朋友-一起拼团/一起分享
     */
    //“老朋友”的“活动ID”
    private String oneTeamActId;

    public boolean isStockFlag() {
        return stockFlag;
    }

    public void setStockFlag(boolean stockFlag) {
        this.stockFlag = stockFlag;
    }

    public int getDrdType() {
        return drdType;
    }

    public void setDrdType(int drdType) {
        this.drdType = drdType;
    }

    /**
     * Leaves every field at its default, so callers must fill the bean through setters.
     */
    public ChooseSpeceBean() {
        super();
    }

    /**
     * 普通商品数据控制使用
     */
    public ChooseSpeceBean(int type, int goodsAccessEntrance, String goodsId, String price, String goodsImg,
                           int totalInventory, String goodsName, GoodsSkuBean goodsSkuBean, int accessEntrance) {
        // Sets every core goods field, including both entrance codes, but leaves stockFlag,
        // drdType and the super-team, video and activity fields at their defaults.
        super();
        this.type = type;
        this.goodsAccessEntrance = goodsAccessEntrance;
        this.goodsId = goodsId;
        this.price = price;
        this.goodsImg = goodsImg;
        this.totalInventory = totalInventory;
        this.goodsName = goodsName;
        this.goodsSkuBean = goodsSkuBean;
        this.accessEntrance = accessEntrance;
    }

    /**
     * 预约抢购与新品商品数据控制使用
     */
    public ChooseSpeceBean(int type, String goodsId, String price, String goodsImg, int totalInventory,
                           String goodsName, GoodsSkuBean goodsSkuBean, int accessEntrance) {
        // Same as the first constructor except goodsAccessEntrance, which stays 0. For example, an
        // item built here with accessEntrance 2 reads goodsAccessEntrance 0 (normal goods) and
        // accessEntrance 2 (reservation rush-buy).
        super();
        this.type = type;
        this.goodsId = goodsId;
        this.price = price;
        this.goodsImg = goodsImg;
        this.totalInventory = totalInventory;
        this.goodsName = goodsName;
        this.goodsSkuBean = goodsSkuBean;
        this.accessEntrance = accessEntrance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGoodsAccessEntrance() {
        return goodsAccessEntrance;
    }

    public void setGoodsAccessEntrance(int goodsAccessEntrance) {
        this.goodsAccessEntrance = goodsAccessEntrance;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getTotalInventory() {
        return totalInventory;
    }

    public void setTotalInventory(int totalInventory) {
        this.totalInventory = totalInventory;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public int getAccessEntrance() {
        return accessEntrance;
    }

    public void setAccessEntrance(int accessEntrance) {
        this.accessEntrance = accessEntrance;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getSuperTeamType() {
        return superTeamType;
    }

    public void setSuperTeamType(int superTeamType) {
        this.superTeamType = superTeamType;
    }

    public boolean isSuperTeamGoodsFlag() {
        return superTeamGoodsFlag;
    }

    public void setSuperTeamGoodsFlag(boolean superTeamGoodsFlag) {
        this.superTeamGoodsFlag = superTeamGoodsFlag;
    }

    public int getSuperTeamCount() {
        return superTeamCount;
    }

    public void setSuperTeamCount(int superTeamCount) {
        this.superTeamCount = superTeamCount;
    }

    public GoodsSkuBean getGoodsSkuBean() {
        return goodsSkuBean;
    }

    public void setGoodsSkuBean(GoodsSkuBean goodsSkuBean) {
        this.goodsSkuBean = goodsSkuBean;
    }

    public String getOneTeamActId() {
        return oneTeamActId;
    }

    public void setOneTeamActId(String oneTeamActId) {
        this.oneTeamActId = oneTeamActId;
    }
}
