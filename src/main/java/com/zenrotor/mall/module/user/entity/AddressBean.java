package com.zenrotor.mall.module.user.entity;

import java.util.List;

/**
 * One page of the member's delivery addresses (GET /member/{id}/address with keyWord).
 */
public class AddressBean {
    private List<com.zenrotor.mall.module.order.entity.AddressBean> rows;
    private boolean hasNextPage;

    public List<com.zenrotor.mall.module.order.entity.AddressBean> getRows() {
        return rows;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
