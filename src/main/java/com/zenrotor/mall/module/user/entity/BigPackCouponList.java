package com.zenrotor.mall.module.user.entity;

import com.zenrotor.mall.view.entity.MineCouponBean;

import java.util.List;

/**
 * The coupons received from a gift pack or an egg.
 */
public class BigPackCouponList {

    private List<MineCouponBean> couponList;

    public List<MineCouponBean> getCouponList() {
        return couponList;
    }
}
