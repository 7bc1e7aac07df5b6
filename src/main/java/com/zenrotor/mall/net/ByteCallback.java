package com.zenrotor.mall.net;

import com.lzy.okgo.callback.AbsCallback;

import okhttp3.ResponseBody;

/**
 * Hands the raw reply bytes (an image) to onSuccess.
 */
public abstract class ByteCallback extends AbsCallback<byte[]> {

    @Override
    public byte[] convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.bytes();
    }
}
