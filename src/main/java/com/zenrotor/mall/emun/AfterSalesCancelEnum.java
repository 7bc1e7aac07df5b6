/*
 * Maps each after-sales status code of a return order to a shown label, a message and up to three
 * button captions. Each constant holds one code and its texts. The static lookups scan values() in
 * declaration order, compare the given code with equals, and return a field of the first match, or
 * null when no code matches. getContent builds messages from the first goods item of an
 * OrderBean.RowsBean for five statuses and uses the stored content for the rest. The setters
 * change a constant's field for every later caller, since each constant exists only once.
 */
package com.zenrotor.mall.emun;

import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.utils.EmptyUtils;

//取消售后状态
public enum AfterSalesCancelEnum {
    /**
     * The arguments are, in order: status code, shown label, default message, then button captions
     * one to three. An unused caption is stored as "" rather than null, so a lookup for it returns
     * "".
     */
    APPLIED("applied", "待卖家审核",
            "您的退货申请已提交，等待卖家审核。", "维权中", "取消售后",""),
    NEED_RECLAIM("need_reclaim", "待买家退货",
            "请您保持商品完好，退回至以下地址：", "填写快递", "取消售后",""),
    REFUSED("refused", "驳回申请",
            "您的订单退货申请已被卖家驳回，如您的问题未得到解决，您可继续联系在线客服。", "重新申请", "取消售后","联系客服"),
    /**
     * Codes are compared with case-sensitive equals, so the refund status must read exactly
     * send_Confirmed for this constant to be found.
     */
    SEND_CONFIRMED("send_Confirmed", "待卖家收货",
            "您已寄回（快递单号：中通速递 123456789886）退货商品，我们会及时处理您遇到的问题。", "修改退货单号", "",""),
    CONFIRMED("confirmed", "卖家已收货",
            "卖家正在核对您的退货商品，请您耐心等待。", "维权中", "",""),
    REFUNDING("refunding", "退款中",
            "您的订单正在退款中，我们会及时跟进您的订单状态并进行处理，详细信息您可联系客服进行咨询。", "退款中", "",""),
    REFUND_FAILED("refund_failed", "退款异常",
            "您的账户退款异常，请您联系客服进行处理", "联系客服", "取消售后",""),
    /**
     * The refund_successed code matches CANCELED, so lookups for that code return this constant's
     * label and buttons.
     */
    CANCELED("refund_successed", "退款成功","成功退款至花呗账户，请注意查收", "查看详情", "",""),
    CLOSED("closed", "卖家拒绝售后",
            "卖家已拒绝您的售后申请，如您的问题未得到解决，您可继续联系在线客服", "联系客服", "取消售后","");
    AfterSalesCancelEnum(String status, String showStatus, String content, String btn1Txt, String btn2Txt, String btn3Txt) {
        this.status = status;
        this.showStatus = showStatus;
        this.content = content;
        this.btn1Txt = btn1Txt;
        this.btn2Txt = btn2Txt;
        this.btn3Txt = btn3Txt;
    }

    private String status;
    private String showStatus;
    private String content;
    private String btn1Txt;
    private String btn2Txt;
    private String btn3Txt;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBtn1Txt() {
        return btn1Txt;
    }

    public void setBtn1Txt(String btn1Txt) {
        this.btn1Txt = btn1Txt;
    }

    public String getBtn2Txt() {
        return btn2Txt;
    }

    public void setBtn2Txt(String btn2Txt) {
        this.btn2Txt = btn2Txt;
    }

    public String getBtn3Txt() {
        return btn3Txt;
    }

    public void setBtn3Txt(String btn3Txt) {
        this.btn3Txt = btn3Txt;
    }

    /**
     * A null status throws NullPointerException, because equals is called on it. An unknown code
     * gives null.
     */
    public static String getShowStatus(String status) {
        for (AfterSalesCancelEnum asce : AfterSalesCancelEnum.values()) {
            if (status.equals(asce.getStatus())) {
                return asce.getShowStatus();
            }
        }
        return null;
    }

