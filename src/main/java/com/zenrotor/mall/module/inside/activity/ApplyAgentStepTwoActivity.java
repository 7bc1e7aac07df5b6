/*
 * Second step of an agent application: it collects personal details into one
 * ApplyAgentSubmitInfoBean that the presenter later sends. initData seeds the bean with the two
 * ID-card image URLs. When an applyId extra is present, it also stores that id and asks the
 * presenter for stored user info; getAgentUserInfoSuccess is the view callback that prefills the
 * screen from a returned bean. Each row click opens a picker whose callback writes both the
 * visible label and the bean, so screen and bean stay in step. Submit opens a reminder popup, and
 * agreeing copies the typed fields into the bean, then creates or modifies depending on applyId.
 */
package com.zenrotor.mall.module.inside.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.module.inside.contact.ApplyAgentStepTwoView;
import com.zenrotor.mall.module.inside.entity.ApplyAgentSubmitInfoBean;
import com.zenrotor.mall.module.inside.presenter.ApplyAgentStepTwoPresenter;
import com.zenrotor.mall.utils.ActivityStackManager;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.KeyboardUtil;
import com.zenrotor.mall.view.popupwindow.ReminderPopupWindow;
import com.zenrotor.mall.view.popupwindow.picker.CityPickerPopupWindow;
import com.zenrotor.mall.view.popupwindow.picker.bean.AddressBean;
import com.zenrotor.mall.view.popupwindow.picker.helper.OnCityItemClickListener;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

