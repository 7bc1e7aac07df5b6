/*
 * Sends the keyword, a fixed empty second argument and the page to the shop withdrawal list
 * endpoint, then passes the returned page to the view whole. No member id is sent. A non-zero code
 * calls loadMoreFail and toasts the server's message.
 */
package com.zenrotor.mall.module.inside.presenter;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJListResponse;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.inside.api.ModuleInsideCenterApi;
import com.zenrotor.mall.module.inside.contact.WithDrawSearchView;
import com.zenrotor.mall.module.inside.entity.ShopWithDrawBean;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.ToastUtils;
import com.lzy.okgo.model.Response;

/**
 * Searches the shop's withdrawal orders by keyword, whatever their status, a page at a time.
 */
public class WithDrawSearchPresenter extends KBasePresenter<WithDrawSearchView> {

    public WithDrawSearchPresenter(WithDrawSearchView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    public void getWithDrawList(String keyWords, int page) {
        ModuleInsideCenterApi.getShopWithDrawList(keyWords, "", page, new JsonCallback<BQJResponse<BQJListResponse<ShopWithDrawBean>>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<BQJListResponse<ShopWithDrawBean>>> response) {
                if (view == null) {
                    return;
                }
                // Any code other than 0 counts as failure.
                if (response.body().getCode() == 0) {
                    view.bindShopWithDrawListDataToUI(response.body().getData());
                } else {
                    view.loadMoreFail();
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }
}
