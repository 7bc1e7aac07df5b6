package com.zenrotor.mall.module.user.entity;

/**
 * One page of the member's delivery addresses (GET /member/{id}/address with keyWord). No
 * screen reads its fields yet.
 */
public class AddressBean {
}
