/*
 * Implements Butter Knife's Unbinder for DeclarePopupWindow. The constructor finds the title,
 * content and close views under a source view and sends debounced close clicks to the target's
 * onClick(View). unbind clears the three fields and the listener, and throws on a second call.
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

public class DeclarePopupWindow_ViewBinding implements Unbinder {
  private DeclarePopupWindow target;

  /**
   * Holds the close image view so unbind can remove its click listener after the fields are gone.
   */
  private View view7f090216;

  @UiThread
  public DeclarePopupWindow_ViewBinding(DeclarePopupWindow target) {
    this(target, target);
  }

  @UiThread
  public DeclarePopupWindow_ViewBinding(final DeclarePopupWindow target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    view7f090216 = view;
    // Forwarding the clicked view lets the target's switch on the view's id select the close case.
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
    DeclarePopupWindow target = this.target;
    // Nulling target right after this check makes a repeated unbind throw here instead of failing
    // on the cleared view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.imgClose = null;

    view7f090216.setOnClickListener(null);
    view7f090216 = null;
  }
}
