/*
 * Fills the fragment's refresh layout and list fields from the given root view and clears both in
 * unbind; that view must contain both ids, since each lookup is required and throws when its id is
 * absent or of another type.
 */
package com.zenrotor.mall.module.order.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the refresh layout and list of RefundListFragment to its inflated layout.
 */
public class RefundListFragment_ViewBinding implements Unbinder {
  private RefundListFragment target;

  public RefundListFragment_ViewBinding(RefundListFragment target, View source) {
    this.target = target;

    target.ordreturnCf = Utils.findRequiredViewAsType(source, R.id.ordreturn_cf, "field 'ordreturnCf'", SmartRefreshLayout.class);
    target.ordreturnRv = Utils.findRequiredViewAsType(source, R.id.ordreturn_rv, "field 'ordreturnRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RefundListFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ordreturnCf = null;
    target.ordreturnRv = null;
  }
}
