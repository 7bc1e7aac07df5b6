/*
 * Carries one company string, fixed at construction and read-only afterwards, as a
 * recognised-courier notification payload.
 */
package com.zenrotor.mall.event;

/**
 * @Description: 快递单号识别出的快递公司 通知
 */
public class ExpressCompanyEvent {
    private final String expressCompany;

    public ExpressCompanyEvent(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public String getExpressCompany() {
        return expressCompany;
    }
}
