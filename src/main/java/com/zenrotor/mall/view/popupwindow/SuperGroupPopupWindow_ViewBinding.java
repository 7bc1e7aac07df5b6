/*
 * Connects SuperGroupPopupWindow's annotated fields to views found under a source view and
 * forwards clicks on the close icon and next-step button to its onClick. unbind reverses both. The
 * one-argument constructor uses the popup itself as the source.
 */
package com.zenrotor.mall.view.popupwindow;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class SuperGroupPopupWindow_ViewBinding implements Unbinder {
  private SuperGroupPopupWindow target;

  /**
   * Kept so unbind can remove the click listener set on the close icon.
   */
  private View view7f090216;

  private View view7f0900bd;

  public SuperGroupPopupWindow_ViewBinding(SuperGroupPopupWindow target) {
    this(target, target);
  }

  public SuperGroupPopupWindow_ViewBinding(final SuperGroupPopupWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    view7f090216 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rcvGroup = Utils.findRequiredViewAsType(source, R.id.rcv_group, "field 'rcvGroup'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    view7f0900bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SuperGroupPopupWindow target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.rcvGroup = null;
    target.btnNextStep = null;

    view7f090216.setOnClickListener(null);
    view7f090216 = null;
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
  }
}
