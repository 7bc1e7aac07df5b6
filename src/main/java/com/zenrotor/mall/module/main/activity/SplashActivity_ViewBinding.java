/*
 * Connects SplashActivity's layout to its fields and its click handler. Each required view is
 * found by id in the source view and cast to its field type, and the four clickable views all
 * route through a debouncing listener into target.onClick. unbind reverses this by clearing the
 * fields and listeners. It may run only once, because a second call finds target null and throws.
 */
package com.zenrotor.mall.module.main.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Kept only so that unbind can detach this listener; the three fields below serve the same role.
   */
  private View imgAdvClickView;

  private View rlVideoClickView;

  private View tvJumpNowClickView;

  private View llMuteClickView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the text names the field and method for
    // that error.
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_adv, "field 'imgAdv' and method 'onClick'");
    target.imgAdv = Utils.castView(view, R.id.img_adv, "field 'imgAdv'", ImageView.class);
    imgAdvClickView = view;
    // The debouncing listener drops repeat clicks that land before it re-enables on the next
    // main-thread pass, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.jzvdStdAdv = Utils.findRequiredViewAsType(source, R.id.jz_video_adv, "field 'jzvdStdAdv'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'onClick'");
    target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    rlVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump_now, "field 'tvJumpNow' and method 'onClick'");
    target.tvJumpNow = Utils.castView(view, R.id.tv_jump_now, "field 'tvJumpNow'", TextView.class);
    tvJumpNowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mute, "field 'tvMute' and method 'onClick'");
    target.tvMute = Utils.castView(view, R.id.ll_mute, "field 'tvMute'", LinearLayout.class);
    llMuteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgMute = Utils.findRequiredViewAsType(source, R.id.img_mute, "field 'imgMute'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // nulled.
    this.target = null;

    target.rlContainer = null;
    target.imgAdv = null;
    target.jzvdStdAdv = null;
    target.rlVideo = null;
    target.tvJumpNow = null;
    target.tvMute = null;
    target.imgMute = null;

    // Detaching the listeners drops their references to the activity.
    imgAdvClickView.setOnClickListener(null);
    imgAdvClickView = null;
    rlVideoClickView.setOnClickListener(null);
    rlVideoClickView = null;
    tvJumpNowClickView.setOnClickListener(null);
    tvJumpNowClickView = null;
    llMuteClickView.setOnClickListener(null);
    llMuteClickView = null;
  }
}
