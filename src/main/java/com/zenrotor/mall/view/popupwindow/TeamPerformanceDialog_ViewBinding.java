/*
 * Fills TeamPerformanceDialog's container and four text fields from the views under a source view,
 * and clears them again in unbind.
 */
package com.zenrotor.mall.view.popupwindow;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

/**
 * Binds the container and the four level texts of TeamPerformanceDialog.
 */
public class TeamPerformanceDialog_ViewBinding implements Unbinder {
  private TeamPerformanceDialog target;

  public TeamPerformanceDialog_ViewBinding(TeamPerformanceDialog target) {
    // The popup itself is the root view searched for ids.
    this(target, target);
  }

  public TeamPerformanceDialog_ViewBinding(TeamPerformanceDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or is not of the named type, so the
    // dialog's layout must hold all five ids.
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.tvAgentUserName = Utils.findRequiredViewAsType(source, R.id.tv_agent_user_name, "field 'tvAgentUserName'", TextView.class);
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tvLevelName'", TextView.class);
    target.tvLevelDesc = Utils.findRequiredViewAsType(source, R.id.tv_level_desc, "field 'tvLevelDesc'", TextView.class);
    target.tvLevelSubDesc = Utils.findRequiredViewAsType(source, R.id.tv_level_sub_desc, "field 'tvLevelSubDesc'", TextView.class);
  }

  /**
   * Only the field references are dropped; no listeners were set, so none are removed.
   */
  @Override
  public void unbind() {
    TeamPerformanceDialog target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the null check above and throws instead
    // of running twice.
    this.target = null;

    target.rlContainer = null;
    target.tvAgentUserName = null;
    target.tvLevelName = null;
    target.tvLevelDesc = null;
    target.tvLevelSubDesc = null;
  }
}
