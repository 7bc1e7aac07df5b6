/*
 * Loads in two steps: the header request comes first, and its reply fills the header view and
 * starts the month request with the header's identity type and the current month. That second
 * reply writes the month totals into the same header view and replaces the adapter's daily rows.
 * Refresh repeats the whole chain, while picking a month reruns only the second step. The header
 * view belongs to the list adapter, so it scrolls with the rows.
 */
package com.zenrotor.mall.module.inside.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.module.inside.adapter.TeamPerformanceAdapter;
import com.zenrotor.mall.module.inside.contact.TeamPerformanceView;
import com.zenrotor.mall.module.inside.entity.TeamPerformanceBean;
import com.zenrotor.mall.module.inside.entity.TeamPerformanceHeaderBean;
import com.zenrotor.mall.module.inside.presenter.TeamPerformancePresenter;
import com.zenrotor.mall.utils.DateUtils;
import com.zenrotor.mall.view.CustomRefreshHeader;
import com.zenrotor.mall.view.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Team performance: the agent's level and progress toward the next one in the header, then the
 * earnings of the chosen month day by day. The month list is asked for with the agent's
 * performance identity, so it follows the header.
 */
public class TeamPerformanceActivity extends KBaseActivity<TeamPerformancePresenter> implements TeamPerformanceView, OnRefreshListener {

    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.img_date_filter)
    ImageView imgDateFilter;
    @BindView(R.id.ll_date_filter)
    LinearLayout llDateFilter;
    @BindView(R.id.rcv_team_performance)
    RecyclerView rcvTeamPerformance;
    @BindView(R.id.srf_team_performance)
    SmartRefreshLayout srfTeamPerformance;

    private TeamPerformanceAdapter teamPerformanceAdapter;
    /**
     * Inflated once in initView and reused; both bind methods look up its children by id on each
     * reply, so initView must have run before any reply.
     */
    private View headerView;
    /**
     * The month shown, "yyyy-MM"; the current month until another is picked.
     */
    private String month = DateUtils.convertToString(System.currentTimeMillis(), "yyyy-MM");

    public static void jumpTeamPerformanceActivity(Activity activity) {
        activity.startActivity(new Intent(activity, TeamPerformanceActivity.class));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_team_performance;
    }

    @Override
    protected TeamPerformancePresenter initPresenter() {
        return new TeamPerformancePresenter(this);
    }

    @Override
    protected void initView() {
        initToolBar(true, "团队业绩");
        tvYear.setText(month);
        srfTeamPerformance.setRefreshHeader(new CustomRefreshHeader(this));
        srfTeamPerformance.setOnRefreshListener(this);
        rcvTeamPerformance.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        teamPerformanceAdapter = new TeamPerformanceAdapter();
        // Inflated with the list as parent but not attached, so its layout params come from the
        // RecyclerView; addHeaderView attaches it through the adapter.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_team_performance_header, rcvTeamPerformance, false);
        teamPerformanceAdapter.addHeaderView(headerView);
        // Keeps the header shown when the list is empty, so the level and month totals stay
        // visible above the empty view.
        teamPerformanceAdapter.setHeaderAndEmpty(true);
        teamPerformanceAdapter.setEmptyView(new EmptyView.Builder(this)
                .logo(R.mipmap.ic_empty_data)
                .title("本月暂无业绩哦~")
                .build());
        rcvTeamPerformance.setAdapter(teamPerformanceAdapter);
    }

    @Override
    protected void initData() {
        // Only the header is asked for here; the month list follows from its reply.
        presenter.getTeamPerformanceHeaderData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.getTeamPerformanceHeaderData();
        // Ends the spinner after 2000 ms whatever the state of the two chained requests.
        srfTeamPerformance.finishRefresh(2000);
    }

    /**
     * 选择月份：本月及之前的十一个月
     */
    public void onClick() {
        // The picker rows are this list, and options1 indexes the same list.
        final List<String> months = DateUtils.recentMonths(12);
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            month = months.get(options1);
            // The label changes at once, even when no request can be made yet.
            tvYear.setText(month);
            // The list needs the identity from the header; before the header arrives the
            // header's own reply asks for the month.
            if (presenter.getTeamPerformanceHeaderBean() != null) {
                presenter.getTeamPerformance(presenter.getTeamPerformanceHeaderBean().getIdentityType(), month);
            }
        }).setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择月份")
                .setCancelColor(getResources().getColor(R.color.color999999))
                .setSubmitColor(getResources().getColor(R.color.colormain))
                .build();
        picker.setPicker(months);
        picker.show();
    }

    @Override
    public void bindTeamPerformanceHeaderDataToUI(TeamPerformanceHeaderBean header) {
        // A null header ends the chain, so the month list is not requested either and the previous
        // rows stay.
        if (header == null) {
            return;
        }
        ((TextView) headerView.findViewById(R.id.tv_level)).setText("当前等级：" + header.getLevel());
        ((TextView) headerView.findViewById(R.id.tv_next_level)).setText("下一等级：" + header.getNextLevel());
        ((TextView) headerView.findViewById(R.id.tv_total_earned)).setText("服务收入合计：" + header.getTotalEarend());
        ((TextView) headerView.findViewById(R.id.tv_self_sales)).setText("本月直推业绩：" + header.getSelfSalesMoney());
        ((TextView) headerView.findViewById(R.id.tv_agent_meet)).setText("达标代理：" + header.getAgentMeetNum() + "/" + header.getAgentNum());
        ((TextView) headerView.findViewById(R.id.tv_last_level_date)).setText("最后晋级时间：" + header.getLastLevelDate());
        // Uses month as it stands now, so a month picked before the header arrived is the one
        // loaded.
        presenter.getTeamPerformance(header.getIdentityType(), month);
    }

    @Override
    public void bindTeamPerformanceDataToUI(TeamPerformanceBean teamPerformanceBean) {
        // A null reply leaves the previous month's totals and rows in place.
        if (teamPerformanceBean == null) {
            return;
        }
        ((TextView) headerView.findViewById(R.id.tv_month_earned)).setText("收益：" + teamPerformanceBean.getEarnedTotal());
        ((TextView) headerView.findViewById(R.id.tv_month_orders)).setText("订单：" + teamPerformanceBean.getOrderTotal());
        // Replaces the whole list; there is no paging, so this one reply fills the month.
        teamPerformanceAdapter.setNewData(teamPerformanceBean.getPerformanceList());
    }
}
