/*
 * Reply to order creation: the new orderId, the amount to pay as a double, a stock warning type
 * and the goods short of stock. drdRemindType is 1 or 2 per its comment and stays 0 when the reply
 * sends none, and notEnoughGoodsIds is then null, so both need a check before use.
 */
package com.zenrotor.mall.module.order.entity;

import java.util.List;

public class OrderConfirmBean {
    private String orderId;
    private double price; //应付金额
    private int drdRemindType; //1 当日达库存不足 2 次日达库存不足
    private List<NotEnoughGoodsIdsBean> notEnoughGoodsIds; //库存不足的商品

    public String getOrderId() {
        return orderId;
    }

    public double getPrice() {
        return price;
    }

    public int getDrdRemindType() {
        return drdRemindType;
    }

    public List<NotEnoughGoodsIdsBean> getNotEnoughGoodsIds() {
        return notEnoughGoodsIds;
    }

    public static class NotEnoughGoodsIdsBean {
        private String goodsId;
        private String goodsName;
        private String pic;
        private int count;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getPic() {
            return pic;
        }

        public int getCount() {
            return count;
        }
    }
}
