package com.zenrotor.mall.module.order.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.module.order.entity.AddCartBean;
import com.zenrotor.mall.module.order.entity.DeliveryInfoBean;
import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.module.order.entity.OrderInfoBean;

import java.util.List;

/**
 * Callbacks of the order details page: the order, its info rows, the latest logistics trace and
 * the results of the order actions.
 */
public interface OrderDetailsView extends IKBaseView {
    void bindOrderInfoDataToUI(OrderBean orderBean);

    void bindBottomInfoDataToUI(List<OrderInfoBean> orderInfoBeans);

    void bindDeliveryInfoDataToUI(List<DeliveryInfoBean.TraceDetailDOBean> traceDetailDOBeans);

    void orderConfirmSuccess();

    void orderCancleSuccess();

    void deleteOrderSuccess(String orderId);

    void addCartSuccess(AddCartBean addCartBean);

    /**
     * The address was changed; addressTip 1/2: it is outside same-day / next-day delivery.
     */
    void refreshUIData(String receiverName, String receiverTelephone, String address, int addressTip);
}
