/*
 * Binds TeamProxySearchActivity's thirteen view fields to views found by id under a root view.
 * Clicks on five of those views go to the activity's single onClick(View), which branches on the
 * view id. The constructor must run after the activity's layout is in place, because each required
 * lookup fails when its id is missing or its view has another type. unbind() nulls the fields,
 * detaches the five listeners, and may be called only once.
 */
package com.zenrotor.mall.module.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TeamProxySearchActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a repeated unbind() is detected.
   */
  private TeamProxySearchActivity target;

  /**
   * These five fields keep the clickable views, so unbind() can remove their listeners after the
   * activity's own fields have been nulled.
   */
  private View viewImgSerachBack;

  private View viewTvSearch;

  private View viewLlTotalConsume;

  private View viewLlLastThreeMonthConsume;

  private View viewLlRegisterTime;

  public TeamProxySearchActivity_ViewBinding(TeamProxySearchActivity target) {
    // The decor view is the lookup root, so the ids can be anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public TeamProxySearchActivity_ViewBinding(final TeamProxySearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_serach_back, "field 'imgSerachBack' and method 'onClick'");
    target.imgSerachBack = Utils.castView(view, R.id.img_serach_back, "field 'imgSerachBack'", ImageView.class);
    viewImgSerachBack = view;
    // All five listeners forward to the same onClick. The debouncing base class suppresses rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSerachKeyword = Utils.findRequiredViewAsType(source, R.id.et_serach_keyword, "field 'etSerachKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and refresh-layout ids must exist in the activity's layout with these types;
    // otherwise binding throws here.
    target.rcvMineTeam = Utils.findRequiredViewAsType(source, R.id.rcv_mine_team, "field 'rcvMineTeam'", RecyclerView.class);
    target.srfMineTeam = Utils.findRequiredViewAsType(source, R.id.srf_mine_team, "field 'srfMineTeam'", SmartRefreshLayout.class);
    target.searchToolBar = Utils.findRequiredViewAsType(source, R.id.search_toolbar, "field 'searchToolBar'", Toolbar.class);
    target.llOrderSearchContainer = Utils.findRequiredViewAsType(source, R.id.ll_order_search_container, "field 'llOrderSearchContainer'", LinearLayout.class);
    target.imgTotalConsume = Utils.findRequiredViewAsType(source, R.id.img_total_consume, "field 'imgTotalConsume'", ImageView.class);
    // Each sort header is found as a plain view, cast to LinearLayout for the field, and kept
    // separately for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_total_consume, "field 'llTotalConsume' and method 'onClick'");
    target.llTotalConsume = Utils.castView(view, R.id.ll_total_consume, "field 'llTotalConsume'", LinearLayout.class);
    viewLlTotalConsume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgLastThreeMonthConsume = Utils.findRequiredViewAsType(source, R.id.img_last_three_month_consume, "field 'imgLastThreeMonthConsume'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_last_three_month_consume, "field 'llLastThreeMonthConsume' and method 'onClick'");
    target.llLastThreeMonthConsume = Utils.castView(view, R.id.ll_last_three_month_consume, "field 'llLastThreeMonthConsume'", LinearLayout.class);
    viewLlLastThreeMonthConsume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_register_time, "field 'llRegisterTime' and method 'onClick'");
    target.llRegisterTime = Utils.castView(view, R.id.ll_register_time, "field 'llRegisterTime'", LinearLayout.class);
    viewLlRegisterTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgRegisterTime = Utils.findRequiredViewAsType(source, R.id.img_register_time, "field 'imgRegisterTime'", ImageView.class);
  }

  @Override
  public void unbind() {
    TeamProxySearchActivity target = this.target;
    // Target is read and cleared before the field resets, so a second call throws instead of
    // touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views.
    target.imgSerachBack = null;
    target.etSerachKeyword = null;
    target.tvSearch = null;
    target.rcvMineTeam = null;
    target.srfMineTeam = null;
    target.searchToolBar = null;
    target.llOrderSearchContainer = null;
    target.imgTotalConsume = null;
    target.llTotalConsume = null;
    target.imgLastThreeMonthConsume = null;
    target.llLastThreeMonthConsume = null;
    target.llRegisterTime = null;
    target.imgRegisterTime = null;

    // The listeners still reference the activity through the captured target, so detaching them
    // breaks the views' link back to it.
    viewImgSerachBack.setOnClickListener(null);
    viewImgSerachBack = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewLlTotalConsume.setOnClickListener(null);
    viewLlTotalConsume = null;
    viewLlLastThreeMonthConsume.setOnClickListener(null);
    viewLlLastThreeMonthConsume = null;
    viewLlRegisterTime.setOnClickListener(null);
    viewLlRegisterTime = null;
  }
}
