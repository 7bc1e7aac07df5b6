/*
 * Stores three views found in the inflated layout into OrderFragment's fields at construction;
 * unbind later nulls them, and only one unbind per binding is allowed.
 */
package com.zenrotor.mall.module.order.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the refresh layout, the order list and the recommend list of OrderFragment to its
 * inflated layout.
 */
public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type; the quoted
    // field name goes into that error.
    target.swrfOrder = Utils.findRequiredViewAsType(source, R.id.swrf_order, "field 'swrfOrder'", SmartRefreshLayout.class);
    target.rcyOrder = Utils.findRequiredViewAsType(source, R.id.rcy_order, "field 'rcyOrder'", RecyclerView.class);
    target.rcvRecommend = Utils.findRequiredViewAsType(source, R.id.rcv_recommend, "field 'rcvRecommend'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw instead of silently passing.
    this.target = null;

    target.swrfOrder = null;
    target.rcyOrder = null;
    target.rcvRecommend = null;
  }
}
