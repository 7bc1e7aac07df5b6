/*
 * Turns the two local image paths into File objects and sends them together through the order
 * module's multi-image upload, with a DialogCallback built on the view's context. When the reply
 * arrives, it first checks that the view is still set. It then passes exactly two returned image
 * paths to the view, or toasts the server's message.
 */
package com.zenrotor.mall.module.inside.presenter;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.inside.contact.ApplyAgentStepOneView;
import com.zenrotor.mall.module.order.api.ModuleOrderApi;
import com.zenrotor.mall.module.order.entity.UploadFileBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads the front and back identity images in one request and hands their URLs, in that
 * order, to the view.
 */
public class ApplyAgentStepOnePresenter extends KBasePresenter<ApplyAgentStepOneView> {

    public ApplyAgentStepOnePresenter(ApplyAgentStepOneView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    public void uploadIdentityImage(String identityFront, String identityReverse) {
        // Front is added before back, and the reply is read by position, so this order decides
        // which returned path the view receives as the front image.
        List<File> files = new ArrayList<>();
        files.add(new File(identityFront));
        files.add(new File(identityReverse));
        ModuleOrderApi.mutilyImageUpload(files, new DialogCallback<BQJResponse<List<UploadFileBean>>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<List<UploadFileBean>>> response) {
                // Every branch below reads view, so a reply that arrives after view became null is
                // dropped with no UI work.
                if (view == null) {
                    return;
                }
                List<UploadFileBean> urls = response.body().getData();
                // Success needs code 0 and exactly two entries. For example, code 0 with a single
                // entry is treated as failure and toasted, rather than half applied.
                if (response.body().getCode() == 0 && urls != null && urls.size() == 2) {
                    view.uploadIdentitySuccess(urls.get(0).getImagePath(), urls.get(1).getImagePath());
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }
}
