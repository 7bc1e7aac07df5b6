/*
 * Sends the keyword and page with the stored member id and passes the returned page to the view
 * whole. A failed code calls loadMoreFail and then toasts the server's message. A reply that
 * arrives after view became null is dropped.
 */
package com.zenrotor.mall.module.inside.presenter;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJListResponse;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.inside.api.ModuleInsideCenterApi;
import com.zenrotor.mall.module.inside.contact.SellOrderSearchView;
import com.zenrotor.mall.module.inside.entity.SellOrderBean;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.lzy.okgo.model.Response;

/**
 * Searches the agent's sales orders by order number or goods name, one page at a time.
 */
public class SellOrderSearchPresenter extends KBasePresenter<SellOrderSearchView> {

    public SellOrderSearchPresenter(SellOrderSearchView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    /**
     * keyWord is sent exactly as given, with no trimming or emptiness check; page numbering is the
     * caller's.
     */
    public void searchSellOrder(String keyWord, int page) {
        ModuleInsideCenterApi.sellOrderSearch(BQJSPUtils.getMemberId(view.getContext()), keyWord, page, new JsonCallback<BQJResponse<BQJListResponse<SellOrderBean>>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<BQJListResponse<SellOrderBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    // The whole page object goes to the view, not just its rows.
                    view.bindSearchOrderDataToUI(response.body().getData());
                } else {
                    view.loadMoreFail();
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }
}
