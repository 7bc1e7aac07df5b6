package com.zenrotor.mall.module.main.entity;

import com.wuhenzhizao.sku.bean.Sku;
import java.util.List;

/**
 * Specs of a goods (GET /optimized/goods/{id}/specs): the activity text and at least one SKU.
 */
public class GoodsSkuBean {
    /**
     * Text shown after "当前商品可参与"; empty hides the line.
     */
    private String activityList;
    private List<Sku> goodsList;

    public String getActivityList() {
        return activityList;
    }

    public List<Sku> getGoodsList() {
        return goodsList;
    }
}
