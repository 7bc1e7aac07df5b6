package com.zenrotor.mall.module.main.entity;

import java.util.List;

/**
 * Goods ids the member asked to be reminded of (GET /system/remind/goods/list).
 */
public class RemindGoodsListEntity {
    private List<String> goodsList;

    public List<String> getGoodsList() {
        return goodsList;
    }
}
