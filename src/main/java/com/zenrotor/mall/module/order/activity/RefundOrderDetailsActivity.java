/*
 * Shows one after-sales order (cancel, refund, admin refund or replace) that is opened by order
 * id. initData asks the presenter to load the order, and the presenter calls back
 * bindOrderInfoDataToUI, bindBottomInfoDataToUI and bindAddressInfoDataToUI to fill the status
 * header, the info list and the receiver list. The header's status and description text are chosen
 * by refund type, and parts of the description can become clickable spans that open Flutter pages
 * through FlutterBoost. The header click handler and the rejection-reason link both read
 * presenter.getOrderInfoBean(), so they expect the loaded order to hold at least one goods entry
 * by the time the user taps.
 */
package com.zenrotor.mall.module.order.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.emun.AfterSalesCancelEnum;
import com.zenrotor.mall.emun.AfterSalesRefundAdminEnum;
import com.zenrotor.mall.emun.AfterSalesRefundEnum;
import com.zenrotor.mall.emun.AfterSalesReplaceEnum;
import com.zenrotor.mall.emun.RefundTypeEnum;
import com.zenrotor.mall.module.main.activity.GoodsDetailsActivity;
import com.zenrotor.mall.module.order.adapter.OrderDetailsGoodsAdapter;
import com.zenrotor.mall.module.order.adapter.OrderDetailsInfoAdapter;
import com.zenrotor.mall.module.order.contact.SafeguardOrderDetailsView;
import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.module.order.entity.OrderInfoBean;
import com.zenrotor.mall.module.order.presenter.SafeGuardOrderDetailsPresenter;
import com.zenrotor.mall.utils.DateUtils;
import com.zenrotor.mall.utils.ShapeUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.idlefish.flutterboost.FlutterBoost;

import java.util.HashMap;
import java.util.List;

public class RefundOrderDetailsActivity extends KBaseActivity<SafeGuardOrderDetailsPresenter> implements SafeguardOrderDetailsView {

