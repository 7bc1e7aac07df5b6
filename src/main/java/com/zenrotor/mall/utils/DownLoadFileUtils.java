package com.zenrotor.mall.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.okgo.model.Response;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.net.DownLoadFileCallback;
import com.zenrotor.mall.old.MyUtils.ImageUtils;

import java.io.File;

/**
 * Saves videos and pictures from the network into the download folders and shows them in the
 * gallery.
 */
public class DownLoadFileUtils {

    /**
     * Downloads a video into the video download folder.
     */
    public static void downLoadFile(Context context, String url) {
        ToastUtils.showShortToast(context, "开始下载");
        ModuleMainApiManager.downloadFile(url, new DownLoadFileCallback(context, CommonUtils.createDownloadFile().getPath(), System.currentTimeMillis() + "mallvideo.mp4") {
            @Override
            public void onSuccess(Response<File> response) {
                saveImgToSystemAlbum(response.body().getPath(), context);
                ToastUtils.showShortToast(context, "视频下载成功，请前往相册查看");
            }
        });
    }

    /**
     * Loads a picture with Glide and saves it as PNG into the image download folder.
     */
    public static void downLoadImg(Context context, String url) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                String path = ImageUtils.savePhoto(resource, CommonUtils.createDownloadImageFilePath().getPath(), "bqj" + System.currentTimeMillis());
                if (TextUtils.isEmpty(path)) {
                    ToastUtils.showShortToast(context, "图片保存失败");
                    return;
                }
                saveImgToSystemAlbum(path, context);
                ToastUtils.showShortToast(context, "图片保存成功，请前往相册查看");
            }

            @Override
            public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
            }
        });
    }

    /**
     * Saves a picture as PNG into the image download folder; returns its path, or null if it
     * could not be written.
     */
    public static String saveImage(Bitmap bitmap) {
        return ImageUtils.savePhoto(bitmap, CommonUtils.createDownloadImageFilePath().getPath(), "bqj" + System.currentTimeMillis());
    }

    /**
     * Asks the media scanner to add the file to the gallery.
     */
    public static void saveImgToSystemAlbum(String filePath, Context context) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
    }
}
