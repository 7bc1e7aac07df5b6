/*
 * Builds a request describing the goods to price and the context for pricing them: a list of
 * per-goods entries, super-team type and count, two flags, and province and city. The only
 * constructor takes every outer field, so no instance exists without them. Later setters can
 * overwrite each one. Per-goods entries are a nested mutable bean whose numeric values travel as
 * strings.
 */
package com.zenrotor.mall.module.order.entity;

import java.io.Serializable;
import java.util.List;

public class ReqDiscountsGoodsInfoBean implements Serializable {
    private List<DataBean> list;
    /**
     * A primitive int, so it can never be null; a boxed null passed to the constructor throws
     * NullPointerException before the object exists.
     */
    private int superTeamType;
    private int superTeamCount;
    private boolean commissionFlag;
    private boolean goodsFlag;
    private String province;
    private String city;

    /**
     * Argument order differs from field order: goodsFlag comes first and commissionFlag fifth, the
     * two ints sit together and province precedes city. Swapping any same-typed pair compiles
     * silently, so callers must match this order exactly. The list is stored by reference, not
     * copied.
     */
    public ReqDiscountsGoodsInfoBean(boolean goodsFlag, List<DataBean> list, int superTeamType, int superTeamCount, boolean commissionFlag, String province, String city) {
        this.goodsFlag = goodsFlag;
        this.list = list;
        this.superTeamType = superTeamType;
        this.superTeamCount = superTeamCount;
        this.commissionFlag = commissionFlag;
        this.province = province;
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isCommissionFlag() {
        return commissionFlag;
    }

    public void setCommissionFlag(boolean commissionFlag) {
        this.commissionFlag = commissionFlag;
    }

    public int getSuperTeamType() {
        return superTeamType;
    }

    public void setSuperTeamType(int superTeamType) {
        this.superTeamType = superTeamType;
    }

    public int getSuperTeamCount() {
        return superTeamCount;
    }

    public void setSuperTeamCount(int superTeamCount) {
        this.superTeamCount = superTeamCount;
    }

    public boolean isGoodsFlag() {
        return goodsFlag;
    }

    public void setGoodsFlag(boolean goodsFlag) {
        this.goodsFlag = goodsFlag;
    }

    public List<DataBean> getList() {
        return list;
    }

    public void setList(List<DataBean> list) {
        this.list = list;
    }

    /**
     * Has no explicit constructor, so every String starts null and every flag false until set.
     */
    public static class DataBean implements Serializable {
        /**
         * Amount, price and commission1Rate are Strings, so nothing here checks that they hold
         * numbers; an empty or non-numeric value is stored as is.
         */
        private String amount;
        private String price;
        private String goodsId;
        private String groupActivityId;
        private String mainGoodsId;
        private String cutPriceOrderId;
        /**
         * A free String with no fixed set of values enforced here, so callers must agree on the
         * exact spelling.
         */
        private String goodsType; //活动商品 、赠品、 普通 包邮  积分兑换
        private boolean oneTeamGoodsFlag;
        private boolean superTeamGoodsFlag;
        private String commission1Rate;
        private boolean stockFlag;
        private String goodsAccessEntrance;
        /**
         * Like goodsType, stored unchecked, and may be null when never set.
         */
        private String activityType;

        public String getGoodsAccessEntrance() {
            return goodsAccessEntrance;
        }

        public void setGoodsAccessEntrance(String goodsAccessEntrance) {
            this.goodsAccessEntrance = goodsAccessEntrance;
        }

        public boolean isStockFlag() {
            return stockFlag;
        }

        public void setStockFlag(boolean stockFlag) {
            this.stockFlag = stockFlag;
        }

        public String getCommission1Rate() {
            return commission1Rate;
        }

        public void setCommission1Rate(String commission1Rate) {
            this.commission1Rate = commission1Rate;
        }

        public boolean isOneTeamGoodsFlag() {
            return oneTeamGoodsFlag;
        }

        public void setOneTeamGoodsFlag(boolean oneTeamGoodsFlag) {
            this.oneTeamGoodsFlag = oneTeamGoodsFlag;
        }

        public boolean isSuperTeamGoodsFlag() {
            return superTeamGoodsFlag;
        }

        public void setSuperTeamGoodsFlag(boolean superTeamGoodsFlag) {
            this.superTeamGoodsFlag = superTeamGoodsFlag;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGroupActivityId() {
            return groupActivityId;
        }

        public void setGroupActivityId(String groupActivityId) {
            this.groupActivityId = groupActivityId;
        }

        public String getMainGoodsId() {
            return mainGoodsId;
        }

        public void setMainGoodsId(String mainGoodsId) {
            this.mainGoodsId = mainGoodsId;
        }

        public String getCutPriceOrderId() {
            return cutPriceOrderId;
        }

        public void setCutPriceOrderId(String cutPriceOrderId) {
            this.cutPriceOrderId = cutPriceOrderId;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }
    }
}
