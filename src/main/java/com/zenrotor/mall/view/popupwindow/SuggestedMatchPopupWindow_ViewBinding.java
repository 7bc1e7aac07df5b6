/*
 * Connects the annotated fields of SuggestedMatchPopupWindow to views found under a source view,
 * and sends clicks on the close icon, the don't-notice label and the see-more label to its
 * onClick. Each required id is looked up and cast to its field's type. The three clickable views
 * are also kept in their own fields so unbind can remove their listeners. unbind clears all five
 * view fields and the three listeners, and throws if it is called a second time.
 */
package com.zenrotor.mall.view.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class SuggestedMatchPopupWindow_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind relies on a null value here to reject a
   * repeated call.
   */
  private SuggestedMatchPopupWindow target;

  private View view7f090216;

  private View view7f09066b;

  private View view7f0906c0;

  @UiThread
  public SuggestedMatchPopupWindow_ViewBinding(SuggestedMatchPopupWindow target) {
    // The popup is passed as the source too, so every lookup searches its own inflated layout.
    this(target, target);
  }

  @UiThread
  public SuggestedMatchPopupWindow_ViewBinding(final SuggestedMatchPopupWindow target,
      View source) {
    this.target = target;

    View view;
    // The container gets no listener, so it is only looked up and cast; initView later uses it for
    // styling.
    target.rlDialogContainer = Utils.findRequiredViewAsType(source, R.id.rl_dialog_container, "field 'rlDialogContainer'", RelativeLayout.class);
    // If the id is missing, findRequiredView throws with this description, so a broken layout
    // fails here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    view7f090216 = view;
    // Every clickable view gets its own debouncing listener, and each one forwards the view to the
    // same onClick, which then switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The carousel list has no click binding here; card taps are handled by the adapter's item
    // listener instead.
    target.rcvSuggestedGoods = Utils.findRequiredViewAsType(source, R.id.rcv_suggested_goods, "field 'rcvSuggestedGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_not_notice, "field 'tvNotNotice' and method 'onClick'");
    target.tvNotNotice = Utils.castView(view, R.id.tv_not_notice, "field 'tvNotNotice'", TextView.class);
    view7f09066b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_more, "field 'tvSeeMore' and method 'onClick'");
    target.tvSeeMore = Utils.castView(view, R.id.tv_see_more, "field 'tvSeeMore'", TextView.class);
    view7f0906c0 = view;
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
    SuggestedMatchPopupWindow target = this.target;
    // Clearing target first means any later call fails here rather than touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlDialogContainer = null;
    target.imgClose = null;
    target.rcvSuggestedGoods = null;
    target.tvNotNotice = null;
    target.tvSeeMore = null;

    // Each listener captures target, so removing it breaks the link from the view back to the
    // dialog.
    view7f090216.setOnClickListener(null);
    view7f090216 = null;
    view7f09066b.setOnClickListener(null);
    view7f09066b = null;
    view7f0906c0.setOnClickListener(null);
    view7f0906c0 = null;
  }
}
