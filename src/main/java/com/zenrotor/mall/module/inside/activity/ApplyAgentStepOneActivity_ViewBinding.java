/*
 * Connects an ApplyAgentStepOneActivity to its layout by finding each required view in the source
 * tree, casting it to the field's type and assigning it to the activity's field. Four views also
 * get debounced click listeners, and all of them route to the activity's single onClick. Those
 * four views are kept in private fields so that unbind can detach their listeners later. unbind
 * clears every bound field and listener and can succeed only once; a second call throws.
 */
package com.zenrotor.mall.module.inside.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class ApplyAgentStepOneActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null also marks the
   * binding as already cleared.
   */
  private ApplyAgentStepOneActivity target;

  /**
   * Holds the ll_identity_front view so unbind can remove its listener; the next three fields do
   * the same for ll_identity_reverse, btn_next_step and tv_agent_protocol.
   */
  private View view7f090309;

  private View view7f09030a;

  private View view7f0900bd;

  private View view7f0905be;

  /**
   * Searches the whole window's decor view, so the activity's layout must be in place before this
   * runs or the required-view lookups fail.
   */
  public ApplyAgentStepOneActivity_ViewBinding(ApplyAgentStepOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyAgentStepOneActivity_ViewBinding(final ApplyAgentStepOneActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the requested class;
    // the quoted text names the field in that error.
    target.imgIdentity = Utils.findRequiredViewAsType(source, R.id.img_identity, "field 'imgIdentity'", ImageView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    target.imgPerfectInfo = Utils.findRequiredViewAsType(source, R.id.img_perfect_info, "field 'imgPerfectInfo'", ImageView.class);
    target.tvPerfectInfo = Utils.findRequiredViewAsType(source, R.id.tv_perfect_info, "field 'tvPerfectInfo'", TextView.class);
    target.imgWaitCheck = Utils.findRequiredViewAsType(source, R.id.img_wait_check, "field 'imgWaitCheck'", ImageView.class);
    target.tvWaitCheck = Utils.findRequiredViewAsType(source, R.id.tv_wait_check, "field 'tvWaitCheck'", TextView.class);
    // For clickable views, the view is looked up once and reused for the field, the unbind
    // reference and the listener. The description names both the field and the method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.ll_identity_front, "field 'llIdentityFront' and method 'onClick'");
    target.llIdentityFront = Utils.castView(view, R.id.ll_identity_front, "field 'llIdentityFront'", LinearLayout.class);
    view7f090309 = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been
    // released, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four listeners call the same onClick, so that method must branch on the clicked
        // view's id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_identity_reverse, "field 'llIdentityReverse' and method 'onClick'");
    target.llIdentityReverse = Utils.castView(view, R.id.ll_identity_reverse, "field 'llIdentityReverse'", LinearLayout.class);
    view7f09030a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    view7f0900bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The checkbox and its container are bound only as fields; no listener is attached to them
    // here.
    target.cbAggree = Utils.findRequiredViewAsType(source, R.id.cb_aggree, "field 'cbAggree'", CheckBox.class);
    target.llCheckAggrement = Utils.findRequiredViewAsType(source, R.id.ll_check_aggrement, "field 'llCheckAggrement'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_agent_protocol, "field 'tvAgentProtocol' and method 'onClick'");
    target.tvAgentProtocol = Utils.castView(view, R.id.tv_agent_protocol, "field 'tvAgentProtocol'", TextView.class);
    view7f0905be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.imgIdentityFront = Utils.findRequiredViewAsType(source, R.id.img_identity_front, "field 'imgIdentityFront'", ImageView.class);
    target.imgIdentityReserve = Utils.findRequiredViewAsType(source, R.id.img_identity_reserve, "field 'imgIdentityReserve'", ImageView.class);
    // The connector segments are plain Views, so they are bound without a cast.
    target.vStepOneRight = Utils.findRequiredView(source, R.id.v_step_one_right, "field 'vStepOneRight'");
    target.vStepTwoLeft = Utils.findRequiredView(source, R.id.v_step_two_left, "field 'vStepTwoLeft'");
    target.vStepTwoRight = Utils.findRequiredView(source, R.id.v_step_two_right, "field 'vStepTwoRight'");
    target.vStepThreeLeft = Utils.findRequiredView(source, R.id.v_step_three_left, "field 'vStepThreeLeft'");
  }

  @Override
  public void unbind() {
    // Copies target to a local before the field is nulled, so the clearing below still reaches the
    // activity.
    ApplyAgentStepOneActivity target = this.target;
    // A second unbind call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIdentity = null;
    target.tvIdentity = null;
    target.imgPerfectInfo = null;
    target.tvPerfectInfo = null;
    target.imgWaitCheck = null;
    target.tvWaitCheck = null;
    target.llIdentityFront = null;
    target.llIdentityReverse = null;
    target.btnNextStep = null;
    target.cbAggree = null;
    target.llCheckAggrement = null;
    target.tvAgentProtocol = null;
    target.imgIdentityFront = null;
    target.imgIdentityReserve = null;
    target.vStepOneRight = null;
    target.vStepTwoLeft = null;
    target.vStepTwoRight = null;
    target.vStepThreeLeft = null;

    // Listeners are detached before their references are dropped, so the views stop holding
    // anonymous listeners that capture the activity.
    view7f090309.setOnClickListener(null);
    view7f090309 = null;
    view7f09030a.setOnClickListener(null);
    view7f09030a = null;
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
    view7f0905be.setOnClickListener(null);
    view7f0905be = null;
  }
}
