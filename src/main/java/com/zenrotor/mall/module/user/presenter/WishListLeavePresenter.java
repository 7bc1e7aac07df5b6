/*
 * Feeds the wish-list message page: getSystemSetting loads the wish categories into
 * WishListLeaveView, and wishListLeave sends the message in one or two requests. With pictures,
 * the files are uploaded through ModuleOrderApi.mutilyImageUpload first. submitWishLeave then runs
 * only from that upload's success callback and carries the returned UploadFileBean list. Without
 * pictures it runs at once with an empty list. A failed upload is toasted and sends nothing.
 * settingBeanList is the only state and is replaced whenever a load returns rows.
 */
package com.zenrotor.mall.module.user.presenter;

import com.lzy.okgo.model.Response;
import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.order.api.ModuleOrderApi;
import com.zenrotor.mall.module.order.entity.UploadFileBean;
import com.zenrotor.mall.module.user.api.ModuleUserApi;
import com.zenrotor.mall.module.user.contact.WishListLeaveView;
import com.zenrotor.mall.module.user.entity.SystemSettingBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the wish categories and sends a wish-list message. Pictures are uploaded first and the
 * message carries what the upload returned.
 */
public class WishListLeavePresenter extends KBasePresenter<WishListLeaveView> {
    /**
     * The settings as last loaded; the page reads the chosen category from its first entry.
     */
    private List<SystemSettingBean> settingBeanList = new ArrayList<>();

    public WishListLeavePresenter(WishListLeaveView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    /**
     * Returns the live list, not a copy; before the first successful load it is the empty initial
     * list, so callers reading entry 0 must wait for that load.
     */
    public List<SystemSettingBean> getSettingBeanList() {
        return settingBeanList;
    }

    /**
     * 获取心愿分类
     */
    public void getSystemSetting() {
        ModuleUserApi.getSystemSetting(new JsonCallback<BQJResponse<List<SystemSettingBean>>>() {
            @Override
            public void onSuccess(Response<BQJResponse<List<SystemSettingBean>>> response) {
                if (view == null) {
                    return;
                }
                // All three checks guard get(0): the list is only ever replaced by a non-empty
                // one, so once loaded it always has a first entry.
                if (response.body().getCode() == 0 && response.body().getData() != null && response.body().getData().size() > 0) {
                    settingBeanList = response.body().getData();
                    view.bindWishCateDataToUI(settingBeanList.get(0).getData());
                } else if (response.body().getCode() != 0) {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }

    /**
     * 提交心愿留言
     */
    public void wishListLeave(String content, String cate, List<File> pictureList) {
        // Null and empty both skip the upload, and the message is then sent with an empty image
        // list rather than null.
        if (pictureList == null || pictureList.isEmpty()) {
            submitWishLeave(content, cate, new ArrayList<>());
            return;
        }
        ModuleOrderApi.mutilyImageUpload(pictureList, new DialogCallback<BQJResponse<List<UploadFileBean>>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<List<UploadFileBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    // Submitting from inside this callback fixes the order: the message goes out
                    // only after the upload succeeds, carrying the server's records of the files.
                    submitWishLeave(content, cate, response.body().getData());
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }

    /**
     * Last step of both paths; its own DialogCallback shows a second dialog after the upload's,
     * and only a success code reaches submitWishLeaveSuccess.
     */
    private void submitWishLeave(String content, String cate, List<UploadFileBean> imageList) {
        ModuleUserApi.submitWishLeave(content, cate, imageList, new DialogCallback<BQJResponse<Object>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                if (view == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    view.submitWishLeaveSuccess();
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }
}
