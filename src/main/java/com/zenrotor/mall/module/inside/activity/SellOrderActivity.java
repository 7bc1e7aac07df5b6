/*
 * Shows one month of the agent's sales: a total at the top and a paged order list below, filtered
 * by the selected tab's commission level. The fields page, commissionLevel and saleDate are the
 * shared query state; each tab change, month pick, refresh or scroll updates them and asks the
 * presenter again, which answers through bindSellAmountDataToUI and bindSellOrderDataToUI. The
 * page value decides whether a list reply replaces or extends the rows, so it is reset to 1 before
 * every fresh query. The eye toggle only changes how already loaded data is shown.
 */
package com.zenrotor.mall.module.inside.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.zenrotor.mall.model.BQJListResponse;
import com.zenrotor.mall.module.inside.adapter.SellOrderListAdapter;
import com.zenrotor.mall.module.inside.contact.SellOrderView;
import com.zenrotor.mall.module.inside.entity.SellAmountBean;
import com.zenrotor.mall.module.inside.entity.SellOrderBean;
import com.zenrotor.mall.module.inside.presenter.SellOrderPresenter;
import com.zenrotor.mall.utils.DateUtils;
import com.zenrotor.mall.view.CustomRefreshHeader;
import com.zenrotor.mall.view.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.idlefish.flutterboost.FlutterBoost;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

/**
 * The agent's sales orders of a month, in four tabs: direct sales (commission level 1), team
 * sales (2), reward (culture, 0) and the invalid ones (4). The eye hides the amount and the
 * buyers' details; the search icon opens the order search.
 */
