package com.zenrotor.mall.module.main.entity;

/**
 * Extras of a push notification: messageType picks the page and aid is the id handed to it.
 */
public class PushMessageBean {
    private String messageType;
    private String aid;

    public String getMessageType() {
        return messageType;
    }

    public String getAid() {
        return aid;
    }
}
