/*
 * Connects AddAddressActivity to its layout. The constructor finds each view under the source
 * view, stores it in the matching activity field, and gives the four clickable views a
 * DebouncingOnClickListener that forwards to the activity's onClick. unbind reverses this by
 * nulling the activity's fields and detaching the listeners, and may run only once per binding.
 */
package com.zenrotor.mall.module.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;
import com.suke.widget.SwitchButton;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * The four clickable views are kept here so unbind can still reach them to remove their
   * listeners after the activity's fields are nulled.
   */
  private View view7f0905ba;

  private View view7f0902dc;

  private View view7f0900aa;

  private View view7f0905ec;

  /**
   * Binds against the window's decor view, so lookups search the whole view tree of the activity.
   */
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the expected type, so
    // a layout lacking one of these views fails here at bind time rather than at first use.
    target.etAddressJson = Utils.findRequiredViewAsType(source, R.id.et_address_json, "field 'etAddressJson'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address_json, "field 'tvAddressJson' and method 'onClick'");
    target.tvAddressJson = Utils.castView(view, R.id.tv_address_json, "field 'tvAddressJson'", TextView.class);
    view7f0905ba = view;
    // DebouncingOnClickListener drops a click that arrives right after another handled click, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etReceiverUserName = Utils.findRequiredViewAsType(source, R.id.et_receiver_user_name, "field 'etReceiverUserName'", EditText.class);
    target.etReceiverPhone = Utils.findRequiredViewAsType(source, R.id.et_receiver_phone, "field 'etReceiverPhone'", EditText.class);
    target.tvChooseArea = Utils.findRequiredViewAsType(source, R.id.tv_choose_area, "field 'tvChooseArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_area, "field 'llChooseArea' and method 'onClick'");
    target.llChooseArea = Utils.castView(view, R.id.ll_choose_area, "field 'llChooseArea'", LinearLayout.class);
    view7f0902dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etDetailsAddress = Utils.findRequiredViewAsType(source, R.id.et_details_address, "field 'etDetailsAddress'", EditText.class);
    target.sbDefault = Utils.findRequiredViewAsType(source, R.id.sb_defalut, "field 'sbDefault'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.btn_add_address, "field 'btnAddAddress' and method 'onClick'");
    target.btnAddAddress = Utils.castView(view, R.id.btn_add_address, "field 'btnAddAddress'", TextView.class);
    view7f0900aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    view7f0905ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second call throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddressJson = null;
    target.tvAddressJson = null;
    target.etReceiverUserName = null;
    target.etReceiverPhone = null;
    target.tvChooseArea = null;
    target.llChooseArea = null;
    target.etDetailsAddress = null;
    target.sbDefault = null;
    target.btnAddAddress = null;
    target.tvClear = null;

    // Listeners are cleared so the views no longer hold a reference back to the activity through
    // the forwarding callbacks.
    view7f0905ba.setOnClickListener(null);
    view7f0905ba = null;
    view7f0902dc.setOnClickListener(null);
    view7f0902dc = null;
    view7f0900aa.setOnClickListener(null);
    view7f0900aa = null;
    view7f0905ec.setOnClickListener(null);
    view7f0905ec = null;
  }
}
