package com.zenrotor.mall.view.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A reason the user can pick when applying for an after-sale, and the reason lists of the
 * refund, return and exchange screens. Each call gives a new list.
 */
public class RefundOrReturnReasonBean {
    private final String reason;

    public RefundOrReturnReasonBean(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    private static List<RefundOrReturnReasonBean> of(String... reasons) {
        List<RefundOrReturnReasonBean> list = new ArrayList<>();
        for (String reason : reasons) {
            list.add(new RefundOrReturnReasonBean(reason));
        }
        return list;
    }

    /**
     * 仅退款, paid but not shipped yet.
     */
    public static List<RefundOrReturnReasonBean> getRefundReasonDataForWaitSend() {
        return of("不想要了", "拍错/多拍", "地址/电话信息填写错误", "未按约定时间发货", "协商一致退款", "其他");
    }

    /**
     * 仅退款, after shipping.
     */
    public static List<RefundOrReturnReasonBean> getRefundReasonDataForWaitReceiver() {
        return of("未收到货", "快递一直未送达", "货物破损已拒签", "商品少件/漏发", "协商一致退款", "其他");
    }

    /**
     * 退货退款, after shipping.
     */
    public static List<RefundOrReturnReasonBean> getRefundGoodsAndMoneyReasonDataForWaitReceiver() {
        return of("七天无理由退货", "商品质量问题", "商品与描述不符", "商品破损", "少件/漏发", "卖家发错货", "其他");
    }

    /**
     * 换货; the first reason is the screen's preselected one.
     */
    public static List<RefundOrReturnReasonBean> getChangeReasonDataForWaitReceiver() {
        return of("尺码/规格不合适", "颜色/款式与描述不符", "商品质量问题", "商品破损", "卖家发错货", "其他");
    }
}
