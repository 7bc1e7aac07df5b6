/*
 * Builds on OkGo's FileCallback, which saves the download under fileName in destFileDir, and adds
 * a toast when the download fails.
 */
package com.zenrotor.mall.net;

import android.content.Context;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.zenrotor.mall.utils.ToastUtils;

import java.io.File;

/**
 * Saves a download as fileName in destFileDir; a failed download is toasted.
 */
public abstract class DownLoadFileCallback extends FileCallback {
    private final Context context;

    public DownLoadFileCallback(Context context, String destFileDir, String fileName) {
        super(destFileDir, fileName);
        this.context = context;
    }

    @Override
    public void onError(Response<File> response) {
        // super.onError runs first; then the fixed failure toast is shown with the context given
        // at construction.
        super.onError(response);
        ToastUtils.showShortToast(context, "下载失败");
    }
}
