package com.zenrotor.mall.module.user.entity;

import com.zenrotor.mall.module.order.entity.UploadFileBean;

import java.util.List;

/**
 * Body of a wish-list message: its category, its text (key "context") and the uploaded pictures.
 */
public class SubmitWishListLeaveBean {

    private String cate;
    private String context;
    private List<UploadFileBean> images;

    public void setCate(String cate) {
        this.cate = cate;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setImages(List<UploadFileBean> images) {
        this.images = images;
    }
}
