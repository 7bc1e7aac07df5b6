/*
 * Binds a ReminderPopupWindow's title, content, cancel and open text views to its fields. Taps on
 * the cancel and open views are sent to the popup's onClick. Those two views are also kept here,
 * so unbind can take their listeners off again. unbind may run only once.
 */
package com.zenrotor.mall.view.popupwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class ReminderPopupWindow_ViewBinding implements Unbinder {
  private ReminderPopupWindow target;

  private View view7f0905dd;

  private View view7f090671;

  public ReminderPopupWindow_ViewBinding(ReminderPopupWindow target) {
    // The popup doubles as the source view the ids are looked up in.
    this(target, target);
  }

  public ReminderPopupWindow_ViewBinding(final ReminderPopupWindow target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The lookup throws if the layout lacks this id; the found view is then cast to TextView for
    // the field.
    view = Utils.findRequiredView(source, R.id.tv_cacel, "field 'tvCacel' and method 'onClick'");
    target.tvCacel = Utils.castView(view, R.id.tv_cacel, "field 'tvCacel'", TextView.class);
    view7f0905dd = view;
    // Debounced, so a fast double tap cannot answer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both buttons call the same onClick and pass the tapped view, not a fixed action.
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onClick'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    view7f090671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReminderPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw before any field is touched.
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvCacel = null;
    target.tvOpen = null;

    // Each listener holds a reference to the popup, so removing them breaks the link from the
    // views back to it.
    view7f0905dd.setOnClickListener(null);
    view7f0905dd = null;
    view7f090671.setOnClickListener(null);
    view7f090671 = null;
  }
}
