package com.zenrotor.mall.view.adapter;

import com.zenrotor.mall.R;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.zenrotor.mall.utils.DateUtils;
import com.zenrotor.mall.view.entity.MineCouponBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * The coupons of a received gift pack: amount, threshold, name and validity, with a "use now"
 * button that goes to the popup's child click listener.
 */
public class CouponPackListAdapter extends BaseQuickAdapter<MineCouponBean, BaseViewHolder> {

    public CouponPackListAdapter() {
        super(R.layout.item_coupon_pack_list, new ArrayList<MineCouponBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MineCouponBean item) {
        helper.setText(R.id.tv_coupon_price, "¥" + DoubleArith.DF(item.getDiscountPrice()));
        // A full price of 0 means the coupon has no threshold.
        helper.setText(R.id.tv_coupon_condition, item.getFullPrice() > 0 ? "满" + DoubleArith.DF(item.getFullPrice()) + "可用" : "无门槛");
        helper.setText(R.id.tv_coupon_name, item.getName());
        // Times of 0 mean no limit, so no validity line is shown.
        helper.setText(R.id.tv_coupon_time, item.getEndTime() > 0
                ? DateUtils.convertToString(item.getStartTime(), "yyyy.MM.dd") + "-" + DateUtils.convertToString(item.getEndTime(), "yyyy.MM.dd")
                : "");
        helper.addOnClickListener(R.id.tv_use_at_onece);
    }
}
