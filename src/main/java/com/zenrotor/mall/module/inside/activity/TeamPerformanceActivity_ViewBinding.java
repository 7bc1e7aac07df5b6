/*
 * Binds TeamPerformanceActivity's view fields to the views with matching ids under a source view,
 * and sends debounced clicks on the date-filter row to the activity's no-argument onClick().
 * unbind() clears those fields and the one listener again.
 */
package com.zenrotor.mall.module.inside.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TeamPerformanceActivity_ViewBinding implements Unbinder {
  private TeamPerformanceActivity target;

  /**
   * Kept only so unbind() can remove the click listener from the date-filter row after the
   * activity's own field has been nulled.
   */
  private View view7f090276;

  public TeamPerformanceActivity_ViewBinding(TeamPerformanceActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // each required lookup throws if its id is absent.
    this(target, target.getWindow().getDecorView());
  }

  public TeamPerformanceActivity_ViewBinding(final TeamPerformanceActivity target, View source) {
    this.target = target;

    View view;
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.imgDateFilter = Utils.findRequiredViewAsType(source, R.id.img_date_filter, "field 'imgDateFilter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_date_filter, "field 'llDateFilter' and method 'onClick'");
    target.llDateFilter = Utils.castView(view, R.id.ll_date_filter, "field 'llDateFilter'", LinearLayout.class);
    view7f090276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rcvTeamPerformance = Utils.findRequiredViewAsType(source, R.id.rcv_team_performance, "field 'rcvTeamPerformance'", RecyclerView.class);
    target.srfTeamPerformance = Utils.findRequiredViewAsType(source, R.id.srf_team_performance, "field 'srfTeamPerformance'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TeamPerformanceActivity target = this.target;
    // target is cleared before the fields, so a second unbind() fails here instead of touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYear = null;
    target.imgDateFilter = null;
    target.llDateFilter = null;
    target.rcvTeamPerformance = null;
    target.srfTeamPerformance = null;

    view7f090276.setOnClickListener(null);
    view7f090276 = null;
  }
}
