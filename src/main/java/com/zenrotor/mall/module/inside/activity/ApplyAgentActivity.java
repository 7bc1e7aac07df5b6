/*
 * Shows a dated greeting for the user named in the launching intent and, once an
 * ApplyAgentConditionBean arrives through bindAgentConditionDataToUI, the one requirement section
 * that matches its agentCondition value. jumpApplyAgentActivity stores the name under the same
 * userName key that getUserName reads, so any other launcher must supply that extra. initView
 * fills the fixed header, initPresenter creates the presenter, and initData does nothing here.
 */
package com.zenrotor.mall.module.inside.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.module.inside.contact.ApplyAgentView;
import com.zenrotor.mall.module.inside.entity.ApplyAgentConditionBean;
import com.zenrotor.mall.module.inside.presenter.ApplyAgentPresenter;
import com.zenrotor.mall.module.main.activity.GoodsDetailsActivity;
import com.zenrotor.mall.utils.DateUtils;
import com.zenrotor.mall.utils.ShapeUtils;

public class ApplyAgentActivity extends KBaseActivity<ApplyAgentPresenter> implements ApplyAgentView {

    @BindView(R.id.ll_apply_agent_container)
    LinearLayout llApplyAgentContainer;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_date_time)
    TextView tvDateTime;
    @BindView(R.id.ll_buy_goods)
    LinearLayout llBuyGoods;
    @BindView(R.id.ll_consume_status)
    LinearLayout llConsumeStatus;
    @BindView(R.id.tv_already_consume_title)
    TextView tvAlreadyConsumeTitle;
    @BindView(R.id.tv_already_consume)
    TextView tvAlreadyConsume;
    @BindView(R.id.tv_still_need_title)
    TextView tvStillNeedTitle;
    @BindView(R.id.tv_still_need)
    TextView tvStillNeed;
    @BindView(R.id.tv_total_consume)
    TextView tvTotalConsume;
    @BindView(R.id.view_divider)
    View viewDivider;

    public static void jumpApplyAgentActivity(Activity activity, String userName){
        Intent intent = new Intent(activity,ApplyAgentActivity.class);
        intent.putExtra("userName",userName);
        activity.startActivity(intent);
    }

    private String getUserName(){
        // Without the extra this returns null, and the greeting then shows the text null after the
        // comma, because string concatenation prints null that way.
        return getIntent().getStringExtra("userName");
    }

    @Override
    protected void initView() {
        initToolBar(true,"申请成为分销商");
        tvUserName.setText("亲爱的，"+getUserName());
        // Today's date comes from the device clock and is formatted with Chinese year, month and
        // day markers.
        tvDateTime.setText(DateUtils.convertToString(System.currentTimeMillis(),"yyyy年MM月dd日"));
        ShapeUtils.shapeGradientF98c99(llApplyAgentContainer);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_apply_agent;
    }

    @Override
    public ApplyAgentPresenter initPresenter() {
        return new ApplyAgentPresenter(this);
    }

    @Override
    public void bindAgentConditionDataToUI(ApplyAgentConditionBean data) {
        // Null data, or a condition other than the three below, leaves every section as the layout
        // set it.
        if (data != null){
            // 代理条件（消费次数/消费金额/指定购买）
            if ("goods".equals(data.getAgentCondition())){ // 指定购买商品
                llBuyGoods.setVisibility(View.VISIBLE);
                viewDivider.setVisibility(View.GONE);
                // The listener captures the data parameter, so the tap uses the bean that was
                // bound at the time.
                llBuyGoods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodsDetailsActivity.jumpGoodsDetailsActivity(ApplyAgentActivity.this,data.getMainGoodsId(),0);
                        finish();
                    }
                });
            }else if ("count".equals(data.getAgentCondition())){ // 消费次数
                llConsumeStatus.setVisibility(View.VISIBLE);
                viewDivider.setVisibility(View.VISIBLE);
                tvAlreadyConsumeTitle.setText("已消费(次)");
                tvAlreadyConsume.setText(data.getCount() + "");
                tvStillNeedTitle.setText("还需消费(次)");
                // The remaining count is the target minus what is done; for example, a target of 5
                // with 3 done shows 2, and appending "" turns the number into text.
                tvStillNeed.setText(data.getCountTarget() - data.getCount() + "");
                tvTotalConsume.setText("消费满" + data.getCountTarget() + "次才可申请成为分销商哦！\n" +
                        "加油！快去商城逛逛吧！");
            }else if ("amount".equals(data.getAgentCondition())){ // 消费金额
                // For amount, the same layout and subtraction are used with money figures instead
                // of counts.
                llConsumeStatus.setVisibility(View.VISIBLE);
                tvAlreadyConsumeTitle.setText("已消费(元)");
                tvAlreadyConsume.setText(data.getAmount() + "");
                tvStillNeedTitle.setText("还需消费(元)");
                tvStillNeed.setText(data.getAmountTarget() - data.getAmount() + "");
                tvTotalConsume.setText("消费满" + data.getAmountTarget() + "元才可申请成为分销商哦！\n" +
                        "加油！快去商城逛逛吧！");
            }

        }
    }
}
