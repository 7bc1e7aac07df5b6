/*
 * Models one page of a paged order or after-sale list: the rows, a hasNextPage flag that tells the
 * caller whether to ask for another page, and an eggsMap object carried along as received. Each
 * RowsBean is one order with its money, times, receiver address, shipping, freight insurance and
 * after-sale fields, plus its GoodsListBean lines. Nearly every field is read-only; the receiver,
 * address and updateAddress setters on RowsBean and setRefundBtnShow on GoodsListBean are the only
 * ways to change a parsed value. A field the reply never fills keeps Java's default: null, 0 or
 * false.
 */
package com.zenrotor.mall.module.order.entity;

import com.zenrotor.mall.module.main.entity.EggsMapBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of orders (or of after-sale records), as the order list, search and details read it.
 */
public class OrderBean {
    /**
     * False on the last page, and also false when the reply leaves the key out, so a missing flag
     * ends paging rather than looping.
     */
    private boolean hasNextPage;
    /**
     * Null when the reply has no rows at all, which differs from an empty page; code that iterates
     * must check for null first.
     */
    private List<RowsBean> rows;
    private EggsMapBean eggsMap;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public EggsMapBean getEggsMap() {
        return eggsMap;
    }

    /**
     * Order rows and after-sale rows share this type; an orderCode starting with "TKBQJ" marks an
     * after-sale record, so orderCode != null && orderCode.startsWith("TKBQJ") tells the two
     * apart.
     */
    public static class RowsBean {
        private String orderId;
        private String orderCode; //TKBQJ开头为维权编号
        /**
         * A String holding a status value, not an enum object, so compare with equals:
         * "a".equals(status) is null-safe, while == compares references and can fail on equal
         * text.
         */
        private String status; //OrderStatusEnum
        private String erpStatus;
        private boolean payedPartFlag; //部分发货
        private String activityType;
        private boolean agentFlag;
        private int count;
        /**
         * Money fields are doubles, so sums can carry binary rounding: 0.1 + 0.2 gives
         * 0.30000000000000004; round or format to two decimals before showing or comparing
         * amounts.
         */
        private double originalPrice; //商品总价
        private double price; //实付款
        private double postFee;
        private double commissionPrice;
        private double discountPrice;
        private double superTeamPrice;
        private double pointsReductionFee;
        private double goodsDiscountFee; //限时折扣
        private String payType; //alipay wechat balance
        /**
         * Times are longs that default to 0 when the reply leaves one out, so 0 should be treated
         * as "no time" rather than a real moment.
         */
        private long createTime;
        private long payedTime;
        private long postedOutTime;
        private long closedTime;
        /**
         * expireTime is a fixed deadline, while lastExpireTime below is already the time left, so
         * a countdown can start straight from it: 90000 means 1 minute 30 seconds remain.
         */
        private long expireTime; //支付截止时间
        private long lastExpireTime; //剩余支付时间(毫秒)
        /**
         * Relative like lastExpireTime: 600000 leaves 10 minutes to change the address, and 0 or
         * less leaves none.
         */
        private long lastAddressTime; //剩余可改地址时间(毫秒)
        /**
         * Counts address changes made so far; setUpdateAddress lets a row record a successful
         * change in place, for example raising 0 to 1, without parsing a new reply.
         */
        private int updateAddress; //已改地址次数
        private boolean delayedOnce; //已延迟收货
        /**
         * Kept as the reply's text; it is not a long like the other times, so it cannot be
         * compared numerically.
         */
        private String predictSendTime;
        private String receiverName;
        private String receiverTelephone;
        private String addressProvince;
        private String addressCity;
        private String addressArea;
        private String address;
        private String expressComparyName;
        private String sendcode;
        private String orderMark;
        private String closeReason;
        private boolean insuranceFreightFlag; //运费险
        private double insuranceFreightFee;
        private double insuranceFreightPrice; //理赔金额
        /**
         * An int status; 5 is the paid-out state per its comment, and the default 0 also stands
         * for an order whose reply carries no insurance status.
         */
        private int insuranceFreightStatus; //5 已理赔
        private String insuranceFreightStatusStr;
        private String refundStatus; //售后状态
        private String reFundType; //RefundTypeEnum
        private double reFundPirce; //退款金额
        /**
         * Null when the reply has no goods key; check it before looping over the lines.
         */
        private List<GoodsListBean> goodsList;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getStatus() {
            return status;
        }

        public String getErpStatus() {
            return erpStatus;
        }

        public boolean isPayedPartFlag() {
            return payedPartFlag;
        }

        public String getActivityType() {
            return activityType;
        }

        public boolean isAgentFlag() {
            return agentFlag;
        }

