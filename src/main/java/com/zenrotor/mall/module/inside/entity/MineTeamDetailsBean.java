/*
 * One page of a team member's orders, as a read-only list of rows. Each row pairs an order's code,
 * time, status and goods with its amount and commission.
 */
package com.zenrotor.mall.module.inside.entity;

import java.util.List;

/**
 * One page of a team member's orders.
 */
public class MineTeamDetailsBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String orderCode;
        private String orderTime;
        /**
         * Kept as a raw string rather than an enum, so any code passes through unchanged.
         */
        private String orderStatus;
        private String goodsName;
        private String goodsPic;
        /**
         * Both money values are doubles, so sums of them can carry binary rounding error, and
         * unset values read 0.0.
         */
        private double orderAmount;
        private double commission;

        public String getOrderCode() {
            return orderCode;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public double getCommission() {
            return commission;
        }
    }
}
