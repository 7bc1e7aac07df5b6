/*
 * The cart as a total plus rows, each row grouping goods under one main goods id. Server values
 * are set by parsing, while isSelect_shop on a row and isSelect on each goods are set by the
 * client. Nothing here keeps a group's flag in step with its goods' flags. RowsBean.clone returns
 * a row copy that still shares its goods. Unlike the rows, GoodsListBean has setters for almost
 * every field, so it can be built in code without a response.
 */
package com.zenrotor.mall.module.main.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The member's cart (GET /shoppingCart/{memberId}): goods grouped by main goods.
 */
public class ShoppingCartBean {
    /**
     * Number of goods, shown as "购物车(N)".
     */
    private int fiTotal;
    /**
     * Null when the key is absent, so callers have to handle both null and an empty list.
     */
    private List<RowsBean> rows;

    /**
     * Returns the server figure as parsed; it is not recomputed from rows when goods are changed
     * or removed locally.
     */
    public int getFiTotal() {
        return fiTotal;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One group. isSelect_shop is client state.
     */
    public static class RowsBean implements Cloneable {
        private String mainGoodsId;
        private List<GoodsListBean> goodsList;
        /**
         * Not derived from goodsList: selecting every goods does not set it, and setting it does
         * not select them.
         */
        private boolean isSelect_shop;

        public String getMainGoodsId() {
            return mainGoodsId;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        /**
         * Replacing the list is what makes a clone stop sharing goods with its source; adding or
         * removing items in the old list changes both rows.
         */
        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public boolean getIsSelect_shop() {
            return isSelect_shop;
        }

        public void setIsSelect_shop(boolean isSelect_shop) {
            this.isSelect_shop = isSelect_shop;
        }

        /**
         * A shallow copy: the goods list is shared until replaced.
         */
        @Override
        public Object clone() {
            try {
                // Object.clone copies each field, so mainGoodsId and isSelect_shop are independent
                // in the copy. Even a new list built from the old one holds the same GoodsListBean
                // objects, so changing a goods' count or isSelect through the copy changes the
                // source too.
                return super.clone();
            } catch (CloneNotSupportedException e) {
                // RowsBean implements Cloneable, so super.clone cannot throw here; wrapping the
                // impossible case spares callers a checked exception.
                throw new AssertionError(e);
            }
        }

        /**
         * One cart goods; also built by the SKU dialog for a direct order and handed to the order
         * page in an intent, hence Serializable. isSelect is client state.
         */
        public static class GoodsListBean implements Serializable {
            /**
             * Has no setter, unlike the other server fields, so a goods built in code keeps it
             * null.
             */
            private String cartId;
            private String goodsId;
            private String mainGoodsId;
            private String goodsName;
            private String pic;
            private String specTitle;
            /**
             * Multiplying by count in doubles can drift; for example, 0.1 × 3 gives
             * 0.30000000000000004, so totals need rounding before display.
             */
            private double price;
            /**
             * setCount accepts any int, including 0, negatives, or values above inventoryAmount;
             * nothing here enforces a range.
             */
            private int count;
            private int inventoryAmount;
            /**
             * Kept as text, so it must be parsed before any arithmetic, and the parse can fail.
             */
            private String commission1Rate;
            private String goodsType;
            private int drdType;
            private boolean stockFlag;
            private boolean superTeamGoodsFlag;
            private boolean oneTeamGoodsFlag;
            private String goodsAccessEntrance;
            /**
             * Not transient, so a goods passed in an intent keeps its selection state on the
             * receiving page.
             */
            private boolean isSelect;

            public String getCartId() {
                return cartId;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getMainGoodsId() {
                return mainGoodsId;
            }

            public void setMainGoodsId(String mainGoodsId) {
                this.mainGoodsId = mainGoodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getSpecTitle() {
                return specTitle;
            }

            public void setSpecTitle(String specTitle) {
                this.specTitle = specTitle;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getInventoryAmount() {
                return inventoryAmount;
            }

            public void setInventoryAmount(int inventoryAmount) {
                this.inventoryAmount = inventoryAmount;
            }

            public String getCommission1Rate() {
                return commission1Rate;
            }

            public void setCommission1Rate(String commission1Rate) {
                this.commission1Rate = commission1Rate;
            }

            public String getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(String goodsType) {
                this.goodsType = goodsType;
            }

            public int getDrdType() {
                return drdType;
            }

            public void setDrdType(int drdType) {
                this.drdType = drdType;
            }

            public boolean isStockFlag() {
                return stockFlag;
            }

            public void setStockFlag(boolean stockFlag) {
                this.stockFlag = stockFlag;
            }

            public boolean isSuperTeamGoodsFlag() {
                return superTeamGoodsFlag;
            }

            public void setSuperTeamGoodsFlag(boolean superTeamGoodsFlag) {
                this.superTeamGoodsFlag = superTeamGoodsFlag;
            }

            public boolean isOneTeamGoodsFlag() {
                return oneTeamGoodsFlag;
            }

            public void setOneTeamGoodsFlag(boolean oneTeamGoodsFlag) {
                this.oneTeamGoodsFlag = oneTeamGoodsFlag;
            }

            public String getGoodsAccessEntrance() {
                return goodsAccessEntrance;
            }

            public void setGoodsAccessEntrance(String goodsAccessEntrance) {
                this.goodsAccessEntrance = goodsAccessEntrance;
            }

            public boolean getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }
        }
    }
}
