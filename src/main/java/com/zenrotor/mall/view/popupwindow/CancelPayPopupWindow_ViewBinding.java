/*
 * Binds the cancel-pay dialog's two text buttons and sends the clicks from both to the single
 * onClick, which tells them apart by view id. unbind clears the fields and listeners and throws if
 * it is called twice.
 */
package com.zenrotor.mall.view.popupwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class CancelPayPopupWindow_ViewBinding implements Unbinder {
  private CancelPayPopupWindow target;

  private View view7f090638;

  private View view7f090687;

  public CancelPayPopupWindow_ViewBinding(CancelPayPopupWindow target) {
    this(target, target);
  }

  public CancelPayPopupWindow_ViewBinding(final CancelPayPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and the message names the field and
    // method.
    view = Utils.findRequiredView(source, R.id.tv_give_up, "field 'tvGiveUp' and method 'onClick'");
    target.tvGiveUp = Utils.castView(view, R.id.tv_give_up, "field 'tvGiveUp'", TextView.class);
    view7f090638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both buttons share one handler, so the clicked view is passed through for the id switch.
    view = Utils.findRequiredView(source, R.id.tv_own_at_once, "field 'tvOwnAtOnce' and method 'onClick'");
    target.tvOwnAtOnce = Utils.castView(view, R.id.tv_own_at_once, "field 'tvOwnAtOnce'", TextView.class);
    view7f090687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancelPayPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGiveUp = null;
    target.tvOwnAtOnce = null;

    // Each stored view has its listener removed so it no longer refers back to the dialog.
    view7f090638.setOnClickListener(null);
    view7f090638 = null;
    view7f090687.setOnClickListener(null);
    view7f090687 = null;
  }
}
