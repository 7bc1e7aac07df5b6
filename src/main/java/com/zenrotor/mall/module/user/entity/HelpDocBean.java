package com.zenrotor.mall.module.user.entity;

/**
 * One help document (GET /system/help): a question and its answer.
 */
public class HelpDocBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
