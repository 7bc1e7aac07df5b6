package com.zenrotor.mall.module.order.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.module.main.entity.EggsMapBean;
import com.zenrotor.mall.module.order.entity.AddCartBean;
import com.zenrotor.mall.module.order.entity.OrderAddressBean;
import com.zenrotor.mall.module.order.entity.OrderBean;

/**
 * Callbacks of the order search: the page of found orders, a search egg, and the results of the
 * row actions.
 */
public interface OrderSearchView extends IKBaseView {
    void setOrderSearchDataUI(OrderBean orderBean);

    void showSearchEggsDialog(EggsMapBean eggsMapBean);

    void deleteOrderSuccess(String orderId);

    void orderCancleSuccess();

    void orderRemindSuccess();

    void orderConfirmSuccess(String orderId, boolean isDelay);

    /**
     * An after-sales action went through; the results are loaded again.
     */
    void refreshDataUI();

    void addCartSuccess(AddCartBean addCartBean);

    void addressModifySuccess(String orderId, OrderAddressBean orderAddressBean, int drdRemindType);

    /** The request for a page failed. */
    void loadMoreFail();
}