    /**
     * Most branches read only the first element of the goods list, so an empty list makes get(0)
     * throw IndexOutOfBoundsException there. The branches call equals on the constant, so a null
     * status passes them and fails only in the fallback loop.
     */
    public static String getContent(OrderBean.RowsBean bean) {
        if (AfterSalesCancelEnum.NEED_RECLAIM.getStatus().equals(bean.getRefundStatus())) {
            // The stored message ends with a colon. The first item's refund address is added on a
            // new line after it.
            return "请您保持商品完好，退回至以下地址：\n" + bean.getGoodsList().get(0).getRefundAddress();
        } else if (AfterSalesCancelEnum.REFUSED.getStatus().equals(bean.getRefundStatus())) {
            if (!EmptyUtils.isEmpty(bean.getGoodsList().get(0).getRefundReason())) {
                // The refund type text comes from RefundTypeEnum.getDesc on the first item's
                // defect handling value. A non-empty refund reason only appends the 【查看驳回原因】
                // marker; the reason itself is left out.
                return "您的订单" + RefundTypeEnum.getDesc(bean.getGoodsList().get(0).getDefectHandle()) + "申请已被卖家驳回，如您的问题未得到解决，您可继续联系在线客服。【查看驳回原因】";
            } else {
                return "您的订单" + RefundTypeEnum.getDesc(bean.getGoodsList().get(0).getDefectHandle()) + "申请已被卖家驳回，如您的问题未得到解决，您可继续联系在线客服。";
            }
        } else if (AfterSalesCancelEnum.SEND_CONFIRMED.getStatus().equals(bean.getRefundStatus())) {
            // The express name and the send code are joined with two spaces inside the
            // parentheses. This text is returned instead of the stored SEND_CONFIRMED message.
            return "您已寄回（快递单号：" + bean.getGoodsList().get(0).getReclaimExpressName() + "  " + bean.getGoodsList().get(0).getReclaimSendcode() + "）退货商品，我们会及时处理您遇到的问题。";
        } else if (AfterSalesCancelEnum.CANCELED.getStatus().equals(bean.getRefundStatus())) {
            // When the first item has a receiving account, the message names it. Otherwise a
            // generic success message is returned.
            if (!EmptyUtils.isEmpty(bean.getGoodsList().get(0).getRecvAccount())) {
                return "成功退款至" + bean.getGoodsList().get(0).getRecvAccount() + "账户，请注意查收";
            } else {
                return "退款成功，请注意查收";
            }
        } else if (AfterSalesCancelEnum.CLOSED.getStatus().equals(bean.getRefundStatus())) {
            if (!EmptyUtils.isEmpty(bean.getGoodsList().get(0).getRefundReason())) {
                return "卖家已拒绝您的售后申请，如您的问题未得到解决，您可继续联系在线客服。【查看驳回原因】";
            } else {
                return "卖家已拒绝您的售后申请，如您的问题未得到解决，您可继续联系在线客服。";
            }
        } else {
            // APPLIED, CONFIRMED, REFUNDING and REFUND_FAILED reach this loop and get their stored
            // content. A null status throws NullPointerException here, and an unmatched one
            // returns null.
            for (AfterSalesCancelEnum asce : AfterSalesCancelEnum.values()) {
                if (bean.getRefundStatus().equals(asce.getStatus())) {
                    return asce.getContent();
                }
            }
            return null;
        }
    }

    /**
     * Same scan as getShowStatus, returning the first caption. A null status throws, and an
     * unknown code gives null.
     */
    public static String getBtn1Txt(String status) {
        for (AfterSalesCancelEnum asce : AfterSalesCancelEnum.values()) {
            if (status.equals(asce.getStatus())) {
                return asce.getBtn1Txt();
            }
        }
        return null;
    }

    /**
     * Empty for the SEND_CONFIRMED, CONFIRMED, REFUNDING and CANCELED codes, since those constants
     * store "".
     */
    public static String getBtn2Txt(String status) {
        for (AfterSalesCancelEnum asce : AfterSalesCancelEnum.values()) {
            if (status.equals(asce.getStatus())) {
                return asce.getBtn2Txt();
            }
        }
        return null;
    }

    /**
     * Only the REFUSED code has a non-empty third caption.
     */
    public static String getBtn3Txt(String status) {
        for (AfterSalesCancelEnum asce : AfterSalesCancelEnum.values()) {
            if (status.equals(asce.getStatus())) {
                return asce.getBtn3Txt();
            }
        }
        return null;
    }
}
