package com.zenrotor.mall.module.order.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.module.order.entity.AliPayBean;
import com.zenrotor.mall.module.order.entity.WalletBalancePayBean;
import com.zenrotor.mall.module.order.entity.WalletPayResultBean;
import com.zenrotor.mall.module.order.entity.WechatPayBean;

/**
 * Callbacks the cashier desk implements: the pay options to show and the answers of each way to
 * pay.
 */
public interface CashierDeskView extends IKBaseView {
    void bindAliPayDiscountMsgDataToUI(WalletBalancePayBean data);

    /**
     * The Alipay order string is ready for the Alipay SDK.
     */
    void aliPayPrepareFinished(AliPayBean data);

    /**
     * A password-free Alipay payment went through on the server.
     */
    void aliNonSecretPaySuccess();

    /**
     * The WeChat pay request is ready for the WeChat SDK.
     */
    void wechatPayPrepareFinished(WechatPayBean data);

    void walletPayFinished(WalletPayResultBean data);
}
