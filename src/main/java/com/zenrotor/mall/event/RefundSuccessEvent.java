package com.zenrotor.mall.event;

/**
 * @Description: 售后申请提交成功 通知
 */
public class RefundSuccessEvent {
}
