/*
 * Binds ShortVideoFragment's views by id into its fields, and routes clicks on the reload text and
 * the points animation view to target.onClick through debouncing listeners. The constructor fills
 * each field in one pass, throwing if a required view is missing or of the wrong type. It keeps
 * the two clickable views so that unbind can remove their listeners. unbind works once: it clears
 * the target, nulls every field and detaches the listeners, and a second call throws
 * IllegalStateException.
 */
package com.zenrotor.mall.module.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ShortVideoFragment_ViewBinding implements Unbinder {
  private ShortVideoFragment target;

  /**
   * The two clickable views are kept only so that unbind can clear their listeners.
   */
  private View view7f0906b0;

  private View view7f090743;

  @UiThread
  public ShortVideoFragment_ViewBinding(final ShortVideoFragment target, View source) {
    this.target = target;

    View view;
    target.rvTiktok = Utils.findRequiredViewAsType(source, R.id.rv_tiktok, "field 'rvTiktok'", RecyclerView.class);
    target.swrTiktok = Utils.findRequiredViewAsType(source, R.id.swr_tiktok, "field 'swrTiktok'", SmartRefreshLayout.class);
    target.imgCloseVideo = Utils.findRequiredViewAsType(source, R.id.img_close_video, "field 'imgCloseVideo'", ImageView.class);
    target.llEmptyVideo = Utils.findRequiredViewAsType(source, R.id.ll_empty_video, "field 'llEmptyVideo'", LinearLayout.class);
    // findRequiredView followed by castView is used where the same view also becomes a click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_reload_video, "field 'tvReloadVideo' and method 'onClick'");
    target.tvReloadVideo = Utils.castView(view, R.id.tv_reload_video, "field 'tvReloadVideo'", TextView.class);
    view7f0906b0 = view;
    // The debouncing listener drops rapid repeat clicks before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvConditionAndReward = Utils.findRequiredViewAsType(source, R.id.tv_condition_and_reward, "field 'tvConditionAndReward'", TextView.class);
    target.llIntegralTaskVideo = Utils.findRequiredViewAsType(source, R.id.ll_integral_task_video, "field 'llIntegralTaskVideo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_integral_anim, "field 'viewIntegralAnim' and method 'onClick'");
    target.viewIntegralAnim = Utils.castView(view, R.id.view_integral_anim, "field 'viewIntegralAnim'", IntegralBuyGoodsAnimView.class);
    view7f090743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.rvTiktok = null;
    target.swrTiktok = null;
    target.imgCloseVideo = null;
    target.llEmptyVideo = null;
    target.tvReloadVideo = null;
    target.tvConditionAndReward = null;
    target.llIntegralTaskVideo = null;
    target.viewIntegralAnim = null;

    view7f0906b0.setOnClickListener(null);
    view7f0906b0 = null;
    view7f090743.setOnClickListener(null);
    view7f090743 = null;
  }
}
