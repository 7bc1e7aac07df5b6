/*
 * Shows a paged, sortable list of team members and keeps that list in step with presenter
 * callbacks. initData, each sort-header click, pull-to-refresh and load-more all call
 * presenter.getMineTeamData with the type and agent flag from the arguments plus the shared page,
 * sort field and direction fields. bindTeamDataToUI replaces the list when page is 1 and appends
 * otherwise, and loadMoreFail steps page back. An edited row posted on the event bus replaces the
 * entry with the same mid; the fragment registers in initView and unregisters in onDestroy.
 */
package com.zenrotor.mall.module.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseFragment;
import com.zenrotor.mall.event.MineTeamRearkEvent;
import com.zenrotor.mall.module.inside.activity.TeamDetailsActivity;
import com.zenrotor.mall.module.user.activity.ProxyInfoActivity;
import com.zenrotor.mall.module.user.adapter.MineTeamadpter;
import com.zenrotor.mall.module.user.contact.MineTeamFragmentView;
import com.zenrotor.mall.module.user.entity.MineTeamBean;
import com.zenrotor.mall.module.user.presenter.MineTeamFragmentPresenter;
import com.zenrotor.mall.view.CustomRefreshHeader;
import com.zenrotor.mall.view.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * The fragment is its own refresh and load-more listener, so every change to the paging counter
 * happens inside this class.
 */
