package com.zenrotor.mall.module.inside.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.model.BQJListResponse;
import com.zenrotor.mall.module.inside.entity.SellAmountBean;
import com.zenrotor.mall.module.inside.entity.SellOrderBean;

/**
 * The agent's sales orders: one page of a tab and the month's sales amount.
 */
public interface SellOrderView extends IKBaseView {
    void bindSellOrderDataToUI(BQJListResponse<SellOrderBean> sellOrderBQJListResponse);

    void bindSellAmountDataToUI(SellAmountBean sellAmountBean);

    /** The request for a page failed. */
    void loadMoreFail();
}
