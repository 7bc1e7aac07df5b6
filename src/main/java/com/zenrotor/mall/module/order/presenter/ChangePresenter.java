package com.zenrotor.mall.module.order.presenter;

import com.zenrotor.mall.module.order.contact.ChangeView;

/**
 * 换货: uploads the pictures, then sends the exchange application, as a refund application is sent.
 */
public class ChangePresenter extends RefundPresenter {

    public ChangePresenter(ChangeView view) {
        super(view);
    }
}
