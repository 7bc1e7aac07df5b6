/*
 * Shows the review status of an agent application on the third-step screen. initView marks the
 * first two header steps as done by recolouring their icons, labels and connector lines. initData
 * asks the presenter for the application's progress, and the answer comes back through
 * bindAgentProcessDataToUI. That method fills the timeline rows and bottom buttons for the
 * "applying" and "failed" statuses and stores applyId, which the cancel and modify actions then
 * send on. Cancel goes through the presenter and closes the screen on cancelApplyAgentSuccess,
 * modify confirms in a dialog and opens step two, and retry opens step one.
 */
package com.zenrotor.mall.module.inside.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.module.inside.contact.ApplyAgentStepThreeView;
import com.zenrotor.mall.module.inside.entity.ApplyAgentSubmitInfoBean;
import com.zenrotor.mall.module.inside.presenter.ApplyAgentStepThreePresenter;
import com.zenrotor.mall.module.user.entity.AgentProcessBean;
import com.zenrotor.mall.utils.EmptyUtils;
import com.zenrotor.mall.view.dialog.BQJDialog;

/**
 * 申请代理 第三步
 */
public class ApplyAgentStepThreeActivity extends KBaseActivity<ApplyAgentStepThreePresenter> implements ApplyAgentStepThreeView {
    @BindView(R.id.img_identity)
    ImageView imgIdentity;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.img_perfect_info)
    ImageView imgPerfectInfo;
    @BindView(R.id.tv_perfect_info)
    TextView tvPerfectInfo;
    @BindView(R.id.img_wait_check)
    ImageView imgWaitCheck;
    @BindView(R.id.tv_wait_check)
    TextView tvWaitCheck;
    @BindView(R.id.img_step_one)
    ImageView imgStepOne;
    @BindView(R.id.tv_step_one_title)
    TextView tvStepOneTitle;
    @BindView(R.id.tv_step_one_date)
    TextView tvStepOneDate;
    @BindView(R.id.rl_step_one)
    RelativeLayout rlStepOne;
    @BindView(R.id.img_step_two)
    ImageView imgStepTwo;
    @BindView(R.id.tv_step_two_title)
    TextView tvStepTwoTitle;
    @BindView(R.id.tv_step_two_date)
    TextView tvStepTwoDate;
    @BindView(R.id.rl_step_two)
    RelativeLayout rlStepTwo;
    @BindView(R.id.view_process_two_bottom)
    View viewProcessTwoBottom;
    @BindView(R.id.img_step_three)
    ImageView imgStepThree;
    @BindView(R.id.tv_step_three_title)
    TextView tvStepThreeTitle;
    @BindView(R.id.tv_step_three_date)
    TextView tvStepThreeDate;
    @BindView(R.id.rl_step_three)
    RelativeLayout rlStepThree;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_modify_info)
    TextView tvModifyInfo;
    @BindView(R.id.tv_apply_retry)
    TextView tvApplyRetry;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.v_step_one_right)
    View vStepOneRight;
    @BindView(R.id.v_step_two_left)
    View vStepTwoLeft;
    @BindView(R.id.v_step_two_right)
    View vStepTwoRight;
    @BindView(R.id.v_step_three_left)
    View vStepThreeLeft;
    /**
     * Starts empty and is filled only in the "applying" branch. A cancel or modify pressed before
     * that branch runs therefore passes an empty string.
     */
    private String applyId = "";

    /**
     * Starts the screen with no extras; all of its data comes from the presenter request in
     * initData.
     */
    public static void jumpApplyAgentStepThreeActivity(Activity activity) {
        Intent intent = new Intent(activity, ApplyAgentStepThreeActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_apply_agent_step_three;
    }

    @Override
    protected void initView() {
        initToolBar(true, "客服申请");
        // Gives the perfect-info and wait-check header steps the completed icon and highlight
        // colour, and colours the four connector segments around them, so every step up to review
        // reads as done.
        imgPerfectInfo.setImageResource(R.mipmap.ic_apply_agent_complete);
        tvPerfectInfo.setTextColor(getResources().getColor(R.color.coloreb6f82));
        vStepOneRight.setBackgroundColor(getResources().getColor(R.color.coloreb6f82));
        vStepTwoLeft.setBackgroundColor(getResources().getColor(R.color.coloreb6f82));
        imgWaitCheck.setImageResource(R.mipmap.ic_apply_agent_complete);
        tvWaitCheck.setTextColor(getResources().getColor(R.color.coloreb6f82));
        vStepTwoRight.setBackgroundColor(getResources().getColor(R.color.coloreb6f82));
        vStepThreeLeft.setBackgroundColor(getResources().getColor(R.color.coloreb6f82));

    }

    @Override
    protected void initData() {
        // The presenter reports back through bindAgentProcessDataToUI; applyId and the timeline
        // rows stay unset until then.
        presenter.getAgentProcess();
    }

    @Override
    public ApplyAgentStepThreePresenter initPresenter() {
        // The presenter receives this activity as its view so it can call the callbacks below.
        return new ApplyAgentStepThreePresenter(this);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_modify_info, R.id.tv_apply_retry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Sends the stored applyId. cancelApplyAgentSuccess closes the screen once the
                // presenter reports success.
                presenter.applyAgentCancel(applyId);
                break;
            case R.id.tv_modify_info:
                // Asks for confirmation first. On yes, it opens step two with two empty strings
                // and the applyId, then finishes this screen so that Back does not return to it.
                new BQJDialog(this).setYes("确定").setNo("取消").setTitle("确定要修改信息吗？")
                        .setMessage("修改信息将重新等待审核")
                        .setOnClickBottomListener(new BQJDialog.OnClickBottomListener() {
                            @Override
                            public void onYesClick() {
                                ApplyAgentStepTwoActivity.jumpApplyAgentStepTwoActivity(ApplyAgentStepThreeActivity.this,"","",applyId);
                                finish();
                            }

                            // Choosing no takes no further action.
                            @Override
                            public void onNoClick() {

                            }
                        }).show();

                break;
            case R.id.tv_apply_retry:
                // Opens step one without finishing this screen, unlike the modify path.
                ApplyAgentStepOneActivity.jumpApplyAgentStepOneActivity(this);
                break;
        }
    }

    /**
     * Left empty; this screen does not use submitted user info.
     */
    @Override
    public void getAgentUserInfoSuccess(ApplyAgentSubmitInfoBean applyAgentSubmitInfoBean) {
    }

    @Override
    public void bindAgentProcessDataToUI(AgentProcessBean agentProcessBean) {
        // A null bean leaves the screen exactly as initView set it.
        if (agentProcessBean != null) {
            // Statuses other than "applying" and "failed" change nothing.
            String status = agentProcessBean.getStatus();
            // Shows two timeline rows, newest first: review in progress above submitted, both
            // stamped with the apply time. Hiding the third row and making the line under row two
            // invisible ends the timeline there. Cancel and modify are shown and retry is hidden.
            if ("applying".equals(status)) {//申请中
                rlStepOne.setVisibility(View.VISIBLE);
                rlStepTwo.setVisibility(View.VISIBLE);
                viewProcessTwoBottom.setVisibility(View.INVISIBLE);
                rlStepThree.setVisibility(View.GONE);
                tvStepOneTitle.setText("系统正在审核");
                tvStepOneDate.setText(agentProcessBean.getApplyTime());
                tvStepTwoTitle.setText("申请资料已提交");
                tvStepTwoDate.setText(agentProcessBean.getApplyTime());
                tvApplyRetry.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
                tvModifyInfo.setVisibility(View.VISIBLE);
                // This branch is the only place applyId is captured, and cancel and modify both
                // depend on it.
                applyId = agentProcessBean.getApplyId();
            } else if ("failed".equals(status)) {//审核失败
                rlStepOne.setVisibility(View.VISIBLE);
                rlStepTwo.setVisibility(View.VISIBLE);
                rlStepThree.setVisibility(View.VISIBLE);
                viewProcessTwoBottom.setVisibility(View.VISIBLE);
                String reason = "";
                // When EmptyUtils reports the reason as empty, nothing is appended after the colon
                // in the title.
                if (EmptyUtils.isEmpty(agentProcessBean.getReason())) {
                    reason = "";
                } else {
                    reason = agentProcessBean.getReason();
                }
                tvStepOneTitle.setText("审核失败，拒绝原因:" + reason);
                tvStepOneDate.setText(agentProcessBean.getFailedTime());
                tvStepTwoTitle.setText("系统正在审核");
                tvStepTwoDate.setText(agentProcessBean.getApplyTime());

                tvStepThreeTitle.setText("申请资料已提交");
                tvStepThreeDate.setText(agentProcessBean.getApplyTime());


                tvApplyRetry.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                tvModifyInfo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void cancelApplyAgentSuccess() {
        // Closes the screen once the cancellation has succeeded.
        finish();
    }
}
