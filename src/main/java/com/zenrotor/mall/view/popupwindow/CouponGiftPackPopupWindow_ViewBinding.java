/*
 * Implements Butter Knife's Unbinder for the coupon gift pack popup. The constructor finds four
 * views under a source view and stores them in the target's fields. It also sends clicks on the
 * pack image and on the close image to the target's onClick(View). The one-argument constructor
 * uses the target itself as the source. unbind reverses all of this, and a second call throws
 * because the target reference is already cleared.
 */
package com.zenrotor.mall.view.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class CouponGiftPackPopupWindow_ViewBinding implements Unbinder {
  private CouponGiftPackPopupWindow target;

  /**
   * Holds the pack image view so unbind can remove its click listener after the target's fields
   * are cleared.
   */
  private View view7f09022b;

  private View view7f090216;

  @UiThread
  public CouponGiftPackPopupWindow_ViewBinding(CouponGiftPackPopupWindow target) {
    this(target, target);
  }

  @UiThread
  public CouponGiftPackPopupWindow_ViewBinding(final CouponGiftPackPopupWindow target, View source) {
    this.target = target;

    View view;
    target.imgCouponPack = Utils.findRequiredViewAsType(source, R.id.img_coupon_pack, "field 'imgCouponPack'", ImageView.class);
    target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'", TextView.class);
    // One lookup serves both the field and the listener, so the description names the field and
    // the method that a missing view would affect.
    view = Utils.findRequiredView(source, R.id.img_get_big_pack, "field 'imgGetBigPack' and method 'onClick'");
    target.imgGetBigPack = Utils.castView(view, R.id.img_get_big_pack, "field 'imgGetBigPack'", ImageView.class);
    view7f09022b = view;
    // The debouncing listener calls doClick, which forwards the clicked view so onClick can tell
    // the pack image from the close image.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    view7f090216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponGiftPackPopupWindow target = this.target;
    // Clearing target right after this check is what makes a repeated unbind fail here, instead of
    // calling setOnClickListener on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCouponPack = null;
    target.tvCouponAmount = null;
    target.imgGetBigPack = null;
    target.imgClose = null;

    view7f09022b.setOnClickListener(null);
    view7f09022b = null;
    view7f090216.setOnClickListener(null);
    view7f090216 = null;
  }
}
