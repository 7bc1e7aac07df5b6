/*
 * Connects RefundOrChangeActivity's fields to the views in its layout and routes clicks on the
 * three option rows to onViewClicked. The constructor fills every field and keeps the clickable
 * views; unbind nulls the fields, detaches the click listeners, and may run only once.
 */
package com.zenrotor.mall.module.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class RefundOrChangeActivity_ViewBinding implements Unbinder {
  private RefundOrChangeActivity target;

  /**
   * Kept separately so unbind can remove the listeners after the activity's fields are cleared.
   */
  private View viewLxxzRl1;
  private View viewLxxzRl2;
  private View viewLxxzRl3;

  public RefundOrChangeActivity_ViewBinding(RefundOrChangeActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RefundOrChangeActivity_ViewBinding(final RefundOrChangeActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.lxxzRv = Utils.findRequiredViewAsType(source, R.id.lxxz_rv, "field 'lxxzRv'", RecyclerView.class);
    target.lxxzAll = Utils.findRequiredViewAsType(source, R.id.lxxz_all, "field 'lxxzAll'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tuihuanT1img = Utils.findRequiredViewAsType(source, R.id.tuihuan_t1img, "field 'tuihuanT1img'", ImageView.class);
    target.tuihuanT1tv = Utils.findRequiredViewAsType(source, R.id.tuihuan_t1tv, "field 'tuihuanT1tv'", TextView.class);
    View view;
    // Looked up as a plain View first so the same reference can be cast into the field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.lxxz_rl1, "field 'lxxzRl1' and method 'onViewClicked'");
    target.lxxzRl1 = Utils.castView(view, R.id.lxxz_rl1, "field 'lxxzRl1'", RelativeLayout.class);
    viewLxxzRl1 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tuihuanT2img = Utils.findRequiredViewAsType(source, R.id.tuihuan_t2img, "field 'tuihuanT2img'", ImageView.class);
    target.tuihuanT2tv = Utils.findRequiredViewAsType(source, R.id.tuihuan_t2tv, "field 'tuihuanT2tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lxxz_rl2, "field 'lxxzRl2' and method 'onViewClicked'");
    target.lxxzRl2 = Utils.castView(view, R.id.lxxz_rl2, "field 'lxxzRl2'", RelativeLayout.class);
    viewLxxzRl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tuihuanT3img = Utils.findRequiredViewAsType(source, R.id.tuihuan_t3img, "field 'tuihuanT3img'", ImageView.class);
    target.tuihuanT3tv = Utils.findRequiredViewAsType(source, R.id.tuihuan_t3tv, "field 'tuihuanT3tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lxxz_rl3, "field 'lxxzRl3' and method 'onViewClicked'");
    target.lxxzRl3 = Utils.castView(view, R.id.lxxz_rl3, "field 'lxxzRl3'", RelativeLayout.class);
    viewLxxzRl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RefundOrChangeActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lxxzRv = null;
    target.lxxzAll = null;
    target.tvOrderNum = null;
    target.tuihuanT1img = null;
    target.tuihuanT1tv = null;
    target.lxxzRl1 = null;
    target.tuihuanT2img = null;
    target.tuihuanT2tv = null;
    target.lxxzRl2 = null;
    target.tuihuanT3img = null;
    target.tuihuanT3tv = null;
    target.lxxzRl3 = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    viewLxxzRl1.setOnClickListener(null);
    viewLxxzRl1 = null;
    viewLxxzRl2.setOnClickListener(null);
    viewLxxzRl2 = null;
    viewLxxzRl3.setOnClickListener(null);
    viewLxxzRl3 = null;
  }
}
