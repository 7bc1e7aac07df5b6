/*
 * Binds WithDrawActivity's view fields to the views with matching ids under a source view. It
 * attaches debounced click listeners to seven of them, and each listener forwards the clicked view
 * to the activity's onClick(View), which switches on the view id. Each click-bound view is also
 * kept in a field of this class so unbind() can detach its listener. unbind() nulls every activity
 * field and stored listener once and throws on any later call.
 */
package com.zenrotor.mall.module.inside.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  /**
   * One field per click-bound view; the names are kept as they stand and serve only to reach that
   * view again in unbind().
   */
  private View view7f0902c6;

  private View view7f090276;

  private View view7f090031;

  private View view7f090293;

  private View view7f09026a;

  private View view7f0902a4;

  private View view7f0902a3;

  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs; each required lookup throws if its id is missing from the layout.
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    View view;
    target.tvWithDrawDesc = Utils.findRequiredViewAsType(source, R.id.tv_with_draw_desc, "field 'tvWithDrawDesc'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast to the field type,
    // and stored. Its listener passes the view itself, so onClick(View) can tell the targets apart
    // by id.
    view = Utils.findRequiredView(source, R.id.img_with_draw_declare, "field 'imgWithDrawDeclare' and method 'onClick'");
    target.imgWithDrawDeclare = Utils.castView(view, R.id.img_with_draw_declare, "field 'imgWithDrawDeclare'", ImageView.class);
    view7f0902c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgRightArrow = Utils.findRequiredViewAsType(source, R.id.img_right_arrow, "field 'imgRightArrow'", ImageView.class);
    target.imgHeadPic = Utils.findRequiredViewAsType(source, R.id.img_head_pic, "field 'imgHeadPic'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvWithDrawAmount = Utils.findRequiredViewAsType(source, R.id.tv_with_draw_amount, "field 'tvWithDrawAmount'", TextView.class);
    target.tvActureAmount = Utils.findRequiredViewAsType(source, R.id.tv_acture_amount, "field 'tvActureAmount'", TextView.class);
    target.cbPayPrivacy = Utils.findRequiredViewAsType(source, R.id.cb_pay_privacy, "field 'cbPayPrivacy'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_service, "field 'tvPayService' and method 'onClick'");
    target.tvPayService = Utils.castView(view, R.id.tv_pay_service, "field 'tvPayService'", TextView.class);
    view7f090293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The debouncing listener ignores a repeat click until the main thread has run its re-enable
    // post, so a quick double tap on this button does not open two password dialogs.
    view = Utils.findRequiredView(source, R.id.btn_with_draw, "field 'btnWithDraw' and method 'onClick'");
    target.btnWithDraw = Utils.castView(view, R.id.btn_with_draw, "field 'btnWithDraw'", Button.class);
    view7f090031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_with_draw_account, "field 'llWithDrawAccount' and method 'onClick'");
    target.llWithDrawAccount = Utils.castView(view, R.id.ll_with_draw_account, "field 'llWithDrawAccount'", LinearLayout.class);
    view7f090276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBackTaxAmount = Utils.findRequiredViewAsType(source, R.id.tv_back_tax_amount, "field 'tvBackTaxAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back_tax, "field 'llBackTax' and method 'onClick'");
    target.llBackTax = Utils.castView(view, R.id.ll_back_tax, "field 'llBackTax'", LinearLayout.class);
    view7f09026a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBackTaxAmmount = Utils.findRequiredViewAsType(source, R.id.ll_back_tax_ammount, "field 'llBackTaxAmmount'", LinearLayout.class);
    // The divider is bound as a plain View, so no cast step is needed.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    view = Utils.findRequiredView(source, R.id.ll_block_reward_amount, "field 'llBlockRewardAmount' and method 'onClick'");
    target.llBlockRewardAmount = Utils.castView(view, R.id.ll_block_reward_amount, "field 'llBlockRewardAmount'", LinearLayout.class);
    view7f0902a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBlockRewardAmount = Utils.findRequiredViewAsType(source, R.id.tv_block_reward_amount, "field 'tvBlockRewardAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_block_campus_reward_amount, "field 'llBlockCampusRewardAmount' and method 'onClick'");
    target.llBlockCampusRewardAmount = Utils.castView(view, R.id.ll_block_campus_reward_amount, "field 'llBlockCampusRewardAmount'", LinearLayout.class);
    view7f0902a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBlockCampusRewardAmount = Utils.findRequiredViewAsType(source, R.id.tv_block_campus_reward_amount, "field 'tvBlockCampusRewardAmount'", TextView.class);
    // The radio buttons and the wallet row get no listener here; the activity attaches its own
    // checked-change listeners in initView.
    target.llWalletWithDraw = Utils.findRequiredViewAsType(source, R.id.ll_wallet_with_draw, "field 'llWalletWithDraw'", LinearLayout.class);
    target.rbWallet = Utils.findRequiredViewAsType(source, R.id.rb_wallet, "field 'rbWallet'", RadioButton.class);
    target.rbWechatWallet = Utils.findRequiredViewAsType(source, R.id.rb_wechat_wallet, "field 'rbWechatWallet'", RadioButton.class);
  }

  @Override
  public void unbind() {
    WithDrawActivity target = this.target;
    // target is cleared before the fields, so a second unbind() fails at this check instead of
    // reaching the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWithDrawDesc = null;
    target.imgWithDrawDeclare = null;
    target.imgRightArrow = null;
    target.imgHeadPic = null;
    target.tvNickName = null;
    target.tvWithDrawAmount = null;
    target.tvActureAmount = null;
    target.cbPayPrivacy = null;
    target.tvPayService = null;
    target.btnWithDraw = null;
    target.llWithDrawAccount = null;
    target.tvBackTaxAmount = null;
    target.llBackTax = null;
    target.llBackTaxAmmount = null;
    target.viewDivider = null;
    target.llBlockRewardAmount = null;
    target.tvBlockRewardAmount = null;
    target.llBlockCampusRewardAmount = null;
    target.tvBlockCampusRewardAmount = null;
    target.llWalletWithDraw = null;
    target.rbWallet = null;
    target.rbWechatWallet = null;

    // Removing each stored listener also drops the anonymous listener's captured reference to the
    // activity, and then the view reference itself is released.
    view7f0902c6.setOnClickListener(null);
    view7f0902c6 = null;
    view7f090293.setOnClickListener(null);
    view7f090293 = null;
    view7f090031.setOnClickListener(null);
    view7f090031 = null;
    view7f090276.setOnClickListener(null);
    view7f090276 = null;
    view7f09026a.setOnClickListener(null);
    view7f09026a = null;
    view7f0902a4.setOnClickListener(null);
    view7f0902a4 = null;
    view7f0902a3.setOnClickListener(null);
    view7f0902a3 = null;
  }
}
