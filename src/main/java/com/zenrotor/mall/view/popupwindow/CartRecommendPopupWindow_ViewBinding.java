/*
 * Links the cart-recommend sheet's six view fields to its layout and sends clicks on the close
 * image and the cart button to its shared onClick. unbind reverses this by removing both
 * listeners, and it throws if run a second time.
 */
package com.zenrotor.mall.view.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class CartRecommendPopupWindow_ViewBinding implements Unbinder {
  private CartRecommendPopupWindow target;

  /**
   * These two stored views are the only ones given listeners, so they are the ones unbind must
   * detach.
   */
  private View view7f090216;

  private View view7f090651;

  public CartRecommendPopupWindow_ViewBinding(CartRecommendPopupWindow target) {
    this(target, target);
  }

  public CartRecommendPopupWindow_ViewBinding(final CartRecommendPopupWindow target, View source) {
    this.target = target;

    View view;
    // The required lookups throw with the field name in the message when an id is missing, so a
    // layout without one of these views fails here instead of later with a null field.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    view7f090216 = view;
    // Both listeners pass the clicked view, which lets onClick switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcvRecommend = Utils.findRequiredViewAsType(source, R.id.rcv_recommend, "field 'rcvRecommend'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_jump_shop_cart, "field 'tvJumpShopCart' and method 'onClick'");
    target.tvJumpShopCart = Utils.castView(view, R.id.tv_jump_shop_cart, "field 'tvJumpShopCart'", TextView.class);
    view7f090651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgStatusFlag = Utils.findRequiredViewAsType(source, R.id.img_status_flag, "field 'imgStatusFlag'", ImageView.class);
    target.tvFaildDesc = Utils.findRequiredViewAsType(source, R.id.tv_faild_desc, "field 'tvFaildDesc'", TextView.class);
    target.tvAddCartSuccess = Utils.findRequiredViewAsType(source, R.id.tv_add_cart_success, "field 'tvAddCartSuccess'", TextView.class);
  }

  @Override
  public void unbind() {
    CartRecommendPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeated unbind call fail at the check
    // above.
    this.target = null;

    target.imgClose = null;
    target.rcvRecommend = null;
    target.tvJumpShopCart = null;
    target.imgStatusFlag = null;
    target.tvFaildDesc = null;
    target.tvAddCartSuccess = null;

    view7f090216.setOnClickListener(null);
    view7f090216 = null;
    view7f090651.setOnClickListener(null);
    view7f090651 = null;
  }
}
