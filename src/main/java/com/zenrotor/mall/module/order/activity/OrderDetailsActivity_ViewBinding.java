/*
 * Wires OrderDetailsActivity's layout to its fields and routes eight clickable views to the
 * activity's single onClick(View). The constructor searches under source and assigns each field.
 * For a clickable view it also keeps the raw View in a private field and sets a listener that
 * forwards the tapped view. unbind nulls the activity's fields, then removes those listeners
 * through the kept views. Binding must come before any use of the fields, and unbind may run only
 * once.
 */
package com.zenrotor.mall.module.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

/**
 * Binds OrderDetailsActivity's views. The address, logistics and insurance rows, the "more" icon
 * and the four order buttons go to onClick(View).
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Its null value is the only sign that the
   * bindings were already cleared.
   */
  private OrderDetailsActivity target;

  /**
   * Each of these eight private View fields keeps one clickable view, so unbind can remove its
   * listener after the activity's own field for that view is already null.
   */
  private View view7f09025e;

  private View view7f090674;

  private View view7f090675;

  private View view7f090676;

  private View view7f0902c3;

  private View view7f0904c8;

  private View view7f090328;

  private View view7f090677;

  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written. The first missing or mistyped id throws, leaving the later
   * fields unset.
   */
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View first, then cast for the typed
    // field, so the listener and the kept reference come from one lookup.
    View view;
    target.imgLogistics = Utils.findRequiredViewAsType(source, R.id.img_logistics, "field 'imgLogistics'", ImageView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    target.tvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tv_address_info, "field 'tvAddressInfo'", TextView.class);
    target.tvLogisticsInfo = Utils.findRequiredViewAsType(source, R.id.tv_logistics_info, "field 'tvLogisticsInfo'", TextView.class);
    target.tvLogisticsTime = Utils.findRequiredViewAsType(source, R.id.tv_logistics_time, "field 'tvLogisticsTime'", TextView.class);
    target.imgRightArrow = Utils.findRequiredViewAsType(source, R.id.img_right_arrow, "field 'imgRightArrow'", ImageView.class);
    // The message names both the field and onClick, so a missing id reports what depended on it.
    view = Utils.findRequiredView(source, R.id.img_show_more, "field 'imgShowMore' and method 'onClick'");
    target.imgShowMore = Utils.castView(view, R.id.img_show_more, "field 'imgShowMore'", ImageView.class);
    view7f09025e = view;
    // Forwards the tapped view itself, so onClick must tell the eight sources apart by p0, for
    // instance by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four order buttons are bound the same way, and all of them end in the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_order_btn1, "field 'tvOrderBtn1' and method 'onClick'");
    target.tvOrderBtn1 = Utils.castView(view, R.id.tv_order_btn1, "field 'tvOrderBtn1'", TextView.class);
    view7f090674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_btn2, "field 'tvOrderBtn2' and method 'onClick'");
    target.tvOrderBtn2 = Utils.castView(view, R.id.tv_order_btn2, "field 'tvOrderBtn2'", TextView.class);
    view7f090675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_btn3, "field 'tvOrderBtn3' and method 'onClick'");
    target.tvOrderBtn3 = Utils.castView(view, R.id.tv_order_btn3, "field 'tvOrderBtn3'", TextView.class);
    view7f090676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two lists get no listener, so taps on their items never reach onClick through this
    // binding.
    target.rcvDetailsInfo = Utils.findRequiredViewAsType(source, R.id.rcv_details_info, "field 'rcvDetailsInfo'", RecyclerView.class);
    target.rcvOrderGoods = Utils.findRequiredViewAsType(source, R.id.rcv_order_goods, "field 'rcvOrderGoods'", RecyclerView.class);
    // The address row is cast to LinearLayout, so if the layout used another view type here,
    // castView would throw.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    view7f0902c3 = view;
    // Debounced, so a fast double tap on a button acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llOrderDetails = Utils.findRequiredViewAsType(source, R.id.ll_order_details, "field 'llOrderDetails'", LinearLayout.class);
    target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_logistics, "field 'rlLogistics' and method 'onClick'");
    target.rlLogistics = Utils.castView(view, R.id.rl_logistics, "field 'rlLogistics'", RelativeLayout.class);
    view7f0904c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewLine is a plain View field, so no type cast is needed for it.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvActivityType = Utils.findRequiredViewAsType(source, R.id.tv_activity_type, "field 'tvActivityType'", TextView.class);
    target.tvPostInsurance = Utils.findRequiredViewAsType(source, R.id.tv_post_insurance, "field 'tvPostInsurance'", TextView.class);
    target.imgPostInsuranceDeclare = Utils.findRequiredViewAsType(source, R.id.img_post_insurance_declare, "field 'imgPostInsuranceDeclare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_post_insurance, "field 'llPostInsurance' and method 'onClick'");
    target.llPostInsurance = Utils.castView(view, R.id.ll_post_insurance, "field 'llPostInsurance'", LinearLayout.class);
    view7f090328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_btn4, "field 'tvOrderBtn4' and method 'onClick'");
    target.tvOrderBtn4 = Utils.castView(view, R.id.tv_order_btn4, "field 'tvOrderBtn4'", TextView.class);
    view7f090677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last lookup; once it succeeds, every field this class manages is set.
    target.imgAddressFlag = Utils.findRequiredViewAsType(source, R.id.img_address_flag, "field 'imgAddressFlag'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before the field is cleared, so the rest of the method can still reach the
    // activity.
    OrderDetailsActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even if a later step throws, a repeated call is still refused.
    this.target = null;

    target.imgLogistics = null;
    target.tvAddressName = null;
    target.tvOrderStatus = null;
    target.tvAddressPhone = null;
    target.tvAddressInfo = null;
    target.tvLogisticsInfo = null;
    target.tvLogisticsTime = null;
    target.imgRightArrow = null;
    target.imgShowMore = null;
    target.tvOrderBtn1 = null;
    target.tvOrderBtn2 = null;
    target.tvOrderBtn3 = null;
    target.rcvDetailsInfo = null;
    target.rcvOrderGoods = null;
    target.llAddress = null;
    target.llOrderDetails = null;
    target.llBottomBtn = null;
    target.rlLogistics = null;
    target.viewLine = null;
    target.tvActivityType = null;
    target.tvPostInsurance = null;
    target.imgPostInsuranceDeclare = null;
    target.llPostInsurance = null;
    target.tvOrderBtn4 = null;
    target.imgAddressFlag = null;

    // Removing the listeners drops the views' references to the activity.
    view7f09025e.setOnClickListener(null);
    view7f09025e = null;
    // Each kept view is non-null here, because the constructor either set all eight or threw
    // before this object existed.
    view7f090674.setOnClickListener(null);
    view7f090674 = null;
    view7f090675.setOnClickListener(null);
    view7f090675 = null;
    view7f090676.setOnClickListener(null);
    view7f090676 = null;
    view7f0902c3.setOnClickListener(null);
    view7f0902c3 = null;
    view7f0904c8.setOnClickListener(null);
    view7f0904c8 = null;
    view7f090328.setOnClickListener(null);
    view7f090328 = null;
    view7f090677.setOnClickListener(null);
    view7f090677 = null;
  }
}
