package com.zenrotor.mall.view.popupwindow;

import com.zenrotor.mall.module.order.entity.OrderFilterConditionBean;

/**
 * Answer of the order filter popup: the chosen date condition, or null after a reset.
 */
public interface OnFilterConfirmListenner {
    void onConfirm(OrderFilterConditionBean conditionBean);
}
