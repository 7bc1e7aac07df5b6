/*
 * One page of pre-sale rows plus egg data, set by parsing with no setters. The egg key here is
 * eggsMapBean, so a response that uses eggsMap leaves this field null. The reverse holds for
 * HomeGoodsBean.
 */
package com.zenrotor.mall.module.main.entity;

import java.util.List;

/**
 * A page of pre-sale goods (GET /goods/PreSale). The egg key is eggsMapBean here, unlike the
 * search.
 */
public class PreSaleBean {
    private List<RowsBean> rows;
    private EggsMapBean eggsMapBean;

    public List<RowsBean> getRows() {
        return rows;
    }

    public EggsMapBean getEggsMapBean() {
        return eggsMapBean;
    }

    public static class RowsBean {
        private String preId;
        private String goodsName;
        private String imgUrl;
        private double price;
        /**
         * This is named inventory, not inventoryAmount as in the other goods rows, so code shared
         * across lists cannot read both through one name.
         */
        private int inventory;

        public String getPreId() {
            return preId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public double getPrice() {
            return price;
        }

        public int getInventory() {
            return inventory;
        }
    }
}
