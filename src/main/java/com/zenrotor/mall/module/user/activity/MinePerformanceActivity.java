/*
 * Shows the member's sales totals and a per-month breakdown for one year, with a picker to switch
 * years. initData sends two requests side by side: one for the totals, which also carries the
 * month of the first sale, and one for the current year's months. firstYear starts at the current
 * year and is lowered only when the totals response carries a month, so until that response
 * arrives the picker offers the current year alone. Picking a year calls getYear, which updates
 * the label and replaces the month rows.
 */
package com.zenrotor.mall.module.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zenrotor.mall.R;
import com.zenrotor.mall.base.BasePresenter;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.user.api.ModuleUserApi;
import com.zenrotor.mall.module.user.entity.PerformanceTotalBean;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * My performance: the totals over every sale, then the months of the chosen year. The years
 * offered run from the year of the first sale to this year.
 */
public class MinePerformanceActivity extends KBaseActivity<BasePresenter> {

    private TextView tvYear;
    private MonthAdapter monthAdapter;
    /**
     * Read once when the activity is created; the first months request and the top of the year
     * list both start from it.
     */
    private final int thisYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Lower bound of the picker, inclusive.
     */
    private int firstYear = thisYear;

    public static void jumpMinePerformanceActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MinePerformanceActivity.class));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mine_performance;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        initToolBar(true, "我的业绩");
        tvYear = findViewById(R.id.tv_year);
        RecyclerView rcvPerformance = findViewById(R.id.rcv_performance);
        rcvPerformance.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        monthAdapter = new MonthAdapter();
        monthAdapter.setEmptyView(new EmptyView.Builder(this).logo(R.mipmap.ic_empty_data).title("暂无业绩哦~").build());
        rcvPerformance.setAdapter(monthAdapter);
        findViewById(R.id.ll_year_filter).setOnClickListener(v -> chooseYear());
    }

    @Override
    protected void initData() {
        ModuleUserApi.getPerformanceTotal(this, BQJSPUtils.getMemberId(this), new JsonCallback<BQJResponse<PerformanceTotalBean>>(this) {
            @Override
            public void onSuccess(Response<BQJResponse<PerformanceTotalBean>> response) {
                PerformanceTotalBean total = response.body().getData();
                // A non-zero code or missing data leaves the totals blank and firstYear unchanged.
                if (response.body().getCode() != 0 || total == null) {
                    ToastUtils.showShortToast(MinePerformanceActivity.this, response.body().getMessage());
                    return;
                }
                ((TextView) findViewById(R.id.tv_total_sales)).setText(String.valueOf(total.getSales()));
                ((TextView) findViewById(R.id.tv_total_commission)).setText(String.valueOf(total.getCommission()));
                ((TextView) findViewById(R.id.tv_total_orders)).setText(String.valueOf(total.getOrderCount()));
                if (!TextUtils.isEmpty(total.getMonth())) {
                    // The first four characters of the month string are read as the year; if that
                    // gives thisYear minus 2, the picker offers three years.
                    firstYear = Integer.parseInt(total.getMonth().substring(0, 4));
                }
            }
        });
        // Sent without waiting for the totals, so the two responses can arrive in either order.
        getYear(thisYear);
    }

    private void getYear(int year) {
        // The label changes before the request, so after a failed request it shows the new year
        // while the previous year's rows remain.
        tvYear.setText(year + "年");
        ModuleUserApi.getPerformanceList(this, BQJSPUtils.getMemberId(this), String.valueOf(year), new JsonCallback<BQJResponse<List<PerformanceTotalBean>>>(this) {
            @Override
            public void onSuccess(Response<BQJResponse<List<PerformanceTotalBean>>> response) {
                if (response.body().getCode() == 0) {
                    // Success replaces every month row with the chosen year's data.
                    monthAdapter.setNewData(response.body().getData());
                } else {
                    ToastUtils.showShortToast(MinePerformanceActivity.this, response.body().getMessage());
                }
            }
        });
    }

    private void chooseYear() {
        final List<String> years = new ArrayList<>();
        // Newest first, from thisYear down to firstYear inclusive; with a first year two back the
        // list holds three entries and index 0 is this year.
        for (int year = thisYear; year >= firstYear; year--) {
            years.add(String.valueOf(year));
        }
        // options1 is the index of the chosen entry in years; the other two option levels go
        // unused because only one list is set.
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this, (options1, option2, options3, v) ->
                getYear(Integer.parseInt(years.get(options1))))
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择年份")
                .setCancelColor(getResources().getColor(R.color.color999999))
                .setSubmitColor(getResources().getColor(R.color.colormain))
                .build();
        // The list is built anew on each open, so a firstYear that arrived later is taken into
        // account.
        picker.setPicker(years);
        picker.show();
    }

    /**
     * One month: its sales, commission and order count.
     */
    static class MonthAdapter extends BaseQuickAdapter<PerformanceTotalBean, BaseViewHolder> {

        MonthAdapter() {
            super(R.layout.item_performance_month, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, PerformanceTotalBean item) {
            // The month is shown as the server sends it, and the other figures follow their labels
            // as returned.
            helper.setText(R.id.tv_month, item.getMonth());
            helper.setText(R.id.tv_month_sales, "销售额：" + item.getSales());
            helper.setText(R.id.tv_month_commission, "佣金：" + item.getCommission());
            helper.setText(R.id.tv_month_orders, "订单：" + item.getOrderCount());
        }
    }
}
