/*
 * Sends two independent requests, both keyed by the member id that BQJSPUtils reads with the
 * view's context. One fetches the application's progress and binds it; the other cancels an
 * application by its id. The progress read uses a plain JsonCallback, while the cancel uses a
 * DialogCallback. Both drop the reply when view is null and treat code 0 as success.
 */
package com.zenrotor.mall.module.inside.presenter;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.inside.api.ModuleInsideCenterApi;
import com.zenrotor.mall.module.inside.contact.ApplyAgentStepThreeView;
import com.zenrotor.mall.module.user.api.ModuleUserApi;
import com.zenrotor.mall.module.user.entity.AgentProcessBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.lzy.okgo.model.Response;

/**
 * Reads the progress of the member's agent application and cancels it.
 */
public class ApplyAgentStepThreePresenter extends KBasePresenter<ApplyAgentStepThreeView> {

    public ApplyAgentStepThreePresenter(ApplyAgentStepThreeView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    /**
     * The whole AgentProcessBean from the reply is handed to the view; this presenter does not
     * inspect it.
     */
    public void getAgentProcess() {
        ModuleUserApi.agentProcess(BQJSPUtils.getMemberId(view.getContext()), new JsonCallback<BQJResponse<AgentProcessBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<AgentProcessBean>> response) {
                if (view == null) {
                    return;
                }
                // A non-zero code leaves the screen as it was and only toasts the server's
                // message.
                if (response.body().getCode() == 0) {
                    view.bindAgentProcessDataToUI(response.body().getData());
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }

    /**
     * Only applyId comes from the caller; the member id is added from stored preferences.
     */
    public void applyAgentCancel(String applyId) {
        ModuleInsideCenterApi.cancelApplyAgent(BQJSPUtils.getMemberId(view.getContext()), applyId, new DialogCallback<BQJResponse<Object>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                if (view == null) {
                    return;
                }
                // The message is toasted before the code check, so the user sees it on success and
                // on failure alike. Only code 0 then reports the cancel to the view.
                ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                if (response.body().getCode() == 0) {
                    view.cancelApplyAgentSuccess();
                }
            }
        });
    }
}
