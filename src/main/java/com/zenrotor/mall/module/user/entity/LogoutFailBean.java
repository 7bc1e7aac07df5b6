package com.zenrotor.mall.module.user.entity;

/**
 * One reason why the account cannot be cancelled: a short title and what to do about it.
 */
public class LogoutFailBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
