package com.zenrotor.mall.module.order.contact;

import com.zenrotor.mall.base.IKBaseView;

/**
 * Callback of the return tracking number page.
 */
public interface InputExpressView extends IKBaseView {
    /**
     * A scanned tracking number and the courier it belongs to.
     */
    void bindScanResultDataToUI(String expressName, String expressNum);

    void inputExpressSuccess();
}
