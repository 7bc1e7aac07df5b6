/*
 * Bottom popup that lets the user pick one order filter condition from a three-column grid and
 * reports it to a listener. onCreate binds the views, builds the grid and its adapter, then
 * requests the conditions from the server; when they arrive, entries whose type matches the
 * preselected condition are marked checked. A tap records the chosen entry and drops the
 * preselection. Confirm sends the chosen entry, or else the preselection, while reset sends null.
 * Both buttons close the popup, except when confirm has nothing to send.
 */
package com.zenrotor.mall.view.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.order.api.ModuleOrderApi;
import com.zenrotor.mall.module.order.entity.OrderFilterConditionBean;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.DisplayUtils;
import com.zenrotor.mall.utils.ShapeUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 此处为订单筛选弹窗
 * **/
public class OrderFilterPopupWindow extends BottomPopupView {
    @BindView(R.id.rcv_data)
    RecyclerView rcvData;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    /**
     * Receives the result of confirm or reset; both paths call it without a null check.
     */
    OnFilterConfirmListenner onFilterConfirmListenner;
    /**
     * Null until the user taps a grid item.
     */
    OrderFilterConditionBean choosedConditionBean;
    OrderFilterDateAdapter orderFilterDateAdapter;
    /**
     * Preselected condition from the caller; it is set to null once the user taps an item, so it
     * applies only while nothing has been tapped.
     */
    private OrderFilterConditionBean defaultChoose;

    public OrderFilterPopupWindow(Context context, OrderFilterConditionBean defaultChoose,OnFilterConfirmListenner onFilterConfirmListenner) {
        super(context);
        this.defaultChoose = defaultChoose;
        this.onFilterConfirmListenner = onFilterConfirmListenner;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // initView must run first, because it creates the adapter that the request callback fills.
        initView();
        initData();
    }

    private void initData() {
        ModuleOrderApi.getOrderFilterCondition(new JsonCallback<BQJResponse<List<OrderFilterConditionBean>>>(getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<List<OrderFilterConditionBean>>> response) {
                // Only a code of 0 is handled; any other code, or a null or empty list, leaves the
                // grid empty with no message.
                if (response.body().getCode() == 0) {
                    List<OrderFilterConditionBean> list = response.body().getData();
                    if (list != null && list.size() > 0) {
                        if (defaultChoose != null) {
                            for (OrderFilterConditionBean orderFilterConditionBean : list) {
                                // Matching is by type alone, so every entry sharing the
                                // preselection's type is marked checked.
                                if (orderFilterConditionBean.getType().equals(defaultChoose.getType())) {
                                    orderFilterConditionBean.setChecked(true);
                                }
                            }
                            orderFilterDateAdapter.setNewData(list);
                            orderFilterDateAdapter.notifyDataSetChanged();
                        } else {
                            orderFilterDateAdapter.setNewData(list);
                            orderFilterDateAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    private void initView() {
        ShapeUtils.shapeFilletStroke(tvReset, 20, R.color.white, 1, R.color.color333333);
        ShapeUtils.shapeFillet(tvConfirm, 20, R.color.coloreb6f82);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rcvData.setLayoutManager(gridLayoutManager);
        orderFilterDateAdapter = new OrderFilterDateAdapter();
        rcvData.setAdapter(orderFilterDateAdapter);
        orderFilterDateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's selection state is updated before the entry is read back by its
                // position.
                orderFilterDateAdapter.onCheckedChangeListenner(position);
                choosedConditionBean = (OrderFilterConditionBean) adapter.getData().get(position);
                defaultChoose = null;
                tvFilter.setText(choosedConditionBean.getName());
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 350 dp, converted to pixels for the current screen density.
        return DisplayUtils.dip2px(getContext(), 350);
    }

    @OnClick({R.id.tv_reset, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                // Passes -1 rather than a real position, then reports null so the listener
                // receives no condition.
                orderFilterDateAdapter.onCheckedChangeListenner(-1);
                onFilterConfirmListenner.onConfirm(null);
                tvFilter.setText("");
                dismiss();
                break;
            case R.id.tv_confirm:
                // Example: opened with a preselection and no tap, confirm sends the preselection.
                // After the third item is tapped, defaultChoose is null and the third item is
                // sent. With neither, a toast appears and the popup stays open.
                if (choosedConditionBean == null&&defaultChoose==null) {
                    ToastUtils.showShortToast(getContext(), "请选择要查询的时间");
                } else {
                    //去进行筛选
                    if(choosedConditionBean!=null){
                        onFilterConfirmListenner.onConfirm(choosedConditionBean);
                        dismiss();
                    }else{
                        onFilterConfirmListenner.onConfirm(defaultChoose);
                        dismiss();
                    }
                }
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_order_filter;
    }
}
