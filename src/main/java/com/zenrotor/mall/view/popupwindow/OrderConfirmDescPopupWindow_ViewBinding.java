/*
 * Finds the popup's close image, title, content text and acknowledge button inside a source view
 * and stores them in the popup's fields. The two clickable views are wired to its no-argument
 * onClick. unbind clears those fields and listeners, and throws if called a second time.
 */
package com.zenrotor.mall.view.popupwindow;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class OrderConfirmDescPopupWindow_ViewBinding implements Unbinder {
  private OrderConfirmDescPopupWindow target;

  private View imgCloseView;

  private View btnIKnowView;

  public OrderConfirmDescPopupWindow_ViewBinding(OrderConfirmDescPopupWindow target) {
    // The popup is itself a View, so it is used as the search root.
    this(target, target);
  }

  public OrderConfirmDescPopupWindow_ViewBinding(final OrderConfirmDescPopupWindow target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because onClick takes no argument.
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_i_know, "field 'btnIKnow' and method 'onClick'");
    target.btnIKnow = Utils.castView(view, R.id.btn_i_know, "field 'btnIKnow'", Button.class);
    btnIKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderConfirmDescPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind is caught by the check above.
    this.target = null;

    target.imgClose = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.btnIKnow = null;

    // The saved view references outlive the popup's nulled fields, which is why the listeners can
    // still be removed here.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    btnIKnowView.setOnClickListener(null);
    btnIKnowView = null;
  }
}
