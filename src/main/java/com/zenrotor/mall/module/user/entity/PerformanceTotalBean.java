package com.zenrotor.mall.module.user.entity;

/**
 * The member's performance totals (GET /PerformTotal/{id}; per period from /Perform/{id}). No
 * screen reads its fields yet.
 */
public class PerformanceTotalBean {
}
