/*
 * Wires the layout views of ApplyAgentActivity into its fields and clears them again. Construction
 * looks each id up under a root view and writes the result straight into the activity's
 * package-visible fields, so the activity's field names and types must match these lookups. Unbind
 * later nulls the same fields and drops the target, so the pair runs once each, in that order.
 */
package com.zenrotor.mall.module.inside.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

/**
 * Binds the eleven annotated views of ApplyAgentActivity. Each lookup throws if the id is missing
 * from the layout or has another view type.
 */
public class ApplyAgentActivity_ViewBinding implements Unbinder {
  private ApplyAgentActivity target;

  public ApplyAgentActivity_ViewBinding(ApplyAgentActivity target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * This constructor takes any root, such as an inflated view, so binding also works for views
   * that are not the window's own; the quoted string names the field in the error raised when a
   * lookup fails.
   */
  public ApplyAgentActivity_ViewBinding(ApplyAgentActivity target, View source) {
    this.target = target;

    target.llApplyAgentContainer = Utils.findRequiredViewAsType(source, R.id.ll_apply_agent_container, "field 'llApplyAgentContainer'", LinearLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    target.llBuyGoods = Utils.findRequiredViewAsType(source, R.id.ll_buy_goods, "field 'llBuyGoods'", LinearLayout.class);
    target.llConsumeStatus = Utils.findRequiredViewAsType(source, R.id.ll_consume_status, "field 'llConsumeStatus'", LinearLayout.class);
    target.tvAlreadyConsumeTitle = Utils.findRequiredViewAsType(source, R.id.tv_already_consume_title, "field 'tvAlreadyConsumeTitle'", TextView.class);
    target.tvAlreadyConsume = Utils.findRequiredViewAsType(source, R.id.tv_already_consume, "field 'tvAlreadyConsume'", TextView.class);
    target.tvStillNeedTitle = Utils.findRequiredViewAsType(source, R.id.tv_still_need_title, "field 'tvStillNeedTitle'", TextView.class);
    target.tvStillNeed = Utils.findRequiredViewAsType(source, R.id.tv_still_need, "field 'tvStillNeed'", TextView.class);
    target.tvTotalConsume = Utils.findRequiredViewAsType(source, R.id.tv_total_consume, "field 'tvTotalConsume'", TextView.class);
    // viewDivider is bound as a plain View, so any view type under that id is accepted, unlike the
    // typed lookups above.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  public void unbind() {
    ApplyAgentActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references; any of them read after
    // unbinding is null.
    target.llApplyAgentContainer = null;
    target.tvUserName = null;
    target.tvDateTime = null;
    target.llBuyGoods = null;
    target.llConsumeStatus = null;
    target.tvAlreadyConsumeTitle = null;
    target.tvAlreadyConsume = null;
    target.tvStillNeedTitle = null;
    target.tvStillNeed = null;
    target.tvTotalConsume = null;
    target.viewDivider = null;
  }
}
