/*
 * Gives one callback per part of the after-sales order details page: the order itself, then two
 * OrderInfoBean row lists.
 */
package com.zenrotor.mall.module.order.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.module.order.entity.OrderInfoBean;

import java.util.List;

/**
 * Callback of the after-sales (safeguard) order details page.
 */
public interface SafeguardOrderDetailsView extends IKBaseView {
    void bindOrderInfoDataToUI(OrderBean bean);

    void bindBottomInfoDataToUI(List<OrderInfoBean> list);

    /**
     * Address rows use the same label and value type as the bottom info rows.
     */
    void bindAddressInfoDataToUI(List<OrderInfoBean> list);
}
