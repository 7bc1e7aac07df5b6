/*
 * Connects GoodsClassFragment's two @BindView fields to the views with matching ids under the
 * given root view when constructed, and clears them again on unbind. findRequiredViewAsType fails
 * if a view is missing or has another type.
 */
package com.zenrotor.mall.module.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GoodsClassFragment_ViewBinding implements Unbinder {
  private GoodsClassFragment target;

  public GoodsClassFragment_ViewBinding(GoodsClassFragment target, View source) {
    this.target = target;

    target.rcvGoodsClass = Utils.findRequiredViewAsType(source, R.id.rcv_goods_class, "field 'rcvGoodsClass'", RecyclerView.class);
    target.srfGoodsClass = Utils.findRequiredViewAsType(source, R.id.srf_goods_class, "field 'srfGoodsClass'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GoodsClassFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvGoodsClass = null;
    target.srfGoodsClass = null;
  }
}
