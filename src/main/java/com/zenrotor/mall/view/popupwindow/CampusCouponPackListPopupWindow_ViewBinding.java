/*
 * Connects the coupon-pack popup's fields to views from its layout and routes close-image clicks
 * to its onClick, then undoes all of it in unbind. Binding must happen before the fields are used,
 * and a second unbind throws.
 */
package com.zenrotor.mall.view.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class CampusCouponPackListPopupWindow_ViewBinding implements Unbinder {
  private CampusCouponPackListPopupWindow target;

  /**
   * Kept so unbind can remove the click listener it put on the close image.
   */
  private View view7f090216;

  public CampusCouponPackListPopupWindow_ViewBinding(CampusCouponPackListPopupWindow target) {
    this(target, target);
  }

  public CampusCouponPackListPopupWindow_ViewBinding(final CampusCouponPackListPopupWindow target,
      View source) {
    this.target = target;

    View view;
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", LinearLayout.class);
    target.rcvBigPack = Utils.findRequiredViewAsType(source, R.id.rcv_big_pack, "field 'rcvBigPack'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    view7f090216 = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a burst of taps
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CampusCouponPackListPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.rlContainer = null;
    target.rcvBigPack = null;
    target.imgClose = null;

    view7f090216.setOnClickListener(null);
    view7f090216 = null;
  }
}
