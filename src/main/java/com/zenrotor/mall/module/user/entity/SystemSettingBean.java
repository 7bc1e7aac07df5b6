package com.zenrotor.mall.module.user.entity;

import java.util.List;

/**
 * One system setting. For the key WISH_CATE, data holds the wish categories.
 */
public class SystemSettingBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
