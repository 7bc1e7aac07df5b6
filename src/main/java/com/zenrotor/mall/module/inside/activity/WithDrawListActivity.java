/*
 * Shows a paged withdrawal history whose shape depends on the "type" extra: for the shop type, the
 * shop's income orders filtered by storeStatus, otherwise the member's withdrawal records filtered
 * by cashStatus. isShop is read from the intent wherever the choice matters, so initView and
 * loadList agree on adapter, status table and API. The fields page and status are the shared
 * query; the status radio buttons, pull-to-refresh and load-more change them and call loadList,
 * whose callback hands rows to the generic bindList. No presenter is used; requests go straight
 * through ModuleInsideCenterApi with JsonCallback.
 */
package com.zenrotor.mall.module.inside.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.BasePresenter;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.model.BQJListResponse;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.inside.adapter.ShopWithDrawListAdapter;
import com.zenrotor.mall.module.inside.api.ModuleInsideCenterApi;
import com.zenrotor.mall.module.inside.entity.ShopWithDrawBean;
import com.zenrotor.mall.module.inside.entity.WithDrawListBean;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.CustomRefreshHeader;
import com.zenrotor.mall.view.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：提现明细。The shop type lists the shop's income orders by storeStatus and can search
 * them; any other type lists the member's withdrawals by cashStatus, a row opening its details.
 */