public class SellOrderActivity extends KBaseActivity<SellOrderPresenter> implements SellOrderView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.ll_choosed_date)
    LinearLayout llChoosedDate;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.tv_choosed_date)
    TextView tvChoosedDate;
    @BindView(R.id.tv_filter_date)
    TextView tvFilterDate;
    @BindView(R.id.ll_filter_date)
    LinearLayout llFilterDate;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_directyly)
    TextView tvDirectyly;
    @BindView(R.id.view_directly)
    View viewDirectly;
    @BindView(R.id.ll_directly)
    LinearLayout llDirectly;
    @BindView(R.id.tv_culture)
    TextView tvCulture;
    @BindView(R.id.view_culture)
    View viewCulture;
    @BindView(R.id.ll_culture)
    LinearLayout llCulture;
    @BindView(R.id.tv_team)
    TextView tvTeam;
    @BindView(R.id.view_team)
    View viewTeam;
    @BindView(R.id.ll_team)
    LinearLayout llTeam;
    @BindView(R.id.tv_invalid)
    TextView tvInvalid;
    @BindView(R.id.view_invalid)
    View viewInvalid;
    @BindView(R.id.ll_invalid)
    LinearLayout llInvalid;
    @BindView(R.id.rcv_sell_order)
    RecyclerView rcvSellOrder;
    @BindView(R.id.swr_sell_order)
    SmartRefreshLayout swrSellOrder;
    @BindView(R.id.img_sell_order_eye)
    ImageView imgSellOrderEye;
    @BindView(R.id.tv_total_money_title)
    TextView tvTotalMoneyTitle;
    @BindView(R.id.ll_tab_title)
    LinearLayout llTabTitle;

    private SellOrderListAdapter sellOrderListAdapter;
    /**
     * 1-based page of the list reply being awaited; onLoadMoreRequested raises it before asking
     * and loadMoreFail lowers it back.
     */
    private int page = 1;
    /**
     * Sent with every list request; it starts as "1", so the direct tab is selected and loaded
     * first.
     */
    private String commissionLevel = "1";
    /**
     * The month shown, "yyyy-MM"; the current month until another is picked.
     */
    private String saleDate = DateUtils.convertToString(System.currentTimeMillis(), "yyyy-MM");
    /**
     * Starts true, so amounts show when the screen opens; only the eye click flips it.
     */
    private boolean sellOrderEyeOpen = true;
    /**
     * Last total from the server, kept so the eye can switch between it and the mask without a new
     * request; it becomes 0 when the reply is null.
     */
    private double amount;

    /**
     * Passes no extras, so the screen opens on the current month and the direct tab.
     */
    public static void jumpSellOrderActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SellOrderActivity.class));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sell_order;
    }

    @Override
    protected SellOrderPresenter initPresenter() {
        return new SellOrderPresenter(this);
    }

    @Override
    protected void initView() {
        initToolBar(true, "销售订单");
        tvChoosedDate.setText(saleDate);
        tvTotalMoneyTitle.setText(saleDate + " 销售额(元)");
        swrSellOrder.setRefreshHeader(new CustomRefreshHeader(this));
        swrSellOrder.setOnRefreshListener(this);
        rcvSellOrder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        sellOrderListAdapter = new SellOrderListAdapter();
        sellOrderListAdapter.setEmptyView(new EmptyView.Builder(this)
                .logo(R.mipmap.ic_empty_order)
                .title("暂无销售订单哦~")
                .build());
        rcvSellOrder.setAdapter(sellOrderListAdapter);
        // Registering with the RecyclerView lets the adapter call onLoadMoreRequested when the
        // list scrolls near its end.
        sellOrderListAdapter.setOnLoadMoreListener(this, rcvSellOrder);
        // Only a click on the row's ll_create_banner child reacts, opening the Flutter receipt
        // page with the order id and the buyer's member id; the null check skips a position with
        // no item.
        sellOrderListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SellOrderBean sellOrderBean = sellOrderListAdapter.getItem(position);
            if (sellOrderBean != null && view.getId() == R.id.ll_create_banner) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("orderId", sellOrderBean.getOrderId());
                map.put("directMemberId", sellOrderBean.getMemberId());
                FlutterBoost.instance().open("flutterroute://mall/order/direct_order_receipt_page", map);
            }
        });
        // Only colours the starting tab; the data itself is fetched in initData.
        selectTab(commissionLevel);
    }

    @Override
    protected void initData() {
        // Two independent requests: the month total goes to bindSellAmountDataToUI and page 1 of
        // the list to bindSellOrderDataToUI.
        presenter.getSellAmounts(saleDate);
        presenter.getSellOrderList(page, commissionLevel, saleDate);
    }

    /**
     * Both date rows open the same picker, each tab row calls switchTab with its level, and the
     * eye toggles masking in place without any request.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_choosed_date:
            case R.id.ll_filter_date:
                chooseMonth();
                break;
            case R.id.img_search:
                SellOrderSearchActivity.jumpSellOrderSearch(this);
                break;
            case R.id.ll_directly:
                switchTab("1");
                break;
            case R.id.ll_team:
                switchTab("2");
                break;
            case R.id.ll_culture:
                switchTab("0");
                break;
            case R.id.ll_invalid:
                switchTab("4");
                break;
            case R.id.img_sell_order_eye:
                sellOrderEyeOpen = !sellOrderEyeOpen;
                imgSellOrderEye.setImageResource(sellOrderEyeOpen ? R.mipmap.ic_sell_order_eye_open : R.mipmap.ic_sell_order_eye_close);
                showAmount();
                sellOrderListAdapter.setInfoShowHideFlag(sellOrderEyeOpen);
                // Redraws the rows already loaded so they follow the new flag at once.
                sellOrderListAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Changing tab keeps the month and its total but restarts the list at page 1, so the reply
     * replaces the rows.
     */
    private void switchTab(String level) {
        commissionLevel = level;
        selectTab(level);
        page = 1;
        presenter.getSellOrderList(page, commissionLevel, saleDate);
    }

    /**
     * Each of the four levels matches exactly one tab, so one title is coloured and one underline
     * shown; a level outside these four would leave every tab unselected.
     */
    private void selectTab(String level) {
        tab(tvDirectyly, viewDirectly, "1".equals(level));
        tab(tvTeam, viewTeam, "2".equals(level));
        tab(tvCulture, viewCulture, "0".equals(level));
        tab(tvInvalid, viewInvalid, "4".equals(level));
    }

    private void tab(TextView title, View line, boolean selected) {
        title.setTextColor(getResources().getColor(selected ? R.color.colormain : R.color.color333333));
        // INVISIBLE rather than GONE keeps the underline's space, so the tab titles do not shift
        // when the selection moves.
        line.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    private void chooseMonth() {
        // The picker rows are this list, and options1 is the picked row's index into the same
        // list.
        final List<String> months = DateUtils.recentMonths(12);
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            saleDate = months.get(options1);
            tvChoosedDate.setText(saleDate);
            tvTotalMoneyTitle.setText(saleDate + " 销售额(元)");
            // A new month changes both total and list, so both are requested again from page 1,
            // keeping the current tab.
            page = 1;
            presenter.getSellAmounts(saleDate);
            presenter.getSellOrderList(page, commissionLevel, saleDate);
        }).setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择月份")
                .setCancelColor(getResources().getColor(R.color.color999999))
                .setSubmitColor(getResources().getColor(R.color.colormain))
                .build();
        picker.setPicker(months);
        picker.show();
    }

    private void showAmount() {
        // String.valueOf prints the double as Java formats it, e.g. 1234.5 shows as "1234.5" and 0
        // as "0.0".
        tvTotalMoney.setText(sellOrderEyeOpen ? String.valueOf(amount) : "****");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        presenter.getSellAmounts(saleDate);
        presenter.getSellOrderList(page, commissionLevel, saleDate);
        // Ends the refresh animation after 2000 ms whenever the replies come back.
        swrSellOrder.finishRefresh(2000);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request; if it fails, loadMoreFail steps it back.
        page++;
        presenter.getSellOrderList(page, commissionLevel, saleDate);
    }

    @Override
    public void bindSellAmountDataToUI(SellAmountBean sellAmountBean) {
        // A null bean shows 0 (or the mask) instead of leaving the previous figure.
        amount = sellAmountBean == null ? 0 : sellAmountBean.getAmount();
        showAmount();
    }

    @Override
    public void bindSellOrderDataToUI(BQJListResponse<SellOrderBean> sellOrderBQJListResponse) {
        if (sellOrderBQJListResponse == null) {
            return;
        }
        // Page 1 replaces the rows, including after a tab or month change; later pages end the
        // loading footer and append.
        if (page == 1) {
            sellOrderListAdapter.setNewData(sellOrderBQJListResponse.getRows());
        } else {
            sellOrderListAdapter.loadMoreComplete();
            sellOrderListAdapter.addData(sellOrderBQJListResponse.getRows());
        }
        // Marks the list as finished so no further pages are requested while these rows stay.
        if (!sellOrderBQJListResponse.isHasNextPage()) {
            sellOrderListAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFail() {
        // A failure on page 1 changes nothing; a failed later page restores the previous page
        // number so the next scroll asks for the same page again, and the adapter shows its failed
        // footer.
        if (page > 1) {
            page--;
            sellOrderListAdapter.loadMoreFail();
        }
    }
}
