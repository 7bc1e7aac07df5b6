package com.zenrotor.mall.module.order.entity;

/**
 * One label and value row of the order details info list; copy shows the copy button.
 */
public class OrderInfoBean {
    private String title;
    private String desc;
    private boolean copy;

    public OrderInfoBean(String title, String desc, boolean copy) {
        this.title = title;
        this.desc = desc;
        this.copy = copy;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isCopy() {
        return copy;
    }
}
