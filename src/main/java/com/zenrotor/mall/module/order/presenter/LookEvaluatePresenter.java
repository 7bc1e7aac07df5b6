/*
 * Fetches the evaluation of one order and hands it to LookEvaluateView when the code is 0, or
 * shows the server's message as a toast otherwise.
 */
package com.zenrotor.mall.module.order.presenter;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.order.api.ModuleOrderApi;
import com.zenrotor.mall.module.order.contact.LookEvaluateView;
import com.zenrotor.mall.module.order.entity.OrderEvaluateBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.utils.ToastUtils;
import com.lzy.okgo.model.Response;

/**
 * Presenter of the evaluation view page: loads the evaluation of one order.
 */
public class LookEvaluatePresenter extends KBasePresenter<LookEvaluateView> {

    public LookEvaluatePresenter(LookEvaluateView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    /**
     * 查看订单评价
     */
    public void watchOrderEvaluate(String orderId) {
        // An answer that arrives after view is null is dropped. On failure the view is not called,
        // so whatever it showed before stays.
        ModuleOrderApi.orderWatchEvaluate(orderId, new DialogCallback<BQJResponse<OrderEvaluateBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<OrderEvaluateBean>> response) {
                if (view == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    view.bindOrderEvaluateDataToUI(response.body().getData());
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }
}
