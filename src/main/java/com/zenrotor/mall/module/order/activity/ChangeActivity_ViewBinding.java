/*
 * Finds each view ChangeActivity needs under a root view, stores it in the activity's fields, and
 * sends clicks on four of those views to the activity's single onClick through debouncing
 * listeners. The constructor does all the lookups and listener wiring in one pass. The four
 * clickable views are also kept in this object's own fields so that unbind can later detach their
 * listeners. unbind nulls the activity's view fields and removes those listeners; it is meant to
 * be called once, and a second call throws.
 */
package com.zenrotor.mall.module.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class ChangeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; setting it back to null is what marks the bindings as
   * cleared.
   */
  private ChangeActivity target;

  /**
   * view7f090310 keeps the ll_is_origin_address view so unbind can remove the click listener set
   * on it; the other three view fields do the same for their own clickable views.
   */
  private View view7f090310;

  private View view7f0905e5;

  private View view7f0902d9;

  private View view7f0905e8;

  public ChangeActivity_ViewBinding(ChangeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set; Utils.findRequiredView throws if a required id cannot be found under that root.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeActivity_ViewBinding(final ChangeActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it is found once, cast into the activity
    // field, saved for unbind, and then given its listener.
    View view;
    target.rcvOrderGoods = Utils.findRequiredViewAsType(source, R.id.rcv_order_goods, "field 'rcvOrderGoods'", RecyclerView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvChangeCount = Utils.findRequiredViewAsType(source, R.id.tv_change_count, "field 'tvChangeCount'", TextView.class);
    target.tvChangeReason = Utils.findRequiredViewAsType(source, R.id.tv_change_reason, "field 'tvChangeReason'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this id.
    view = Utils.findRequiredView(source, R.id.ll_change_reason, "field 'llChangeReason' and method 'onClick'");
    target.llChangeReason = Utils.castView(view, R.id.ll_change_reason, "field 'llChangeReason'", LinearLayout.class);
    view7f0902d9 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous handled click has
    // finished being posted, so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same target.onClick, so that method has to tell them
        // apart by the view's id.
        target.onClick(p0);
      }
    });
    target.tvChangeAddress = Utils.findRequiredViewAsType(source, R.id.tv_change_address, "field 'tvChangeAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_is_origin_address, "field 'llIsOriginAddress' and method 'onClick'");
    target.llIsOriginAddress = Utils.castView(view, R.id.ll_is_origin_address, "field 'llIsOriginAddress'", LinearLayout.class);
    view7f090310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReceiverNameAndPhone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name_and_phone, "field 'tvReceiverNameAndPhone'", TextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
    target.llAddressInfo = Utils.findRequiredViewAsType(source, R.id.ll_address_info, "field 'llAddressInfo'", LinearLayout.class);
    target.tvOriginAddress = Utils.findRequiredViewAsType(source, R.id.tv_origin_address, "field 'tvOriginAddress'", TextView.class);
    target.etChangeDesc = Utils.findRequiredViewAsType(source, R.id.et_change_desc, "field 'etChangeDesc'", EditText.class);
    target.rcvAddPicture = Utils.findRequiredViewAsType(source, R.id.rcv_add_picture, "field 'rcvAddPicture'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_cancel, "field 'tvChangeCancel' and method 'onClick'");
    target.tvChangeCancel = Utils.castView(view, R.id.tv_change_cancel, "field 'tvChangeCancel'", TextView.class);
    view7f0905e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_submit, "field 'tvChangeSubmit' and method 'onClick'");
    target.tvChangeSubmit = Utils.castView(view, R.id.tv_change_submit, "field 'tvChangeSubmit'", TextView.class);
    view7f0905e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rbYes'", RadioButton.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rbNo'", RadioButton.class);
  }

  @Override
  public void unbind() {
    ChangeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from keeping references to views after it is
    // unbound.
    target.rcvOrderGoods = null;
    target.tvOrderNum = null;
    target.tvTotalMoney = null;
    target.tvChangeCount = null;
    target.tvChangeReason = null;
    target.llChangeReason = null;
    target.tvChangeAddress = null;
    target.llIsOriginAddress = null;
    target.tvReceiverNameAndPhone = null;
    target.tvReceiverAddress = null;
    target.llAddressInfo = null;
    target.tvOriginAddress = null;
    target.etChangeDesc = null;
    target.rcvAddPicture = null;
    target.tvChangeCancel = null;
    target.tvChangeSubmit = null;
    target.rbYes = null;
    target.rbNo = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // captures target.
    view7f0902d9.setOnClickListener(null);
    view7f0902d9 = null;
    view7f090310.setOnClickListener(null);
    view7f090310 = null;
    view7f0905e5.setOnClickListener(null);
    view7f0905e5 = null;
    view7f0905e8.setOnClickListener(null);
    view7f0905e8 = null;
  }
}
