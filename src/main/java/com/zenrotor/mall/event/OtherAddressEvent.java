/*
 * Wraps one AddressBean, fixed in the constructor, as the payload sent when another address is
 * chosen on a product detail screen.
 */
package com.zenrotor.mall.event;

import com.zenrotor.mall.module.order.entity.AddressBean;

/**
 * @Description: 商品详情选择其它地址 通知
 */
public class OtherAddressEvent {
    private final AddressBean addressBean;

    public OtherAddressEvent(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public AddressBean getAddressBean() {
        return addressBean;
    }
}
