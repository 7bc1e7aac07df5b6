/*
 * Sends an order evaluation and uploads its pictures first when there are any. orderEvaluate
 * either submits at once, or uploads all pictures in one request and writes their paths into the
 * evaluation before submitting. If the upload fails, the message is shown and no evaluation is
 * sent. submit posts the evaluation as a JSON string and tells OrderEvaluateView only when the
 * code is 0.
 */
package com.zenrotor.mall.module.order.presenter;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.order.api.ModuleOrderApi;
import com.zenrotor.mall.module.order.contact.OrderEvaluateView;
import com.zenrotor.mall.module.order.entity.UploadFileBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.utils.ToastUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

/**
 * Presenter of the evaluation form: uploads the pictures, then sends the evaluation.
 */
public class OrderEvaluatePresenter extends KBasePresenter<OrderEvaluateView> {

    public OrderEvaluatePresenter(OrderEvaluateView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    /**
     * evaluation holds orderComment and agentComment; the uploaded pictures go into
     * orderComment.images.
     */
    public void orderEvaluate(String orderId, JsonObject evaluation, List<File> pictures) {
        // A null or empty picture list skips the upload, so orderComment gets no images field.
        if (pictures == null || pictures.isEmpty()) {
            submit(orderId, evaluation);
            return;
        }
        ModuleOrderApi.mutilyImageUpload(pictures, new DialogCallback<BQJResponse<List<UploadFileBean>>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<List<UploadFileBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body().getCode() != 0 || response.body().getData() == null) {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                    return;
                }
                // Paths are added in the order the upload answer lists them. evaluation is changed
                // in place, so the caller's object holds them afterwards too.
                JsonArray images = new JsonArray();
                for (UploadFileBean file : response.body().getData()) {
                    images.add(file.getImagePath());
                }
                // When pictures are given, evaluation must hold an orderComment object, or
                // getAsJsonObject returns null and this line throws.
                evaluation.getAsJsonObject("orderComment").add("images", images);
                submit(orderId, evaluation);
            }
        });
    }

    private void submit(String orderId, JsonObject evaluation) {
        ModuleOrderApi.orderEvaluate(orderId, evaluation.toString(), new DialogCallback<BQJResponse<Object>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                if (view == null) {
                    return;
                }
                // The message is shown for success and failure alike.
                ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                if (response.body().getCode() == 0) {
                    view.orderEvaluateSuccess();
                }
            }
        });
    }
}