public class WithDrawListActivity extends KBaseActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * The cashStatus values with their labels; "" stands for every status.
     */
    private static final String[][] CASH_STATUS = {{"", "全部"}, {"applied", "审核中"}, {"successed", "已到账"}};

    private SmartRefreshLayout srfWithDrawList;
    /**
     * Only the adapter matching isShop is created; the other stays null, and each use of either
     * sits behind the same isShop test.
     */
    private ShopWithDrawListAdapter shopWithDrawListAdapter;
    private WithDrawRecordAdapter withDrawRecordAdapter;
    /**
     * 1-based page being awaited; onLoadMoreRequested raises it first and a failed later page
     * lowers it back.
     */
    private int page = 1;
    /**
     * Starts as "", which for the member list means every status; the radio listener replaces it
     * with the checked button's tag.
     */
    private String status = "";

    /**
     * type is a WithDrawActivity type (shop / commission / teamsubsidy).
     */
    public static void jumpWithDrawListActivity(Activity activity, String type) {
        Intent intent = new Intent(activity, WithDrawListActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * A missing extra gives null, which equals nothing here, so the member list is shown.
     */
    private boolean isShop() {
        return WithDrawActivity.WITH_DRAW_TYPE_SHOP.equals(getIntent().getStringExtra("type"));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_with_draw_list;
    }

    @Override
    public BasePresenter initPresenter() {
        // The lists load straight from the API.
        return null;
    }

    @Override
    protected void initView() {
        initToolBar(true, "提现明细");
        srfWithDrawList = findViewById(R.id.srf_with_draw_list);
        srfWithDrawList.setRefreshHeader(new CustomRefreshHeader(this));
        srfWithDrawList.setOnRefreshListener(this);
        RecyclerView rcvWithDrawList = findViewById(R.id.rcv_with_draw_list);
        rcvWithDrawList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        EmptyView emptyView = new EmptyView.Builder(this)
                .logo(R.mipmap.ic_empty_data)
                .title("暂时没有提现明细~")
                .build();
        // Typed with a wildcard so either adapter can take the shared empty view, list and
        // load-more setup below.
        BaseQuickAdapter<?, BaseViewHolder> adapter;
        if (isShop()) {
            adapter = shopWithDrawListAdapter = new ShopWithDrawListAdapter();
            ImageView imgSearch = findViewById(R.id.img_with_draw_search);
            imgSearch.setVisibility(View.VISIBLE);
            imgSearch.setOnClickListener(v -> WithDrawSearchActivity.jumpWithDrawSearchActivity(this));
        } else {
            adapter = withDrawRecordAdapter = new WithDrawRecordAdapter();
            // Each row passes its withdrawal id to the details screen.
            withDrawRecordAdapter.setOnItemClickListener((a, v, position) ->
                    WithDrawDetailsActivity.jumpWithDrawDetailsListActivity(this, withDrawRecordAdapter.getItem(position).getWithDrawId()));
        }
        adapter.setEmptyView(emptyView);
        rcvWithDrawList.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, rcvWithDrawList);

        RadioGroup rgStatus = findViewById(R.id.rg_with_draw_status);
        // Each pair is {tag, label}: the label is shown and the tag becomes the status sent to the
        // API.
        String[][] statuses = isShop() ? ShopWithDrawListAdapter.STORE_STATUS : CASH_STATUS;
        for (String[] s : statuses) {
            RadioButton rb = (RadioButton) getLayoutInflater().inflate(R.layout.item_with_draw_status, rgStatus, false);
            // Each button needs a unique id for the RadioGroup to track the checked one and report
            // it to the listener.
            rb.setId(View.generateViewId());
            rb.setText(s[1]);
            rb.setTag(s[0]);
            rgStatus.addView(rb);
        }
        ((RadioButton) rgStatus.getChildAt(0)).setChecked(true);
        // Set after the first check so that opening the page loads once, from initData.
        rgStatus.setOnCheckedChangeListener((group, checkedId) -> {
            // The checked button's tag becomes the filter, and page returns to 1 so the reply
            // replaces the list.
            status = (String) group.findViewById(checkedId).getTag();
            page = 1;
            loadList();
        });
    }

    @Override
    protected void initData() {
        // First load, with status "" and page 1.
        loadList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadList();
        // The spinner ends after 2000 ms regardless of the reply.
        srfWithDrawList.finishRefresh(2000);
    }

    @Override
    public void onLoadMoreRequested() {
        page = page + 1;
        loadList();
    }

    private void loadList() {
        if (isShop()) {
            // The shop list sends null where the member list sends the stored member id.
            ModuleInsideCenterApi.getShopWithDrawList(null, status, page, new JsonCallback<BQJResponse<BQJListResponse<ShopWithDrawBean>>>(this) {
                @Override
                public void onSuccess(Response<BQJResponse<BQJListResponse<ShopWithDrawBean>>> response) {
                    // Code 0 is success; the rows and hasNextPage come from the data page.
                    if (response.body().getCode() == 0) {
                        bindList(shopWithDrawListAdapter, response.body().getData().getRows(), response.body().getData().isHasNextPage());
                    } else {
                        // On any other code a failed later page steps page back and shows the
                        // adapter's failed footer, while a page 1 failure keeps page at 1; the
                        // server message is shown as a toast either way.
                        if (page > 1) {
                            page--;
                            shopWithDrawListAdapter.loadMoreFail();
                        }
                        ToastUtils.showShortToast(WithDrawListActivity.this, response.body().getMessage());
                    }
                }
            });
        } else {
            ModuleInsideCenterApi.getWithDrawList(BQJSPUtils.getMemberId(this), status, page, new JsonCallback<BQJResponse<WithDrawListBean>>(this) {
                @Override
                public void onSuccess(Response<BQJResponse<WithDrawListBean>> response) {
                    if (response.body().getCode() == 0) {
                        bindList(withDrawRecordAdapter, response.body().getData().getRows(), response.body().getData().isHasNextPage());
                    } else {
                        if (page > 1) {
                            page--;
                            withDrawRecordAdapter.loadMoreFail();
                        }
                        ToastUtils.showShortToast(WithDrawListActivity.this, response.body().getMessage());
                    }
                }
            });
        }
    }

    /**
     * Page 1 replaces the rows, later pages append; the server's hasNextPage decides whether more
     * can load.
     */
    private <T> void bindList(BaseQuickAdapter<T, BaseViewHolder> adapter, List<T> rows, boolean hasNextPage) {
        // Example: hasNextPage false on page 3 appends the rows, turns load-more off and shows the
        // end footer.
        if (page == 1) {
            adapter.setNewData(rows);
        } else {
            adapter.loadMoreComplete();
            adapter.addData(rows);
        }
        // Follows hasNextPage on each reply, so a later refresh that reports more pages turns
        // loading back on.
        adapter.setEnableLoadMore(hasNextPage);
        if (!hasNextPage) {
            adapter.loadMoreEnd();
        }
    }

    /**
     * One withdrawal per row: its kind and payout, what was asked and what arrives, time and status.
     */
    static class WithDrawRecordAdapter extends BaseQuickAdapter<WithDrawListBean.RowsBean, BaseViewHolder> {

        /**
         * Starts with an empty ArrayList, so the adapter has a list before the first reply.
         */
        WithDrawRecordAdapter() {
            super(R.layout.item_with_draw_order, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, WithDrawListBean.RowsBean item) {
            // Rows of the teamsubsidy type read 团队补贴提现; any other value, including null, reads
            // 佣金提现.
            String kind = WithDrawActivity.WITH_DRAW_TYPE_TEAMSUBSIDY.equals(item.getWithDrawType()) ? "团队补贴提现" : "佣金提现";
            // A type of "to_balance" is labelled as paid to the wallet; anything else is labelled
            // as paid to WeChat.
            String payout = "to_balance".equals(item.getType()) ? "（到钱包）" : "（到微信）";
            // tv_order_code shows the requested amount and tv_amount the transferred one, both
            // through DoubleArith.DF; the status label is looked up in CASH_STATUS by statusText.
            helper.setText(R.id.tv_title, kind + payout)
                    .setText(R.id.tv_order_code, "提现金额: ¥" + DoubleArith.DF(item.getAmount()))
                    .setText(R.id.tv_create_time, item.getCreateTime())
                    .setText(R.id.tv_amount, "¥" + DoubleArith.DF(item.getTransferedAmount()))
                    .setText(R.id.tv_status, ShopWithDrawListAdapter.statusText(CASH_STATUS, item.getCashStatus()));
        }
    }
}
