package com.zenrotor.mall.module.main.entity;

/**
 * Share link of a diary (POST /diary/{shareType}/forward). No screen reads it yet; the key is a
 * guess.
 */
public class DiaryShareUrlBean {
    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }
}
