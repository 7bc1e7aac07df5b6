/*
 * Binds ApplyAgentStepThreeActivity's annotated fields to views in the given source tree. It
 * connects the cancel, modify-info and retry views to the activity's shared onClick through
 * debounced listeners, and keeps those three views in private fields so unbind can remove their
 * listeners. unbind clears every bound field and listener and may succeed only once; a second call
 * throws.
 */
package com.zenrotor.mall.module.inside.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class ApplyAgentStepThreeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as already cleared.
   */
  private ApplyAgentStepThreeActivity target;

  /**
   * Keeps the tv_cancel view for listener removal; the next two fields hold tv_modify_info and
   * tv_apply_retry.
   */
  private View view7f0905de;

  private View view7f090665;

  private View view7f0905c8;

  /**
   * Lookups search the whole window, so the layout must already be in place before this
   * constructor runs.
   */
  public ApplyAgentStepThreeActivity_ViewBinding(ApplyAgentStepThreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyAgentStepThreeActivity_ViewBinding(final ApplyAgentStepThreeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong class. The header views
    // are the same ones step one binds, so this layout must contain them as well.
    target.imgIdentity = Utils.findRequiredViewAsType(source, R.id.img_identity, "field 'imgIdentity'", ImageView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    target.imgPerfectInfo = Utils.findRequiredViewAsType(source, R.id.img_perfect_info, "field 'imgPerfectInfo'", ImageView.class);
    target.tvPerfectInfo = Utils.findRequiredViewAsType(source, R.id.tv_perfect_info, "field 'tvPerfectInfo'", TextView.class);
    target.imgWaitCheck = Utils.findRequiredViewAsType(source, R.id.img_wait_check, "field 'imgWaitCheck'", ImageView.class);
    target.tvWaitCheck = Utils.findRequiredViewAsType(source, R.id.tv_wait_check, "field 'tvWaitCheck'", TextView.class);
    target.imgStepOne = Utils.findRequiredViewAsType(source, R.id.img_step_one, "field 'imgStepOne'", ImageView.class);
    target.tvStepOneTitle = Utils.findRequiredViewAsType(source, R.id.tv_step_one_title, "field 'tvStepOneTitle'", TextView.class);
    target.tvStepOneDate = Utils.findRequiredViewAsType(source, R.id.tv_step_one_date, "field 'tvStepOneDate'", TextView.class);
    target.rlStepOne = Utils.findRequiredViewAsType(source, R.id.rl_step_one, "field 'rlStepOne'", RelativeLayout.class);
    target.imgStepTwo = Utils.findRequiredViewAsType(source, R.id.img_step_two, "field 'imgStepTwo'", ImageView.class);
    target.tvStepTwoTitle = Utils.findRequiredViewAsType(source, R.id.tv_step_two_title, "field 'tvStepTwoTitle'", TextView.class);
    target.tvStepTwoDate = Utils.findRequiredViewAsType(source, R.id.tv_step_two_date, "field 'tvStepTwoDate'", TextView.class);
    target.rlStepTwo = Utils.findRequiredViewAsType(source, R.id.rl_step_two, "field 'rlStepTwo'", RelativeLayout.class);
    // Bound as a plain View with no cast; the activity toggles its visibility according to the
    // application status.
    target.viewProcessTwoBottom = Utils.findRequiredView(source, R.id.view_process_two_bottom, "field 'viewProcessTwoBottom'");
    target.imgStepThree = Utils.findRequiredViewAsType(source, R.id.img_step_three, "field 'imgStepThree'", ImageView.class);
    target.tvStepThreeTitle = Utils.findRequiredViewAsType(source, R.id.tv_step_three_title, "field 'tvStepThreeTitle'", TextView.class);
    target.tvStepThreeDate = Utils.findRequiredViewAsType(source, R.id.tv_step_three_date, "field 'tvStepThreeDate'", TextView.class);
    target.rlStepThree = Utils.findRequiredViewAsType(source, R.id.rl_step_three, "field 'rlStepThree'", RelativeLayout.class);
    // Cancel, modify and retry each use one lookup for the field, the unbind reference and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f0905de = view;
    // Debounced so a fast double tap does not call onClick twice, for example sending two cancel
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners route to onClick, which switches on the clicked view's id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_info, "field 'tvModifyInfo' and method 'onClick'");
    target.tvModifyInfo = Utils.castView(view, R.id.tv_modify_info, "field 'tvModifyInfo'", TextView.class);
    view7f090665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_retry, "field 'tvApplyRetry' and method 'onClick'");
    target.tvApplyRetry = Utils.castView(view, R.id.tv_apply_retry, "field 'tvApplyRetry'", TextView.class);
    view7f0905c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The bottom container and the four connector segments are bound as fields only. initView
    // recolours the segments.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.vStepOneRight = Utils.findRequiredView(source, R.id.v_step_one_right, "field 'vStepOneRight'");
    target.vStepTwoLeft = Utils.findRequiredView(source, R.id.v_step_two_left, "field 'vStepTwoLeft'");
    target.vStepTwoRight = Utils.findRequiredView(source, R.id.v_step_two_right, "field 'vStepTwoRight'");
    target.vStepThreeLeft = Utils.findRequiredView(source, R.id.v_step_three_left, "field 'vStepThreeLeft'");
  }

  @Override
  public void unbind() {
    // Takes a local copy so the fields can still be cleared after the target field is nulled.
    ApplyAgentStepThreeActivity target = this.target;
    // Throws on a second call because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to views in the layout.
    target.imgIdentity = null;
    target.tvIdentity = null;
    target.imgPerfectInfo = null;
    target.tvPerfectInfo = null;
    target.imgWaitCheck = null;
    target.tvWaitCheck = null;
    target.imgStepOne = null;
    target.tvStepOneTitle = null;
    target.tvStepOneDate = null;
    target.rlStepOne = null;
    target.imgStepTwo = null;
    target.tvStepTwoTitle = null;
    target.tvStepTwoDate = null;
    target.rlStepTwo = null;
    target.viewProcessTwoBottom = null;
    target.imgStepThree = null;
    target.tvStepThreeTitle = null;
    target.tvStepThreeDate = null;
    target.rlStepThree = null;
    target.tvCancel = null;
    target.tvModifyInfo = null;
    target.tvApplyRetry = null;
    target.llBottom = null;
    target.vStepOneRight = null;
    target.vStepTwoLeft = null;
    target.vStepTwoRight = null;
    target.vStepThreeLeft = null;

    // Removing each listener breaks the link from the view through its anonymous listener back to
    // the activity.
    view7f0905de.setOnClickListener(null);
    view7f0905de = null;
    view7f090665.setOnClickListener(null);
    view7f090665 = null;
    view7f0905c8.setOnClickListener(null);
    view7f0905c8 = null;
  }
}
