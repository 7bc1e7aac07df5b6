/*
 * Wires PrivacyConfirmPopupWindow to its layout: finds its content, cancel and agree views, and
 * sends clicks on the two buttons to its onClick. unbind clears those fields and listeners and can
 * run only once.
 */
package com.zenrotor.mall.view.popupwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class PrivacyConfirmPopupWindow_ViewBinding implements Unbinder {
  private PrivacyConfirmPopupWindow target;

  /**
   * Cancel view kept here so unbind can detach its listener.
   */
  private View view7f0905dd;

  private View view7f0905c0;

  public PrivacyConfirmPopupWindow_ViewBinding(PrivacyConfirmPopupWindow target) {
    // With one argument, the dialog view itself is the root searched for the ids.
    this(target, target);
  }

  public PrivacyConfirmPopupWindow_ViewBinding(final PrivacyConfirmPopupWindow target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or has another type; the quoted text only names the field in
    // that error.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cacel, "field 'tvCacel' and method 'onClick'");
    target.tvCacel = Utils.castView(view, R.id.tv_cacel, "field 'tvCacel'", TextView.class);
    view7f0905dd = view;
    // Clicks are debounced and then forwarded to onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onClick'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    view7f0905c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyConfirmPopupWindow target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvCacel = null;
    target.tvAgree = null;

    // Removing the listeners drops the anonymous classes that hold target.
    view7f0905dd.setOnClickListener(null);
    view7f0905dd = null;
    view7f0905c0.setOnClickListener(null);
    view7f0905c0 = null;
  }
}
