package com.zenrotor.mall.old.bean;

/**
 * JSON body of PUT /apply/{memberId}/writeExpress: the return parcel of an after-sale.
 */
public class PutReOrder {
    private String expressName;
    private String refundId;
    private String sendcode;

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public void setSendcode(String sendcode) {
        this.sendcode = sendcode;
    }
}
