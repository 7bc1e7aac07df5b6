/*
 * Confirms the phone number passed in the launch intent by sending and checking an SMS code, then
 * opens the next step chosen by the type extra. initView fills the screen for the given type and
 * wires listeners that keep the next button's enabled state in step with the code field and the
 * invite-code radios. Those listeners share hasInviteCode with changeButtonStatus. Clicks go to
 * VerificationPresenter. Results arrive through sendAuthCodeSuccess, which starts a 60-second
 * countdown on the send link, and checkAuthCodeSuccess, which navigates. onDestroy cancels any
 * running countdown.
 */
package com.zenrotor.mall.module.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.module.user.contact.VerificationView;
import com.zenrotor.mall.module.user.presenter.VerificationPresenter;
import com.zenrotor.mall.utils.CommonUtils;
import com.zenrotor.mall.utils.CountDownTimeUtils;
import com.zenrotor.mall.utils.KeyboardUtil;

/**
 * 验证手机号
 */
public class VerificationPhoneActivity extends KBaseActivity<VerificationPresenter> implements VerificationView {
    /**
     * Used both as values for the type extra and as the labels matched in initView and
     * checkAuthCodeSuccess; any other type leaves the title and phone text unset and makes a
     * successful check go nowhere.
     */
    public static final String RESET_PAY_PASSWORD = "reset_pay_password";
    public static final String CHANGE_PHONE = "change_phone";
    @BindView(R.id.tv_left_title)
    TextView tvLeftTitle;
    @BindView(R.id.tv_current_phone)
    TextView tvCurrentPhone;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.tv_get_auth_code)
    TextView tvGetAuthCode;
    @BindView(R.id.btn_next)
    Button btnNext;

    CountDownTimeUtils mCountDownTimerUtils;
    @BindView(R.id.rg_invite_code)
    RadioGroup rgInviteCode;
    @BindView(R.id.rb_invite_code)
    RadioButton rbInviteCode;
    @BindView(R.id.rb_none_invite_code)
    RadioButton rbNoneInviteCode;
    @BindView(R.id.ll_invite_code)
    LinearLayout llInviteCode;
    @BindView(R.id.view_invite_code_bottom_line)
    View viewInviteCodeBottomLine;

    /**
     * Both extras are read back from the intent on every access, so they must be set here. type
     * must not be null: initView switches on it, and a switch on a null String throws
     * NullPointerException.
     */
    public static void jumpVerificationPhoneActivity(Activity activity, String phone, String type) {
        Intent intent = new Intent(activity, VerificationPhoneActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    private String getPhone() {
        return getIntent().getStringExtra("phone");
    }

    private String getType() {
        return getIntent().getStringExtra("type");
    }

    @Override
    protected void initData() {
    }

    /**
     * While true, the code field must be non-empty for next to be enabled; checking the "none"
     * radio sets it false, which enables next unconditionally.
     */
    private boolean hasInviteCode = true;

    @Override
    protected void initView() {
        // For both known types the invite radio group is made INVISIBLE, so it keeps its space in
        // the layout, and the phone is shown through CommonUtils.getStarMobile.
        switch (getType()) {
            case RESET_PAY_PASSWORD:
                initToolBar(true, "验证手机");
                rgInviteCode.setVisibility(View.INVISIBLE);
                tvCurrentPhone.setText("您的账户手机号码：" + CommonUtils.getStarMobile(getPhone()));
                break;
            case CHANGE_PHONE:
                initToolBar(true, "验证手机");
                rgInviteCode.setVisibility(View.INVISIBLE);
                tvCurrentPhone.setText("您正在更换手机号：" + CommonUtils.getStarMobile(getPhone()));
                break;
            default:
                break;
        }
        // When the code field loses focus, the soft keyboard is hidden using the decor view's
        // window token.
        etAuthCode.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (!hasFocus) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
            }
        });
        // onTextChanged and afterTextChanged both re-evaluate the button; the call sets the same
        // state each time, so running it twice per edit is harmless.
        etAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeButtonStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeButtonStatus();
            }
        });
        rbInviteCode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The two radios are kept exclusive by hand: checking one unchecks the other, and
                // the false callback this triggers is skipped by the if (b) guard.
                if (b) {
                    hasInviteCode = true;
                    rbNoneInviteCode.setChecked(false);
                    llInviteCode.setVisibility(View.VISIBLE);
                    viewInviteCodeBottomLine.setVisibility(View.VISIBLE);
                    changeButtonStatus();
                }
            }
        });
        rbNoneInviteCode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    hasInviteCode = false;
                    rbInviteCode.setChecked(false);
                    llInviteCode.setVisibility(View.GONE);
                    viewInviteCodeBottomLine.setVisibility(View.GONE);
                    // Each time this radio becomes checked, the presenter is also asked for a
                    // random invite code for this phone.
                    presenter.getRadomInviteCode(getPhone());
                    changeButtonStatus();
                }
            }
        });
    }

    @Override
    public VerificationPresenter initPresenter() {
        return new VerificationPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_verification_phone;
    }

    @OnClick({R.id.tv_get_auth_code, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_auth_code:
                presenter.getAuthCode(getPhone());
                break;
            case R.id.btn_next:
                // Sends the field text untrimmed; whether it can be empty depends on the button
                // state set by changeButtonStatus.
                presenter.checkAuthCode(getPhone(), etAuthCode.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void sendAuthCodeSuccess() {
        // 60 * 1000L = 60000 ms in total with a 1000 ms tick, so the countdown on tvGetAuthCode
        // ticks once a second for 60 seconds.
        mCountDownTimerUtils = new CountDownTimeUtils(tvGetAuthCode, 60 * 1000L, 1000L);
        mCountDownTimerUtils.start();
    }

    @Override
    public void checkAuthCodeSuccess(String authCode) {
        // The keyboard is hidden before navigating so it does not stay open over the next screen.
        if (KeyboardUtil.isShowSoftInput(this)) {
            KeyboardUtil.hideSoftInput(this);
        }
        if (RESET_PAY_PASSWORD.equals(getType())) {
            // Only the reset-pay-password path forwards the phone and the code returned by the
            // check; change-phone starts its screen with no data.
            ModifyPayPasswordActivity.jumpModifyPayPasswordActivity(this, getPhone(), authCode);
        } else if (CHANGE_PHONE.equals(getType())) {
            ChangePhoneActivity.jumpChangePhoneActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer from updating tvGetAuthCode after destruction; the null check
        // covers a visit where no code was ever sent.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
            mCountDownTimerUtils = null;
        }
    }

    private void changeButtonStatus() {
        if (hasInviteCode) {
            // With hasInviteCode true, typing "1" enables next with yuanjiaobtn1, and deleting it
            // back to "" disables next with yuanjiaobtn2.
            if (!"".equals(etAuthCode.getText().toString())) {
                btnNext.setBackgroundResource(R.drawable.yuanjiaobtn1);
                btnNext.setEnabled(true);
            } else {
                btnNext.setBackgroundResource(R.drawable.yuanjiaobtn2);
                btnNext.setEnabled(false);
            }
        } else {
            btnNext.setBackgroundResource(R.drawable.yuanjiaobtn1);
            btnNext.setEnabled(true);
        }
    }
}
