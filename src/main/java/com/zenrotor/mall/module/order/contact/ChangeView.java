package com.zenrotor.mall.module.order.contact;

import com.zenrotor.mall.base.IKBaseView;

/**
 * Callback of the exchange application page.
 */
public interface ChangeView extends IKBaseView {
    void orderChangeGoodsSuccess();
}
