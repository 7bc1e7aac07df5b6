/*
 * Connects UserLogoutActivity's annotated fields to views found under a root view and forwards
 * clicks on the reason row and the apply button to its onClick. The constructor must run after the
 * layout is set, because every lookup is required and fails when its id is absent. unbind reverses
 * all of this once, nulling each field and detaching both listeners.
 */
package com.zenrotor.mall.module.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class UserLogoutActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear it; it becomes null after unbind, which marks the binding as
   * spent.
   */
  private UserLogoutActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View view7f0902df;

  private View view7f0900ac;

  public UserLogoutActivity_ViewBinding(UserLogoutActivity target) {
    // For an Activity the root is its window decor view, so lookups search the whole content
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public UserLogoutActivity_ViewBinding(final UserLogoutActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvLogoutReason = Utils.findRequiredViewAsType(source, R.id.tv_logout_reason, "field 'tvLogoutReason'", TextView.class);
    // The row is both a field and a click target, so it is found as a plain View first, kept for
    // unbind, and then cast for the field.
    view = Utils.findRequiredView(source, R.id.ll_choose_reason, "field 'llChooseReason' and method 'onClick'");
    target.llChooseReason = Utils.castView(view, R.id.ll_choose_reason, "field 'llChooseReason'", LinearLayout.class);
    view7f0902df = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, then passes the
    // clicked view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etOtherReason = Utils.findRequiredViewAsType(source, R.id.et_other_reason, "field 'etOtherReason'", EditText.class);
    target.llOtherReason = Utils.findRequiredViewAsType(source, R.id.ll_other_reason, "field 'llOtherReason'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_apply_logout, "field 'btnApplyLogout' and method 'onClick'");
    target.btnApplyLogout = Utils.castView(view, R.id.btn_apply_logout, "field 'btnApplyLogout'", Button.class);
    view7f0900ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llApplyLogout = Utils.findRequiredViewAsType(source, R.id.ll_apply_logout, "field 'llApplyLogout'", LinearLayout.class);
    target.rcvFailReason = Utils.findRequiredViewAsType(source, R.id.rcv_fail_reason, "field 'rcvFailReason'", RecyclerView.class);
    target.llLogoutFail = Utils.findRequiredViewAsType(source, R.id.ll_logout_fail, "field 'llLogoutFail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserLogoutActivity target = this.target;
    // A second call throws IllegalStateException, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolBar = null;
    target.tvLogoutReason = null;
    target.llChooseReason = null;
    target.etOtherReason = null;
    target.llOtherReason = null;
    target.btnApplyLogout = null;
    target.llApplyLogout = null;
    target.rcvFailReason = null;
    target.llLogoutFail = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    view7f0902df.setOnClickListener(null);
    view7f0902df = null;
    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
  }
}
