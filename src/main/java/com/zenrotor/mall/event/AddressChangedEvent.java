/*
 * Wraps one AddressBean, set once in the constructor and returned by the getter, as the payload of
 * an address notification.
 */
package com.zenrotor.mall.event;

import com.zenrotor.mall.module.order.entity.AddressBean;

/**
 * @Description: 收货地址新增或修改 通知
 */
public class AddressChangedEvent {
    private final AddressBean addressBean;

    public AddressChangedEvent(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public AddressBean getAddressBean() {
        return addressBean;
    }
}
