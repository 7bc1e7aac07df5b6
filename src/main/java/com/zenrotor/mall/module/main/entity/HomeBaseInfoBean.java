package com.zenrotor.mall.module.main.entity;

/**
 * Home base info (GET /optimized/home/base). No screen reads it, so it has no fields yet.
 */
public class HomeBaseInfoBean {
}
