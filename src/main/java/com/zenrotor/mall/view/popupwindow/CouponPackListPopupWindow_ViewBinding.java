/*
 * Implements Butter Knife's Unbinder for the coupon pack list popup. The constructor finds the
 * container, the RecyclerView and the close image, and wires a debounced click on the close image
 * to the target's no-argument onClick. unbind nulls those fields, removes the listener, and throws
 * if it is called again.
 */
package com.zenrotor.mall.view.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class CouponPackListPopupWindow_ViewBinding implements Unbinder {
  private CouponPackListPopupWindow target;

  /**
   * Holds the close image view so unbind can remove its click listener.
   */
  private View view7f090216;

  @UiThread
  public CouponPackListPopupWindow_ViewBinding(CouponPackListPopupWindow target) {
    this(target, target);
  }

  @UiThread
  public CouponPackListPopupWindow_ViewBinding(final CouponPackListPopupWindow target, View source) {
    this.target = target;

    View view;
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.rcvBigPack = Utils.findRequiredViewAsType(source, R.id.rcv_big_pack, "field 'rcvBigPack'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    view7f090216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's onClick takes no arguments, so the clicked view is dropped here.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponPackListPopupWindow target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind fails on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
    target.rcvBigPack = null;
    target.imgClose = null;

    view7f090216.setOnClickListener(null);
    view7f090216 = null;
  }
}
