package com.zenrotor.mall.old.bean;

/**
 * JSON body of PUT /apply/{memberId}/cancelReturned: withdraws an after-sale application.
 * access_token is the raw token, without its type.
 */
public class PutTuiHuanBean {
    private String goodsId;
    private String orderId;
    private String orderGoodsId;
    private String access_token;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderGoodsId(String orderGoodsId) {
        this.orderGoodsId = orderGoodsId;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
