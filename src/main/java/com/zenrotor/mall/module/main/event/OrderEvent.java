package com.zenrotor.mall.module.main.event;

/**
 * Order list change (EventBus tag "order_list"). Type 1: the order was removed from the list.
 */
public class OrderEvent {
    private final int type;
    private final String orderId;

    public OrderEvent(int type, String orderId) {
        this.type = type;
        this.orderId = orderId;
    }

    public int getType() {
        return type;
    }

    public String getOrderId() {
        return orderId;
    }
}
