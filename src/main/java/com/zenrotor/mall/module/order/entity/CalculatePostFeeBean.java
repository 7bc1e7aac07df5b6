/*
 * Builds the postage request. It has setters but no getters, so its values leave the object only
 * when its fields are serialized. The destination is carried both as addressId and as province,
 * city and area, with zzSendFlag. goodsList gives each item's id, count, goods type, drdType and
 * stockFlag.
 */
package com.zenrotor.mall.module.order.entity;

import java.util.List;

/**
 * Request body of the postage calculation, sent as JSON.
 */
public class CalculatePostFeeBean {
    private String addressId;
    private String province;
    private String city;
    private String area;
    private boolean zzSendFlag;
    private List<GoodsList> goodsList;

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setZzSendFlag(boolean zzSendFlag) {
        this.zzSendFlag = zzSendFlag;
    }

    public void setGoodsList(List<GoodsList> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Fixed once built: the constructor sets every field, and none has a getter or setter.
     */
    public static class GoodsList {
        private String goodsId;
        private int count;
        private String goodsType; //exchange 换购
        private int drdType;
        private boolean stockFlag;

        /**
         * Arguments go to the fields as given, with no check on count or nulls.
         */
        public GoodsList(String goodsId, int count, String goodsType, int drdType, boolean stockFlag) {
            this.goodsId = goodsId;
            this.count = count;
            this.goodsType = goodsType;
            this.drdType = drdType;
            this.stockFlag = stockFlag;
        }
    }
}
