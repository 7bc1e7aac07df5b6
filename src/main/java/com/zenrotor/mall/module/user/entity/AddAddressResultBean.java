package com.zenrotor.mall.module.user.entity;

/**
 * Answer of adding or editing a delivery address. No screen reads its fields yet.
 */
public class AddAddressResultBean {
}
