/*
 * Connects VerificationPhoneActivity's annotated fields to views under a root view and routes
 * clicks on the send-code link and the next button to its onClick. Every lookup is required, so
 * the layout must contain each id before the constructor runs. unbind may be called once; it
 * clears every field and both click listeners.
 */
package com.zenrotor.mall.module.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class VerificationPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; once it is null, a second unbind throws.
   */
  private VerificationPhoneActivity target;

  /**
   * Remembered only so unbind can detach the listener set on this view.
   */
  private View view7f090636;

  private View view7f0900bc;

  public VerificationPhoneActivity_ViewBinding(VerificationPhoneActivity target) {
    // Uses the window decor view as the root, so the whole activity content is searched.
    this(target, target.getWindow().getDecorView());
  }

  public VerificationPhoneActivity_ViewBinding(final VerificationPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tvLeftTitle'", TextView.class);
    target.tvCurrentPhone = Utils.findRequiredViewAsType(source, R.id.tv_current_phone, "field 'tvCurrentPhone'", TextView.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    // The send-code link is both a field and a click target: it is found as a View, kept for
    // unbind, then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_get_auth_code, "field 'tvGetAuthCode' and method 'onClick'");
    target.tvGetAuthCode = Utils.castView(view, R.id.tv_get_auth_code, "field 'tvGetAuthCode'", TextView.class);
    view7f090636 = view;
    // Clicks pass through ButterKnife's DebouncingOnClickListener, which filters rapid repeats,
    // before onClick switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view7f0900bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rgInviteCode = Utils.findRequiredViewAsType(source, R.id.rg_invite_code, "field 'rgInviteCode'", RadioGroup.class);
    target.rbInviteCode = Utils.findRequiredViewAsType(source, R.id.rb_invite_code, "field 'rbInviteCode'", RadioButton.class);
    target.rbNoneInviteCode = Utils.findRequiredViewAsType(source, R.id.rb_none_invite_code, "field 'rbNoneInviteCode'", RadioButton.class);
    target.llInviteCode = Utils.findRequiredViewAsType(source, R.id.ll_invite_code, "field 'llInviteCode'", LinearLayout.class);
    // The bottom-line field is declared as a plain View, so the lookup needs no cast step.
    target.viewInviteCodeBottomLine = Utils.findRequiredView(source, R.id.view_invite_code_bottom_line, "field 'viewInviteCodeBottomLine'");
  }

  @Override
  public void unbind() {
    VerificationPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftTitle = null;
    target.tvCurrentPhone = null;
    target.etAuthCode = null;
    target.tvGetAuthCode = null;
    target.btnNext = null;
    target.rgInviteCode = null;
    target.rbInviteCode = null;
    target.rbNoneInviteCode = null;
    target.llInviteCode = null;
    target.viewInviteCodeBottomLine = null;

    // Clearing the listeners removes the anonymous classes holding target, so the views no longer
    // reference the activity.
    view7f090636.setOnClickListener(null);
    view7f090636 = null;
    view7f0900bc.setOnClickListener(null);
    view7f0900bc = null;
  }
}
