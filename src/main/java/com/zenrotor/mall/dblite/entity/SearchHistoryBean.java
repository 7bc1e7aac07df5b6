/*
 * Holds one searched keyword; only its name is stored and read back.
 */
package com.zenrotor.mall.dblite.entity;

/**
 * One searched keyword.
 */
public class SearchHistoryBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
