/*
 * Sends the withdrawal id, the stored member id and the page to the details endpoint, and binds
 * only the rows of the returned page. A non-zero code calls loadMoreFail and toasts the server's
 * message.
 */
package com.zenrotor.mall.module.inside.presenter;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJListResponse;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.inside.api.ModuleInsideCenterApi;
import com.zenrotor.mall.module.inside.contact.WithDrawDetailsView;
import com.zenrotor.mall.module.inside.entity.WithDrawDetailsBean;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.lzy.okgo.model.Response;

/**
 * Loads the details of one withdrawal of the stored member, a page at a time.
 */
public class WithDrawDetailsPresenter extends KBasePresenter<WithDrawDetailsView> {

    public WithDrawDetailsPresenter(WithDrawDetailsView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    public void getWithDrawDetailsList(int page, String withDrawId) {
        // The API takes withDrawId before the member id, which differs from this method's own
        // (page, withDrawId) parameter order.
        ModuleInsideCenterApi.getWithDrawDetails(withDrawId, BQJSPUtils.getMemberId(view.getContext()), page, new JsonCallback<BQJResponse<BQJListResponse<WithDrawDetailsBean>>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<BQJListResponse<WithDrawDetailsBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    view.bindWithDrawDetailsListDataToUI(response.body().getData().getRows());
                } else {
                    view.loadMoreFail();
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }
}
