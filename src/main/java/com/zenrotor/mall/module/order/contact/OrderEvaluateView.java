package com.zenrotor.mall.module.order.contact;

import com.zenrotor.mall.base.IKBaseView;

/**
 * Callback of the evaluation form.
 */
public interface OrderEvaluateView extends IKBaseView {
    void orderEvaluateSuccess();
}
