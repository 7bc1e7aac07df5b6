/*
 * Connects seven view fields of GoodsDetailsBannerFragment to views in its layout and later clears
 * them. The constructor looks each id up under the given root and writes the result into the
 * fragment's field. unbind hands the fields back to null so the fragment stops holding the views.
 * Construction comes first, and unbind then runs once.
 */
package com.zenrotor.mall.module.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;
import com.zenrotor.mall.view.MediumTextView;
import com.youth.banner.Banner;

/**
 * Binds the banner and price views of GoodsDetailsBannerFragment to its inflated layout. Each
 * lookup throws if the id is missing or has another view type.
 */
public class GoodsDetailsBannerFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private GoodsDetailsBannerFragment target;

  /**
   * source is the root to search, such as the fragment's inflated view. The fields are set only
   * once this returns, so the fragment must not touch them before binding.
   */
  public GoodsDetailsBannerFragment_ViewBinding(GoodsDetailsBannerFragment target, View source) {
    this.target = target;

    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", Banner.class);
    target.tvLeftPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_price_title, "field 'tvLeftPriceTitle'", TextView.class);
    target.tvDiscountAndDeduction = Utils.findRequiredViewAsType(source, R.id.tv_discount_and_deduction, "field 'tvDiscountAndDeduction'", MediumTextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", MediumTextView.class);
    target.rlDiscountAndDeduction = Utils.findRequiredViewAsType(source, R.id.rl_discount_and_deduction, "field 'rlDiscountAndDeduction'", RelativeLayout.class);
    target.imgTopSpeedPostOut = Utils.findRequiredViewAsType(source, R.id.img_top_speed_post_out, "field 'imgTopSpeedPostOut'", ImageView.class);
    target.tvPagerIndicator = Utils.findRequiredViewAsType(source, R.id.tv_pager_indicator, "field 'tvPagerIndicator'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsDetailsBannerFragment target = this.target;
    // unbind may run only once. Clearing the fields drops the fragment's references to the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpBanner = null;
    target.tvLeftPriceTitle = null;
    target.tvDiscountAndDeduction = null;
    target.tvDiscount = null;
    target.rlDiscountAndDeduction = null;
    target.imgTopSpeedPostOut = null;
    target.tvPagerIndicator = null;
  }
}
