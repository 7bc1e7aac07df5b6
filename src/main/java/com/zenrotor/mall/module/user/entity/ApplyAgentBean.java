package com.zenrotor.mall.module.user.entity;

/**
 * One page of agent upgrade applications (GET /agent/{id}/applyList). No screen reads its
 * fields yet.
 */
public class ApplyAgentBean {
}
