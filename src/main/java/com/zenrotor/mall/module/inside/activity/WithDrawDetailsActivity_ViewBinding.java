/*
 * Copies WithDrawDetailsActivity's two views into its fields on construction and nulls those
 * fields on unbind, which may run only once.
 */
package com.zenrotor.mall.module.inside.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the refresh layout and list of WithDrawDetailsActivity. Both views are required.
 */
public class WithDrawDetailsActivity_ViewBinding implements Unbinder {
  private WithDrawDetailsActivity target;

  public WithDrawDetailsActivity_ViewBinding(WithDrawDetailsActivity target) {
    // Looks the views up from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawDetailsActivity_ViewBinding(WithDrawDetailsActivity target, View source) {
    this.target = target;

    // Throws if the layout has no such id or the view has another type; the quoted field name goes
    // into that message.
    target.srfWithDrawDetailsList = Utils.findRequiredViewAsType(source, R.id.srf_with_draw_details_list, "field 'srfWithDrawDetailsList'", SmartRefreshLayout.class);
    target.rcvWithDrawDetailsList = Utils.findRequiredViewAsType(source, R.id.rcv_with_draw_details_list, "field 'rcvWithDrawDetailsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WithDrawDetailsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srfWithDrawDetailsList = null;
    target.rcvWithDrawDetailsList = null;
  }
}
