/*
 * Requests the distributor condition for the member id held by BQJSPUtils when the base presenter
 * runs init, then routes the reply. Code 0 hands the data to the view, and any other code shows
 * the server message as a short toast.
 */
package com.zenrotor.mall.module.inside.presenter;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.inside.api.ModuleInsideCenterApi;
import com.zenrotor.mall.module.inside.contact.ApplyAgentView;
import com.zenrotor.mall.module.inside.entity.ApplyAgentConditionBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.lzy.okgo.model.Response;

/**
 * Loads the distributor condition and the member's progress as soon as the page is made.
 */
public class ApplyAgentPresenter extends KBasePresenter<ApplyAgentView> {

    public ApplyAgentPresenter(ApplyAgentView view) {
        super(view);
    }

    @Override
    protected void init() {
        ModuleInsideCenterApi.applyAgent(BQJSPUtils.getMemberId(view.getContext()), new DialogCallback<BQJResponse<ApplyAgentConditionBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<ApplyAgentConditionBean>> response) {
                // The reply is asynchronous, so this guard stops the calls below from throwing
                // NullPointerException when the view field is null by the time it lands.
                if (view == null) {
                    return;
                }
                // Only code 0 counts as success; any nonzero code, such as 1, shows the reply's
                // message instead of binding data.
                if (response.body().getCode() == 0) {
                    view.bindAgentConditionDataToUI(response.body().getData());
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }
}
