/*
 * Subclasses CouponGiftPackPopupWindow and overrides only two hooks: the layout it inflates and
 * the list popup built from the coupons. The offer data and the listener go unchanged to the
 * parent constructor, which handles them.
 */
package com.zenrotor.mall.view.popupwindow;

import android.content.Context;

import com.zenrotor.mall.R;
import com.zenrotor.mall.module.main.entity.HomeCouponBean;
import com.zenrotor.mall.module.order.entity.CreatPayGiftBean;
import com.zenrotor.mall.view.entity.MineCouponBean;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

/**
 * The campus members' coupon pack offer: CouponGiftPackPopupWindow in the campus look, opening
 * the campus coupon list.
 */
public class CampusCouponGiftPackPopupWindow extends CouponGiftPackPopupWindow {

    public CampusCouponGiftPackPopupWindow(Context context, CreatPayGiftBean bean, HomeCouponBean.CouponFlopResultBean bean1, OnGiftPackGetSuccessAndSuccess onGiftPackGetSuccessAndSuccess) {
        super(context, bean, bean1, onGiftPackGetSuccessAndSuccess);
    }

    @Override
    protected CenterPopupView couponPackList(List<MineCouponBean> mineCouponBeans) {
        return new CampusCouponPackListPopupWindow(getContext(), mineCouponBeans);
    }

    @Override
    protected int getImplLayoutId() {
        // Campus layout; the parent's code looks up its views in this layout.
        return R.layout.dialog_campus_coupon_big_pack;
    }
}
