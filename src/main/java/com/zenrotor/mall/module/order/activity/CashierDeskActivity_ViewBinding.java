/*
 * Fills the cashier desk activity's view fields from a layout tree, wires two click handlers, and
 * undoes both in unbind. The constructor looks up each view by id and expected type and stores it
 * in the activity. Clicks on the pay button and the fold row go to the activity's single onClick
 * through debouncing listeners. Those two views are also kept here, so unbind can detach their
 * listeners after it has nulled the activity's fields. unbind may run once per binding; a second
 * call throws.
 */
package com.zenrotor.mall.module.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.zenrotor.mall.R;

public class CashierDeskActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private CashierDeskActivity target;

  /**
   * Pay button, kept so unbind can still remove its listener after target.btnPay is cleared.
   */
  private View view7f0900c3;

  /**
   * Fold row, kept for the same reason as the pay button.
   */
  private View view7f0902ff;

  @UiThread
  public CashierDeskActivity_ViewBinding(CashierDeskActivity target) {
    // Searches the window's decor view, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashierDeskActivity_ViewBinding(final CashierDeskActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws an exception naming the field, so the layout
    // and the field types must stay in step.
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.tvPayResiduTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_residue_time, "field 'tvPayResiduTime'", TextView.class);
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'countDownView'", CountdownView.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    target.llAlipayNonSecret = Utils.findRequiredViewAsType(source, R.id.ll_alipay_non_secret, "field 'llAlipayNonSecret'", LinearLayout.class);
    target.rbAlipayNonSecret = Utils.findRequiredViewAsType(source, R.id.rb_alipay_non_secret, "field 'rbAlipayNonSecret'", RadioButton.class);
    target.rbWechatPay = Utils.findRequiredViewAsType(source, R.id.rb_wechat_pay, "field 'rbWechatPay'", RadioButton.class);
    target.llWechatPay = Utils.findRequiredViewAsType(source, R.id.ll_wechat_pay, "field 'llWechatPay'", LinearLayout.class);
    // One lookup serves both the field and the listener, and the message names both uses.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view7f0900c3 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // starts one payment call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAlipayDiscountMsg = Utils.findRequiredViewAsType(source, R.id.ll_alipay_discount_msg, "field 'llAlipayDiscountMsg'", LinearLayout.class);
    target.tvAlipayDiscountMsg = Utils.findRequiredViewAsType(source, R.id.tv_alipay_discount_msg, "field 'tvAlipayDiscountMsg'", TextView.class);
    target.llWalletPay = Utils.findRequiredViewAsType(source, R.id.ll_wallet_pay, "field 'llWalletPay'", LinearLayout.class);
    target.tvWalletBlanceAmount = Utils.findRequiredViewAsType(source, R.id.tv_wallet_blance_amount, "field 'tvWalletBlanceAmount'", TextView.class);
    target.rbWalletPay = Utils.findRequiredViewAsType(source, R.id.rb_wallet_pay, "field 'rbWalletPay'", RadioButton.class);
    // Shares onClick with the pay button; the activity must tell the two apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_fold, "field 'llFold' and method 'onClick'");
    target.llFold = Utils.castView(view, R.id.ll_fold, "field 'llFold'", LinearLayout.class);
    view7f0902ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgFold = Utils.findRequiredViewAsType(source, R.id.img_fold, "field 'imgFold'", ImageView.class);
    target.tvFoldTitle = Utils.findRequiredViewAsType(source, R.id.tv_fold_title, "field 'tvFoldTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierDeskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the guard above.
    this.target = null;

    target.tvPayAmount = null;
    target.tvPayResiduTime = null;
    target.countDownView = null;
    target.rbAlipay = null;
    target.llAlipay = null;
    target.llAlipayNonSecret = null;
    target.rbAlipayNonSecret = null;
    target.rbWechatPay = null;
    target.llWechatPay = null;
    target.btnPay = null;
    target.llAlipayDiscountMsg = null;
    target.tvAlipayDiscountMsg = null;
    target.llWalletPay = null;
    target.tvWalletBlanceAmount = null;
    target.rbWalletPay = null;
    target.llFold = null;
    target.imgFold = null;
    target.tvFoldTitle = null;

    // Detaching the listeners drops the references the views hold, through the anonymous
    // listeners, to the activity.
    view7f0900c3.setOnClickListener(null);
    view7f0900c3 = null;
    view7f0902ff.setOnClickListener(null);
    view7f0902ff = null;
  }
}
