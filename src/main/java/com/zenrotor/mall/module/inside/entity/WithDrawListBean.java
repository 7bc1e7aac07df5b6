package com.zenrotor.mall.module.inside.entity;

/**
 * One page of the member's withdrawals (GET /apply/{id}/cash). No screen reads its fields
 * yet.
 */
public class WithDrawListBean {
}
