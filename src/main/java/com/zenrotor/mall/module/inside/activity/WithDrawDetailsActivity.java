/*
 * Shows the line items of one withdrawal as a list the user can pull to refresh and page through.
 * The withdrawal ID travels in the launching Intent under "withDrawId" and is read again for every
 * request. initData, onRefresh and onLoadMoreRequested each ask the presenter for a page, and the
 * presenter answers through bindWithDrawDetailsListDataToUI or loadMoreFail. The page field is set
 * before each request and read again when the answer arrives, to decide between replacing and
 * appending rows.
 */
package com.zenrotor.mall.module.inside.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.module.inside.adapter.WithdrawDetailsAdapter;
import com.zenrotor.mall.module.inside.contact.WithDrawDetailsView;
import com.zenrotor.mall.module.inside.entity.WithDrawDetailsBean;
import com.zenrotor.mall.module.inside.presenter.WithDrawDetailsPresenter;
import com.zenrotor.mall.view.CustomRefreshHeader;
import com.zenrotor.mall.view.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 功能：提现明细详情
 */
public class WithDrawDetailsActivity extends KBaseActivity<WithDrawDetailsPresenter> implements WithDrawDetailsView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.srf_with_draw_details_list)
    SmartRefreshLayout srfWithDrawDetailsList;
    @BindView(R.id.rcv_with_draw_details_list)
    RecyclerView rcvWithDrawDetailsList;
    /**
     * Page to request next, starting at 1; the bind callback compares it with 1 to tell a first
     * page from later ones.
     */
    private int page = 1;
    private WithdrawDetailsAdapter withdrawDetailsAdapter;

    /**
     * The ID is stored under the same "withDrawId" key that getWithDrawId reads, so the two must
     * change together.
     */
    public static void jumpWithDrawDetailsListActivity(Activity activity, String withDrawId) {
        Intent intent = new Intent(activity, WithDrawDetailsActivity.class);
        intent.putExtra("withDrawId", withDrawId);
        activity.startActivity(intent);
    }

    /**
     * 功能：获取传入的提现ID
     *
     * @return 提现ID
     */
    private String getWithDrawId() {
        return getIntent().getStringExtra("withDrawId");
    }

    @Override
    protected void initView() {
        initToolBar(true, "明细详情");
        srfWithDrawDetailsList.setRefreshHeader(new CustomRefreshHeader(this));
        srfWithDrawDetailsList.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvWithDrawDetailsList.setLayoutManager(manager);
        EmptyView emptyView = new EmptyView.Builder(this)
                .logo(R.mipmap.ic_empty_data)
                .title("暂时没有获取到明细详情，请稍后~")
                .build();
        withdrawDetailsAdapter = new WithdrawDetailsAdapter();
        withdrawDetailsAdapter.setEmptyView(emptyView);
        rcvWithDrawDetailsList.setAdapter(withdrawDetailsAdapter);
        // Attaching to the RecyclerView lets the adapter call onLoadMoreRequested once the list is
        // scrolled to its footer.
        withdrawDetailsAdapter.setOnLoadMoreListener(this,rcvWithDrawDetailsList);
    }

    @Override
    protected void initData() {
        presenter.getWithDrawDetailsList(page, getWithDrawId());
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_with_draw_details_list;
    }

    @Override
    public WithDrawDetailsPresenter initPresenter() {
        return new WithDrawDetailsPresenter(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        presenter.getWithDrawDetailsList(page, getWithDrawId());
        // The header collapses after 2000 ms whether or not the presenter has replied by then.
        srfWithDrawDetailsList.finishRefresh(2000);
    }

    @Override
    public void onLoadMoreRequested() {
        page = page + 1;
        presenter.getWithDrawDetailsList(page,getWithDrawId());
    }

    @Override
    public void bindWithDrawDetailsListDataToUI(List<WithDrawDetailsBean> withDrawDetailsBeans) {
        if (page == 1) {
            // Old rows are cleared first, so an empty or null first page leaves the empty view
            // showing.
            withdrawDetailsAdapter.getData().clear();
            if (withDrawDetailsBeans != null && withDrawDetailsBeans.size() > 0) {
                // A first page with fewer than 20 rows is the last one: with 13 rows the end
                // footer shows and load-more is switched off, while exactly 20 rows keeps
                // load-more on for page 2.
                if (withDrawDetailsBeans.size() < 20) {
                    withdrawDetailsAdapter.loadMoreEnd();
                    withdrawDetailsAdapter.setNewData(withDrawDetailsBeans);
                    withdrawDetailsAdapter.setEnableLoadMore(false);
                } else {
                    withdrawDetailsAdapter.setNewData(withDrawDetailsBeans);
                    withdrawDetailsAdapter.setEnableLoadMore(true);
                }

            } else {
                withdrawDetailsAdapter.loadMoreEnd();
            }
            withdrawDetailsAdapter.notifyDataSetChanged();
        } else {
            // The loading footer state is ended before deciding whether more pages exist.
            withdrawDetailsAdapter.loadMoreComplete();
            if (withDrawDetailsBeans != null && withDrawDetailsBeans.size() > 0) {
                if (withDrawDetailsBeans.size() < 20) {
                    // A short later page, such as 7 rows, is still appended but ends paging; false
                    // keeps the end footer visible.
                    withdrawDetailsAdapter.loadMoreEnd(false);
                }
                withdrawDetailsAdapter.addData(withDrawDetailsBeans);
                withdrawDetailsAdapter.notifyDataSetChanged();
            } else {
                withdrawDetailsAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void loadMoreFail() {
        // Undoing the increment from onLoadMoreRequested makes a retry ask for the same page: a
        // failed page 3 sets page back to 2, and the next load asks for 3 again.
        if (page > 1) {
            page--;
            withdrawDetailsAdapter.loadMoreFail();
        }
    }


}
