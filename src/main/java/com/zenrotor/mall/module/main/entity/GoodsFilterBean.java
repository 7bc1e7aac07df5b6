package com.zenrotor.mall.module.main.entity;

import java.util.List;

/**
 * One group of the goods list filter (GET /goods/public/screen); the chosen option value is sent
 * back as otherType. No screen reads it yet; the keys are a guess.
 */
public class GoodsFilterBean {
    private String title;
    private String type;
    private List<OptionsBean> options;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public static class OptionsBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
