/*
 * Binds the gift popup's background image, close image, share image and count text from a source
 * view into the popup's fields. Taps on the close and share images are routed to its
 * onClick(View). unbind nulls the four fields, removes both listeners, and throws on a second
 * call.
 */
package com.zenrotor.mall.view.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class PayGiftPopupWindow_ViewBinding implements Unbinder {
  private PayGiftPopupWindow target;

  private View imgCloseView;

  private View imgShareWeixinView;

  public PayGiftPopupWindow_ViewBinding(PayGiftPopupWindow target) {
    // The popup is a View, so it also serves as the search root.
    this(target, target);
  }

  public PayGiftPopupWindow_ViewBinding(final PayGiftPopupWindow target, View source) {
    this.target = target;

    View view;
    // The background image gets a field but no listener, so taps on it are not routed anywhere
    // here.
    target.imgPayGiftBg = Utils.findRequiredViewAsType(source, R.id.img_pay_gift_bg, "field 'imgPayGiftBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // Debounced so that a rapid double tap on close or share reaches onClick once; the view is
    // passed on so the handler can read its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_weixin, "field 'imgShareWeixin' and method 'onClick'");
    target.imgShareWeixin = Utils.castView(view, R.id.img_share_weixin, "field 'imgShareWeixin'", ImageView.class);
    imgShareWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRedPackageCount = Utils.findRequiredViewAsType(source, R.id.tv_red_package_count, "field 'tvRedPackageCount'", TextView.class);
  }

  @Override
  public void unbind() {
    PayGiftPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so that a repeated call is stopped by the check above.
    this.target = null;

    target.imgPayGiftBg = null;
    target.imgClose = null;
    target.imgShareWeixin = null;
    target.tvRedPackageCount = null;

    // The saved views stay reachable here even though the popup's fields were just nulled.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgShareWeixinView.setOnClickListener(null);
    imgShareWeixinView = null;
  }
}
