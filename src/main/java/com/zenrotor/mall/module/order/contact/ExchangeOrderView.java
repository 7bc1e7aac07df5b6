package com.zenrotor.mall.module.order.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.module.order.entity.OrderBean;

/**
 * Callback of one tab of the after-sales list.
 */
public interface ExchangeOrderView extends IKBaseView {
    void setDataUI(OrderBean exchangeOrderBean);

    /**
     * Reloads the first page, after an after-sale changed.
     */
    void refreshDataUI();

    /** The request for a page failed. */
    void loadMoreFail();
}
