/*
 * Binds the filter popup's grid, reset and confirm texts, and filter label from a source view into
 * the popup's fields. Taps on reset and confirm are routed to its onClick(View). unbind nulls all
 * four fields, detaches both listeners, and fails if the bindings are already cleared.
 */
package com.zenrotor.mall.view.popupwindow;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class OrderFilterPopupWindow_ViewBinding implements Unbinder {
  private OrderFilterPopupWindow target;

  private View tvResetView;

  private View tvConfirmView;

  public OrderFilterPopupWindow_ViewBinding(OrderFilterPopupWindow target) {
    // The popup doubles as the source view, since it is a View.
    this(target, target);
  }

  public OrderFilterPopupWindow_ViewBinding(final OrderFilterPopupWindow target, View source) {
    this.target = target;

    View view;
    target.rcvData = Utils.findRequiredViewAsType(source, R.id.rcv_data, "field 'rcvData'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onClick'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    // Debounced listener; the tapped view is passed on so onClick can switch on its id to tell
    // reset from confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Found without a click binding, so unbind has no listener to detach for it.
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderFilterPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first makes any later unbind call fail at the check above.
    this.target = null;

    target.rcvData = null;
    target.tvReset = null;
    target.tvConfirm = null;
    target.tvFilter = null;

    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
