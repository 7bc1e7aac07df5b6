package com.zenrotor.mall.module.order.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.module.order.entity.PreRefundInfoBean;

/**
 * Callback of the refund / return-and-refund application page.
 */
public interface RefundView extends IKBaseView {
    void getPreRefundSuccess(PreRefundInfoBean preRefundInfoBean);

    void orderRefundSuccess();
}
