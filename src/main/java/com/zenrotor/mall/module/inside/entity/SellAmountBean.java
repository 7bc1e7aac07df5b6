package com.zenrotor.mall.module.inside.entity;

/**
 * The agent's sales amounts for a date (GET /agent/{id}/sales/amount). No screen reads its
 * fields yet.
 */
public class SellAmountBean {
}
