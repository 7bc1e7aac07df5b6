package com.zenrotor.mall.net;

import static org.junit.Assert.assertEquals;

import com.lzy.okgo.model.Response;
import com.zenrotor.mall.model.BQJListResponse;
import com.zenrotor.mall.model.BQJResponse;

import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

public class JsonCallbackTest {

    private static okhttp3.Response reply(String json) {
        return new okhttp3.Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/backend/x").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), json))
                .build();
    }

    @Test
    public void parsesTheEnvelopeIntoTheSubclassType() throws Throwable {
        JsonCallback<BQJResponse<BQJListResponse<String>>> callback = new JsonCallback<BQJResponse<BQJListResponse<String>>>() {
            @Override
            public void onSuccess(Response<BQJResponse<BQJListResponse<String>>> response) {
            }
        };
        BQJResponse<BQJListResponse<String>> body = callback.convertResponse(reply(
                "{\"code\":0,\"status\":200,\"message\":\"ok\",\"data\":{\"rows\":[\"a\",\"b\"],\"hasNextPage\":true}}"));
        assertEquals(0, body.getCode());
        assertEquals(200, body.getStatus());
        assertEquals("ok", body.getMessage());
        assertEquals("b", body.getData().getRows().get(1));
        assertEquals(true, body.getData().isHasNextPage());
    }

    @Test
    public void aDialogCallbackSubclassParsesTheSameWay() throws Throwable {
        DialogCallback<BQJResponse<Object>> callback = new DialogCallback<BQJResponse<Object>>(null) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
            }
        };
        BQJResponse<Object> body = callback.convertResponse(reply("{\"code\":401,\"status\":401,\"message\":\"登录已失效\",\"data\":null}"));
        assertEquals(401, body.getCode());
        assertEquals("登录已失效", body.getMessage());
    }
}
