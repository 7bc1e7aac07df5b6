/*
 * A centered popup that offers a coupon pack and shows its largest discount amount. Which of the
 * two beans is non-null picks the mode: a gift bean fetches the coupons from the server by its
 * activity id, while a flop-result bean already carries them. Tapping "get" while logged in loads
 * the coupons, closes this popup and opens a CouponPackListPopupWindow. When that list closes, the
 * callback's onDismiss fires. Tapping "get" while logged out opens the login page and closes the
 * popup.
 */
package com.zenrotor.mall.view.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class CouponGiftPackPopupWindow extends CenterPopupView {

    @BindView(R.id.img_get_big_pack)
    ImageView imgGetBigPack;
    @BindView(R.id.img_coupon_pack)
    ImageView imgCouponPack;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_coupon_amount)
    TextView tvCouponAmount;
    private CreatPayGiftBean creatPayGiftBean;
    private Context mContext;
    private OnGiftPackGetSuccessAndSuccess onGiftPackGetSuccessAndSuccess;
    private HomeCouponBean.CouponFlopResultBean mCouponFlopResultBean;

    /**
     * Exactly one of bean and bean1 should be non-null. If both are set or both are null, initView
     * shows no amount and getBigPackList does nothing.
     */
    public CouponGiftPackPopupWindow(Context context, CreatPayGiftBean bean, HomeCouponBean.CouponFlopResultBean bean1, OnGiftPackGetSuccessAndSuccess onGiftPackGetSuccessAndSuccess) {
        super(context);
        mContext = context;
        creatPayGiftBean = bean;
        mCouponFlopResultBean = bean1;
        this.onGiftPackGetSuccessAndSuccess = onGiftPackGetSuccessAndSuccess;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        if (creatPayGiftBean != null && mCouponFlopResultBean == null) {
            tvCouponAmount.setText(creatPayGiftBean.getMaxDiscountedPrice());
        } else if (creatPayGiftBean == null && mCouponFlopResultBean != null) {
            // In the flop-result mode the close icon is hidden for a logged-in user. It stays
            // INVISIBLE rather than GONE, so it still takes its space.
            imgClose.setVisibility(BQJSPUtils.isLogin(getContext()) ? View.INVISIBLE : View.VISIBLE);
            tvCouponAmount.setText(mCouponFlopResultBean.getMaxDiscountedPrice());
        }
    }

    /**
     * 领取券包
     */

    private void showCouponPackListDialog(List<MineCouponBean> mineCouponBeans) {
        // This popup closes before the list popup is built and shown, so the two are never on
        // screen together.
        dismiss();
        new XPopup.Builder(getContext()).setPopupCallback(new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                if (onGiftPackGetSuccessAndSuccess != null)
                    onGiftPackGetSuccessAndSuccess.onDismiss();
            }
        }).dismissOnTouchOutside(false)
                .asCustom(couponPackList(mineCouponBeans))
                .show();
    }

    @OnClick({R.id.img_close, R.id.img_get_big_pack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.img_get_big_pack:
                if (BQJSPUtils.isLogin(getContext())) {
                    getBigPackList();
                } else {
                    LoginManager.jumpLoginPage(getContext());
                    dismiss();
                }

                break;

        }
    }

    /**
     * 领券包
     */
    private void getBigPackList() {
        if (creatPayGiftBean != null && mCouponFlopResultBean == null) {
            // The list opens only when the code is 0 and both the data and its coupon list are
            // non-empty; otherwise the server's message is shown as a toast and this popup stays
            // open.
            ModuleOrderApi.getBigPack(creatPayGiftBean.getActivityId(), new JsonCallback<BQJResponse<BigPackCouponList>>() {
                @Override
                public void onSuccess(Response<BQJResponse<BigPackCouponList>> response) {
                    if (response.body().getCode() == 0
                            && !EmptyUtils.isEmpty(response.body().getData())
                            && !EmptyUtils.isEmpty(response.body().getData().getCouponList())) {
                        showCouponPackListDialog(response.body().getData().getCouponList());
                    } else {
                        ToastUtils.showShortToast(CouponGiftPackPopupWindow.this.getContext(), response.body().getMessage());
                    }
                }
            });

        } else if (creatPayGiftBean == null && mCouponFlopResultBean != null) {
            // An empty coupon list in this mode does nothing at all: no toast, and the popup stays
            // open.
            if (mCouponFlopResultBean != null && !EmptyUtils.isEmpty(mCouponFlopResultBean.getCouponList())) {
                showCouponPackListDialog(mCouponFlopResultBean.getCouponList());
            }
        }

    }

    /** The list the pack's coupons show in. */
    protected CenterPopupView couponPackList(List<MineCouponBean> mineCouponBeans) {
        // Protected so a subclass can show the coupons in a different popup; the default wraps
        // them in a CouponPackListPopupWindow.
        return new CouponPackListPopupWindow(getContext(), mineCouponBeans);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_coupon_big_pack;
    }

    /**
     * onDismiss fires only after the coupon list popup closes. Closing this popup with its close
     * icon or through the login path does not call it.
     */
    public interface OnGiftPackGetSuccessAndSuccess {
        void onDismiss();
    }
}
