/*
 * Shows the WeChat account passed in through the intent and, when the button is pressed, saves it
 * as the member's withdrawal account. The four extras written by jumpBindWithDrawAccountActivity
 * are the screen's only input. initView reads the avatar, nickname and phone for display, and
 * bindWithDrawAccount reads openId, nickname and avatar again to build the request. On success the
 * screen closes; on failure it stays open with the server's message, so the button can be pressed
 * again.
 */
package com.zenrotor.mall.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.BasePresenter;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.user.api.ModuleUserApi;
import com.zenrotor.mall.module.user.entity.ModifyUserInfoBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.CommonUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;

/**
 * 功能：设置提现账户 — shows the WeChat account just authorized and, on confirm, binds it as the
 * member's withdrawal account; the withdrawal page shows it when it resumes.
 */
public class BindWithDrawAccountActivity extends KBaseActivity {

    /**
     * The extra keys here must match the getStringExtra keys used in initView and
     * bindWithDrawAccount; a mismatched key reads back as null.
     */
    public static void jumpBindWithDrawAccountActivity(Context context, String openId, String nickName, String headImg, String phone) {
        Intent intent = new Intent(context, BindWithDrawAccountActivity.class);
        intent.putExtra("openId", openId);
        intent.putExtra("nickName", nickName);
        intent.putExtra("headImg", headImg);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bind_with_draw_account;
    }

    @Override
    public BasePresenter initPresenter() {
        // Binding is one request, sent from here.
        return null;
    }

    @Override
    protected void initView() {
        initToolBar(true, "设置提现账户");
        ImageView imgHeadPic = findViewById(R.id.img_wechat_head_pic);
        // The placeholder shows while the avatar loads.
        Glide.with(this).load(getIntent().getStringExtra("headImg")).placeholder(R.drawable.shape_ic_place_holder).into(imgHeadPic);
        ((TextView) findViewById(R.id.tv_wechat_nick_name)).setText(getIntent().getStringExtra("nickName"));
        ((TextView) findViewById(R.id.tv_bind_phone)).setText("账户手机号: " + CommonUtils.getStarMobile(getIntent().getStringExtra("phone")));
        // Each press sends a new request.
        findViewById(R.id.btn_bind_account).setOnClickListener(v -> bindWithDrawAccount());
    }

    @Override
    protected void initData() {

    }

    private void bindWithDrawAccount() {
        ModifyUserInfoBean bean = new ModifyUserInfoBean();
        // The openId is sent as the cash account, alongside the WeChat nickname and avatar.
        bean.setCashAccount(getIntent().getStringExtra("openId"));
        bean.setNicknameWechat(getIntent().getStringExtra("nickName"));
        bean.setImgWechat(getIntent().getStringExtra("headImg"));
        ModuleUserApi.bindWithDrawAccount(BQJSPUtils.getMemberId(this), bean, new DialogCallback<BQJResponse<Object>>(this) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                // Only code 0 closes the screen, with a fixed success text instead of the server's
                // message.
                if (response.body().getCode() == 0) {
                    ToastUtils.showShortToast(BindWithDrawAccountActivity.this, "提现账户设置成功");
                    finish();
                } else {
                    ToastUtils.showShortToast(BindWithDrawAccountActivity.this, response.body().getMessage());
                }
            }
        });
    }
}
