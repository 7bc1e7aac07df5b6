/*
 * Drives the cashier desk: getAliPayDiscountMsg loads the pay options and caches the password-free
 * Alipay flag, pay starts an Alipay or WeChat payment for an order, and walletPay pays from the
 * wallet with a pay password. Each request reads the context and member id from the view when it
 * is sent, so the view must be attached at that moment. Every reply handler first returns if the
 * view has gone, then checks for code 0, and for the app-pay replies also for data, before calling
 * one view method; otherwise it toasts the server message.
 */
package com.zenrotor.mall.module.order.presenter;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.order.api.ModuleOrderApi;
import com.zenrotor.mall.module.order.contact.CashierDeskView;
import com.zenrotor.mall.module.order.entity.AliPayBean;
import com.zenrotor.mall.module.order.entity.WalletBalancePayBean;
import com.zenrotor.mall.module.order.entity.WalletPayResultBean;
import com.zenrotor.mall.module.order.entity.WechatPayBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.lzy.okgo.model.Response;

/**
 * Presenter of the cashier desk: loads the pay options (Alipay discount text, password-free
 * signing, wallet balance) and prepares each way to pay. The member id fills the path slot of
 * the pay URLs. Failed replies toast the server message.
 */
public class CashierDeskPresenter extends KBasePresenter<CashierDeskView> {

    /**
     * Whether the member signed Alipay's password-free agreement; false until the options load.
     */
    private boolean aliSignFlag;

    public CashierDeskPresenter(CashierDeskView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    /**
     * Returns the flag cached by the last successful options load; false before that load or when
     * its data was null.
     */
    public boolean isAliSignFlag() {
        return aliSignFlag;
    }

    /**
     * 获取支付宝优惠信息、免密签约和钱包余额
     */
    public void getAliPayDiscountMsg() {
        ModuleOrderApi.getAliPayDiscountMsg(BQJSPUtils.getMemberId(view.getContext()), new JsonCallback<BQJResponse<WalletBalancePayBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<WalletBalancePayBean>> response) {
                if (view == null) {
                    return;
                }
                // Code 0 is success; any other code leaves the cached flag as it was and only
                // shows the message.
                if (response.body().getCode() == 0) {
                    WalletBalancePayBean data = response.body().getData();
                    aliSignFlag = data != null && data.isAliSignFlag();
                    // data may be null here and the view receives it as is.
                    view.bindAliPayDiscountMsgDataToUI(data);
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }

    /**
     * isAliPay chooses Alipay or WeChat; blind-box orders pay through their own endpoint. With
     * aliSignFlag the server takes the money by the signed agreement and no SDK is involved.
     */
    public void pay(String orderId, boolean isAliPay, boolean isBlindBoxOrder, boolean aliSignFlag) {
        // The aliSignFlag parameter shadows the field, so the caller's value decides both the
        // request and the reply branch; passing isAliSignFlag() follows the loaded options.
        if (isAliPay) {
            DialogCallback<BQJResponse<AliPayBean>> callback = new DialogCallback<BQJResponse<AliPayBean>>(view.getContext()) {
                @Override
                public void onSuccess(Response<BQJResponse<AliPayBean>> response) {
                    if (view == null) {
                        return;
                    }
                    // A code 0 reply without data also counts as a failure and toasts the server
                    // message.
                    if (response.body().getCode() != 0 || response.body().getData() == null) {
                        ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                    } else if (aliSignFlag) {
                        view.aliNonSecretPaySuccess();
                    } else {
                        view.aliPayPrepareFinished(response.body().getData());
                    }
                }
            };
            // Blind-box orders use their own endpoint, which takes no member id.
            if (isBlindBoxOrder) {
                ModuleOrderApi.blindBoxOrderPayByAli(orderId, aliSignFlag, callback);
            } else {
                ModuleOrderApi.aliPay(orderId, BQJSPUtils.getMemberId(view.getContext()), aliSignFlag, callback);
            }
        } else {
            DialogCallback<BQJResponse<WechatPayBean>> callback = new DialogCallback<BQJResponse<WechatPayBean>>(view.getContext()) {
                @Override
                public void onSuccess(Response<BQJResponse<WechatPayBean>> response) {
                    if (view == null) {
                        return;
                    }
                    // WeChat has no signed path, so success always needs data for the view.
                    if (response.body().getCode() == 0 && response.body().getData() != null) {
                        view.wechatPayPrepareFinished(response.body().getData());
                    } else {
                        ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                    }
                }
            };
            if (isBlindBoxOrder) {
                ModuleOrderApi.blindBoxOrderPayWechat(orderId, callback);
            } else {
                ModuleOrderApi.wechatPay(orderId, BQJSPUtils.getMemberId(view.getContext()), callback);
            }
        }
    }

    /**
     * 钱包余额支付; a wrong pay password or a short balance comes back as a failure message.
     */
    public void walletPay(String orderId, String cashPwd) {
        ModuleOrderApi.walletPay(BQJSPUtils.getMemberId(view.getContext()), orderId, cashPwd, new DialogCallback<BQJResponse<WalletPayResultBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<WalletPayResultBean>> response) {
                if (view == null) {
                    return;
                }
                // Only the code is checked, so walletPayFinished can receive null data;
                // WalletPayResultBean has no fields to read in any case.
                if (response.body().getCode() == 0) {
                    ToastUtils.showShortToast(view.getContext(), "支付成功");
                    view.walletPayFinished(response.body().getData());
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }
}
