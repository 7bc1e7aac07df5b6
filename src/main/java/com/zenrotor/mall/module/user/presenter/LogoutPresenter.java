/*
 * Sends a cancellation request with the member's stated reason and routes the reply to one of
 * three LogoutView outcomes: success, a list of blocking reasons, or a toast. The data list is
 * read before the code is checked because a refusal carries its reasons in that list.
 */
package com.zenrotor.mall.module.user.presenter;

import com.lzy.okgo.model.Response;
import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.user.api.ModuleUserApi;
import com.zenrotor.mall.module.user.contact.LogoutView;
import com.zenrotor.mall.module.user.entity.LogoutFailBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.utils.ToastUtils;

import java.util.List;

/**
 * Applies to cancel the signed-in member's account. A refusal that names its reasons goes to the
 * page's reason list; any other refusal shows the server's message.
 */
public class LogoutPresenter extends KBasePresenter<LogoutView> {

    public LogoutPresenter(LogoutView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    /**
     * 申请注销账号
     */
    public void userLogout(String reason) {
        // DialogCallback keeps a progress dialog up while the request runs, and touching outside
        // the dialog does not dismiss it.
        ModuleUserApi.userLogout(reason, new DialogCallback<BQJResponse<List<LogoutFailBean>>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<List<LogoutFailBean>>> response) {
                if (view == null) {
                    return;
                }
                List<LogoutFailBean> reasons = response.body().getData();
                if (response.body().getCode() == 0) {
                    view.logoutSuccess();
                } else if (reasons != null && reasons.size() > 0) {
                    view.logoutFail(reasons);
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }
}
