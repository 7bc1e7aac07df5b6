/*
 * A plain holder that the caller fills field by field through setters and then reads back as form
 * fields. Nothing is checked, so any field left unset stays null. The yyyy-MM-dd HH:mm:ss shape of
 * dateTime is kept only by whoever calls setDateTime; for example, 2024-01-05 09:30:00 needs
 * zero-padded two-digit parts.
 */
package com.zenrotor.mall.module.main.entity;

/**
 * Flash-sale reminder built by the list screens and sent as form fields (POST
 * /system/remind/{memberId}).
 */
public class SnapUpNoticeBean {
    private String title;
    private String goodsId;
    private String msgContent;
    private String msgType;
    private String registrationId;
    /**
     * Sale start as yyyy-MM-dd HH:mm:ss.
     */
    private String dateTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
