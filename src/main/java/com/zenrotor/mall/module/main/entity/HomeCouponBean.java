package com.zenrotor.mall.module.main.entity;

import com.zenrotor.mall.view.entity.MineCouponBean;
import java.util.List;

/**
 * Holder of the register/login gift data that Flutter hands over as a map.
 */
public class HomeCouponBean {

    /**
     * Parsed with fastjson from the channel map, which fills fields through the setters. showType
     * "gift_pack" picks a gift pack by identityType (0 or 1), "flop" the flip cards; type is
     * "register_gift" or "login_gift".
     */
    public static class CouponFlopResultBean {
        private String showType;
        private int identityType;
        private String type;
        /**
         * Shown as text.
         */
        private String maxDiscountedPrice;
        private int total;
        private List<MineCouponBean> couponList;
        /**
         * One entry per flip card; the popup reads three.
         */
        private List<ReceiveDetailBean> receiveDetail;

        public String getShowType() {
            return showType;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }

        public int getIdentityType() {
            return identityType;
        }

        public void setIdentityType(int identityType) {
            this.identityType = identityType;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMaxDiscountedPrice() {
            return maxDiscountedPrice;
        }

        public void setMaxDiscountedPrice(String maxDiscountedPrice) {
            this.maxDiscountedPrice = maxDiscountedPrice;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<MineCouponBean> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<MineCouponBean> couponList) {
            this.couponList = couponList;
        }

        public List<ReceiveDetailBean> getReceiveDetail() {
            return receiveDetail;
        }

        public void setReceiveDetail(List<ReceiveDetailBean> receiveDetail) {
            this.receiveDetail = receiveDetail;
        }

        /**
         * One flip card's red packet. Only FlipCardView reads it; the keys are a guess.
         */
        public static class ReceiveDetailBean {
            private String name;
            private double discountPrice;
            private double fullPrice;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getDiscountPrice() {
                return discountPrice;
            }

            public void setDiscountPrice(double discountPrice) {
                this.discountPrice = discountPrice;
            }

            public double getFullPrice() {
                return fullPrice;
            }

            public void setFullPrice(double fullPrice) {
                this.fullPrice = fullPrice;
            }
        }
    }
}
