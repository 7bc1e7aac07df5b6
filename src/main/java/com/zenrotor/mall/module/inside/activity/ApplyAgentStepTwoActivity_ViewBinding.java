/*
 * Binds the activity's annotated view fields to views found under a root view, and routes clicks
 * on the five selection rows and the submit button to the activity's onClick. The constructor
 * looks up every view by id, and keeps its own reference to each clickable view so unbind can
 * detach its listener. unbind clears all target fields and listeners and may run only once; a
 * second call throws IllegalStateException.
 */
package com.zenrotor.mall.module.inside.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class ApplyAgentStepTwoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; that null is how a repeated unbind is detected.
   */
  private ApplyAgentStepTwoActivity target;

  /**
   * These six references exist only so unbind can remove click listeners; each is the same view
   * stored in the matching target field.
   */
  private View genderClickView;
  private View matrimonyClickView;
  private View educationClickView;
  private View jobClickView;
  private View addressClickView;
  private View submitClickView;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist somewhere in the
   * activity's window.
   */
  public ApplyAgentStepTwoActivity_ViewBinding(ApplyAgentStepTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyAgentStepTwoActivity_ViewBinding(final ApplyAgentStepTwoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the requested
    // class; the quoted text names the field in that error.
    target.imgIdentity = Utils.findRequiredViewAsType(source, R.id.img_identity, "field 'imgIdentity'", ImageView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    target.imgPerfectInfo = Utils.findRequiredViewAsType(source, R.id.img_perfect_info, "field 'imgPerfectInfo'", ImageView.class);
    target.tvPerfectInfo = Utils.findRequiredViewAsType(source, R.id.tv_perfect_info, "field 'tvPerfectInfo'", TextView.class);
    target.imgWaitCheck = Utils.findRequiredViewAsType(source, R.id.img_wait_check, "field 'imgWaitCheck'", ImageView.class);
    target.tvWaitCheck = Utils.findRequiredViewAsType(source, R.id.tv_wait_check, "field 'tvWaitCheck'", TextView.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    // Reused for each clickable view: found once, cast into the target field, remembered in its
    // own field, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_gender, "field 'llGender' and method 'onClick'");
    target.llGender = Utils.castView(view, R.id.ll_gender, "field 'llGender'", LinearLayout.class);
    genderClickView = view;
    // DebouncingOnClickListener ignores further clicks until a posted reset runs, so a rapid
    // double tap calls onClick once. The clicked view is forwarded so onClick can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etIdentity = Utils.findRequiredViewAsType(source, R.id.et_identity, "field 'etIdentity'", EditText.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.tvMatrimony = Utils.findRequiredViewAsType(source, R.id.tv_matrimony, "field 'tvMatrimony'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_matrimony_status, "field 'llMatrimonyStatus' and method 'onClick'");
    target.llMatrimonyStatus = Utils.castView(view, R.id.ll_matrimony_status, "field 'llMatrimonyStatus'", LinearLayout.class);
    matrimonyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_education, "field 'llEducation' and method 'onClick'");
    target.llEducation = Utils.castView(view, R.id.ll_education, "field 'llEducation'", LinearLayout.class);
    educationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_job, "field 'llJob' and method 'onClick'");
    target.llJob = Utils.castView(view, R.id.ll_job, "field 'llJob'", LinearLayout.class);
    jobClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    addressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Step connectors are bound as plain View, so no class check is made for them.
    target.vStepOneRight = Utils.findRequiredView(source, R.id.v_step_one_right, "field 'vStepOneRight'");
    target.vStepTwoLeft = Utils.findRequiredView(source, R.id.v_step_two_left, "field 'vStepTwoLeft'");
    target.vStepTwoRight = Utils.findRequiredView(source, R.id.v_step_two_right, "field 'vStepTwoRight'");
    target.vStepThreeLeft = Utils.findRequiredView(source, R.id.v_step_three_left, "field 'vStepThreeLeft'");
  }

  @Override
  public void unbind() {
    ApplyAgentStepTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target right after the check makes any later unbind throw instead of clearing
    // twice.
    this.target = null;

    target.imgIdentity = null;
    target.tvIdentity = null;
    target.imgPerfectInfo = null;
    target.tvPerfectInfo = null;
    target.imgWaitCheck = null;
    target.tvWaitCheck = null;
    target.etRealName = null;
    target.tvGender = null;
    target.llGender = null;
    target.etIdentity = null;
    target.tvPhoneNum = null;
    target.tvMatrimony = null;
    target.llMatrimonyStatus = null;
    target.tvEducation = null;
    target.llEducation = null;
    target.tvJob = null;
    target.llJob = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.btnSubmit = null;
    target.vStepOneRight = null;
    target.vStepTwoLeft = null;
    target.vStepTwoRight = null;
    target.vStepThreeLeft = null;

    // Listeners are removed because each anonymous listener captures the activity through target;
    // nulling the fields then drops the views themselves.
    genderClickView.setOnClickListener(null);
    genderClickView = null;
    matrimonyClickView.setOnClickListener(null);
    matrimonyClickView = null;
    educationClickView.setOnClickListener(null);
    educationClickView = null;
    jobClickView.setOnClickListener(null);
    jobClickView = null;
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
