/*
 * Describes one sales order as a read-only bean: the buyer and avatar, order code and status, two
 * display times, the commission level with its own text, and the goods lines in salesGoods.
 * SellOrderListGoodsAdapter draws those goods lines. The fields are never written by this class,
 * so unset values keep their Java defaults.
 */
package com.zenrotor.mall.module.inside.entity;

import java.util.List;

/**
 * One sales order of the agent's buyers. memberId is the buyer; orderStatus is an
 * OrderStatusEnum code; receivedTime and orderTime are display text; commissionLevel 0 means a
 * reward rather than a distribution level.
 */
public class SellOrderBean {

    private String orderId;
    private String memberId;
    private String orderCode;
    private String orderStatus;
    private String activityType;
    private String nickName;
    private String avatarImage;
    private String receivedTime;
    private String orderTime;
    /**
     * An int, so a missing level reads 0, the same value the class comment gives a reward;
     * commissionLevelStr is separate text and is not derived from this number.
     */
    private int commissionLevel;
    private String commissionLevelStr;
    private String agentGap;
    private List<SalesGoodsBean> salesGoods;

    public String getOrderId() {
        return orderId;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarImage() {
        return avatarImage;
    }

    public String getReceivedTime() {
        return receivedTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public int getCommissionLevel() {
        return commissionLevel;
    }

    public String getCommissionLevelStr() {
        return commissionLevelStr;
    }

    public String getAgentGap() {
        return agentGap;
    }

    public List<SalesGoodsBean> getSalesGoods() {
        return salesGoods;
    }

    public static class SalesGoodsBean {
        private String mainGoodsId;
        private String goodsName;
        private String goodsPic;
        /**
         * The adapter prints price beside count without multiplying them, so a price of 9.9 with
         * count 2 shows as ¥9.9 and x2.
         */
        private double price;
        private int count;

        public String getMainGoodsId() {
            return mainGoodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public double getPrice() {
            return price;
        }

        public int getCount() {
            return count;
        }
    }
}
