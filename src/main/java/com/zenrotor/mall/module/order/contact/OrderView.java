package com.zenrotor.mall.module.order.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.model.BQJListResponse;
import com.zenrotor.mall.module.inside.entity.GoodsRecommendBean;
import com.zenrotor.mall.module.order.entity.AddCartBean;
import com.zenrotor.mall.module.order.entity.OrderAddressBean;
import com.zenrotor.mall.module.order.entity.OrderBean;

/**
 * Callbacks of one order list tab: the page of orders, the recommendations shown instead of an
 * empty first page, and the results of the row actions.
 */
public interface OrderView extends IKBaseView {
    void setData(OrderBean data);

    void bindRecommendGoodsDataToUI(BQJListResponse<GoodsRecommendBean> data);

    void deleteOrderSuccess(String orderId);

    void orderCancleSuccess();

    void orderRemindSuccess();

    /**
     * isDelay: the receipt time was extended rather than the receipt confirmed.
     */
    void orderConfirmSuccess(String orderId, boolean isDelay);

    /**
     * drdRemindType 1/2: the new address is outside same-day / next-day delivery.
     */
    void addressModifySuccess(String orderId, OrderAddressBean orderAddressBean, int drdRemindType);

    void addCartSuccess(AddCartBean addCartBean);

    /** The request for a page failed. */
    void loadMoreFail();
}
