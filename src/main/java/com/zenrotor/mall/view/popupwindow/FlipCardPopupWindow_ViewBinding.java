/*
 * Implements Butter Knife's Unbinder for FlipCardPopupWindow. The constructor finds eight views
 * under a source view. It sends debounced clicks on both the flip button and the close image to
 * the same target onClick(View), which switches on the view id. unbind nulls all eight fields,
 * removes both listeners, and throws if called again.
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
import com.zenrotor.mall.view.FlipCardView;

public class FlipCardPopupWindow_ViewBinding implements Unbinder {
  private FlipCardPopupWindow target;

  /**
   * Holds the flip button view so unbind can remove its listener.
   */
  private View view7f09020b;

  /**
   * Holds the close image view so unbind can remove its listener.
   */
  private View view7f090216;

  @UiThread
  public FlipCardPopupWindow_ViewBinding(FlipCardPopupWindow target) {
    this(target, target);
  }

  @UiThread
  public FlipCardPopupWindow_ViewBinding(final FlipCardPopupWindow target, View source) {
    this.target = target;

    View view;
    target.imgWelfareType = Utils.findRequiredViewAsType(source, R.id.img_welfare_type, "field 'imgWelfareType'", ImageView.class);
    // One lookup serves both the imgBtnFlipCard field and the click listener; castView checks that
    // the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_btn_flip_card, "field 'imgBtnFlipCard' and method 'onClick'");
    target.imgBtnFlipCard = Utils.castView(view, R.id.img_btn_flip_card, "field 'imgBtnFlipCard'", ImageView.class);
    view7f09020b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    view7f090216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three cards must be FlipCardView instances in the layout; findRequiredViewAsType fails
    // on a missing id or a different type.
    target.fcCardOne = Utils.findRequiredViewAsType(source, R.id.fc_card_one, "field 'fcCardOne'", FlipCardView.class);
    target.fcCardTwo = Utils.findRequiredViewAsType(source, R.id.fc_card_two, "field 'fcCardTwo'", FlipCardView.class);
    target.fcCardThree = Utils.findRequiredViewAsType(source, R.id.fc_card_three, "field 'fcCardThree'", FlipCardView.class);
    target.tvRedPackageLocation = Utils.findRequiredViewAsType(source, R.id.tv_red_package_location, "field 'tvRedPackageLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlipCardPopupWindow target = this.target;
    // Clearing target before the fields means a second unbind stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgWelfareType = null;
    target.imgBtnFlipCard = null;
    target.tvCouponCount = null;
    target.imgClose = null;
    target.fcCardOne = null;
    target.fcCardTwo = null;
    target.fcCardThree = null;
    target.tvRedPackageLocation = null;

    // Listeners are removed after the fields are cleared, using the view references kept in this
    // binding rather than the target's fields.
    view7f09020b.setOnClickListener(null);
    view7f09020b = null;
    view7f090216.setOnClickListener(null);
    view7f090216 = null;
  }
}
