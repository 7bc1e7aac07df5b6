package com.zenrotor.mall.module.user.entity;

/**
 * Body of a change to the member's private data (pay password, withdrawal account). No screen
 * fills it yet.
 */
public class ModifyUserInfoBean {
}
