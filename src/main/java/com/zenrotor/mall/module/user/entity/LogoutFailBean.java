package com.zenrotor.mall.module.user.entity;

/**
 * One reason why the account cannot be cancelled. No screen reads its fields yet.
 */
public class LogoutFailBean {
}