public class ApplyAgentStepTwoActivity extends KBaseActivity<ApplyAgentStepTwoPresenter> implements ApplyAgentStepTwoView {

    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.ll_gender)
    LinearLayout llGender;
    @BindView(R.id.et_identity)
    EditText etIdentity;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_matrimony)
    TextView tvMatrimony;
    @BindView(R.id.ll_matrimony_status)
    LinearLayout llMatrimonyStatus;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.ll_education)
    LinearLayout llEducation;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.ll_job)
    LinearLayout llJob;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.img_perfect_info)
    ImageView imgPerfectInfo;
    @BindView(R.id.tv_perfect_info)
    TextView tvPerfectInfo;
    @BindView(R.id.v_step_two_left)
    View vStepTwoLeft;
    @BindView(R.id.v_step_two_right)
    View vStepTwoRight;
    @BindView(R.id.img_wait_check)
    ImageView imgWaitCheck;
    @BindView(R.id.tv_wait_check)
    TextView tvWaitCheck;
    @BindView(R.id.v_step_three_left)
    View vStepThreeLeft;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.img_identity)
    ImageView imgIdentity;
    @BindView(R.id.v_step_one_right)
    View vStepOneRight;

    /**
     * One bean shared by initData, every picker callback, the prefill callback and submit. Values
     * accumulate over the screen's lifetime: picking a row twice overwrites the earlier choice,
     * and a row never picked keeps whatever the bean held by default or from prefill.
     */
    private ApplyAgentSubmitInfoBean applyAgentSubmitInfoBean = new ApplyAgentSubmitInfoBean();


    /**
     * Starts this screen with the two ID-card image URLs and the apply id as string extras. The
     * getters below read them back by the same keys, so the keys must match on both sides. A null
     * or empty applyId makes the screen act as a fresh application.
     */
    public static void jumpApplyAgentStepTwoActivity(Activity activity, String identityFront, String identityReserver,
                                                     String applyId) {
        Intent intent = new Intent(activity, ApplyAgentStepTwoActivity.class);
        intent.putExtra("identityFront", identityFront);
        intent.putExtra("identityReserver", identityReserver);
        intent.putExtra("applyId", applyId);
        activity.startActivity(intent);
    }

    /**
     * Each getter rereads the launching intent, so it returns null when that extra was never put.
     */
    private String getIndentityFront() {
        return getIntent().getStringExtra("identityFront");
    }

    private String getIndentityReserver() {
        return getIntent().getStringExtra("identityReserver");
    }

    private String getApplyId() {
        return getIntent().getStringExtra("applyId");
    }

    /**
     * Marks the step indicator as past step one: the info icon switches to its completed image,
     * and the connectors on both sides of it take the highlight color. The phone number comes from
     * stored prefs, not user input, and onAgree later copies it into the bean.
     */
    @Override
    protected void initView() {
        initToolBar(true, "客服申请");
        imgPerfectInfo.setImageResource(R.mipmap.ic_apply_agent_complete);
        tvPhoneNum.setText(BQJSPUtils.getPhone(this));
        tvPerfectInfo.setTextColor(getResources().getColor(R.color.coloreb6f82));
        vStepOneRight.setBackgroundColor(getResources().getColor(R.color.coloreb6f82));
        vStepTwoLeft.setBackgroundColor(getResources().getColor(R.color.coloreb6f82));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_apply_agent_step_two;
    }

    @Override
    protected void initData() {
        List<String> identityUrlList = new ArrayList<>();
        // Both URLs are added only when both are non-empty; if either is missing, the bean gets an
        // empty list rather than a single URL. Example: front "a" and reverse "" gives an empty
        // list.
        if (!TextUtils.isEmpty(getIndentityFront()) && !TextUtils.isEmpty(getIndentityReserver())) {
            identityUrlList.add(getIndentityFront());
            identityUrlList.add(getIndentityReserver());
        }

        applyAgentSubmitInfoBean.setIdCardPic(identityUrlList);
        // A non-empty applyId marks a reapplication: it is kept in the bean for the modify call,
        // and the earlier data is fetched for prefilling.
        if (!TextUtils.isEmpty(getApplyId())) {
            applyAgentSubmitInfoBean.setApplyId(getApplyId());
            presenter.getAgentUserInfo();
        }
    }

    @Override
    public ApplyAgentStepTwoPresenter initPresenter() {
        return new ApplyAgentStepTwoPresenter(this);
    }

    /**
     * 选择性别 选择器
     */
    private void chooseGender() {
        // Picker index maps to the stored value: 0 stores "male" and 1 stores "female", while the
        // label shows the localized word. getAgentUserInfoSuccess reverses this mapping, so the
        // two places must change together.
        final List<String> genderList = new ArrayList<>();
        genderList.add("男");
        genderList.add("女");
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options1 == 0) {
                    applyAgentSubmitInfoBean.setGender("male");
                    tvGender.setText("男");
                } else if (options1 == 1) {
                    applyAgentSubmitInfoBean.setGender("female");
                    tvGender.setText("女");
                }
            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("选择性别")//标题
                .setCancelColor(getResources().getColor(R.color.color999999))//取消按钮颜色
                .setSubmitColor(getResources().getColor(R.color.colormain))//确定按钮颜色
                .build();
        optionsPickerView.setPicker(genderList);
        optionsPickerView.show();
    }

    /**
     * 选择婚姻状态 选择器
     */
    private void chooseMatrimonyStatus() {
        final List<String> genderList = new ArrayList<>();
        genderList.add("未婚");
        genderList.add("已婚");
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Index 0 stores marry as false and index 1 as true; only the label is text, the
                // bean holds a boolean.
                if (options1 == 0) {
                    applyAgentSubmitInfoBean.setMarry(false);
                    tvMatrimony.setText("未婚");
                } else if (options1 == 1) {
                    applyAgentSubmitInfoBean.setMarry(true);
                    tvMatrimony.setText("已婚");
                }
            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("婚姻状态")//标题
                .setCancelColor(getResources().getColor(R.color.color999999))//取消按钮颜色
                .setSubmitColor(getResources().getColor(R.color.colormain))//确定按钮颜色
                .build();
        optionsPickerView.setPicker(genderList);
        optionsPickerView.show();
    }

    /**
     * 选择文化程度 选择器
     */
    private void chooseEducation() {

        // The chosen item text itself goes into the bean, so the bean holds exactly the label
        // shown. options1 indexes this list directly: for example, options1 = 3 shows and stores
        // the fourth entry.
        final List<String> mOptionsItems = new ArrayList<>();
        mOptionsItems.add("小学");
        mOptionsItems.add("高中");
        mOptionsItems.add("大专");
        mOptionsItems.add("本科");
        mOptionsItems.add("硕士");
        mOptionsItems.add("博士");
        OptionsPickerView educationOptionsPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvEducation.setText(mOptionsItems.get(options1));
                applyAgentSubmitInfoBean.setEducation(mOptionsItems.get(options1));
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("选择学历")//标题
                .setCancelColor(getResources().getColor(R.color.color999999))//取消按钮颜色
                .setSubmitColor(getResources().getColor(R.color.colormain))//确定按钮颜色
                .build();
        educationOptionsPicker.setPicker(mOptionsItems);
        educationOptionsPicker.show();
    }

    /**
     * 选择职业 选择器
     */
    private void chooseJob() {

        // Works like the education picker: the selected string is both displayed and stored, and
        // prefill puts a stored job string back into the same label unchanged.
        final List<String> mOptionsItems = new ArrayList<>();
        mOptionsItems.add("学生");
        mOptionsItems.add("宝妈");
        mOptionsItems.add("销售专员");
        mOptionsItems.add("教师");
        mOptionsItems.add("文员");
        OptionsPickerView jobOptionsPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvJob.setText(mOptionsItems.get(options1));
                applyAgentSubmitInfoBean.setJob(mOptionsItems.get(options1));
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("选择职业")//标题
                .setCancelColor(getResources().getColor(R.color.color999999))//取消按钮颜色
                .setSubmitColor(getResources().getColor(R.color.colormain))//确定按钮颜色
                .build();
        jobOptionsPicker.setPicker(mOptionsItems);
        jobOptionsPicker.show();
    }

    /**
     * 显示地址选择弹窗
     */
    private void showChooseAddressDialog() {
        // The location is built by joining province, city and district full names with no
        // separator. The same string goes to the label and the bean, and prefill later restores
        // that string as is.
        new XPopup.Builder(getContext()).asCustom(new CityPickerPopupWindow(ApplyAgentStepTwoActivity.this, new OnCityItemClickListener() {
            @Override
            public void onSelected(AddressBean province, AddressBean city, AddressBean district) {// 详细地址
                super.onSelected(province, city, district);
                tvAddress.setText(province.getFullname() + city.getFullname() + district.getFullname());
                applyAgentSubmitInfoBean.setLocation(province.getFullname() + city.getFullname() + district.getFullname());
            }

            @Override
            public void onCancel() {
                super.onCancel();

            }
        })).show();
    }

    @OnClick({R.id.ll_gender, R.id.ll_matrimony_status, R.id.ll_education,
            R.id.ll_job, R.id.ll_address, R.id.btn_submit})
    public void onClick(View view) {
        // Closes an open soft keyboard before any picker or popup appears; this runs for every
        // bound click, including submit.
        if (KeyboardUtil.isShowSoftInput(this)) {
            KeyboardUtil.hideSoftInput(this);
        }

        switch (view.getId()) {
            case R.id.ll_gender://性别
                chooseGender();
                break;
            case R.id.ll_matrimony_status://婚姻状态
                chooseMatrimonyStatus();
                break;
            case R.id.ll_education://文化程度
                chooseEducation();
                break;
            case R.id.ll_job://职业
                chooseJob();
                break;
            case R.id.ll_address://居住地
                showChooseAddressDialog();
                break;
            case R.id.btn_submit://提交
                //显示重要提示框
                final ReminderPopupWindow reminderPopupWindow =
                        new ReminderPopupWindow(this, "个人信息收集使用说明", getResources().getString(R.string.user_info_reminder_agent_apply),
                                new ReminderPopupWindow.OnAgreementListener()
                        {
                            @Override
                            public void onAgree()
                            {
                                // Text fields are read only when the user agrees, not as they
                                // change, so edits made right up to that moment are included.
                                applyAgentSubmitInfoBean.setIdCard(etIdentity.getText().toString());
                                applyAgentSubmitInfoBean.setMobile(tvPhoneNum.getText().toString());
                                applyAgentSubmitInfoBean.setRealName(etRealName.getText().toString());
                                // Create versus modify rests on the intent's applyId, the same
                                // test initData uses. A screen launched without one always submits
                                // a new application.
                                if (TextUtils.isEmpty(getApplyId())) {
                                    presenter.submitUserInfo(applyAgentSubmitInfoBean);
                                } else {//重新申请
                                    presenter.modifyUserInfo(applyAgentSubmitInfoBean);
                                }
                            }
                        });
                //未同意时不允许关闭此弹窗
                new XPopup.Builder(view.getContext()).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                        .asCustom(reminderPopupWindow).show();

                break;
        }
    }

    /**
     * After a first submission, step three is opened, and ActivityStackManager is asked to finish
     * ApplyAgentStepOneActivity before this screen finishes too.
     */
    @Override
    public void submitUserInfoSuccess() {
        ApplyAgentStepThreeActivity.jumpApplyAgentStepThreeActivity(this);
        ActivityStackManager.getAppInstance().finishActivity(ApplyAgentStepOneActivity.class);
        finish();
    }

    /**
     * Unlike submitUserInfoSuccess, this path leaves the step-one screen alone and finishes only
     * this one.
     */
    @Override
    public void modifyUserInfoSuccess() {
        ApplyAgentStepThreeActivity.jumpApplyAgentStepThreeActivity(this);
        finish();
    }

    @Override
    public void getAgentUserInfoSuccess(ApplyAgentSubmitInfoBean info) {
        // A null info leaves the screen unchanged. Picker-backed values are written to both their
        // label and the bean, because submit reads them only from the bean. Name and ID number go
        // only to the EditTexts, because onAgree reads them from there. The cursor is moved to the
        // end of each filled text. Any gender other than "female" is shown with the male label.
        if (info != null) {
            etRealName.setText(TextUtils.isEmpty(info.getRealName()) ? "" : info.getRealName());
            etRealName.setSelection(etRealName.getText().length());
            if (!TextUtils.isEmpty(info.getGender())) {
                applyAgentSubmitInfoBean.setGender(info.getGender());
                tvGender.setText("female".equals(info.getGender()) ? "女" : "男");
            }
            if (!TextUtils.isEmpty(info.getIdCard())) {
                etIdentity.setText(TextUtils.isEmpty(info.getIdCard()) ? "" : info.getIdCard());
                etIdentity.setSelection(etIdentity.getText().length());
            }
            if (!TextUtils.isEmpty(info.getLocation())) {
                applyAgentSubmitInfoBean.setLocation(info.getLocation());
                tvAddress.setText(info.getLocation());
            }
            if (!TextUtils.isEmpty(info.getJob())) {
                applyAgentSubmitInfoBean.setJob(info.getJob());
                tvJob.setText(info.getJob());
            }
            if (!TextUtils.isEmpty(info.getEducation())) {
                applyAgentSubmitInfoBean.setEducation(info.getEducation());
                tvEducation.setText(info.getEducation());
            }
        }
    }
}
