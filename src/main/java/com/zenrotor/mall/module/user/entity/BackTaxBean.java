package com.zenrotor.mall.module.user.entity;

import com.zenrotor.mall.module.inside.entity.WithDrawDetailsBean;

/**
 * One order whose commission was recovered (GET /apply/{id}/cash/recoverOrder); amount is
 * negative.
 */
public class BackTaxBean extends WithDrawDetailsBean {
}
