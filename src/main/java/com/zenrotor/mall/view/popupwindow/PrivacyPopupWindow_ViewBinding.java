/*
 * Connects a PrivacyPopupWindow to its layout: the constructor looks each view up by id in the
 * source view and writes it into the popup's fields. unbind hands those fields back as null, so
 * the popup stops holding its views.
 */
package com.zenrotor.mall.view.popupwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

/**
 * Binds PrivacyPopupWindow's three text views. The popup sets the button listeners itself.
 */
public class PrivacyPopupWindow_ViewBinding implements Unbinder {
  private PrivacyPopupWindow target;

  public PrivacyPopupWindow_ViewBinding(PrivacyPopupWindow target) {
    // The popup is its own view tree, so the lookups search inside it.
    this(target, target);
  }

  public PrivacyPopupWindow_ViewBinding(PrivacyPopupWindow target, View source) {
    this.target = target;

    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.tvCacel = Utils.findRequiredViewAsType(source, R.id.tv_cacel, "field 'tvCacel'", TextView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivacyPopupWindow target = this.target;
    // Only the first call works: target is cleared right after, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProtocol = null;
    target.tvCacel = null;
    target.tvAgree = null;
  }
}
