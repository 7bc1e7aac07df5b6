/*
 * Serializable holder for one team-performance result. It carries totals for the queried period
 * plus a per-date breakdown in a list of PerformanceListBean rows. It is filled through setters
 * and read through getters, with no derived logic. The presenter passes the instance taken from
 * the response body straight to the view.
 */
package com.zenrotor.mall.module.inside.entity;

import java.io.Serializable;
import java.util.List;

public class TeamPerformanceBean implements Serializable {

    /**
     * earnedTotal : 0
     * orderTotal : 0
     * lastLevelDate : null
     * performanceList : [{"pfDate":"","earned":0,"orderCount":0}]
     */

    private double earnedTotal;
    /**
     * Both totals are primitives, so they read as 0 when never set. That makes a missing value
     * look the same as a real zero.
     */
    private int orderTotal;
    /**
     * The sample above shows null as an expected value, so readers must null-check before
     * formatting it.
     */
    private String lastLevelDate;
    /**
     * Stays null when never set; nothing here substitutes an empty list, so callers iterate only
     * after a null check.
     */
    private List<PerformanceListBean> performanceList;

    public double getEarnedTotal() {
        return earnedTotal;
    }

    public void setEarnedTotal(double earnedTotal) {
        this.earnedTotal = earnedTotal;
    }

    public int getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(int orderTotal) {
        this.orderTotal = orderTotal;
    }

    public String getLastLevelDate() {
        return lastLevelDate;
    }

    public void setLastLevelDate(String lastLevelDate) {
        this.lastLevelDate = lastLevelDate;
    }

    public List<PerformanceListBean> getPerformanceList() {
        return performanceList;
    }

    public void setPerformanceList(List<PerformanceListBean> performanceList) {
        this.performanceList = performanceList;
    }

    /**
     * One breakdown row, keyed by the pfDate string, with the earned amount and order count stored
     * for that date. It is static, so rows can be created without an outer TeamPerformanceBean.
     */
    public static class PerformanceListBean implements Serializable {
        /**
         * pfDate :
         * earned : 0
         * orderCount : 0
         */

        private String pfDate;
        private double earned;
        private int orderCount;

        public String getPfDate() {
            return pfDate;
        }

        public void setPfDate(String pfDate) {
            this.pfDate = pfDate;
        }

        public double getEarned() {
            return earned;
        }

        public void setEarned(double earned) {
            this.earned = earned;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }
    }
}
