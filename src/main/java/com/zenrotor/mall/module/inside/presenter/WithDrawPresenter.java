/*
 * Handles three withdrawal kinds through two shared callbacks. Both account checks use
 * accountCallback, which caches the returned account in withDrawAccountBean before binding it, and
 * all three withdraw calls use withDrawCallback. The commission check and commission withdrawal
 * send the stored member id; the shop calls and the team subsidy withdrawal send none from here.
 * WeChat binding runs separately through ShareSDK, and its listener posts results to the main
 * thread before touching the view.
 */
package com.zenrotor.mall.module.inside.presenter;

import android.text.TextUtils;

import com.zenrotor.mall.ThreadManager;
import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.inside.api.ModuleInsideCenterApi;
import com.zenrotor.mall.module.inside.contact.WithDrawView;
import com.zenrotor.mall.module.inside.entity.WithDrawAccountBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Loads what the member may withdraw of one kind, submits the withdrawal with the pay password,
 * and authorizes a WeChat account to bind for payouts.
 */
public class WithDrawPresenter extends KBasePresenter<WithDrawView> {

    /**
     * The account last loaded, null until a check succeeds. The screen reads its amounts and fee.
     */
    private WithDrawAccountBean withDrawAccountBean;

    public WithDrawPresenter(WithDrawView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    /**
     * Returns null until an account check has succeeded.
     */
    public WithDrawAccountBean getWithDrawAccountBean() {
        return withDrawAccountBean;
    }

    /**
     * 检查是否可提现（佣金、团队补贴）
     */
    public void checkWithDrawAccount(String type) {
        // type selects the kind of balance checked and is sent with the stored member id.
        ModuleInsideCenterApi.checkWithDrawAccount(BQJSPUtils.getMemberId(view.getContext()), type, accountCallback());
    }

    /**
     * 店铺检查是否可提现
     */
    public void checkWithDrawAccountShop() {
        ModuleInsideCenterApi.checkWithDrawAccountShop(accountCallback());
    }

    /**
     * Builds a new callback on every call, bound to the view's context at that moment. The member
     * check and the shop check share it, so both fill the same cache.
     */
    private DialogCallback<BQJResponse<WithDrawAccountBean>> accountCallback() {
        return new DialogCallback<BQJResponse<WithDrawAccountBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<WithDrawAccountBean>> response) {
                if (view == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    // Cached before binding, so getWithDrawAccountBean already returns this
                    // account when the view reacts to it.
                    withDrawAccountBean = response.body().getData();
                    view.binWithDrawAccountToUI(withDrawAccountBean);
                } else {
                    // A failed check keeps whatever account was cached before.
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        };
    }

    /**
     * 佣金提现：amount is the amount shown, transferedAmount what reaches the payout target.
     */
    public void withDraw(String amount, String type, String cashPwd, String transferedAmount) {
        // All four values are sent as strings unchanged; no amount or password check happens here.
        ModuleInsideCenterApi.withDraw(BQJSPUtils.getMemberId(view.getContext()), amount, type, cashPwd, transferedAmount, withDrawCallback());
    }

    /**
     * 店铺提现
     */
    public void withDrawShop(String cashPwd) {
        // A shop withdrawal sends only the pay password.
        ModuleInsideCenterApi.withDrawShop(cashPwd, withDrawCallback());
    }

    /**
     * 团队补贴提现
     */
    public void withDrawTeamSubsidy(String cashPwd, String type) {
        // The API takes the pay password before type.
        ModuleInsideCenterApi.teamSubsidyWithDraw(cashPwd, type, withDrawCallback());
    }

    /**
     * The server's message is shown either way; only an accepted withdrawal closes the screen.
     */
    private DialogCallback<BQJResponse<Object>> withDrawCallback() {
        return new DialogCallback<BQJResponse<Object>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                if (view == null) {
                    return;
                }
                // Shown before the code check, so the message appears on both outcomes.
                ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                if (response.body().getCode() == 0) {
                    view.withDrawSuccess();
                }
            }
        };
    }

    /**
     * 微信授权：a fresh authorization (the stored account is removed first); the account it
     * yields goes to wxAuthSuccess on the main thread.
     */
    public void bindWechat() {
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.removeAccount(true);
        platform.SSOSetting(false);
        // The listener has to be in place before showUser, which starts the authorization.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The account fields are read from the platform's local db after authorization,
                // not from the hashMap argument.
                String openId = platform.getDb().get("openid"); //微信openId
                String nickName = platform.getDb().get("nickname"); //微信名称
                String headImg = platform.getDb().get("icon"); //微信头像
                // Without an openid the flow ends silently: the view gets no call and no toast is
                // shown.
                if (TextUtils.isEmpty(openId)) {
                    return;
                }
                // The view is touched only inside the posted task on the main handler, and its
                // null check runs there, at the time the task executes.
                ThreadManager.getMainHandler().post(() -> {
                    if (view != null) {
                        view.wxAuthSuccess(openId, nickName, headImg);
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Errors and cancels each toast a fixed text, not the throwable's message, and the
                // view gets no callback.
                ThreadManager.getMainHandler().post(() -> {
                    if (view != null) {
                        ToastUtils.showShortToast(view.getContext(), "微信授权异常");
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ThreadManager.getMainHandler().post(() -> {
                    if (view != null) {
                        ToastUtils.showShortToast(view.getContext(), "取消微信授权");
                    }
                });
            }
        });
        // Starts the authorization request; every result arrives through the listener set above.
        platform.showUser(null);
    }
}
