/*
 * Connects the annotated fields of SubmitOrderStockOverPopupWindow to views found under a source
 * view, and sends clicks on the close icon and the continue label to its onClick. The constructor
 * looks up each required id and casts it to the field's type. It also keeps the two clickable
 * views in their own fields so unbind can detach their listeners later. unbind clears the target's
 * fields and both listeners, and it works only once.
 */
package com.zenrotor.mall.view.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class SubmitOrderStockOverPopupWindow_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which uses a null value here to detect a
   * repeated call.
   */
  private SubmitOrderStockOverPopupWindow target;

  private View view7f090216;

  private View view7f090639;

  @UiThread
  public SubmitOrderStockOverPopupWindow_ViewBinding(SubmitOrderStockOverPopupWindow target) {
    // The popup serves as both target and source, so every id is looked up in its own view tree.
    this(target, target);
  }

  @UiThread
  public SubmitOrderStockOverPopupWindow_ViewBinding(final SubmitOrderStockOverPopupWindow target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout, instead
    // of leaving the field null.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    view7f090216 = view;
    // The debouncing listener calls doClick, which passes the same view on to onClick so that
    // onClick's switch can match on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two views have no click handler, so they are only looked up and cast to their field
    // types.
    target.rcvGoodsList = Utils.findRequiredViewAsType(source, R.id.rcv_goods_list, "field 'rcvGoodsList'", RecyclerView.class);
    target.tvWarnTitle = Utils.findRequiredViewAsType(source, R.id.tv_warn_title, "field 'tvWarnTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_on_submit, "field 'tvGoOnSubmit' and method 'onClick'");
    target.tvGoOnSubmit = Utils.castView(view, R.id.tv_go_on_submit, "field 'tvGoOnSubmit'", TextView.class);
    view7f090639 = view;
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
    SubmitOrderStockOverPopupWindow target = this.target;
    // A second call to unbind throws at this point, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.rcvGoodsList = null;
    target.tvWarnTitle = null;
    target.tvGoOnSubmit = null;

    // Removing the listeners matters because each anonymous listener captures target, so the views
    // would otherwise keep a reference back to the popup.
    view7f090216.setOnClickListener(null);
    view7f090216 = null;
    view7f090639.setOnClickListener(null);
    view7f090639 = null;
  }
}
