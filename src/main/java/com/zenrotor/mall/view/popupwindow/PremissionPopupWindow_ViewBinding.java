/*
 * Wires PremissionPopupWindow to its layout: finds its title, content, cancel and open views, and
 * sends clicks on the last two to its onClick. unbind clears those fields and listeners and can
 * run only once.
 */
package com.zenrotor.mall.view.popupwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class PremissionPopupWindow_ViewBinding implements Unbinder {
  private PremissionPopupWindow target;

  /**
   * Cancel view kept here so unbind can remove its click listener.
   */
  private View view7f0905dd;

  private View view7f090671;

  public PremissionPopupWindow_ViewBinding(PremissionPopupWindow target) {
    // With one argument, the target itself is the root view searched for the ids.
    this(target, target);
  }

  public PremissionPopupWindow_ViewBinding(final PremissionPopupWindow target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text only names the
    // field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cacel, "field 'tvCacel' and method 'onClick'");
    target.tvCacel = Utils.castView(view, R.id.tv_cacel, "field 'tvCacel'", TextView.class);
    view7f0905dd = view;
    // Clicks are debounced and then passed to the target's single onClick, which tells the buttons
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onClick'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    view7f090671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PremissionPopupWindow target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvCacel = null;
    target.tvOpen = null;

    // Clearing the listeners drops the anonymous classes that capture target.
    view7f0905dd.setOnClickListener(null);
    view7f0905dd = null;
    view7f090671.setOnClickListener(null);
    view7f090671 = null;
  }
}
