package com.zenrotor.mall.module.order.contact;

import com.zenrotor.mall.event.RefundSuccessEvent;
import com.zenrotor.mall.module.order.entity.PreRefundInfoBean;

import org.simple.eventbus.EventBus;

/**
 * Callback of the exchange application page, sent through the refund application's presenter.
 */
public interface ChangeView extends RefundView {
    void orderChangeGoodsSuccess();

    @Override
    default void getPreRefundSuccess(PreRefundInfoBean preRefundInfoBean) {
    }

    /** The order pages reload through RefundSuccessEvent. */
    @Override
    default void orderRefundSuccess() {
        EventBus.getDefault().post(new RefundSuccessEvent());
        orderChangeGoodsSuccess();
    }
}
