/*
 * Each of the three public methods sends one request for the stored member id through
 * ModuleInsideCenterApi, with a DialogCallback on the view's context. submitUserInfo and
 * modifyUserInfo send the same ApplyAgentSubmitInfoBean and differ only in the endpoint and in
 * which success method the view receives. getAgentUserInfo reads back a bean of that same type. A
 * reply is ignored when view is null.
 */
package com.zenrotor.mall.module.inside.presenter;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.inside.api.ModuleInsideCenterApi;
import com.zenrotor.mall.module.inside.contact.ApplyAgentStepTwoView;
import com.zenrotor.mall.module.inside.entity.ApplyAgentSubmitInfoBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.lzy.okgo.model.Response;

/**
 * Sends a new or a changed agent application and reads back the earlier one; a refusal is
 * toasted with the server's message.
 */
public class ApplyAgentStepTwoPresenter extends KBasePresenter<ApplyAgentStepTwoView> {

    public ApplyAgentStepTwoPresenter(ApplyAgentStepTwoView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    /**
     * Sends a first application. Success reaches the view through submitUserInfoSuccess, which
     * takes no data from the reply.
     */
    public void submitUserInfo(ApplyAgentSubmitInfoBean info) {
        ModuleInsideCenterApi.applyAgentSubmitInfo(BQJSPUtils.getMemberId(view.getContext()), info, new DialogCallback<BQJResponse<Object>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                if (view == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    view.submitUserInfoSuccess();
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }

    /**
     * Sends changes to an application already made. It uses the same bean and the same result
     * handling as submitUserInfo, but the modify endpoint and modifyUserInfoSuccess.
     */
    public void modifyUserInfo(ApplyAgentSubmitInfoBean info) {
        ModuleInsideCenterApi.applyAgentModifyInfo(BQJSPUtils.getMemberId(view.getContext()), info, new DialogCallback<BQJResponse<Object>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                if (view == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    view.modifyUserInfoSuccess();
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }

    /**
     * Reads the earlier application back in the same bean type that the two send methods take.
     */
    public void getAgentUserInfo() {
        ModuleInsideCenterApi.getApplyAgentInfo(BQJSPUtils.getMemberId(view.getContext()), new DialogCallback<BQJResponse<ApplyAgentSubmitInfoBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<ApplyAgentSubmitInfoBean>> response) {
                if (view == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    // getData() is passed on as returned, so the view must accept null here.
                    view.getAgentUserInfoSuccess(response.body().getData());
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }
}
