/*
 * Wires ChooseExpressConpanyDialog's close icon and list by hand. The close view gets a debounced
 * listener that calls the argument-free onClick. unbind clears both fields and the listener, and
 * it may be called only once.
 */
package com.zenrotor.mall.view.popupwindow;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class ChooseExpressConpanyDialog_ViewBinding implements Unbinder {
  private ChooseExpressConpanyDialog target;

  private View imgCloseView;

  public ChooseExpressConpanyDialog_ViewBinding(ChooseExpressConpanyDialog target) {
    this(target, target);
  }

  public ChooseExpressConpanyDialog_ViewBinding(final ChooseExpressConpanyDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The dialog's handler takes no view argument, so the clicked view is not passed on.
        target.onClick();
      }
    });
    target.rcvExpressCompany = Utils.findRequiredViewAsType(source, R.id.rcv_express_company, "field 'rcvExpressCompany'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseExpressConpanyDialog target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.rcvExpressCompany = null;

    // Removing the listener stops the retained close view from holding the dialog.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
