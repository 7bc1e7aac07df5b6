package com.zenrotor.mall.view.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.entity.HomeCouponBean;
import com.zenrotor.mall.module.order.api.ModuleOrderApi;
import com.zenrotor.mall.module.order.entity.CreatPayGiftBean;
import com.zenrotor.mall.module.user.entity.BigPackCouponList;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.EmptyUtils;
import com.zenrotor.mall.utils.LoginManager;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.entity.MineCouponBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * The campus members' coupon pack offer, as CouponGiftPackPopupWindow: from a pay gift the pack
 * is received from the server, from a register/login gift its coupons are in the bean; either
 * opens the campus coupon list, whose closing is reported to the listener.
 */
public class CampusCouponGiftPackPopupWindow extends CenterPopupView {
    private CreatPayGiftBean creatPayGiftBean;
    private HomeCouponBean.CouponFlopResultBean mCouponFlopResultBean;
    private OnGiftPackGetSuccessAndSuccess onGiftPackGetSuccessAndSuccess;

    public CampusCouponGiftPackPopupWindow(Context context, CreatPayGiftBean bean, HomeCouponBean.CouponFlopResultBean bean1, OnGiftPackGetSuccessAndSuccess onGiftPackGetSuccessAndSuccess) {
        super(context);
        creatPayGiftBean = bean;
        mCouponFlopResultBean = bean1;
        this.onGiftPackGetSuccessAndSuccess = onGiftPackGetSuccessAndSuccess;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView imgClose = findViewById(R.id.img_close);
        TextView tvCouponAmount = findViewById(R.id.tv_coupon_amount);
        if (creatPayGiftBean != null && mCouponFlopResultBean == null) {
            tvCouponAmount.setText(creatPayGiftBean.getMaxDiscountedPrice());
        } else if (creatPayGiftBean == null && mCouponFlopResultBean != null) {
            // A signed-in member of a register/login gift takes the pack: no close button.
            imgClose.setVisibility(BQJSPUtils.isLogin(getContext()) ? View.INVISIBLE : View.VISIBLE);
            tvCouponAmount.setText(mCouponFlopResultBean.getMaxDiscountedPrice());
        }
        imgClose.setOnClickListener(v -> dismiss());
        findViewById(R.id.img_get_big_pack).setOnClickListener(v -> {
            if (BQJSPUtils.isLogin(getContext())) {
                getBigPackList();
            } else {
                LoginManager.jumpLoginPage(getContext());
                dismiss();
            }
        });
    }

    /**
     * 领券包: a refused pay-gift pack toasts the server's message and leaves this popup open.
     */
    private void getBigPackList() {
        if (creatPayGiftBean != null && mCouponFlopResultBean == null) {
            ModuleOrderApi.getBigPack(creatPayGiftBean.getActivityId(), new JsonCallback<BQJResponse<BigPackCouponList>>() {
                @Override
                public void onSuccess(Response<BQJResponse<BigPackCouponList>> response) {
                    if (response.body().getCode() == 0
                            && !EmptyUtils.isEmpty(response.body().getData())
                            && !EmptyUtils.isEmpty(response.body().getData().getCouponList())) {
                        showCouponPackListDialog(response.body().getData().getCouponList());
                    } else {
                        ToastUtils.showShortToast(getContext(), response.body().getMessage());
                    }
                }
            });
        } else if (creatPayGiftBean == null && mCouponFlopResultBean != null
                && !EmptyUtils.isEmpty(mCouponFlopResultBean.getCouponList())) {
            showCouponPackListDialog(mCouponFlopResultBean.getCouponList());
        }
    }

    private void showCouponPackListDialog(List<MineCouponBean> mineCouponBeans) {
        dismiss();
        new XPopup.Builder(getContext()).setPopupCallback(new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                if (onGiftPackGetSuccessAndSuccess != null)
                    onGiftPackGetSuccessAndSuccess.onDismiss();
            }
        }).dismissOnTouchOutside(false)
                .asCustom(new CampusCouponPackListPopupWindow(getContext(), mineCouponBeans))
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_campus_coupon_big_pack;
    }

    public interface OnGiftPackGetSuccessAndSuccess {
        void onDismiss();
    }
}
