/*
 * Callbacks that bind cart rows, with a total count passed separately from the list, and confirm a
 * deletion.
 */
package com.zenrotor.mall.module.main.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.module.main.entity.ShoppingCartBean;

import java.util.List;

/**
 * Description : View-购物车
 */
public interface ShoppingCartView extends IKBaseView {
    void bindShoppingCartDataToUI(List<ShoppingCartBean.RowsBean> rowsBeans,int totalSize);

    void shoppingCartDeleteSuccess();
}
