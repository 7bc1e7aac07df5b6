/*
 * Cashier screen for paying one order. It reads the order id, amount, countdown, a delivery remind
 * type and a blind-box flag from the launching intent, shows the remaining time, and lets the user
 * pick one of four payment choices kept in payType. initData asks the presenter for discount and
 * balance details, and bindAliPayDiscountMsgDataToUI then picks the default choice and decides
 * whether wallet pay is offered. Pressing pay hands the choice to CashierDeskPresenter, which
 * answers through the prepare-finished callbacks; the Alipay result returns from a worker thread
 * through mHandler. The success paths handled here open a Flutter page through FlutterBoost and
 * finish this screen.
 */
package com.zenrotor.mall.module.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.alipay.sdk.app.PayTask;
import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.module.order.contact.CashierDeskView;
import com.zenrotor.mall.module.order.entity.AliPayBean;
import com.zenrotor.mall.module.order.entity.WalletBalancePayBean;
import com.zenrotor.mall.module.order.entity.WalletPayResultBean;
import com.zenrotor.mall.module.order.entity.WechatPayBean;
import com.zenrotor.mall.module.order.presenter.CashierDeskPresenter;
import com.zenrotor.mall.module.user.activity.VerificationPhoneActivity;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.zenrotor.mall.old.bean.PayResult;
import com.zenrotor.mall.utils.ActivityStackManager;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.dialog.BQJDialog;
import com.zenrotor.mall.view.dialog.PayPasswordDialog;
import com.google.gson.Gson;
import com.idlefish.flutterboost.FlutterBoost;
import com.luliang.shapeutils.DevShapeUtils;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class CashierDeskActivity extends KBaseActivity<CashierDeskPresenter> implements CashierDeskView {
    @BindView(R.id.count_down_view)
    CountdownView countDownView;
    @BindView(R.id.tv_pay_residue_time)
    TextView tvPayResiduTime;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.tv_fold_title)
    TextView tvFoldTitle;
    @BindView(R.id.ll_fold)
    LinearLayout llFold;
    @BindView(R.id.img_fold)
    ImageView imgFold;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.rb_wechat_pay)
    RadioButton rbWechatPay;
    @BindView(R.id.ll_wallet_pay)
    LinearLayout llWalletPay;
    @BindView(R.id.ll_wechat_pay)
    LinearLayout llWechatPay;
    @BindView(R.id.rb_alipay_non_secret)
    RadioButton rbAlipayNonSecret;
    @BindView(R.id.ll_alipay_non_secret)
    LinearLayout llAlipayNonSecret;
    @BindView(R.id.rb_wallet_pay)
    RadioButton rbWalletPay;
    @BindView(R.id.tv_alipay_discount_msg)
    TextView tvAlipayDiscountMsg;

    @BindView(R.id.tv_wallet_blance_amount)
    TextView tvWalletBlanceAmount;
    @BindView(R.id.ll_alipay_discount_msg)
    LinearLayout llAlipayDiscountMsg;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;

    /**
     * Tags the Message that carries the Alipay result map from the worker thread to mHandler.
     * Messages with any other what value fall through to default and are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Holds one of aliPayNonSecret, aliPay, wechatPay or walletPay. The radio listeners, the fold
     * toggle and the discount callback write it, and onClick reads it to choose which pay call to
     * make.
     */
    private String payType = "aliPayNonSecret";
    /**
     * Set when the countdown ends, or at once when the countdown was not positive. Once true, the
     * back key and toolbar navigation finish the screen without showing the cancel dialog.
     */
    private boolean isTimeOut = false;
    private int minutes = 15;
    /**
     * Starts true, so the WeChat row stays hidden until the user expands the fold section.
     */
    private boolean isFold = true;

    /**
     * Built during construction with the no-argument Handler, so it runs on the activity's
     * creating thread. The UI work and navigation below therefore happen there, not on the payment
     * worker thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Logger.d(new Gson().toJson(payResult));

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        ToastUtils.showShortToast(CashierDeskActivity.this, "支付成功");

                        // Blind-box orders go straight to the opening page with blindBoxOrderId,
                        // and only this screen is finished. Other orders first clear the activity
                        // stack except the main page, and finish the current Flutter host, before
                        // the pay-success page opens.
                        if (isBlindBoxOrder()) {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("blindBoxOrderId", getOrderId());
                            FlutterBoost.instance().open("flutterroute://mall/me/shop/blind_box_open", params);
                            finish();

                        } else {
                            // 跳转到 支付成功页面
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("orderId", getOrderId());
                            ActivityStackManager.getAppInstance().finishAllActivityExcludeMainPage();
                            // Finishes whatever activity FlutterBoost reports as current, in
                            // addition to the stack cleanup above, before the success page is
                            // opened.
                            FlutterBoost.instance().currentActivity().finish();
                            FlutterBoost.instance().open("flutterroute://mall/order/pay_success_page", params);
                            finish();
                        }
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // In this branch and in the failure branch, the screen stays open and
                        // payType is unchanged, so the user can press pay again.
                        ToastUtils.showShortToast(CashierDeskActivity.this, "支付结果确认中");
                        // 支付结果确认中
                    } else {
                        ToastUtils.showShortToast(CashierDeskActivity.this, "支付失败");
                        // 支付失败
                    }



                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Packs all launch data as intent extras. The private getters below read the extras back on
     * every call instead of caching them, and fall back to 0 or false when an extra is missing. A
     * countDown of 0 or less makes initView treat the order as already timed out.
     */
    public static void jumpCashierDeskActivity(Activity activity, String orderId, String amount, long countDown,boolean isBlindBoxOrder, int drdRemindType) {
        Intent intent = new Intent(activity, CashierDeskActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("amount", amount);
        intent.putExtra("countDown", countDown);
        intent.putExtra("drdRemindType", drdRemindType);
        intent.putExtra("isBlindBoxOrder", isBlindBoxOrder);
        activity.startActivity(intent);
    }

    private String getOrderId() {
        return getIntent().getStringExtra("orderId");
    }

    private int getDrdRemindType() {
        return getIntent().getIntExtra("drdRemindType", 0);
    }

    /**
     * Maps remind type 1 and 2 to their label text for the reminder dialog. Any other value gives
     * an empty string, though initView shows the dialog only for 1 or 2.
     */
    private String getDrdRemindTypeDesc() {
        if (getDrdRemindType() == 1) {
            return "当日达";
        } else if (getDrdRemindType() == 2) {
            return "次日达";
        } else {
            return "";
        }

    }

    /**
     * Returned as the raw string. It is shown after a currency prefix, and it is parsed with
     * Double.parseDouble wherever it is compared with 100 or with the wallet balance.
     */
    private String getAmount() {
        return getIntent().getStringExtra("amount");
    }

    private long getCountDown() {
        return getIntent().getLongExtra("countDown", 0);
    }

    /**
     * true 是盲盒订单
     * @return
     */
    private boolean isBlindBoxOrder(){
        return getIntent().getBooleanExtra("isBlindBoxOrder",false);
    }

    /**
     * Holds the most recently created instance; it is cleared when that instance is destroyed.
     */
    public static CashierDeskActivity activityInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published right after super.onCreate so that other code can reach the live instance
        // through activityInstance.
        activityInstance = CashierDeskActivity.this;
    }

    @Override
    protected void onDestroy() {
        // Clears the static only if it still points at this instance. Destroying an older cashier
        // screen therefore does not wipe a newer one.
        if (activityInstance == this) {
            activityInstance = null;
        }
        super.onDestroy();
    }


    /**
     * When the order has timed out there is nothing to continue, so the screen closes at once.
     * Otherwise the dialog's No button (continue paying) only dismisses it, and Yes (cancel
     * payment) finishes the screen.
     */
    private void showDialog() {
        if (isTimeOut) {
            finish();
        } else {
            // The message adds one to the countdown's minute field, so 4 minutes 30 seconds left
            // reads as 5 minutes.
            BQJDialog commonDialog = new BQJDialog(this)
                    .setNo("继续支付").setYes("取消支付")
                    .setTitle("取消支付")
                    .setMessage("本次取消后，" + (countDownView.getMinute()+1)  + "分钟内您可在待付款订单中继续完成支付")
                    .setOnClickBottomListener(new BQJDialog.OnClickBottomListener() {
                        @Override
                        public void onNoClick() {
                        }

                        @Override
                        public void onYesClick() {
                            finish();
                        }
                    });
            commonDialog.show();
        }
    }

    @Override
    protected void initView() {


        // Toolbar navigation uses the same showDialog path as the back key, so both respect
        // isTimeOut.
        initToolBar(false, "商城收银台")
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog();
                    }
                });
        //温馨提示
        if (getDrdRemindType() == 1 || getDrdRemindType() == 2) {
            // Both click handlers are empty, so this notice changes no state and does not affect
            // payment.
            BQJDialog commonDialog = new BQJDialog(this)
                    .setSingle(true)
                    .setYes("确定")
                    .setTitle("温馨提示")
                    .setMessage("您选择的" + getDrdRemindTypeDesc() + "商品被抢光了，我们会安排其他仓库尽快发货。")
                    .setOnClickBottomListener(new BQJDialog.OnClickBottomListener() {
                        @Override
                        public void onNoClick() {
                        }

                        @Override
                        public void onYesClick() {
                        }
                    });
            commonDialog.show();
        }

        //默认屏蔽微信支付
        imgFold.setImageResource(isFold ? R.mipmap.ic_fold_down : R.mipmap.ic_fold_up);
        // Applies the initial fold state with the same updates that onClick makes for ll_fold, so
        // the WeChat row starts hidden.
        tvFoldTitle.setText(isFold ? "点击展开更多支付方式" : "点击收起");
        llWechatPay.setVisibility(isFold ? View.GONE : View.VISIBLE);
        tvPayAmount.setText("¥ " + getAmount());
        // A non-positive countDown skips the timer and marks the order as timed out immediately.
        // Otherwise the end listener hides the timer and sets isTimeOut when the timer runs out.
        if (getCountDown() > 0) {
            tvPayResiduTime.setText("支付剩余时间：");
            countDownView.start(getCountDown()); // 开始倒计时
            countDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    countDownView.setVisibility(View.GONE);
                    tvPayResiduTime.setText("支付时间已超过");
                    isTimeOut = true;
                }
            });
        } else {
            isTimeOut = true;
            tvPayResiduTime.setText("支付时间已超过");
            countDownView.setVisibility(View.GONE);
        }

        // Each listener keeps the four choices exclusive by unchecking the other three by hand and
        // recording its own payType. Unchecking fires the other listeners with checked false, and
        // those calls do nothing.
        this.rbAlipayNonSecret.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    rbAlipayNonSecret.setChecked(true);
                    rbAlipay.setChecked(false);
                    rbWechatPay.setChecked(false);
                    rbWalletPay.setChecked(false);
                    payType = "aliPayNonSecret";
                }
            }
        });

        this.rbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    rbAlipay.setChecked(true);
                    rbAlipayNonSecret.setChecked(false);
                    rbWechatPay.setChecked(false);
                    rbWalletPay.setChecked(false);
                    payType = "aliPay";
                }
            }
        });
        this.rbWechatPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    rbAlipay.setChecked(false);
                    rbAlipayNonSecret.setChecked(false);
                    rbWalletPay.setChecked(false);
                    rbWechatPay.setChecked(true);
                    payType = "wechatPay";
                }
            }
        });
        this.rbWalletPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    rbAlipay.setChecked(false);
                    rbAlipayNonSecret.setChecked(false);
                    rbWechatPay.setChecked(false);
                    rbWalletPay.setChecked(true);
                    payType = "walletPay";
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The response arrives in bindAliPayDiscountMsgDataToUI, which sets the default payment
        // choice and the wallet row.
        presenter.getAliPayDiscountMsg();
    }

    @Override
    public CashierDeskPresenter initPresenter() {
        return new CashierDeskPresenter(this);
    }

    @Override
    public void onBackPressed() {
        showDialog();
    }

    @OnClick({R.id.btn_pay, R.id.ll_fold})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_fold:
                //折叠
                isFold = !isFold;
                imgFold.setImageResource(isFold ? R.mipmap.ic_fold_down : R.mipmap.ic_fold_up);
                tvFoldTitle.setText(isFold ? "点击展开更多支付方式" : "点击收起");
                llWechatPay.setVisibility(isFold ? View.GONE : View.VISIBLE);
                // Collapsing re-applies the Alipay default using the presenter's stored sign flag.
                // With that flag set and an amount of at most 100, for example 99.5, the
                // no-password option is shown and chosen; 100.01 falls back to aliPay. Either way
                // the choice moves off WeChat, whose row the collapse has just hidden.
                if (isFold) {
                    //如果收起微信支付 则支付宝签约
                    double amount = Double.parseDouble(getAmount());
                    if (presenter.isAliSignFlag() && amount <= 100) {
                        llAlipayNonSecret.setVisibility(View.VISIBLE);
                        this.rbAlipayNonSecret.setChecked(true);
                        this.rbAlipay.setChecked(false);
                        payType = "aliPayNonSecret";
                    } else {
                        llAlipayNonSecret.setVisibility(View.GONE);
                        this.rbAlipay.setChecked(true);
                        payType = "aliPay";
                    }
                }
                break;
            case R.id.btn_pay:
                //支付
                if ("aliPay".equals(payType)) {
                    presenter.pay(getOrderId(), true,isBlindBoxOrder(),  false);
                } else if ("aliPayNonSecret".equals(payType)) {
                    presenter.pay(getOrderId(), true,isBlindBoxOrder(),  true);
                } else if ("wechatPay".equals(payType)) {
                    presenter.pay(getOrderId(), false,isBlindBoxOrder(),  false);
                } else if ("walletPay".equals(payType)) {
                    showPayPasswordDialog(getAmount());
                }
                break;
        }
    }

    /**
     * Submitting the entered pin calls walletPay, whose result arrives in walletPayFinished. The
     * forget link opens phone verification with the stored phone number in reset-pay-password
     * mode.
     */
    private void showPayPasswordDialog(String amount) {
        new PayPasswordDialog(mContext,
                amount,
                "支付金额",
                new PayPasswordDialog.onSubmitWithDraw() {

                    @Override
                    public void onSubmit(String pin) {
                        presenter.walletPay(getOrderId(), pin);
                    }

                    @Override
                    public void onForgetPayPassword() {
                        VerificationPhoneActivity.jumpVerificationPhoneActivity(CashierDeskActivity.this, BQJSPUtils.getPhone(mContext), VerificationPhoneActivity.RESET_PAY_PASSWORD);
                    }
                }).show();
    }


    @Override
    public void wechatPayPrepareFinished(final WechatPayBean data) {
        // The SDK request is built and sent on a new thread. extData joins the order id and the
        // blind-box flag, so order 123 gives 123&isBlindBoxOrder=false.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = "YOUR_WECHAT_APP_ID";
                request.partnerId = data.getPartnerid();
                request.prepayId = data.getPrepayid();
                request.packageValue = "Sign=WXPay";
                request.nonceStr = data.getNoncestr();
                request.timeStamp = data.getTimestamp();
                request.extData = getOrderId() + "&isBlindBoxOrder=" + isBlindBoxOrder();
                request.sign = data.getSign();
                msgApi.sendReq(request);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void aliPayPrepareFinished(final AliPayBean data) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow returns, which is why it runs on its own
                // thread. The result map is posted to mHandler so it is handled on the creating
                // thread.
                PayTask alipay = new PayTask(CashierDeskActivity.this);
                Map<String, String> result = alipay.payV2(data.getAliPay(), true);
                Logger.d(result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void bindAliPayDiscountMsgDataToUI(WalletBalancePayBean data) {
        // A null response changes nothing, so payType keeps its field default.
        if (data != null) {
            if (!TextUtils.isEmpty(data.getDiscountMsg())) {
                this.tvAlipayDiscountMsg.setText(data.getDiscountMsg());
                llAlipayDiscountMsg.setVisibility(View.VISIBLE);
            }else{
                llAlipayDiscountMsg.setVisibility(View.INVISIBLE);
            }

            // Uses the same rule as the fold toggle: the sign flag plus an amount of at most 100
            // selects the no-password option, otherwise plain Alipay. An empty amount skips this
            // block and keeps the current choice.
            if (!TextUtils.isEmpty(getAmount())) {
                double amount = Double.parseDouble(getAmount());
                if (data.isAliSignFlag() && amount <= 100) {
                    llAlipayNonSecret.setVisibility(View.VISIBLE);
                    this.rbAlipayNonSecret.setChecked(true);
                    this.rbAlipay.setChecked(false);
                    payType = "aliPayNonSecret";
                } else {
                    llAlipayNonSecret.setVisibility(View.GONE);
                    this.rbAlipay.setChecked(true);
                    payType = "aliPay";
                }
            }

            // Wallet pay is offered only when the response allows balance pay and marks an agent,
            // and never for blind-box orders. If the balance is below the amount, for example
            // 50.00 against 80.00, the row stays visible but its radio is disabled and the row
            // gets a rounded solid background.
            if (data.isBalancePay() && data.isAgent() && !isBlindBoxOrder()/*盲盒订单不准用钱包余额*/) {
                this.llWalletPay.setVisibility(View.VISIBLE);
                tvWalletBlanceAmount.setText("(当前可用钱包余额" + DoubleArith.DF(data.getBalance()) + "元)");
                if (data.getBalance() < Double.parseDouble(getAmount())) {
                    this.rbWalletPay.setEnabled(false);
                    DevShapeUtils.shape(0)
                            .solid(R.color.color20535353)
                            .brRadius(10f)
                            .blRadius(10f)
                            .tlRadius(10f)
                            .trRadius(10f)
                            .into(llWalletPay);
                }
            } else {
                this.llWalletPay.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void walletPayFinished(WalletPayResultBean data) {
        // A null result leaves the screen open. A non-null result follows the same stack cleanup
        // and pay-success page as the Alipay success path for normal orders.
        if (data != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("orderId", getOrderId());
            ActivityStackManager.getAppInstance().finishAllActivityExcludeMainPage();
            FlutterBoost.instance().currentActivity().finish();
            FlutterBoost.instance().open("flutterroute://mall/order/pay_success_page", params);
            finish();
        }
    }

    @Override
    public void aliNonSecretPaySuccess() {
        ToastUtils.showShortToast(this, "支付成功");
        if (isBlindBoxOrder()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("blindBoxOrderId", getOrderId());
            FlutterBoost.instance().open("flutterroute://mall/me/shop/blind_box_open", params);
            finish();
        } else {
            // 跳转到 支付成功页面
            HashMap<String, Object> params = new HashMap<>();
            params.put("orderId", getOrderId());
            ActivityStackManager.getAppInstance().finishAllActivityExcludeMainPage();
            FlutterBoost.instance().currentActivity().finish();
            FlutterBoost.instance().open("flutterroute://mall/order/pay_success_page", params);
            finish();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_cashier_desk;
    }
}
