package com.zenrotor.mall.module.user.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.lzy.okgo.model.Response;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.user.entity.LoginBean;
import com.zenrotor.mall.module.user.entity.UserInfoBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginRequestTest {
    private Context context;

    @Before
    public void setUp() {
        TestBackend.get();
        context = RuntimeEnvironment.getApplication();
    }

    private BQJResponse<LoginBean> login(String loginToken) throws Exception {
        AtomicReference<BQJResponse<LoginBean>> reply = new AtomicReference<>();
        ModuleUserApi.oneKeyLogin("reg-1", loginToken, new DialogCallback<BQJResponse<LoginBean>>(context) {
            @Override
            public void onSuccess(Response<BQJResponse<LoginBean>> response) {
                reply.set(response.body());
            }
        });
        TestBackend.await(() -> reply.get() != null);
        return reply.get();
    }

    @Test
    public void theSignedInMemberIsServedWithTheStoredToken() throws Exception {
        LoginBean data = login("jv:13612345678").getData();
        assertEquals("13612345678", data.getUser().getUserName());
        assertEquals("13612345678", TestBackend.get().store().member(data.getUser().getId()).get("userName").getAsString());
        BQJSPUtils.login(context, data.getUser().getId(), data.getUser().getUserName(),
                data.getJwt().getToken_type(), data.getJwt().getAccess_token());

        AtomicReference<BQJResponse<UserInfoBean>> reply = new AtomicReference<>();
        ModuleUserApi.getUserInfo(BQJSPUtils.getMemberId(context), new JsonCallback<BQJResponse<UserInfoBean>>() {
            @Override
            public void onSuccess(Response<BQJResponse<UserInfoBean>> response) {
                reply.set(response.body());
            }
        });
        TestBackend.await(() -> reply.get() != null);
        assertEquals(0, reply.get().getCode());
        assertEquals("13612345678", reply.get().getData().getMobile());
    }

    @Test
    public void aTokenThatNamesNoNumberIsRefused() throws Exception {
        BQJResponse<LoginBean> reply = login("carrier-token");
        assertNotEquals(0, reply.getCode());
        assertEquals(null, reply.getData());
    }
}
