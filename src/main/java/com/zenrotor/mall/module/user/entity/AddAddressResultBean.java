package com.zenrotor.mall.module.user.entity;

import com.zenrotor.mall.module.order.entity.AddressBean;

/**
 * Answer of adding or editing a delivery address: the address as saved, with its addressId.
 */
public class AddAddressResultBean extends AddressBean {
}
