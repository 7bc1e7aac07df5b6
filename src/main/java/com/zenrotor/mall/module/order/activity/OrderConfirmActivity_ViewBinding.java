/*
 * Looks up the order confirmation screen's views by id, stores them in the activity's fields, and
 * wires eleven rows to the activity's single onClick handler through debounced listeners. The
 * constructor binds everything in one pass, so the layout must already be set and must contain
 * every listed id with the expected type. The clickable rows are also kept here, because unbind
 * needs them to detach listeners after it has nulled the activity's fields. unbind is meant to be
 * called once; afterwards the activity holds none of these views and the rows hold no listeners.
 */
package com.zenrotor.mall.module.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;
import com.zenrotor.mall.view.MediumTextView;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private OrderConfirmActivity target;

  /**
   * This field and the ten below hold the clickable rows as plain View so unbind can clear their
   * listeners; they are assigned only in the constructor and nulled only in unbind.
   */
  private View topAddressView;

  private View addressView;

  private View distributionView;

  private View storeConcessionsView;

  private View discountView;

  private View integralView;

  private View timeLimitDiscountView;

  private View pointsReductionView;

  private View couponView;

  private View superGroupView;

  private View suggestedMatchView;

  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    // Binds against the window's decor view, which contains the content layout only after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous click listener below captures it and calls its onClick.
   */
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    // Plain lookups: Butter Knife throws IllegalStateException naming the quoted field when the id
    // is absent or the view has another class, so a layout mismatch fails here at bind time.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsc_container, "field 'nestedScrollView'", NestedScrollView.class);
    target.imgAddressFlag = Utils.findRequiredViewAsType(source, R.id.img_address_flag, "field 'imgAddressFlag'", ImageView.class);
    // One scratch variable serves all eleven clickable rows; it is reassigned before each use, and
    // each value is copied into its own field before the next lookup.
    View view;
    // Clickable rows split the lookup: findRequiredView fails with a message naming both field and
    // method, castView checks the type for the field, and the uncast view is saved for unbind.
    view = Utils.findRequiredView(source, R.id.ll_top_address, "field 'llTopAddress' and method 'onClick'");
    target.llTopAddress = Utils.castView(view, R.id.ll_top_address, "field 'llTopAddress'", LinearLayout.class);
    topAddressView = view;
    // Butter Knife's debouncing listener ignores clicks until the main thread runs its re-enable
    // post, and that flag is shared by every such listener, so two quick taps, even on different
    // rows, reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every row calls the same onClick with the tapped view, so the activity has to branch on
        // that view's id.
        target.onClick(clickedView);
      }
    });
    target.tvTopAddressInfo = Utils.findRequiredViewAsType(source, R.id.tv_top_address_info, "field 'tvTopAddressInfo'", TextView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.llAddressInfo = Utils.findRequiredViewAsType(source, R.id.ll_address_info, "field 'llAddressInfo'", LinearLayout.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
    target.tvEmptyAddress = Utils.findRequiredViewAsType(source, R.id.tv_empty_address, "field 'tvEmptyAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rcvGoodsList = Utils.findRequiredViewAsType(source, R.id.rcv_goods_list, "field 'rcvGoodsList'", RecyclerView.class);
    target.tvDistribution = Utils.findRequiredViewAsType(source, R.id.tv_distribution, "field 'tvDistribution'", MediumTextView.class);
    // Same three steps as the address rows; a row added in this style also needs its own View
    // field above and a matching listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.ll_distribution, "field 'llDistribution' and method 'onClick'");
    target.llDistribution = Utils.castView(view, R.id.ll_distribution, "field 'llDistribution'", LinearLayout.class);
    distributionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvConcessionsAmount = Utils.findRequiredViewAsType(source, R.id.tv_concessions_amount, "field 'tvConcessionsAmount'", MediumTextView.class);
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tvActivityName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_store_concessions, "field 'llStoreConcessions' and method 'onClick'");
    target.llStoreConcessions = Utils.castView(view, R.id.ll_store_concessions, "field 'llStoreConcessions'", LinearLayout.class);
    storeConcessionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount, "field 'tvDiscountAmount'", MediumTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_discount, "field 'llDiscount' and method 'onClick'");
    target.llDiscount = Utils.castView(view, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
    discountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvDeliveryDesc = Utils.findRequiredViewAsType(source, R.id.tv_delivery_desc, "field 'tvDeliveryDesc'", MediumTextView.class);
    target.llDeliveryDesc = Utils.findRequiredViewAsType(source, R.id.ll_delivery_desc, "field 'llDeliveryDesc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_integral, "field 'llIntegral' and method 'onClick'");
    target.llIntegral = Utils.castView(view, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    integralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvIntegralGet = Utils.findRequiredViewAsType(source, R.id.tv_integral_get, "field 'tvIntegralGet'", MediumTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time_limit_discount, "field 'llTimeLimitDiscount' and method 'onClick'");
    target.llTimeLimitDiscount = Utils.castView(view, R.id.ll_time_limit_discount, "field 'llTimeLimitDiscount'", LinearLayout.class);
    timeLimitDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvTimeLimitAmount = Utils.findRequiredViewAsType(source, R.id.tv_time_limit_amount, "field 'tvTimeLimitAmount'", MediumTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_points_reduction, "field 'llPointsReduction' and method 'onClick'");
    target.llPointsReduction = Utils.castView(view, R.id.ll_points_reduction, "field 'llPointsReduction'", LinearLayout.class);
    pointsReductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvPointsReduction = Utils.findRequiredViewAsType(source, R.id.tv_points_reduction, "field 'tvPointsReduction'", MediumTextView.class);
    target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'", MediumTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onClick'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvSuperGroupDiscoutPrice = Utils.findRequiredViewAsType(source, R.id.tv_super_group_discount_price, "field 'tvSuperGroupDiscoutPrice'", MediumTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_super_group, "field 'llSuperGroup' and method 'onClick'");
    target.llSuperGroup = Utils.castView(view, R.id.ll_super_group, "field 'llSuperGroup'", LinearLayout.class);
    superGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvTotalDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_discount_amount, "field 'tvTotalDiscountAmount'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    // The submit button only gets a field; no listener is set on it in this constructor.
    target.btnSubmitOrder = Utils.findRequiredViewAsType(source, R.id.btn_submit_order, "field 'btnSubmitOrder'", Button.class);
    target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
    target.rcvRedemptionGoods = Utils.findRequiredViewAsType(source, R.id.rcv_redemption_goods, "field 'rcvRedemptionGoods'", RecyclerView.class);
    target.llRedeptionGoods = Utils.findRequiredViewAsType(source, R.id.ll_redeption_goods, "field 'llRedeptionGoods'", LinearLayout.class);
    target.rcvSuggestedMatch = Utils.findRequiredViewAsType(source, R.id.rcv_suggested_match, "field 'rcvSuggestedMatch'", RecyclerView.class);
    target.llSuggestedMatch = Utils.findRequiredViewAsType(source, R.id.ll_suggested_match, "field 'llSuggestedMatch'", LinearLayout.class);
    target.tvSeeMore = Utils.findRequiredViewAsType(source, R.id.tv_see_more, "field 'tvSeeMore'", TextView.class);
    target.imgSeeMoreArrow = Utils.findRequiredViewAsType(source, R.id.img_see_more_arrow, "field 'imgSeeMoreArrow'", ImageView.class);
    // Last of the eleven clickable rows, bound the same way as the first.
    view = Utils.findRequiredView(source, R.id.rl_suggested_match, "field 'rlSuggestedMatch' and method 'onClick'");
    target.rlSuggestedMatch = Utils.castView(view, R.id.rl_suggested_match, "field 'rlSuggestedMatch'", RelativeLayout.class);
    suggestedMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Final lookup; if any lookup throws, fields and listeners assigned before it stay set on the
    // target, since binding proceeds one step at a time.
    target.tvJoinSuperGroupNotice = Utils.findRequiredViewAsType(source, R.id.tv_join_super_group_notice, "field 'tvJoinSuperGroupNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // Reading then clearing this.target first makes a second unbind throw this exception instead
    // of reaching the setOnClickListener calls below on views already nulled, which would throw
    // NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are nulled; the views themselves stay in the layout, so the screen is unchanged
    // while the activity stops holding references to them.
    target.nestedScrollView = null;
    target.imgAddressFlag = null;
    target.llTopAddress = null;
    target.tvTopAddressInfo = null;
    target.tvReceiverName = null;
    target.llAddressInfo = null;
    target.tvReceiverAddress = null;
    target.tvEmptyAddress = null;
    target.rlAddress = null;
    target.rcvGoodsList = null;
    target.tvDistribution = null;
    target.llDistribution = null;
    target.tvConcessionsAmount = null;
    target.tvActivityName = null;
    target.llStoreConcessions = null;
    target.tvDiscountAmount = null;
    target.llDiscount = null;
    target.tvDeliveryDesc = null;
    target.llDeliveryDesc = null;
    target.llIntegral = null;
    target.tvIntegralGet = null;
    target.llTimeLimitDiscount = null;
    target.tvTimeLimitAmount = null;
    target.llPointsReduction = null;
    target.tvPointsReduction = null;
    target.tvCouponAmount = null;
    target.llCoupon = null;
    target.tvSuperGroupDiscoutPrice = null;
    target.llSuperGroup = null;
    target.tvGoodsCount = null;
    target.tvTotalMoney = null;
    target.tvTotalDiscountAmount = null;
    target.tvTotalAmount = null;
    target.btnSubmitOrder = null;
    target.llBottomBtn = null;
    target.rcvRedemptionGoods = null;
    target.llRedeptionGoods = null;
    target.rcvSuggestedMatch = null;
    target.llSuggestedMatch = null;
    target.tvSeeMore = null;
    target.imgSeeMoreArrow = null;
    target.rlSuggestedMatch = null;
    target.tvJoinSuperGroupNotice = null;

    // Removing each listener breaks the path from a surviving view back to the captured target;
    // each saved view is then nulled so this binding object keeps no reference either.
    topAddressView.setOnClickListener(null);
    topAddressView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    distributionView.setOnClickListener(null);
    distributionView = null;
    storeConcessionsView.setOnClickListener(null);
    storeConcessionsView = null;
    discountView.setOnClickListener(null);
    discountView = null;
    integralView.setOnClickListener(null);
    integralView = null;
    timeLimitDiscountView.setOnClickListener(null);
    timeLimitDiscountView = null;
    pointsReductionView.setOnClickListener(null);
    pointsReductionView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    superGroupView.setOnClickListener(null);
    superGroupView = null;
    suggestedMatchView.setOnClickListener(null);
    suggestedMatchView = null;
  }
}
