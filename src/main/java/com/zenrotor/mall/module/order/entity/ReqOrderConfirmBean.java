/*
 * Collects what an order-creation request needs: the receiver's address and contact, the delivery
 * flag, team and activity ids, the coupon, the expected price and the goods lines. Every field has
 * a setter and none has a getter, so only code that reads fields directly, such as a JSON
 * serializer, sees the values. Fields never set keep defaults: ints go out as 0, booleans as
 * false, and Strings and the Integer as null. Goods lines are GoodsListBeanX objects filled by one
 * constructor call and not changed afterwards.
 */
package com.zenrotor.mall.module.order.entity;

import java.util.List;

/**
 * Request body that creates an order, sent as JSON.
 */
public class ReqOrderConfirmBean {
    private String province;
    private String city;
    private String area;
    private String street;
    private String houseNumber;
    private String receiverName;
    private String receiverPhone;
    private boolean zzSendFlag;
    private int oneTeamType;
    private int accessEntrance;
    /**
     * A String, unlike the double price of OrderConfirmBean, so the caller turns the number into
     * text before setting it, for example 12.5 into "12.50".
     */
    private String price;
    private String videoId;
    private String videoType;
    private String oneActId;
    /**
     * An Integer rather than an int, so leaving it unset keeps null instead of 0, and "no type"
     * stays distinguishable from type 0.
     */
    private Integer superTeamType;
    private String superTeamId;
    private int superTeamCount;
    private String couponId;
    private List<GoodsListBeanX> goodsList;

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setZzSendFlag(boolean zzSendFlag) {
        this.zzSendFlag = zzSendFlag;
    }

    public void setOneTeamType(int oneTeamType) {
        this.oneTeamType = oneTeamType;
    }

    public void setAccessEntrance(int accessEntrance) {
        this.accessEntrance = accessEntrance;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setOneActId(String oneActId) {
        this.oneActId = oneActId;
    }

    public void setSuperTeamType(Integer superTeamType) {
        this.superTeamType = superTeamType;
    }

    public void setSuperTeamId(String superTeamId) {
        this.superTeamId = superTeamId;
    }

    public void setSuperTeamCount(int superTeamCount) {
        this.superTeamCount = superTeamCount;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setGoodsList(List<GoodsListBeanX> goodsList) {
        this.goodsList = goodsList;
    }

    public static class GoodsListBeanX {
        private String goodsId;
        private String goodsName;
        /**
         * Also a String, so three pieces are set as "3".
         */
        private String count;
        private String pic;
        private String goodsType;
        private String mainGoodsId;
        private String specTitle;
        private String goodsAccessEntrance;
        private boolean superTeamGoodsFlag;
        private boolean oneTeamGoodsFlag;
        private int drdType;
        private boolean stockFlag;

        /**
         * Takes all twelve values positionally; several neighbours share a type, such as goodsId
         * and mainGoodsId, so swapping two of them compiles and goes unnoticed.
         */
        public GoodsListBeanX(String goodsId, String goodsName, String count, String pic, String goodsType, String mainGoodsId, String specTitle, String goodsAccessEntrance, boolean superTeamGoodsFlag, boolean oneTeamGoodsFlag, int drdType, boolean stockFlag) {
            this.goodsId = goodsId;
            this.goodsName = goodsName;
            this.count = count;
            this.pic = pic;
            this.goodsType = goodsType;
            this.mainGoodsId = mainGoodsId;
            this.specTitle = specTitle;
            this.goodsAccessEntrance = goodsAccessEntrance;
            this.superTeamGoodsFlag = superTeamGoodsFlag;
            this.oneTeamGoodsFlag = oneTeamGoodsFlag;
            this.drdType = drdType;
            this.stockFlag = stockFlag;
        }
    }
}
