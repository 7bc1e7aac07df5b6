/*
 * Runs a withdrawal screen whose flow depends on the "withDrawType" extra: shop, commission or
 * teamsubsidy. Each onResume asks the presenter to reload the account data. That data comes back
 * through binWithDrawAccountToUI, which fills the amounts, reward rows and payout account and sets
 * checkEnable, phone and the button state. The two payout radio buttons set type and recompute the
 * shown actual amount, and only the WeChat option subtracts the service fee. Pressing withdraw
 * checks the net amount, opens a pay-password dialog, and on submit calls the presenter method for
 * the current withdrawal type; withDrawSuccess then closes the screen.
 */
package com.zenrotor.mall.module.inside.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.emun.DeclareEnum;
import com.zenrotor.mall.module.inside.contact.WithDrawView;
import com.zenrotor.mall.module.inside.entity.WithDrawAccountBean;
import com.zenrotor.mall.module.inside.presenter.WithDrawPresenter;
import com.zenrotor.mall.module.main.activity.WebActivity;
import com.zenrotor.mall.module.user.activity.BackTaxListActivity;
import com.zenrotor.mall.module.user.activity.BindWithDrawAccountActivity;
import com.zenrotor.mall.module.user.activity.VerificationPhoneActivity;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.dialog.PayPasswordDialog;
import com.zenrotor.mall.view.popupwindow.DeclarePopupWindow;
import com.bumptech.glide.Glide;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.XPopup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class WithDrawActivity extends KBaseActivity<WithDrawPresenter> implements WithDrawView {
    @BindView(R.id.tv_with_draw_desc)
    TextView tvWithDrawDesc;

    @BindView(R.id.img_with_draw_declare)
    ImageView imgWithDrawDeclare;
    @BindView(R.id.img_right_arrow)
    ImageView imgRightArrow;
    @BindView(R.id.img_head_pic)
    CircleImageView imgHeadPic;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_with_draw_amount)
    TextView tvWithDrawAmount;
    @BindView(R.id.tv_acture_amount)
    TextView tvActureAmount;
    @BindView(R.id.cb_pay_privacy)
    CheckBox cbPayPrivacy;
    @BindView(R.id.tv_pay_service)
    TextView tvPayService;
    @BindView(R.id.btn_with_draw)
    Button btnWithDraw;
    @BindView(R.id.ll_with_draw_account)
    LinearLayout llWithDrawAccount;

    @BindView(R.id.tv_back_tax_amount)
    TextView tvBackTaxAmount;
    @BindView(R.id.ll_back_tax)
    LinearLayout llBackTax;

    @BindView(R.id.ll_back_tax_ammount)
    LinearLayout llBackTaxAmmount;

    @BindView(R.id.view_divider)
    View viewDivider;

    @BindView(R.id.ll_block_reward_amount)
    LinearLayout llBlockRewardAmount;
    @BindView(R.id.tv_block_reward_amount)
    TextView tvBlockRewardAmount;

    @BindView(R.id.ll_block_campus_reward_amount)
    LinearLayout llBlockCampusRewardAmount;
    @BindView(R.id.tv_block_campus_reward_amount)
    TextView tvBlockCampusRewardAmount;

    @BindView(R.id.ll_wallet_with_draw)
    LinearLayout llWalletWithDraw;
    @BindView(R.id.rb_wallet)
    RadioButton rbWallet;
    @BindView(R.id.rb_wechat_wallet)
    RadioButton rbWechatWallet;

    /**
     * Values of the "withDrawType" extra passed to jumpWithDrawActivity. A value matching none of
     * them is still passed to checkWithDrawAccount, but submitting the password then does nothing.
     */
    public static final String WITH_DRAW_TYPE_SHOP = "shop";
    public static final String WITH_DRAW_TYPE_COMMISSION = "commission";
    public static final String WITH_DRAW_TYPE_TEAMSUBSIDY = "teamsubsidy";


    /**
     * True only when a payout account is set and the applicable amount is at least 1; the
     * agreement checkbox can enable the withdraw button only while this holds.
     */
    private boolean checkEnable = false;

    /**
     * Mobile number from the last loaded account bean, passed to the account-binding and
     * pay-password reset screens; it stays null until the first load returns.
     */
    private String phone;

    /**
     * Payout target sent with commission and team-subsidy withdrawals: "to_balance" for the wallet
     * option and "with_drawal" for the WeChat option. The shop withdrawal does not send it.
     */
    private String type = "to_balance";

    /**
     * Static entry point; withDrawType should be one of the WITH_DRAW_TYPE_* constants.
     */
    public static void jumpWithDrawActivity(Activity sActivity, String withDrawType) {
        Intent intent = new Intent(sActivity, WithDrawActivity.class);
        intent.putExtra("withDrawType", withDrawType);
        sActivity.startActivity(intent);
    }

    /**
     * Read from the intent on every call, so it is null when the activity was started without the
     * extra.
     */
    private String getWithDrawType() {
        return getIntent().getStringExtra("withDrawType");
    }


    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_inside_with_draw;
    }

    @Override
    protected void initView() {
        initToolBar(true, "申请提现");
        // The button is enabled only when the box is checked and checkEnable is true; unchecking
        // the box always disables it.
        cbPayPrivacy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b && checkEnable) {
                    btnWithDraw.setEnabled(true);
                } else {
                    btnWithDraw.setEnabled(false);
                }
            }
        });

        // Selecting the wallet option clears the WeChat option by hand, sets type back to
        // "to_balance" and shows the applicable amount with no fee deducted.
        rbWallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // Clearing the other button fires its listener with false, which does nothing,
                    // so the two listeners never call each other in a loop.
                    rbWechatWallet.setChecked(false);
                    rbWallet.setChecked(true);
                    type = "to_balance";
                    double withDrawAcutureAmount = DoubleArith.round(DoubleArith.round(presenter.getWithDrawAccountBean().getCanApplyAmount(), 2), 2);
                    tvActureAmount.setText(String.valueOf(withDrawAcutureAmount));
                }
            }
        });

        // Selecting the WeChat option clears the wallet option, switches type to "with_drawal" and
        // shows the amount net of the service fee.
        rbWechatWallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    rbWechatWallet.setChecked(true);
                    rbWallet.setChecked(false);
                    type = "with_drawal";
                    // Both values are rounded to two places before the subtraction, and the result
                    // is rounded again. For example, an applicable amount of 10.00 and a fee of
                    // 0.60 show as "9.4", because String.valueOf drops the trailing zero.
                    double withDrawAcutureAmount = DoubleArith.round(DoubleArith.round(presenter.getWithDrawAccountBean().getCanApplyAmount(), 2) - DoubleArith.round(presenter.getWithDrawAccountBean().getServiceFee(), 2), 2);
                    tvActureAmount.setText(String.valueOf(withDrawAcutureAmount));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the data refreshes after the user binds an
        // account or resets the password elsewhere. The shop type has its own check, and every
        // other type, including null, goes to checkWithDrawAccount.
        if (WITH_DRAW_TYPE_SHOP.equals(getWithDrawType())) {
            presenter.checkWithDrawAccountShop();
        } else {
            presenter.checkWithDrawAccount(getWithDrawType());
        }

    }

    @Override
    public WithDrawPresenter initPresenter() {
        return new WithDrawPresenter(this);
    }

    @OnClick({R.id.img_with_draw_declare, R.id.ll_with_draw_account, R.id.btn_with_draw, R.id.tv_pay_service, R.id.ll_back_tax, R.id.ll_block_reward_amount, R.id.ll_block_campus_reward_amount})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_with_draw_declare:
                DeclarePopupWindow declarePopupWindow = new DeclarePopupWindow(this, DeclareEnum.WITHDRAW);
                new XPopup.Builder(this).asCustom(declarePopupWindow).show();
                break;
            case R.id.ll_with_draw_account:
                // Starts account authorisation in the presenter; on success wxAuthSuccess opens
                // the binding screen.
                presenter.bindWechat();
                break;
            case R.id.btn_with_draw:
                // Blocks the request when the applicable amount minus the service fee is below 1.
                // For example, 1.50 with a 0.60 fee gives 0.90 and shows the toast, while 2.00
                // with the same fee gives 1.40 and goes on to the password dialog.
                if ((DoubleArith.sub(presenter.getWithDrawAccountBean().getCanApplyAmount(), presenter.getWithDrawAccountBean().getServiceFee()) < 1)) {
                    ToastUtils.showShortToast(this, "提现金额必须大于1元");
                    return;
                }
                openPayPasswordDialog();
                break;
            case R.id.tv_pay_service:
                WebActivity.jumpWebActivity(this, "支付协议", "http://backend.mall.example/#/payAgreementForApp");
                break;
            case R.id.ll_back_tax:
                BackTaxListActivity.jumpBackTaxListActivity(this);
                break;
            case R.id.ll_block_reward_amount:
                HashMap<String, Object> map = new HashMap<>();
                // Opens a Flutter page by route with an empty argument map; the campus row below
                // does the same with its own route.
                FlutterBoost.instance().open("flutterroute://mall/inside/bonus_list_details_page", map);
                break;
            case R.id.ll_block_campus_reward_amount:
                HashMap<String, Object> map1 = new HashMap<>();
                FlutterBoost.instance().open("flutterroute://mall/inside/campus_bonus_task_process_page", map1);
                break;
        }
    }

    private void openPayPasswordDialog() {
        // The dialog shows the current text of tvActureAmount, so the amount matches the payout
        // option selected last.
        new PayPasswordDialog(this, tvActureAmount.getText().toString(), "提现金额", new PayPasswordDialog.onSubmitWithDraw() {
            @Override
            public void onSubmit(String password) {
                // Chooses the presenter call by withdrawal type. Shop sends only the password.
                // Commission also sends the shown withdrawal amount, type and actual amount as
                // text. Team subsidy sends the password and type. Any other type sends nothing.
                if (WITH_DRAW_TYPE_SHOP.equals(getWithDrawType())) {
                    presenter.withDrawShop(password);
                } else if (WITH_DRAW_TYPE_COMMISSION.equals(getWithDrawType())) {
                    presenter.withDraw(tvWithDrawAmount.getText().toString(), type, password, tvActureAmount.getText().toString());
                } else if (WITH_DRAW_TYPE_TEAMSUBSIDY.equals(getWithDrawType())) {
                    presenter.withDrawTeamSubsidy(password, type);
                }
            }

            @Override
            public void onForgetPayPassword() {
                // Opens phone verification in reset-pay-password mode, using the phone from the
                // last loaded bean.
                VerificationPhoneActivity.jumpVerificationPhoneActivity(WithDrawActivity.this, phone, VerificationPhoneActivity.RESET_PAY_PASSWORD);
            }
        }).show();
    }

    @Override
    public void binWithDrawAccountToUI(WithDrawAccountBean bean) {
        // Rewrites the amounts, reward rows, back-tax row, account display and button state from
        // the new bean, so a reload replaces what the previous load showed.
        phone = bean.getMobile();
        tvWithDrawDesc.setText(bean.getServiceMsg());
        // The withdrawal amount is DoubleArith.sub of the applicable amount and recoverCommission;
        // when recoverCommission is negative, the back-tax row below is also shown.
        tvWithDrawAmount.setText(DoubleArith.sub(bean.getCanApplyAmount(), bean.getRecoverCommission()) + "");
        // Reads which radio button is checked, so after a reload the figure agrees with what the
        // radio listeners showed.
        double withDrawAcutureAmount = rbWechatWallet.isChecked() ? DoubleArith.round(DoubleArith.round(bean.getCanApplyAmount(), 2) - DoubleArith.round(bean.getServiceFee(), 2), 2) : DoubleArith.round(bean.getCanApplyAmount(), 2);
        // Shows the amount for the selected payout option, where only the WeChat option deducts the fee.
        tvActureAmount.setText(String.valueOf(withDrawAcutureAmount));
        // Each reward row is shown only for a positive amount, rounded to two places with "  >"
        // appended; zero or a negative amount hides the row.
        if (bean.getRewardBlock() > 0) {
            tvBlockRewardAmount.setText(DoubleArith.round(bean.getRewardBlock(), 2) + "  >");
            llBlockRewardAmount.setVisibility(View.VISIBLE);
        } else {
            llBlockRewardAmount.setVisibility(View.GONE);
        }

        if (bean.getCampusRewardBlock() > 0) {
            tvBlockCampusRewardAmount.setText(DoubleArith.round(bean.getCampusRewardBlock(), 2) + "  >");
            llBlockCampusRewardAmount.setVisibility(View.VISIBLE);
        } else {
            llBlockCampusRewardAmount.setVisibility(View.GONE);
        }


        // A negative recoverCommission shows the back-tax row and its divider with the raw value;
        // zero or a positive value hides both.
        if (bean.getRecoverCommission() < 0) {
            llBackTaxAmmount.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
            tvBackTaxAmount.setText(bean.getRecoverCommission() + "");
        } else {
            llBackTaxAmmount.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
        }
        // Without both a cash account and a WeChat nickname, the row prompts the user to set up an
        // account, and withdrawing stays disabled whatever the amount.
        if (TextUtils.isEmpty(bean.getCashAccount()) || TextUtils.isEmpty(bean.getNicknameWechat())) {
            imgHeadPic.setImageResource(R.drawable.shape_ic_place_holder);
            tvNickName.setText("点击设置提现账户");
            btnWithDraw.setEnabled(false);
            checkEnable = false;

        } else {
            // With an avatar URL, the nickname and the image are shown; without one, the cash
            // account text and the placeholder image are used instead.
            if (!TextUtils.isEmpty(bean.getImgWechat())) {
                tvNickName.setText(bean.getNicknameWechat());
                Glide.with(WithDrawActivity.this).load(bean.getImgWechat()).into(imgHeadPic);
            } else {
                tvNickName.setText(bean.getCashAccount());
                imgHeadPic.setImageResource(R.drawable.shape_ic_place_holder);
            }

            // checkEnable is set before the checkbox, so its listener sees the new value if it
            // fires. The button is also set directly, because setChecked fires no listener when
            // the box already has that state.
            if (bean.getCanApplyAmount() < 1) {
                btnWithDraw.setEnabled(false);
                checkEnable = false;
                cbPayPrivacy.setChecked(false);
            } else {
                btnWithDraw.setEnabled(true);
                checkEnable = true;
                cbPayPrivacy.setChecked(true);
            }
        }
    }

    /**
     * Passes the authorised account details and the last loaded phone to the binding screen; the
     * new account shows up when onResume reloads on return.
     */
    @Override
    public void wxAuthSuccess(String openId, String nickname, String headImg) {
        //授权成功
        BindWithDrawAccountActivity.jumpBindWithDrawAccountActivity(this, openId, nickname, headImg, phone);
    }

    /**
     * Closes the screen once the presenter reports a finished withdrawal.
     */
    @Override
    public void withDrawSuccess() {
        finish();
    }
}
