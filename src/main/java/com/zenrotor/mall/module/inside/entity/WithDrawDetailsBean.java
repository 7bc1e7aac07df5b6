package com.zenrotor.mall.module.inside.entity;

/**
 * One line of a withdrawal's details (GET /apply/{id}/details). No screen reads its fields
 * yet.
 */
public class WithDrawDetailsBean {
}
