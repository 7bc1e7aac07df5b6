package com.zenrotor.mall.module.user.entity;

/**
 * One help document (GET /system/help). No screen reads its fields yet.
 */
public class HelpDocBean {
}
