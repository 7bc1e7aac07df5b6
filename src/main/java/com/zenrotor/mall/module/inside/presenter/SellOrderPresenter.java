/*
 * Sends two requests that share the stored member id and the sale month. One loads a page of
 * orders filtered by commission level; the other loads the month's sales amount. The list reply
 * goes to the view whole as a BQJListResponse, so the page number is tracked by the caller. On
 * failure the list call also calls loadMoreFail, while the amount call only toasts.
 */
package com.zenrotor.mall.module.inside.presenter;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJListResponse;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.inside.api.ModuleInsideCenterApi;
import com.zenrotor.mall.module.inside.contact.SellOrderView;
import com.zenrotor.mall.module.inside.entity.SellAmountBean;
import com.zenrotor.mall.module.inside.entity.SellOrderBean;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.lzy.okgo.model.Response;

/**
 * Loads the agent's sales orders of a tab (commission level) and month, and the month's amount.
 */
public class SellOrderPresenter extends KBasePresenter<SellOrderView> {

    public SellOrderPresenter(SellOrderView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    /**
     * page, commissionLevel and saleDate are passed to the API unchanged; the caller chooses the
     * page number.
     */
    public void getSellOrderList(int page, String commissionLevel, String saleDate) {
        ModuleInsideCenterApi.getSellOrderList(BQJSPUtils.getMemberId(view.getContext()), page, commissionLevel, saleDate, new JsonCallback<BQJResponse<BQJListResponse<SellOrderBean>>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<BQJListResponse<SellOrderBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    view.bindSellOrderDataToUI(response.body().getData());
                } else {
                    // Called for every failed list reply, the first page included; what it undoes
                    // is up to the view.
                    view.loadMoreFail();
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }

    /**
     * The amount depends only on saleDate and carries no commission level, so switching tabs does
     * not change it.
     */
    public void getSellAmounts(String saleDate) {
        ModuleInsideCenterApi.getSellAmounts(BQJSPUtils.getMemberId(view.getContext()), saleDate, new JsonCallback<BQJResponse<SellAmountBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<SellAmountBean>> response) {
                if (view == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    view.bindSellAmountDataToUI(response.body().getData());
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }
}
