package com.zenrotor.mall.module.inside.entity;

/**
 * One shop withdrawal under platform review (GET /store/withdraw/list). No screen reads its
 * fields yet.
 */
public class ShopWithDrawBean {
}
