package com.zenrotor.mall.emun;

import com.zenrotor.mall.module.order.entity.OrderBean;

//换货售后状态
public enum AfterSalesReplaceEnum {
    /**
     * Matched by status code (case-sensitive) in declaration order; lookups of an unknown or null
     * code give null. Button texts are the labels the order screens act on.
     */
    APPLIED("applied", "待卖家审核", "您的换货申请已提交，等待卖家审核。", "维权中", "取消售后", ""),
    NEED_RECLAIM("need_reclaim", "待买家退货", "请您保持商品完好，退回至以下地址：", "填写快递", "取消售后", ""),
    REFUSED("refused", "驳回申请", "您的订单换货申请已被卖家驳回，如您的问题未得到解决，您可继续联系在线客服。", "重新申请", "取消售后", "联系客服"),
    SEND_CONFIRMED("send_Confirmed", "待卖家收货", "您已寄回换货商品，我们会及时处理您遇到的问题。", "修改退货单号", "", ""),
    CONFIRMED("confirmed", "卖家已收货", "卖家正在核对您寄回的商品，请您耐心等待。", "维权中", "", ""),
    /**
     * The seller sent the replacement. The content ends with the 6-character link text
     * "【查看物流】" that the details screen turns into a link.
     */
    REFUND_POSTED_OUT("refund_posted_out", "卖家已发货", "卖家已将换货商品寄出，请您注意查收。【查看物流】", "确认收货", "查看物流", ""),
    REPLACED("replaced", "换货成功", "换货已完成，感谢您的耐心等待。", "查看详情", "", ""),
    CLOSED("closed", "卖家拒绝售后", "卖家已拒绝您的售后申请，如您的问题未得到解决，您可继续联系在线客服", "联系客服", "取消售后", "");

    private final String status;
    private final String showStatus;
    private final String content;
    private final String btn1Txt;
    private final String btn2Txt;
    private final String btn3Txt;

    AfterSalesReplaceEnum(String status, String showStatus, String content, String btn1Txt, String btn2Txt, String btn3Txt) {
        this.status = status;
        this.showStatus = showStatus;
        this.content = content;
        this.btn1Txt = btn1Txt;
        this.btn2Txt = btn2Txt;
        this.btn3Txt = btn3Txt;
    }

    public String getStatus() {
        return status;
    }

    private static AfterSalesReplaceEnum of(String status) {
        for (AfterSalesReplaceEnum e : values()) {
            if (e.status.equals(status)) {
                return e;
            }
        }
        return null;
    }

    public static String getShowStatus(String status) {
        AfterSalesReplaceEnum e = of(status);
        return e == null ? null : e.showStatus;
    }

    /**
     * The return address and the parcel numbers come from the first goods item, so the statuses
     * that use them need a non-empty goods list.
     */
    public static String getContent(OrderBean.RowsBean bean) {
        AfterSalesReplaceEnum e = of(bean.getRefundStatus());
        if (e == NEED_RECLAIM) {
            return e.content + "\n" + bean.getGoodsList().get(0).getRefundAddress();
        } else if (e == SEND_CONFIRMED) {
            OrderBean.RowsBean.GoodsListBean goods = bean.getGoodsList().get(0);
            return "您已寄回（快递单号：" + goods.getReclaimExpressName() + "  " + goods.getReclaimSendcode() + "）换货商品，我们会及时处理您遇到的问题。";
        } else if (e == REFUND_POSTED_OUT) {
            OrderBean.RowsBean.GoodsListBean goods = bean.getGoodsList().get(0);
            return "卖家已寄出换货商品（快递单号：" + goods.getRepostExpressName() + "  " + goods.getRepostSendcode() + "），请您注意查收。【查看物流】";
        }
        return e == null ? null : e.content;
    }

    public static String getBtn1Txt(String status) {
        AfterSalesReplaceEnum e = of(status);
        return e == null ? null : e.btn1Txt;
    }

    public static String getBtn2Txt(String status) {
        AfterSalesReplaceEnum e = of(status);
        return e == null ? null : e.btn2Txt;
    }

    public static String getBtn3Txt(String status) {
        AfterSalesReplaceEnum e = of(status);
        return e == null ? null : e.btn3Txt;
    }
}
