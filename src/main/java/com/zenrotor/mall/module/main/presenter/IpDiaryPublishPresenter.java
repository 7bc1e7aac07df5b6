/*
 * Publishes a diary post, with or without media, by building a PutIpFbBean from the form values
 * and sending it through publishDiary. publishIpDiary picks one of three paths: a text-only post
 * is sent at once, an image post first goes through uploadImageDiary, and a video post first goes
 * through uploadVideoDiary. Both upload paths end by calling publishDiary with the returned paths
 * filled in. A share image uploaded earlier by uploadFaceImage is kept in faceShareImg and copied
 * into each post built afterwards, so its upload has to finish before publishIpDiary runs for it
 * to be included. A successful publish is reported through ipDiaryPublishSuccess.
 */
package com.zenrotor.mall.module.main.presenter;

import android.text.TextUtils;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.contact.IpDiaryPublishView;
import com.zenrotor.mall.module.order.api.ModuleOrderApi;
import com.zenrotor.mall.module.order.entity.UploadFileBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.old.MyUtils.IsEmpty;
import com.zenrotor.mall.old.bean.PutIpFbBean;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.EmptyUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IpDiaryPublishPresenter extends KBasePresenter<IpDiaryPublishView> {
    /**
     * URL of the uploaded share image. Only uploadFaceImage's callback sets it, and it stays null
     * until that callback does; every path in publishIpDiary reads it.
     */
    private String faceShareImg;

    public String getFaceShareImg() {
        return faceShareImg;
    }

    public void setFaceShareImg(String faceShareImg) {
        this.faceShareImg = faceShareImg;
    }

    public IpDiaryPublishPresenter(IpDiaryPublishView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    /**
     * 发布ip日记
     */
    public void publishIpDiary(String watchAuth, boolean openPushFlag, boolean openCommentFlag, String contentValue, String cityLabel, int category, List<File> mImageList, List<File> mVideoList) {
        // The text-only path is taken when neither list has files. In that case an empty content
        // string stops with a toast and nothing is sent.
        if (IsEmpty.isEmpty(mImageList) && IsEmpty.isEmpty(mVideoList)) {
            if (TextUtils.isEmpty(contentValue)) {
                ToastUtils.showShortToast(view.getContext(), "发布的内容不能为空");
            } else {
                PutIpFbBean putIpFbBean = new PutIpFbBean();
                putIpFbBean.setContent(contentValue);
                putIpFbBean.setForwardTitle(cityLabel);
                putIpFbBean.setWatchAuth(watchAuth);
                putIpFbBean.setPushFlag(openPushFlag);
                putIpFbBean.setCommentFlag(openCommentFlag);
                putIpFbBean.setCategory(category);
                // The share image is attached only when a non-empty URL has been stored.
                if (!EmptyUtils.isEmpty(getFaceShareImg())) {
                    putIpFbBean.setShareImgUrl(getFaceShareImg());
                }
                publishDiary(putIpFbBean);
            }
        } else {
            // When both lists have files, the images win; for example, images [a.jpg] with videos
            // [b.mp4] calls only uploadImageDiary, and the video is not sent.
            if (!IsEmpty.isEmpty(mImageList)) {
                PutIpFbBean putIpFbBean = new PutIpFbBean();
                putIpFbBean.setContent(contentValue);
                putIpFbBean.setForwardTitle(cityLabel);
                putIpFbBean.setWatchAuth(watchAuth);
                putIpFbBean.setPushFlag(openPushFlag);
                putIpFbBean.setCommentFlag(openCommentFlag);
                putIpFbBean.setCategory(category);
                if (!EmptyUtils.isEmpty(getFaceShareImg())) {
                    putIpFbBean.setShareImgUrl(getFaceShareImg());
                }
                uploadImageDiary(mImageList, putIpFbBean);
            } else if (!IsEmpty.isEmpty(mVideoList)) {
                PutIpFbBean putIpFbBean = new PutIpFbBean();
                putIpFbBean.setContent(contentValue);
                putIpFbBean.setForwardTitle(cityLabel);
                putIpFbBean.setWatchAuth(watchAuth);
                putIpFbBean.setPushFlag(openPushFlag);
                putIpFbBean.setCommentFlag(openCommentFlag);
                putIpFbBean.setCategory(category);
                if (!EmptyUtils.isEmpty(getFaceShareImg())) {
                    putIpFbBean.setShareImgUrl(getFaceShareImg());
                }
                uploadVideoDiary(mVideoList, putIpFbBean);
            }
        }
    }

    /**
     * 上传图片
     *
     * @param mImageList  图片集合
     * @param putIpFbBean IP日记实体类
     */
    private void uploadImageDiary(List<File> mImageList, PutIpFbBean putIpFbBean) {
        // All images go up in one request, and the callback is built with the view's context.
        ModuleOrderApi.mutilyImageUpload(mImageList, new DialogCallback<BQJResponse<List<UploadFileBean>>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<List<UploadFileBean>>> response) {
                // Skips handling once the view is null, because the failure branch below needs its
                // context.
                if (view == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    List<PutIpFbBean.ImagesBean> imagesList = new ArrayList<>();
                    // A successful reply with a null or empty list leaves the post unsent and
                    // shows no message.
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        for (UploadFileBean bean : response.body().getData()) {
                            PutIpFbBean.ImagesBean imagesBean = new PutIpFbBean.ImagesBean();
                            imagesBean.setImagePath(bean.getImagePath());
                            imagesBean.setImagePathMiddle(bean.getImagePathMiddle());
                            imagesBean.setImagePathSmall(bean.getImagePathSmall());
                            // Width and height arrive as strings and are parsed only when both are
                            // non-empty; a non-numeric value makes parseInt throw
                            // NumberFormatException.
                            if (!EmptyUtils.isEmpty(bean.getWidth()) && !EmptyUtils.isEmpty(bean.getHeight())) {
                                int width = Integer.parseInt(bean.getWidth());
                                int height = Integer.parseInt(bean.getHeight());
                                imagesBean.setWidth(width);
                                imagesBean.setHeight(height);
                            }
                            imagesList.add(imagesBean);
                        }
                        // The entries keep the order of the upload reply and replace any image
                        // list already on the bean.
                        putIpFbBean.setImagesList(imagesList);
                        publishDiary(putIpFbBean);
                    }
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }

    /**
     * 上传视频
     */
    private void uploadVideoDiary(List<File> mVideoList, PutIpFbBean putIpFbBean) {
        // The video goes through the same multi-file upload call as images, and only the first
        // entry of the reply is used.
        ModuleOrderApi.mutilyImageUpload(mVideoList, new DialogCallback<BQJResponse<List<UploadFileBean>>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<List<UploadFileBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    List<PutIpFbBean.ImagesBean> imagesList = new ArrayList<>();
                    // The first entry's imagePath becomes the video URL. Its small path becomes
                    // the single ImagesBean, with the full and middle paths set to empty strings.
                    putIpFbBean.setVideoUrl(response.body().getData().get(0).getImagePath());
                    PutIpFbBean.ImagesBean imagesBean = new PutIpFbBean.ImagesBean();
                    imagesBean.setImagePathSmall(response.body().getData().get(0).getImagePathSmall());
                    imagesBean.setImagePath("");
                    imagesBean.setImagePathMiddle("");
                    // The video dimensions come from the videoWidth and videoHeight fields, not
                    // from width and height, and are parsed only when both are present.
                    if (!EmptyUtils.isEmpty(response.body().getData().get(0).getVideoWidth()) && !EmptyUtils.isEmpty(response.body().getData().get(0).getVideoHeight())) {
                        int width = Integer.parseInt(response.body().getData().get(0).getVideoWidth());
                        int height = Integer.parseInt(response.body().getData().get(0).getVideoHeight());
                        imagesBean.setVideoWidth(width);
                        imagesBean.setVideoHeight(height);
                    }
                    imagesList.add(imagesBean);
                    putIpFbBean.setImagesList(imagesList);
                    publishDiary(putIpFbBean);
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }

    /**
     * 上传分享图片
     *
     * @param value 图片路径
     */
    public void uploadFaceImage(String value) {
        // The single local path is wrapped in a one-element list so the multi-file upload call can
        // be reused.
        List<File> mImageList = new ArrayList<>();
        mImageList.add(new File(value));
        ModuleOrderApi.mutilyImageUpload(mImageList, new DialogCallback<BQJResponse<List<UploadFileBean>>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<List<UploadFileBean>>> response) {
                // A failed or empty reply leaves faceShareImg unchanged; on success the first
                // entry's full image path is stored.
                if (response.body().getCode() == 0) {
                    if (!response.body().getData().isEmpty())
                        setFaceShareImg(response.body().getData().get(0).getImagePath());
                }
            }
        });
    }

    /**
     * 发布日记
     *
     * @param putIpFbBean IP日记实体类
     */
    private void publishDiary(PutIpFbBean putIpFbBean) {
        // The member id comes from BQJSPUtils, and the bean is sent as built by the caller.
        ModuleMainApiManager.publishDiary(BQJSPUtils.getMemberId(view.getContext()), putIpFbBean, new DialogCallback<BQJResponse<Object>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                if (view == null) {
                    return;
                }
                // The server message is shown for every reply, and only code 0 goes on to tell the
                // view the post succeeded.
                ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                if (response.body().getCode() == 0) {
                    view.ipDiaryPublishSuccess();
                }
            }
        });
    }
}