public class MineTeamFragment extends KBaseFragment<MineTeamFragmentPresenter> implements MineTeamFragmentView,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rcv_mine_team)
    RecyclerView rcvMineTeam;
    @BindView(R.id.srf_mine_team)
    SmartRefreshLayout srfMineTeam;
    @BindView(R.id.img_total_consume)
    ImageView imgTotalConsume;
    @BindView(R.id.ll_total_consume)
    LinearLayout llTotalConsume;
    @BindView(R.id.img_last_three_month_consume)
    ImageView imgLastThreeMonthConsume;
    @BindView(R.id.ll_last_three_month_consume)
    LinearLayout llLastThreeMonthConsume;
    @BindView(R.id.img_register_time)
    ImageView imgRegisterTime;
    @BindView(R.id.ll_register_time)
    LinearLayout llRegisterTime;
    /**
     * Created in initView and null before it, which is why the event handler checks it.
     */
    private MineTeamadpter mineTeamadpter;
    /**
     * One-based page shared by every request path: set to 1 by refresh and sort clicks, raised by
     * load-more and lowered again on a failed later page.
     */
    private int page = 1;
    /**
     * Sort field and direction are sent with every request, so refresh and load-more keep the
     * order chosen last.
     */
    private String orderByFiled = "ordertotal";//默认按照总消费排序
    private String desc = "desc";//默认降序
    /**
     * One click counter per header: odd counts request asc, even counts desc, so the first click
     * on a header sorts ascending. For example, a third click on total consume makes the count 3
     * and sends asc. Each header keeps its own parity.
     */
    private int totalConsumeClickCount = 0;
    private int lashThreeMonthConsumeClickCount = 0;
    private int joinDateClickCount = 0;

    /**
     * Arguments go in a Bundle so they survive fragment recreation; getType and isAgent read them
     * back under the same keys.
     */
    public static MineTeamFragment getInstance(int type, boolean agent) {
        MineTeamFragment fragment = new MineTeamFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("agentFlag", agent);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Read from the arguments on each request instead of cached, so the keys here must match those
     * in getInstance.
     */
    private int getType() {
        return getArguments().getInt("type");
    }

    private boolean isAgent() {
        return getArguments().getBoolean("agentFlag");
    }

    /**
     * 更新修改后的数据数据  如备注
     *
     * @param mineTeamRearkEvent
     */
    @Subscriber(mode = ThreadMode.POST)
    private void updateMineTeamData(MineTeamRearkEvent mineTeamRearkEvent) {
        // Ignore an event without a row, and do nothing before the adapter exists or while its
        // list is empty.
        if (mineTeamRearkEvent == null || mineTeamRearkEvent.getMineTeamBean() == null) {
            return;
        }
        if (mineTeamadpter == null || mineTeamadpter.getData() == null || mineTeamadpter.getData().size() <= 0) {
            return;
        }
        // Each index whose mid matches gets the event's row object itself, so several entries
        // sharing a mid are all replaced.
        for (int i = 0; i < mineTeamadpter.getData().size(); i++) {
            if (mineTeamRearkEvent.getMineTeamBean().getMid().equals(mineTeamadpter.getData().get(i).getMid())) {
                mineTeamadpter.getData().set(i, mineTeamRearkEvent.getMineTeamBean());
            }
        }
        // The whole list is redrawn because the replaced positions are not tracked.
        mineTeamadpter.notifyDataSetChanged();
    }


    /**
     * Each header click restarts at page 1 with that header's field and a toggled direction; the
     * three cases differ only in field, counter and icon.
     */
    @OnClick({R.id.ll_total_consume, R.id.ll_last_three_month_consume, R.id.ll_register_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_register_time://注册时间排序
                page = 1;
                orderByFiled = "joindate";
                ++joinDateClickCount;
                // Example: the second click on register time makes the count 2, so it sends desc
                // and shows the descending icon.
                if (joinDateClickCount % 2 == 0) {
                    desc = "desc";
                    imgRegisterTime.setImageResource(R.mipmap.ic_desc_flag);
                } else {
                    desc = "asc";
                    imgRegisterTime.setImageResource(R.mipmap.ic_asc_flag);
                }
                presenter.getMineTeamData(getType(), isAgent(), page, orderByFiled, desc);
                break;
            case R.id.ll_total_consume://总消费排序
                page = 1;
                orderByFiled = "ordertotal";
                ++totalConsumeClickCount;
                if (totalConsumeClickCount % 2 == 0) {
                    desc = "desc";
                    imgTotalConsume.setImageResource(R.mipmap.ic_desc_flag);
                } else {
                    desc = "asc";
                    imgTotalConsume.setImageResource(R.mipmap.ic_asc_flag);
                }
                presenter.getMineTeamData(getType(), isAgent(), page, orderByFiled, desc);
                break;
            case R.id.ll_last_three_month_consume://最近三个月消费排序
                page = 1;
                orderByFiled = "lastthreemonthordertotal";
                ++lashThreeMonthConsumeClickCount;
                if (lashThreeMonthConsumeClickCount % 2 == 0) {
                    desc = "desc";
                    imgLastThreeMonthConsume.setImageResource(R.mipmap.ic_desc_flag);
                } else {
                    desc = "asc";
                    imgLastThreeMonthConsume.setImageResource(R.mipmap.ic_asc_flag);
                }
                presenter.getMineTeamData(getType(), isAgent(), page, orderByFiled, desc);
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mine_team;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so the subscriber can run at any time in
        // between.
        EventBus.getDefault().register(this);
        srfMineTeam.setRefreshHeader(new CustomRefreshHeader(getActivity()));
        srfMineTeam.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rcvMineTeam.setLayoutManager(linearLayoutManager);
        View emptyView = new EmptyView.Builder(getActivity())
                .logo(R.mipmap.ic_empty_order)
                .title("对不起，您的团队还没有成员哦~")
                .build();
        mineTeamadpter = new MineTeamadpter(false);
        mineTeamadpter.setEmptyView(emptyView);
        rcvMineTeam.setAdapter(mineTeamadpter);
        // Load-more is tied to this RecyclerView; the adapter calls onLoadMoreRequested as the
        // list nears its end.
        mineTeamadpter.setOnLoadMoreListener(this, rcvMineTeam);
        mineTeamadpter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, so such clicks are
                // ignored.
                MineTeamBean.RowsBean rowsBean = (MineTeamBean.RowsBean) adapter.getItem(position);
                if (rowsBean == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.ll_mine_team_item_container:  //我的团队item（跳转到团队信息页面）
                        TeamDetailsActivity.jumpTeamDetails(getActivity(), rowsBean.getMid(), rowsBean.getHeadimage(), rowsBean.getNickname(), getType());
                        break;
                    case R.id.ll_remark_edit:   //修改备注（跳转到编辑资料页面）
                        ProxyInfoActivity.jumpProxyInfoActivity(getActivity(), getType(), rowsBean);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The first request uses the defaults: page 1, sorted by ordertotal, descending.
        presenter.getMineTeamData(getType(), isAgent(), page, orderByFiled, desc);
    }

    @Override
    public MineTeamFragmentPresenter initPresenter() {
        return new MineTeamFragmentPresenter(this);
    }

    @Override
    public void bindTeamDataToUI(List<MineTeamBean.RowsBean> rowsBeanList) {
        // First page: clear, then set the new rows. Fewer than 20 rows means no more pages, so
        // load-more ends and is disabled. For example, 7 rows are shown with load-more off, while
        // 20 rows turn it on.
        if (page == 1) {
            mineTeamadpter.getData().clear();
            if (rowsBeanList != null && rowsBeanList.size() > 0) {
                if (rowsBeanList.size() < 20) {
                    mineTeamadpter.loadMoreEnd();
                    mineTeamadpter.setNewData(rowsBeanList);
                    mineTeamadpter.setEnableLoadMore(false);
                } else {
                    mineTeamadpter.setNewData(rowsBeanList);
                    mineTeamadpter.setEnableLoadMore(true);
                }
            } else {
                // An empty first page leaves the list cleared, so the adapter's empty view shows.
                mineTeamadpter.loadMoreEnd();
            }
            mineTeamadpter.notifyDataSetChanged();
        } else {
            // Later page: first end the loading state, then mark the end if the page is short,
            // then append.
            mineTeamadpter.loadMoreComplete();
            if (rowsBeanList != null && rowsBeanList.size() > 0) {
                if (rowsBeanList.size() < 20) {
                    mineTeamadpter.loadMoreEnd(false);
                }
                mineTeamadpter.addData(rowsBeanList);
                mineTeamadpter.notifyDataSetChanged();
            } else {
                // An empty later page ends load-more, and page stays at the number just requested.
                mineTeamadpter.loadMoreEnd();
            }
        }

    }

    @Override
    public void loadMoreFail() {
        // Only later pages roll back, so the next load-more asks for the same page again; a failed
        // first page leaves page at 1.
        if (page > 1) {
            page--;
            mineTeamadpter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        presenter.getMineTeamData(getType(), isAgent(), page, orderByFiled, desc);
        // The header closes after a fixed delay whether or not data has arrived; the page-1 bind
        // decides whether load-more is enabled again.
        srfMineTeam.finishRefresh(2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advance before the request so the call fetches the next page; loadMoreFail undoes this
        // step on error.
        page++;
        presenter.getMineTeamData(getType(), isAgent(), page, orderByFiled, desc);
    }
}
