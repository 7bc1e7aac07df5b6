/*
 * Connects the annotated fields of SuperGroupNoticePopupWindow to views found under a source view,
 * and sends clicks on the start, join and close views to its onClick. The title is only looked up
 * and cast. The three clickable views are also kept in their own fields so unbind can remove their
 * listeners. unbind clears the four view fields and the three listeners, and a second call throws.
 */
package com.zenrotor.mall.view.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class SuperGroupNoticePopupWindow_ViewBinding implements Unbinder {
  /**
   * Holds the popup from construction until unbind; a null value here is how unbind detects that
   * it has already run.
   */
  private SuperGroupNoticePopupWindow target;

  private View view7f0906d5;

  private View view7f09064d;

  private View view7f090216;

  @UiThread
  public SuperGroupNoticePopupWindow_ViewBinding(SuperGroupNoticePopupWindow target) {
    // The popup acts as its own source, so its inflated layout must contain every required id.
    this(target, target);
  }

  @UiThread
  public SuperGroupNoticePopupWindow_ViewBinding(final SuperGroupNoticePopupWindow target,
      View source) {
    this.target = target;

    View view;
    // The title has no click handler, so it is only looked up and cast to TextView.
    target.tvNotiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvNotiveTitle'", TextView.class);
    // findRequiredView throws with this description if the id is absent, so a missing view fails
    // here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_start_super_group, "field 'tvStartSuperGroup' and method 'onClick'");
    target.tvStartSuperGroup = Utils.castView(view, R.id.tv_start_super_group, "field 'tvStartSuperGroup'", TextView.class);
    view7f0906d5 = view;
    // The debouncing listener passes the clicked view on to onClick, and onClick's switch then
    // tells start, join and close apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_super_group, "field 'tvJoinSuperGroup' and method 'onClick'");
    target.tvJoinSuperGroup = Utils.castView(view, R.id.tv_join_super_group, "field 'tvJoinSuperGroup'", TextView.class);
    view7f09064d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    view7f090216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperGroupNoticePopupWindow target = this.target;
    // Throwing here stops a repeated unbind from dereferencing fields that the first call already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotiveTitle = null;
    target.tvStartSuperGroup = null;
    target.tvJoinSuperGroup = null;
    target.imgClose = null;

    // Removing each listener drops the view's reference to the captured target, after which the
    // stored views are released.
    view7f0906d5.setOnClickListener(null);
    view7f0906d5 = null;
    view7f09064d.setOnClickListener(null);
    view7f09064d = null;
    view7f090216.setOnClickListener(null);
    view7f090216 = null;
  }
}
