/*
 * Lets the evaluation view page receive an order's loaded evaluation through one callback.
 */
package com.zenrotor.mall.module.order.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.module.order.entity.OrderEvaluateBean;

/**
 * Callback of the evaluation view page.
 */
public interface LookEvaluateView extends IKBaseView {
    void bindOrderEvaluateDataToUI(OrderEvaluateBean orderEvaluateBean);
}