    @BindView(R.id.tv_safeguard_status)
    TextView tvSafeguardStatus;
    @BindView(R.id.tv_safeguard_time)
    TextView tvSafeguardTime;
    @BindView(R.id.tv_safeguard_desc)
    TextView tvSafeguardDesc;
    @BindView(R.id.ll_safeguard_info)
    LinearLayout llSafeguradInfo;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.rcv_order_goods)
    RecyclerView rcvOrderGoods;
    @BindView(R.id.rcv_details_info)
    RecyclerView rcvDetailsInfo;
    @BindView(R.id.rcv_order_receiver_info)
    RecyclerView rcvOrderReceiverInfo;
    @BindView(R.id.ll_order_details)
    LinearLayout llOrderDetails;
    @BindView(R.id.img_arrow_right)
    ImageView imgArrowRight;

    /**
     * Starts this screen, passing orderId under the "orderId" extra that getOrderId reads back.
     */
    public static void jumpSafeguardOrderDeatilPage(Activity activity, String orderId) {
        Intent intent = new Intent(activity, RefundOrderDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    /**
     * Returns null if the screen was started without the "orderId" extra, and that null then goes
     * to the presenter unchanged.
     */
    private String getOrderId() {
        return getIntent().getStringExtra("orderId");
    }


    @Override
    protected void initView() {
        initToolBar(true, "维权订单");
        ShapeUtils.shapeFillet(llSafeguradInfo, 8, R.color.colordcdcdc);
        llSafeguradInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same "refund_admin" type hides the right arrow in bindOrderInfoDataToUI, so
                // a box that shows no arrow also does nothing when tapped.
                if( "refund_admin".equals(presenter.getOrderInfoBean().getReFundType()))
                    // 后台发起退款不跳转
                    return;

                // 跳转到维权进度详情页
                HashMap<String, Object> params = new HashMap<>();
                // Only the first goods entry supplies refundId and orderId, so this expects the
                // goods list to be non-empty.
                params.put("refundId", presenter.getOrderInfoBean().getGoodsList().get(0).getRefundId());
                params.put("orderId", presenter.getOrderInfoBean().getGoodsList().get(0).getOrderId());
                // This is the same route with the same two parameters as the rejection-reason link
                // in setSpannableString, so the two entry points open the same page.
                FlutterBoost.instance().open("flutterroute://mall/me/refund_process_details_page", params);
            }
        });
    }

    @Override
    protected void initData() {
        // Loading is asynchronous through the presenter, and the views stay empty until the bind
        // callbacks run.
        presenter.getOrderInfoByOrderId(getOrderId());
    }

    @Override
    public SafeGuardOrderDetailsPresenter initPresenter() {
        return new SafeGuardOrderDetailsPresenter(this);
    }

    /**
     * If content ends with the 【查看驳回原因】 marker, only that marker becomes a red link to the
     * progress page. Any other text is set plainly, with no movement method.
     */
    private void setSpannableString(String content, TextView tv) {
        if (content.endsWith("【查看驳回原因】")) {
            SpannableString ss = new SpannableString(content);
            // The span covers the last 8 characters, which is exactly the 8-character marker. For
            // a 20-character content it runs from index 12 to 20. The link keeps working only if
            // the marker text and the 8 stay in step.
            ss.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // The link is drawn in red with no underline, so it reads as coloured text
                    // rather than a default link.
                    ds.setColor(Color.parseColor("#D42129"));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    // 跳转到维权进度详情页
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("refundId", presenter.getOrderInfoBean().getGoodsList().get(0).getRefundId());
                    params.put("orderId", presenter.getOrderInfoBean().getGoodsList().get(0).getOrderId());
                    FlutterBoost.instance().open("flutterroute://mall/me/refund_process_details_page", params);
                }
            }, content.length() - 8, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(ss);
            // Without LinkMovementMethod the TextView would not send taps to the ClickableSpan.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        } else
            tv.setText(content);
    }

    @Override
    public void bindOrderInfoDataToUI(OrderBean bean) {
        // Only the first row is shown, and the null check guards that entry rather than the list
        // itself.
        OrderBean.RowsBean orderItem = bean.getRows().get(0);

        if (orderItem != null) {
            // Each refund type picks its own enum for the status label and description. A type
            // that matches no branch leaves both views as they were, while the arrow, time and
            // order status below are still set.
            if (RefundTypeEnum.CANCEL.getStatus().equals(orderItem.getReFundType())) {
                tvSafeguardStatus.setText(AfterSalesCancelEnum.getShowStatus(orderItem.getRefundStatus()));
                setSpannableString(AfterSalesCancelEnum.getContent(orderItem), tvSafeguardDesc);
                // The cancel branch compares against the replace enum's NEED_RECLAIM status, and
                // when it matches it makes the description selectable so its text can be copied.
                if (AfterSalesReplaceEnum.NEED_RECLAIM.getStatus().equals(orderItem.getRefundStatus())) {
                    // 待退货
                    tvSafeguardDesc.setTextIsSelectable(true);
                }
            } else if (RefundTypeEnum.REFUND.getStatus().equals(orderItem.getReFundType())) {
                tvSafeguardStatus.setText(AfterSalesRefundEnum.getShowStatus(orderItem.getRefundStatus()));
                setSpannableString(AfterSalesRefundEnum.getContent(orderItem), tvSafeguardDesc);
            } else if (RefundTypeEnum.REFUND_ADMIN.getStatus().equals(orderItem.getReFundType())) {
                tvSafeguardStatus.setText(AfterSalesRefundAdminEnum.getShowStatus(orderItem.getRefundStatus()));
                setSpannableString(AfterSalesCancelEnum.getContent(orderItem), tvSafeguardDesc);

            } else if (RefundTypeEnum.REPLACE.getStatus().equals(orderItem.getReFundType())) {
                tvSafeguardStatus.setText(AfterSalesReplaceEnum.getShowStatus(orderItem.getRefundStatus()));
                if (AfterSalesReplaceEnum.NEED_RECLAIM.getStatus().equals(orderItem.getRefundStatus())) {
                    // 待退货
                    tvSafeguardDesc.setTextIsSelectable(true);
                }

                // 特殊处理【商家已发货】
                if (AfterSalesReplaceEnum.REFUND_POSTED_OUT.getStatus().equals(orderItem.getRefundStatus())) {
                    // For REFUND_POSTED_OUT, the last 6 characters of the content become a blue
                    // link to the logistics page. The content is therefore expected to hold at
                    // least 6 characters; for a 30-character text the span runs from index 24 to
                    // 30.
                    String content = AfterSalesReplaceEnum.getContent(orderItem);
                    SpannableString ss = new SpannableString(content);
                    ss.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#1872D7"));
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(@NonNull View widget) {
                            HashMap<String,Object> params = new HashMap<>();
                            // This reads the order id from the captured orderItem rather than from
                            // the presenter, taking it from the row's first goods entry.
                            params.put("orderId", orderItem.getGoodsList().get(0).getOrderId());
                            FlutterBoost.instance().open("flutterroute://mall/me/logistics_details_page", params);
                        }
                    }, content.length()-6, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvSafeguardDesc.setText(ss);
                    tvSafeguardDesc.setMovementMethod(LinkMovementMethod.getInstance());
                } else
                    tvSafeguardDesc.setText(AfterSalesReplaceEnum.getContent(orderItem));
            }
            // The arrow is hidden for exactly the type that the header click listener ignores.
            imgArrowRight.setVisibility("refund_admin".equals(orderItem.getReFundType())?
                                            View.GONE: View.VISIBLE);
            // The refund time is read from the first goods entry, so it is set only when the
            // goods list is non-empty.
            if (orderItem.getGoodsList() != null && orderItem.getGoodsList().size() > 0)
                tvSafeguardTime.setText( DateUtils.convertToString(orderItem.getGoodsList().get(0).getRefundTime(), "yyyy-MM-dd HH:mm:ss") );
            // The order status line shows the refund type's description, not the row's own order
            // status.
            tvOrderStatus.setText("订单状态:" + RefundTypeEnum.getStatusDesc(orderItem.getReFundType()));


            // 加载商品列表
            if (orderItem.getGoodsList() != null && orderItem.getGoodsList().size() > 0) {
                // The goods list is bound only when it is non-empty, which matches the guard on
                // the refund time above.
                bindOrderGoodsDataToUI(orderItem.getOrderId(), orderItem.getStatus(), orderItem.getActivityType(), orderItem.getGoodsList(), orderItem.getOrderCode());
            }

        }
    }

    @Override
    public void bindBottomInfoDataToUI(List<OrderInfoBean> list) {
        // A new adapter is built on each call, replacing whatever list was bound before.
        rcvDetailsInfo.setLayoutManager(new LinearLayoutManager(this));
        OrderDetailsInfoAdapter adapter = new OrderDetailsInfoAdapter();
        adapter.setNewData(list);
        rcvDetailsInfo.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderInfoBean orderInfoBean = (OrderInfoBean) adapter.getItem(position);
                // getItem returns null for an out-of-range position, so the click is then ignored.
                if (orderInfoBean == null) return;

                // Only the copy button reacts: it puts the item's desc on the clipboard as plain
                // text and confirms with a toast.
                if (view.getId() == R.id.tv_order_info_copy) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", orderInfoBean.getDesc());
                    cmb.setPrimaryClip(clip);
                    Toast.makeText(RefundOrderDetailsActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void bindAddressInfoDataToUI(List<OrderInfoBean> list) {
        // The receiver list is display-only and has no click handling.
        rcvOrderReceiverInfo.setLayoutManager(new LinearLayoutManager(this));
        OrderDetailsInfoAdapter adapter = new OrderDetailsInfoAdapter();
        adapter.setNewData(list);
        rcvOrderReceiverInfo.setAdapter(adapter);
    }

    private void bindOrderGoodsDataToUI(String orderId, String orderStatus, String activityType, List<OrderBean.RowsBean.GoodsListBean> list, String orderCode) {

        OrderDetailsGoodsAdapter adapter = new OrderDetailsGoodsAdapter(orderStatus, activityType, true);
        adapter.setNewData(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderBean.RowsBean.GoodsListBean goodsListBean = (OrderBean.RowsBean.GoodsListBean) adapter.getItem(position);
                if (goodsListBean == null)
                    return;

                // Only goods whose status is "on_shift" open the goods details page. Any other
                // status shows the 商品已下架 toast instead.
                if (goodsListBean.getStatus().equals("on_shift")) {
                    GoodsDetailsActivity.jumpGoodsDetailsActivity(RefundOrderDetailsActivity.this, goodsListBean.getMainGoodsId(), 5);
                } else {
                    ToastUtils.showShortToast(RefundOrderDetailsActivity.this, "商品已下架");
                }
            }
        });
        rcvOrderGoods.setLayoutManager(new LinearLayoutManager(this));
        rcvOrderGoods.setAdapter(adapter);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_safeguard_order_details;
    }
}
