/*
 * Binds ShowSkuChooseDialog's annotated fields to views found in the dialog and forwards clicks on
 * the close icon to its onClick. The constructor runs the lookups and casts, which fail for
 * missing or wrongly typed views. unbind nulls those fields and detaches the listener, and it may
 * run only once.
 */
package com.zenrotor.mall.view.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.zenrotor.mall.R;
import com.wuhenzhizao.sku.view.SkuSelectScrollView;

public class ShowSkuChooseDialog_ViewBinding implements Unbinder {
  private ShowSkuChooseDialog target;

  private View imgCloseView;

  @UiThread
  public ShowSkuChooseDialog_ViewBinding(ShowSkuChooseDialog target) {
    // The dialog itself is a View, so it also serves as the root for the view lookups.
    this(target, target);
  }

  @UiThread
  public ShowSkuChooseDialog_ViewBinding(final ShowSkuChooseDialog target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception thrown when the view is missing or
    // has another type.
    target.imgGoodsPic = Utils.findRequiredViewAsType(source, R.id.img_goods_pic, "field 'imgGoodsPic'", YLCircleImageView.class);
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'imgLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    // Kept so that unbind can remove the click listener later.
    imgCloseView = view;
    // The debouncing listener ignores rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.scrollSkuList = Utils.findRequiredViewAsType(source, R.id.scroll_sku_list, "field 'scrollSkuList'", SkuSelectScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowSkuChooseDialog target = this.target;
    // A second unbind call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGoodsPic = null;
    target.imgLayout = null;
    target.imgClose = null;
    target.tvPrice = null;
    target.scrollSkuList = null;

    // Removing the listener drops the close view's reference to the dialog.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
