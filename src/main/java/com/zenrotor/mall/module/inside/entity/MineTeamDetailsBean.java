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

        public String getOrderCode() {
            return orderCode;
        }
    }
}
