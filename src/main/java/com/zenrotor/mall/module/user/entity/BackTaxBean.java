package com.zenrotor.mall.module.user.entity;

/**
 * One order whose commission tax was recovered (GET /apply/{id}/cash/recoverOrder). No screen
 * reads its fields yet.
 */
public class BackTaxBean {
}
