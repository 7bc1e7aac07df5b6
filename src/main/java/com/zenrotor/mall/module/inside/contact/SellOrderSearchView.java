package com.zenrotor.mall.module.inside.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.model.BQJListResponse;
import com.zenrotor.mall.module.inside.entity.SellOrderBean;

/**
 * The sales order search: one page of the orders found.
 */
public interface SellOrderSearchView extends IKBaseView {
    void bindSearchOrderDataToUI(BQJListResponse<SellOrderBean> sellOrderBQJListResponse);

    /** The request for a page failed. */
    void loadMoreFail();
}
