package com.zenrotor.mall.event;

/**
 * @Description: 顶部背景图片配置改变 通知
 */
public class BannerConfigChangeEvent {
}
