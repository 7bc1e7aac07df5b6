/*
 * Base OkGo callback for the app's JSON requests. onStart adds the login token, convertResponse
 * parses the body into T with Gson, and onError logs the exception. Subclasses supply onSuccess,
 * and DialogCallback builds on this class.
 */
package com.zenrotor.mall.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;
import com.zenrotor.mall.MyApplication;
import com.zenrotor.mall.utils.BQJSPUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * Parses a reply with Gson into the type the caller's subclass names, e.g.
 * {@code new JsonCallback<BQJResponse<AdvInfoBean>>() {...}}. Every request carries the stored
 * login token in Authorization.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    private Context context;

    public JsonCallback() {
    }

    public JsonCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // The token is read from storage again for each request; an empty token sends no
        // Authorization header at all.
        String token = BQJSPUtils.getToken(MyApplication.getContext());
        if (!TextUtils.isEmpty(token)) {
            request.headers("Authorization", token);
        }
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        // T comes from the anonymous subclass's generic superclass, so the callback must be
        // created as a subclass with a concrete type argument. For new
        // DialogCallback<BQJResponse<Object>>(ctx){...}, argument 0 is BQJResponse<Object>.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return new Gson().fromJson(body.charStream(), type);
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        // Only the exception is logged; a failed reply that carries no exception logs nothing.
        if (response.getException() != null) {
            Logger.d("request failed: " + response.getException());
        }
    }
}
