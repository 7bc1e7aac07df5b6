/*
 * Shows, 20 rows per page, the orders whose commission was taken back, and loads more as the list
 * is scrolled to its end. page is the only state. initData loads page 1, onLoadMoreRequested
 * raises the number before each further request, and loadBackTaxList sends it and uses it to
 * decide whether to replace or append the rows. A failed later page is stepped back so the same
 * page is asked for again. There is no pull-to-refresh, so page 1 is loaded only when the screen
 * opens.
 */
package com.zenrotor.mall.module.user.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.BasePresenter;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.model.BQJListResponse;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.order.api.ModuleOrderApi;
import com.zenrotor.mall.module.user.entity.BackTaxBean;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

/**
 * 功能：退税列表 — the orders whose commission was recovered from the member's withdrawable
 * amount, a page of 20 at a time.
 */
public class BackTaxListActivity extends KBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Rows asked for per request; the server's hasNextPage, not a short page, decides when paging
     * stops.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * 1-based page last asked for.
     */
    private int page = 1;
    private BackTaxAdapter backTaxAdapter;

    public static void jumpBackTaxListActivity(Activity activity) {
        activity.startActivity(new Intent(activity, BackTaxListActivity.class));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_back_tax_list;
    }

    @Override
    public BasePresenter initPresenter() {
        // The list loads straight from the API.
        return null;
    }

    @Override
    protected void initView() {
        initToolBar(true, "退税列表");
        RecyclerView rcvBackTax = findViewById(R.id.rcv_back_tax_list);
        rcvBackTax.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        backTaxAdapter = new BackTaxAdapter();
        backTaxAdapter.setEmptyView(new EmptyView.Builder(this)
                .logo(R.mipmap.ic_empty_data)
                .title("暂时没有退税订单~")
                .build());
        rcvBackTax.setAdapter(backTaxAdapter);
        backTaxAdapter.setOnLoadMoreListener(this, rcvBackTax);
    }

    @Override
    protected void initData() {
        loadBackTaxList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so loadBackTaxList asks for the next page.
        page = page + 1;
        loadBackTaxList();
    }

    private void loadBackTaxList() {
        ModuleOrderApi.getBackTaxOrderList(BQJSPUtils.getMemberId(this), page, PAGE_SIZE, new JsonCallback<BQJResponse<BQJListResponse<BackTaxBean>>>(this) {
            @Override
            public void onSuccess(Response<BQJResponse<BQJListResponse<BackTaxBean>>> response) {
                // On a non-zero code the data is not read. From page 2 up the number goes back by
                // one, e.g. 2 back to 1, so the next load-more retries page 2, and the footer
                // shows its failed state.
                if (response.body().getCode() != 0) {
                    ToastUtils.showShortToast(BackTaxListActivity.this, response.body().getMessage());
                    if (page > 1) {
                        page = page - 1;
                        backTaxAdapter.loadMoreFail();
                    }
                    return;
                }
                BQJListResponse<BackTaxBean> data = response.body().getData();
                // Page 1 replaces the rows; later pages close the load-more footer first and then
                // append.
                if (page == 1) {
                    backTaxAdapter.setNewData(data.getRows());
                } else {
                    backTaxAdapter.loadMoreComplete();
                    backTaxAdapter.addData(data.getRows());
                }
                // Load-more is switched on or off from hasNextPage on every response, and
                // loadMoreEnd then shows the end footer when no page follows.
                backTaxAdapter.setEnableLoadMore(data.isHasNextPage());
                if (!data.isHasNextPage()) {
                    backTaxAdapter.loadMoreEnd();
                }
            }
        });
    }

    /**
     * One order per row: goods, order code, time and the commission recovered.
     */
    static class BackTaxAdapter extends BaseQuickAdapter<BackTaxBean, BaseViewHolder> {

        BackTaxAdapter() {
            super(R.layout.item_with_draw_order, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, BackTaxBean item) {
            // The status label is the same fixed text on every row.
            helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_order_code, "订单号: " + item.getOrderCode())
                    .setText(R.id.tv_create_time, item.getCreateTime())
                    .setText(R.id.tv_amount, DoubleArith.DF(item.getAmount()))
                    .setText(R.id.tv_status, "扣回佣金");
        }
    }
}
