/*
 * Wires ChooseCouponPopUpWindow's annotated fields and click handler by hand. The constructor
 * finds five views under the source view, casts each one, stores it in the target, and gives the
 * OK and close views debounced listeners that both call target.onClick. unbind undoes all of it,
 * and it may run only once.
 */
package com.zenrotor.mall.view.popupwindow;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class ChooseCouponPopUpWindow_ViewBinding implements Unbinder {
  private ChooseCouponPopUpWindow target;

  private View tvOkView;

  private View imgCloseView;

  public ChooseCouponPopUpWindow_ViewBinding(ChooseCouponPopUpWindow target) {
    // The one-argument form uses the popup itself as the view to search.
    this(target, target);
  }

  public ChooseCouponPopUpWindow_ViewBinding(final ChooseCouponPopUpWindow target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws at once; the quoted text only names the field in that
    // error message.
    target.rcvCouponList = Utils.findRequiredViewAsType(source, R.id.rcv_coupon_list, "field 'rcvCouponList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    // ButterKnife's debouncing listener drops a repeat click that lands right after one it has
    // just handled, so a fast double tap on OK reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llChooseCoupon = Utils.findRequiredViewAsType(source, R.id.ll_choose_coupon, "field 'llChooseCoupon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ChooseCouponPopUpWindow target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCouponList = null;
    target.tvOk = null;
    target.llChooseCoupon = null;
    target.imgClose = null;
    target.cbCheck = null;

    // The stored views lose their listeners, so the views no longer point back at the popup.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
