/*
 * Wraps one page of withdrawals: rows holds the records and hasNextPage tells whether another page
 * follows. Each row keeps the requested amount apart from transferedAmount, with status and type
 * left as raw strings.
 */
package com.zenrotor.mall.module.inside.entity;

import java.util.List;

/**
 * One page of the member's withdrawals (GET /apply/{id}/cash). withDrawType is commission or
 * teamsubsidy; type is the payout (to_balance, with_drawal, team_subsidy_withdrawal).
 */
public class WithDrawListBean {

    private List<RowsBean> rows;
    /**
     * A primitive, so a page that lacks the flag reads false, the same as a last page.
     */
    private boolean hasNextPage;

    public List<RowsBean> getRows() {
        return rows;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public static class RowsBean {
        private String withDrawId;
        private String withDrawType;
        private String type;
        private double amount;
        /**
         * amount and transferedAmount are separate fields, and no link between them is enforced
         * here.
         */
        private double transferedAmount;
        private String cashStatus;
        private String createTime;

        public String getWithDrawId() {
            return withDrawId;
        }

        public String getWithDrawType() {
            return withDrawType;
        }

        public String getType() {
            return type;
        }

        public double getAmount() {
            return amount;
        }

        public double getTransferedAmount() {
            return transferedAmount;
        }

        public String getCashStatus() {
            return cashStatus;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