        public int getCount() {
            return count;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public double getPrice() {
            return price;
        }

        public double getPostFee() {
            return postFee;
        }

        public double getCommissionPrice() {
            return commissionPrice;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public double getSuperTeamPrice() {
            return superTeamPrice;
        }

        public double getPointsReductionFee() {
            return pointsReductionFee;
        }

        public double getGoodsDiscountFee() {
            return goodsDiscountFee;
        }

        public String getPayType() {
            return payType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getPayedTime() {
            return payedTime;
        }

        public long getPostedOutTime() {
            return postedOutTime;
        }

        public long getClosedTime() {
            return closedTime;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public long getLastExpireTime() {
            return lastExpireTime;
        }

        public long getLastAddressTime() {
            return lastAddressTime;
        }

        public int getUpdateAddress() {
            return updateAddress;
        }

        /**
         * Together with the receiver and address setters below, these are the only writable fields
         * of a row; orderId, status and all money fields have no setter, so a row's identity and
         * amounts cannot change after parsing.
         */
        public void setUpdateAddress(int updateAddress) {
            this.updateAddress = updateAddress;
        }

        public boolean isDelayedOnce() {
            return delayedOnce;
        }

        public String getPredictSendTime() {
            return predictSendTime;
        }

        public String getReceiverName() {
            return receiverName;
        }

        /**
         * Writes a new receiver name into the parsed row; pairs with the telephone and address
         * setters so all parts of one new address are written together.
         */
        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public String getReceiverTelephone() {
            return receiverTelephone;
        }

        public void setReceiverTelephone(String receiverTelephone) {
            this.receiverTelephone = receiverTelephone;
        }

        public String getAddressProvince() {
            return addressProvince;
        }

        public void setAddressProvince(String addressProvince) {
            this.addressProvince = addressProvince;
        }

        public String getAddressCity() {
            return addressCity;
        }

        public void setAddressCity(String addressCity) {
            this.addressCity = addressCity;
        }

        public String getAddressArea() {
            return addressArea;
        }

        public void setAddressArea(String addressArea) {
            this.addressArea = addressArea;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getExpressComparyName() {
            return expressComparyName;
        }

        public String getSendcode() {
            return sendcode;
        }

        public String getOrderMark() {
            return orderMark;
        }

        public String getCloseReason() {
            return closeReason;
        }

        public boolean isInsuranceFreightFlag() {
            return insuranceFreightFlag;
        }

        public double getInsuranceFreightFee() {
            return insuranceFreightFee;
        }

        public double getInsuranceFreightPrice() {
            return insuranceFreightPrice;
        }

        public int getInsuranceFreightStatus() {
            return insuranceFreightStatus;
        }

        public String getInsuranceFreightStatusStr() {
            return insuranceFreightStatusStr;
        }

        public String getRefundStatus() {
            return refundStatus;
        }

        public String getReFundType() {
            return reFundType;
        }

        public double getReFundPirce() {
            return reFundPirce;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        /**
         * Only this nested type is Serializable, so one goods line can be put in an Intent or
         * Bundle on its own, while its enclosing RowsBean and OrderBean cannot be.
         */
        public static class GoodsListBean implements Serializable {
            private String id;
            private String orderId;
            private String goodsId;
            private String mainGoodsId;
            private String goodsName;
            private String goodsPic;
            private String specTitle;
            private double price;
            private int count;
            /**
             * A plain String, so "exchange".equals(goodsType) marks a redeemed item and stays
             * null-safe when the reply leaves the type out.
             */
            private String goodsType; //exchange 换购
            /**
             * Compare with "on_shift".equals(status) for the on-sale case; a missing status is
             * null and fails that check.
             */
            private String status; //on_shift 在售
            private String subStatus;
            private String expressName;
            private String sendCode;
            /**
             * The only writable field of a goods line, so the refund button state can be turned
             * off or on after parsing while every other value stays as received.
             */
            private boolean refundBtnShow;
            private String refundState;
            private String defectHandle;
            private String refundId;
            /**
             * Like the order times, 0 when the reply carries no refund time.
             */
            private long refundTime;
            private int refundCount;
            private String reason;
            private String refundReason;
            private String refundAddress;
            private String recvAccount;
            /**
             * The reclaim pair and the repost pair are separate carrier name and code fields, each
             * with its own getter; mixing them up shows the wrong shipment.
             */
            private String reclaimExpressName;
            private String reclaimSendcode;
            private String repostExpressName;
            private String repostSendcode;
            private String replaceAddress;
            private String originalOrderCode;
            private String buyerRemark;
            private double commissions;
            /**
             * A per-line discount, distinct from the row's discountPrice; it is read separately
             * and is not summed by this class.
             */
            private double discountPrice;

            public String getId() {
                return id;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getMainGoodsId() {
                return mainGoodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsPic() {
                return goodsPic;
            }

            public String getSpecTitle() {
                return specTitle;
            }

            public double getPrice() {
                return price;
            }

            public int getCount() {
                return count;
            }

            public String getGoodsType() {
                return goodsType;
            }

            public String getStatus() {
                return status;
            }

            public String getSubStatus() {
                return subStatus;
            }

            public String getExpressName() {
                return expressName;
            }

            public String getSendCode() {
                return sendCode;
            }

            public boolean isRefundBtnShow() {
                return refundBtnShow;
            }

            public void setRefundBtnShow(boolean refundBtnShow) {
                this.refundBtnShow = refundBtnShow;
            }

            public String getRefundState() {
                return refundState;
            }

            public String getDefectHandle() {
                return defectHandle;
            }

            public String getRefundId() {
                return refundId;
            }

            public long getRefundTime() {
                return refundTime;
            }

            public int getRefundCount() {
                return refundCount;
            }

            public String getReason() {
                return reason;
            }

            public String getRefundReason() {
                return refundReason;
            }

            public String getRefundAddress() {
                return refundAddress;
            }

            public String getRecvAccount() {
                return recvAccount;
            }

            public String getReclaimExpressName() {
                return reclaimExpressName;
            }

            public String getReclaimSendcode() {
                return reclaimSendcode;
            }

            public String getRepostExpressName() {
                return repostExpressName;
            }

            public String getRepostSendcode() {
                return repostSendcode;
            }

            public String getReplaceAddress() {
                return replaceAddress;
            }

            public String getOriginalOrderCode() {
                return originalOrderCode;
            }

            public String getBuyerRemark() {
                return buyerRemark;
            }

            public double getCommissions() {
                return commissions;
            }

            public double getDiscountPrice() {
                return discountPrice;
            }
        }
    }
}
