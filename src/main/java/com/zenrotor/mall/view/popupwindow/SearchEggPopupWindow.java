/*
 * Centred popup for one egg: the close image dismisses it, and the claim button first needs a
 * logged-in member. A guest is sent to the login page and the popup closes without a request. A
 * member triggers receiveEggs, which sends the egg's activity id and receive id from the
 * EggsMapBean. Only a reply with code 0, data and a non-empty coupon list swaps this popup for the
 * coupon pack list.
 */
package com.zenrotor.mall.view.popupwindow;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenrotor.mall.R;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.entity.EggsMapBean;
import com.zenrotor.mall.module.user.entity.BigPackCouponList;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.EmptyUtils;
import com.zenrotor.mall.utils.LoginManager;
import com.zenrotor.mall.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lzy.okgo.model.Response;

/**
 * Search egg popup (egg action type 1): claiming receives the egg's coupons, which are then listed
 * in the coupon pack popup; a failed claim shows the server's message.
 */
public class SearchEggPopupWindow extends CenterPopupView {
    /**
     * Source of the two ids for the claim request; it is read only when the claim button is
     * tapped.
     */
    private final EggsMapBean eggsMapBean;

    public SearchEggPopupWindow(@NonNull Context context, EggsMapBean eggsMapBean) {
        super(context);
        this.eggsMapBean = eggsMapBean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_search_egg;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_receive_egg).setOnClickListener(v -> {
            if (!BQJSPUtils.isLogin(getContext())) {
                LoginManager.jumpLoginPage(getContext());
                dismiss();
                return;
            }
            receiveEggs();
        });
    }

    private void receiveEggs() {
        ModuleMainApiManager.receiverEggs(false, eggsMapBean.getEggsActivityId(), eggsMapBean.getEggsReceiveId(), new JsonCallback<BQJResponse<BigPackCouponList>>() {
            @Override
            public void onSuccess(Response<BQJResponse<BigPackCouponList>> response) {
                // All three checks must pass; code 0 with no data or an empty list falls through
                // to the toast with the server's message.
                if (response.body().getCode() == 0
                        && !EmptyUtils.isEmpty(response.body().getData())
                        && !EmptyUtils.isEmpty(response.body().getData().getCouponList())) {
                    dismiss();
                    // dismissOnTouchOutside(false) keeps the coupon list open until it is closed
                    // from inside.
                    new XPopup.Builder(getContext())
                            .dismissOnTouchOutside(false)
                            .asCustom(new CouponPackListPopupWindow(getContext(), response.body().getData().getCouponList()))
                            .show();
                } else {
                    ToastUtils.showShortToast(getContext(), response.body().getMessage());
                }
            }
        });
    }
}
