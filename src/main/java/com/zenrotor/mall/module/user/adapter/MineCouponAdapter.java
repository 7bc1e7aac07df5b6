package com.zenrotor.mall.module.user.adapter;

import android.view.View;
import android.widget.ImageView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.zenrotor.mall.utils.DateUtils;
import com.zenrotor.mall.view.entity.MineCouponBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Coupon rows: amount, threshold, name and validity. In choose mode each row has a check mark
 * (child view img_check) that follows the coupon's choose flag.
 */
public class MineCouponAdapter extends BaseQuickAdapter<MineCouponBean, BaseViewHolder> {

    private final boolean isChoose;

    public MineCouponAdapter(boolean isChoose) {
        super(R.layout.item_mine_coupon, new ArrayList<>());
        this.isChoose = isChoose;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineCouponBean item) {
        helper.setText(R.id.tv_coupon_price, DoubleArith.DF(item.getDiscountPrice()));
        helper.setText(R.id.tv_coupon_condition, item.getFullPrice() > 0 ? "满" + DoubleArith.DF(item.getFullPrice()) + "元可用" : "无门槛");
        helper.setText(R.id.tv_coupon_name, item.getName());
        // An end time of 0 means the coupon does not expire.
        helper.setText(R.id.tv_coupon_date, item.getEndTime() > 0
                ? DateUtils.convertToString(item.getStartTime(), "yyyy.MM.dd") + "-" + DateUtils.convertToString(item.getEndTime(), "yyyy.MM.dd")
                : "长期有效");
        ImageView imgCheck = helper.getView(R.id.img_check);
        imgCheck.setVisibility(isChoose ? View.VISIBLE : View.GONE);
        imgCheck.setImageResource(item.isChoose() ? R.mipmap.ic_address_checked : R.mipmap.ic_address_unchcked);
        helper.addOnClickListener(R.id.img_check);
    }

    /**
     * Marks the coupon with the same id as chosen and every other one not.
     */
    public void setChoosedCoupon(MineCouponBean coupon) {
        for (MineCouponBean bean : getData()) {
            bean.setChoose(coupon != null && bean.getCouponId() != null && bean.getCouponId().equals(coupon.getCouponId()));
        }
        notifyDataSetChanged();
    }

    /**
     * The chosen coupon, or null when none is.
     */
    public MineCouponBean getChoosedCoupon() {
        for (MineCouponBean bean : getData()) {
            if (bean.isChoose()) {
                return bean;
            }
        }
        return null;
    }
}
