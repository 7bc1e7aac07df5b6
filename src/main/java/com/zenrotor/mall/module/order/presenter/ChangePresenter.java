package com.zenrotor.mall.module.order.presenter;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.event.RefundSuccessEvent;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.order.api.ModuleOrderApi;
import com.zenrotor.mall.module.order.contact.ChangeView;
import com.zenrotor.mall.module.order.entity.UploadFileBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.old.bean.PostTuikuan;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import org.simple.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 换货: uploads the pictures, then sends the exchange application.
 */
public class ChangePresenter extends KBasePresenter<ChangeView> {

    public ChangePresenter(ChangeView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    /**
     * 上传换货凭证图片，成功后提交换货申请
     */
    public void mutilyImageUpload(List<File> files, final PostTuikuan tuikuan) {
        ModuleOrderApi.mutilyImageUpload(files, new DialogCallback<BQJResponse<List<UploadFileBean>>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<List<UploadFileBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body().getCode() != 0 || response.body().getStatus() != 200) {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                    return;
                }
                List<String> imagePathList = new ArrayList<>();
                if (response.body().getData() != null) {
                    for (UploadFileBean file : response.body().getData()) {
                        imagePathList.add(file.getImagePath());
                    }
                }
                tuikuan.setImagesJson(new Gson().toJson(imagePathList));
                orderChangeGoods(tuikuan);
            }
        });
    }

    /**
     * 提交换货申请; on success the order pages reload through RefundSuccessEvent.
     */
    public void orderChangeGoods(PostTuikuan tuikuan) {
        ModuleOrderApi.orderChangeGoods(BQJSPUtils.getMemberId(view.getContext()), new Gson().toJson(tuikuan), new DialogCallback<BQJResponse<Object>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                if (view == null) {
                    return;
                }
                ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                if (response.body().getCode() == 0) {
                    EventBus.getDefault().post(new RefundSuccessEvent());
                    view.orderChangeGoodsSuccess();
                }
            }
        });
    }
}
