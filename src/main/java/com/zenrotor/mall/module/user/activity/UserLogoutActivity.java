/*
 * Lets the user pick a reason and request deletion of their account, then shows either a success
 * dialog or a list of reasons that block it. A tap on the reason row builds a picker. Its choice
 * is written to logoutReason, and the last option also reveals a free-text box. The apply button
 * checks that state and hands the final reason string to LogoutPresenter.userLogout. Results come
 * back through the LogoutView methods. logoutSuccess clears the push alias, the open screens and
 * the stored preferences, then returns to the main page. logoutFail swaps the apply panel for a
 * RecyclerView of fail reasons.
 */
package com.zenrotor.mall.module.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.module.main.activity.MainPageActivity;
import com.zenrotor.mall.module.user.adapter.LogoutFailReasonAdapter;
import com.zenrotor.mall.module.user.contact.LogoutView;
import com.zenrotor.mall.module.user.entity.LogoutFailBean;
import com.zenrotor.mall.module.user.presenter.LogoutPresenter;
import com.zenrotor.mall.old.MyUtils.SharedPreferencesHelper;
import com.zenrotor.mall.utils.ActivityStackManager;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.dialog.BQJDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 注销账号
 */

public class UserLogoutActivity extends KBaseActivity<LogoutPresenter> implements LogoutView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_logout_reason)
    TextView tvLogoutReason;
    @BindView(R.id.ll_choose_reason)
    LinearLayout llChooseReason;
    @BindView(R.id.et_other_reason)
    EditText etOtherReason;
    @BindView(R.id.ll_other_reason)
    LinearLayout llOtherReason;
    @BindView(R.id.btn_apply_logout)
    Button btnApplyLogout;
    @BindView(R.id.ll_apply_logout)
    LinearLayout llApplyLogout;
    @BindView(R.id.rcv_fail_reason)
    RecyclerView rcvFailReason;
    @BindView(R.id.ll_logout_fail)
    LinearLayout llLogoutFail;

    /**
     * Empty until the picker sets it, and the apply button refuses to submit while it is empty.
     * It always holds the picker label; for "其他原因" the typed text is sent without being stored here.
     */
    private String logoutReason = "";

    /**
     * Starts the screen with no extras, so every visit begins with an empty reason and the apply
     * panel showing.
     */
    public static void jumpUserLogoutActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UserLogoutActivity.class));
    }

    @Override
    protected void initView() {
        initToolBar(true, "注销账号");
        // Sets the starting state explicitly: apply panel shown, failure panel hidden; logoutFail
        // is the only place in this class that reverses them.
        llApplyLogout.setVisibility(View.VISIBLE);
        llLogoutFail.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
    }

    @Override
    public LogoutPresenter initPresenter() {
        return new LogoutPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_logout;
    }

    @OnClick({R.id.btn_apply_logout, R.id.ll_choose_reason})
    public void onClick(View view) {
        // Both bound views route here. ll_choose_reason only opens the picker, so every submission
        // check lives in the btn_apply_logout branch.
        switch (view.getId()) {
            case R.id.btn_apply_logout:
                // Catches the case where the picker was never confirmed, since logoutReason starts
                // as an empty string.
                if (TextUtils.isEmpty(logoutReason)) {
                    ToastUtils.showShortToast(UserLogoutActivity.this, "请选择注销原因");
                    return;
                }
                // A preset reason is sent as its label text; only the "其他原因" branch below replaces
                // it with the typed text.
                String reason = logoutReason;
                if ("其他原因".equals(logoutReason)) {
                    // If the user picked "其他原因", typed text, and then chose another option, the
                    // box is hidden but keeps its text; that text is ignored because this branch
                    // only runs for the "其他原因" label.
                    if (TextUtils.isEmpty(etOtherReason.getText().toString())) {
                        ToastUtils.showShortToast(UserLogoutActivity.this, "请输入注销原因");
                        return;
                    }
                    // length() counts UTF-16 chars, so 100 typed Chinese characters pass and 101
                    // are rejected with a toast.
                    if (etOtherReason.getText().toString().length() > 100) {
                        ToastUtils.showShortToast(UserLogoutActivity.this, "注销原因最多100个字符");
                        return;
                    }
                    reason = etOtherReason.getText().toString();
                }
                // No panel or field changes here; the screen only changes when logoutSuccess or
                // logoutFail is called.
                presenter.userLogout(reason);
                break;
            case R.id.ll_choose_reason:
                showChooseReason();
                break;
            default:
                break;
        }
    }

    private void showChooseReason() {
        // Order matters: the picker returns an index into this list, and index 3 ("其他原因") is the
        // one that reveals the free-text box.
        List<String> sexItem = new ArrayList<>();
        sexItem.add("有其他常用账号");
        sexItem.add("以后不想使用示例商城了");
        sexItem.add("手机号无法解绑");
        sexItem.add("其他原因");
        // A new picker is built on every tap. The list has one level, so only options1 is read and
        // options2 and options3 are ignored.
        OptionsPickerView selectSex = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Choosing the second row gives options1 = 1, which stores "以后不想使用示例商城了" and shows
                // it as the row label.
                logoutReason = sexItem.get(options1);
                tvLogoutReason.setText(logoutReason);
                // Re-run on every selection, so the text box stays visible only while "其他原因" is
                // the stored reason.
                if ("其他原因".equals(logoutReason)) {
                    llOtherReason.setVisibility(View.VISIBLE);
                } else {
                    llOtherReason.setVisibility(View.GONE);
                }
            }
        }).setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("注销原因")
                .setCancelColor(getResources().getColor(R.color.color999999))
                .setSubmitColor(getResources().getColor(R.color.colormain))
                .build();
        selectSex.setPicker(sexItem);
        selectSex.show();
    }

    @Override
    public void logoutSuccess() {
        // The dialog has a single "我知道了" button, so onYesClick is the only path handled and
        // onNoClick stays empty.
        BQJDialog mBQJDialog = new BQJDialog(UserLogoutActivity.this);
        mBQJDialog.setTitle("账号注销")
                .setMessage("账号注销成功！")
                .setSingle(true)
                .setYes("我知道了")
                .setOnClickBottomListener(new BQJDialog.OnClickBottomListener() {
                    @Override
                    public void onYesClick() {
                        // The current time in milliseconds is cast to int, keeping only its low 32
                        // bits, and passed as the sequence argument of the JPush alias deletion.
                        JPushInterface.deleteAlias(UserLogoutActivity.this, (int) System.currentTimeMillis());
                        ActivityStackManager.getAppInstance().finishAllActivity();
                        // Preferences are cleared before MainPageActivity is launched, so they are
                        // already empty when it starts.
                        SharedPreferencesHelper.getInstance(UserLogoutActivity.this).clear();
                        MainPageActivity.jumpMainPageActivity(UserLogoutActivity.this, 0);
                        // Closes this screen explicitly, after the stack manager call and the main
                        // page launch.
                        finish();
                    }

                    @Override
                    public void onNoClick() {

                    }
                })
                .show();
    }

    @Override
    public void logoutFail(List<LogoutFailBean> list) {
        // Reverses the panel state set in initView, and nothing in this class switches it back.
        llLogoutFail.setVisibility(View.VISIBLE);
        llApplyLogout.setVisibility(View.GONE);
        // A fresh layout manager and adapter are attached on each call, so a repeated failure
        // replaces the list rather than adding to it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvFailReason.setLayoutManager(linearLayoutManager);
        LogoutFailReasonAdapter mLogoutFailReasonAdapter = new LogoutFailReasonAdapter();
        rcvFailReason.setAdapter(mLogoutFailReasonAdapter);
        mLogoutFailReasonAdapter.setNewData(list);
        mLogoutFailReasonAdapter.notifyDataSetChanged();
    }
}
