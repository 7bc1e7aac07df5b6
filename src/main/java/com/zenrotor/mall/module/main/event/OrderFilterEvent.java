package com.zenrotor.mall.module.main.event;

/**
 * The order date filter changed (EventBus tag "order_date_filter"); the lists reload.
 */
public class OrderFilterEvent {
}
