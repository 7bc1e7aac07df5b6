/*
 * Wires CommentPopupWindow's input field, submit button and input row by hand. Only the submit
 * view gets a click listener, a debounced one that forwards the clicked view to target.onClick,
 * where the view id selects the submit branch.
 */
package com.zenrotor.mall.view.popupwindow;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class CommentPopupWindow_ViewBinding implements Unbinder {
  private CommentPopupWindow target;

  private View tvSubmitView;

  public CommentPopupWindow_ViewBinding(CommentPopupWindow target) {
    // Searches for the views inside the popup itself.
    this(target, target);
  }

  public CommentPopupWindow_ViewBinding(final CommentPopupWindow target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, naming the field in
    // the message.
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommentPopupWindow target = this.target;
    // unbind may run only once; target being null marks that it already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etComment = null;
    target.tvSubmit = null;
    target.llEdit = null;

    // The submit view is the only one given a listener, so it is the only one cleared.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
