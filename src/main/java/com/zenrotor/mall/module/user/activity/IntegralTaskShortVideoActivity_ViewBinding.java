/*
 * Fills the activity's annotated view fields from views looked up by id under a root view, and
 * sends clicks on two of them to the activity's onClick. The one-argument constructor uses the
 * window's decor view as that root. unbind reverses this once: it nulls every field and removes
 * both click listeners, and a second call throws IllegalStateException.
 */
package com.zenrotor.mall.module.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;
import com.zenrotor.mall.view.IntegralBuyGoodsAnimView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class IntegralTaskShortVideoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where null marks the bindings as already cleared.
   */
  private IntegralTaskShortVideoActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View view7f090743;

  private View view7f090622;

  @UiThread
  public IntegralTaskShortVideoActivity_ViewBinding(IntegralTaskShortVideoActivity target) {
    // Looks views up from the whole window, so it needs the activity's content to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralTaskShortVideoActivity_ViewBinding(final IntegralTaskShortVideoActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type, so the layout
    // must contain each of these views.
    target.rvTiktok = Utils.findRequiredViewAsType(source, R.id.rv_tiktok, "field 'rvTiktok'", RecyclerView.class);
    target.swrTiktok = Utils.findRequiredViewAsType(source, R.id.swr_tiktok, "field 'swrTiktok'", SmartRefreshLayout.class);
    target.imgCloseVideo = Utils.findRequiredViewAsType(source, R.id.img_close_video, "field 'imgCloseVideo'", ImageView.class);
    target.tvConditionAndReward = Utils.findRequiredViewAsType(source, R.id.tv_condition_and_reward, "field 'tvConditionAndReward'", TextView.class);
    target.llIntegralTaskVideo = Utils.findRequiredViewAsType(source, R.id.ll_integral_task_video, "field 'llIntegralTaskVideo'", LinearLayout.class);
    target.rlShortVideo = Utils.findRequiredViewAsType(source, R.id.rl_short_video, "field 'rlShortVideo'", RelativeLayout.class);
    // One lookup serves both the field, through castView, and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_empty_go_to_task, "field 'tvEmptyGoToTask' and method 'onClick'");
    target.tvEmptyGoToTask = Utils.castView(view, R.id.tv_empty_go_to_task, "field 'tvEmptyGoToTask'", TextView.class);
    view7f090622 = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llIntegralVideoEmpty = Utils.findRequiredViewAsType(source, R.id.ll_integral_video_empty, "field 'llIntegralVideoEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_integral_anim, "field 'viewIntegralAnim' and method 'onClick'");
    target.viewIntegralAnim = Utils.castView(view, R.id.view_integral_anim, "field 'viewIntegralAnim'", IntegralBuyGoodsAnimView.class);
    view7f090743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralTaskShortVideoActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTiktok = null;
    target.swrTiktok = null;
    target.imgCloseVideo = null;
    target.tvConditionAndReward = null;
    target.llIntegralTaskVideo = null;
    target.rlShortVideo = null;
    target.tvEmptyGoToTask = null;
    target.llIntegralVideoEmpty = null;
    target.viewIntegralAnim = null;

    // Listeners are removed so the views no longer call into the released activity.
    view7f090622.setOnClickListener(null);
    view7f090622 = null;
    view7f090743.setOnClickListener(null);
    view7f090743 = null;
  }
}
