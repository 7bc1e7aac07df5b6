/*
 * Binds each goods line of an order detail screen: picture, name, spec, price, count, a redemption
 * flag, shipping text, and either a refund button or a status label. convert chooses between the
 * button and the label from the constructor's order status and activity type plus each item's
 * subStatus, refundState, goodsType and refund flag. When an after-sale record exists,
 * refundStatus picks the label text. Taps on the refund button reach the base adapter's child
 * click listener, which is registered on every bind.
 */
package com.zenrotor.mall.module.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.zenrotor.mall.R;
import com.zenrotor.mall.emun.AfterSalesRefundEnum;
import com.zenrotor.mall.emun.AfterSalesReplaceEnum;
import com.zenrotor.mall.emun.OrderStatusEnum;
import com.zenrotor.mall.emun.RefundTypeEnum;
import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.zenrotor.mall.utils.ShapeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 订单详情的商品列表 adapter
 */
public class OrderDetailsGoodsAdapter extends BaseQuickAdapter<OrderBean.RowsBean.GoodsListBean, BaseViewHolder> {

    /**
     * Compared against "blind_box" and "points_lottery"; either value hides the refund button and
     * the status label on every row.
     */
    private String activityType;

    /**
     * Order-level status matched against OrderStatusEnum values; it selects which branch of
     * convert runs, and that branch is the same for all rows.
     */
    private String orderStatus;

    /**
     * 商品的退款按钮是否展示
     */
    private boolean showRefundBtn;

    /**
     * The adapter starts with an empty list, and rows are supplied later through the base adapter.
     */
    public OrderDetailsGoodsAdapter(String orderStatus, String activityType, boolean showRefundBtn) {
        super(R.layout.item_order_details_goods, new ArrayList<>());
        this.activityType = activityType;
        this.orderStatus = orderStatus;
        this.showRefundBtn = showRefundBtn;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.RowsBean.GoodsListBean item) {
        YLCircleImageView img_icon = helper.getView(R.id.img_goods_pic);
        TextView mTvGoodsName = helper.getView(R.id.tv_goods_name);
        TextView mTvSpace = helper.getView(R.id.tv_space);
        TextView mTvStatus = helper.getView(R.id.tv_status);
        TextView mTvPrice = helper.getView(R.id.tv_price);
        TextView mTvCount = helper.getView(R.id.tv_count);
        TextView mRefundBtn = helper.getView(R.id.btn_refund);
        TextView mTvStatusTest = helper.getView(R.id.tv_goods_status);

        TextView mExpressNum = helper.getView(R.id.tv_express_num);
        TextView mTvRedeptionFlag = helper.getView(R.id.tv_redeption_flag);
        ShapeUtils.shapeRedBtnRadiu4(mTvRedeptionFlag);
        // Goods of type "exchange" show the flag and every other type hides it, so a recycled row
        // never keeps a stale flag.
        if("exchange".equals(item.getGoodsType())){
            mTvRedeptionFlag.setVisibility(View.VISIBLE);
        }else {
            mTvRedeptionFlag.setVisibility(View.GONE);
        }

        // Registered on every bind, even when the button ends up hidden.
        helper.addOnClickListener(R.id.btn_refund);

        RequestOptions options = RequestOptions.placeholderOf(R.drawable.shape_ic_place_holder).error(R.drawable.shape_ic_place_holder);
        // A null picture URL is passed as an empty string, and both cases rely on the placeholder
        // and error drawable set in options.
        Glide.with(mContext).load(item.getGoodsPic() == null ? "" : item.getGoodsPic()).apply(options).into(img_icon);
        mTvGoodsName.setText(item.getGoodsName());
        mTvSpace.setText(item.getSpecTitle());
        mTvPrice.setText("¥" + DoubleArith.DF(item.getPrice()));
        mTvCount.setText("x" + item.getCount());

        // Clearing the bean's own flag makes every later isRefundBtnShow() check hide the button.
        // The change is written into the item, so it persists after this bind.
        if(!showRefundBtn){
            item.setRefundBtnShow(false);
        }

        // Both texts are reset first because a recycled holder may still show a previous row's
        // shipping details.
        mTvStatusTest.setText("");
        mExpressNum.setText("");
        // The shipped text appears only when the order is paid and this item's subStatus is posted
        // out. The express line also needs both an express name and a send code, which are joined
        // by a full-width colon.
        if (OrderStatusEnum.PAYED.getStatus().equals(orderStatus) && OrderStatusEnum.POSTED_OUT.getStatus().equals(item.getSubStatus())) {
            mTvStatusTest.setText("状态：已发货");
            if (!TextUtils.isEmpty(item.getExpressName()) && !TextUtils.isEmpty(item.getSendCode())) {
                mExpressNum.setText(item.getExpressName()+ "：" + item.getSendCode());
            }
        }

        // This early return skips all refund logic, but the shipping texts set above stay visible.
        if ("blind_box".equals(activityType) || "points_lottery".equals(activityType)) {
            mRefundBtn.setVisibility(View.GONE);
            mTvStatus.setVisibility(View.GONE);
            return;
        }
        // Pending, canceled and closed orders offer no after-sales, so both controls are hidden
        // and binding stops here.
        if (OrderStatusEnum.PENDING.getStatus().equals(orderStatus) || OrderStatusEnum.CANCELED.getStatus().equals(orderStatus) || OrderStatusEnum.CLOSED.getStatus().equals(orderStatus)) {
            mRefundBtn.setVisibility(View.GONE);
            mTvStatus.setVisibility(View.GONE);
            return;
        }
        if (OrderStatusEnum.PAYED.getStatus().equals(orderStatus)) {
            // A null, empty or "canceled" refundState counts as no open after-sale request.
            if (TextUtils.isEmpty(item.getRefundState()) || item.getRefundState().equals("canceled")){
                //                已付款状态下 如果refundState字段值为空或已取消，那么说明没有进行中的退款申请，可以退换货
                if(!"exchange".equals(item.getGoodsType())){
                    if(item.isRefundBtnShow()){
                        // On a paid order the button label follows the item's shipment: a
                        // posted-out item reads return/exchange, and any other item reads refund.
                        // Exchange goods and other goods types resolve the same way in this
                        // branch.
                        if(OrderStatusEnum.POSTED_OUT.getStatus().equals(item.getSubStatus())){
                            mRefundBtn.setVisibility(View.VISIBLE);
                            mTvStatus.setVisibility(View.GONE);
                            mRefundBtn.setText("退换货");
                        }else {
                            mRefundBtn.setVisibility(View.VISIBLE);
                            mTvStatus.setVisibility(View.GONE);
                            mRefundBtn.setText("申请退款");
                        }
                    }else {
                        mRefundBtn.setVisibility(View.GONE);
                        mTvStatus.setVisibility(View.GONE);
                    }
                }else {
                    if(item.isRefundBtnShow()){
                        if(OrderStatusEnum.POSTED_OUT.getStatus().equals(item.getSubStatus())){
                            mRefundBtn.setVisibility(View.VISIBLE);
                            mTvStatus.setVisibility(View.GONE);
                            mRefundBtn.setText("退换货");
                        }else {
                            mRefundBtn.setVisibility(View.VISIBLE);
                            mTvStatus.setVisibility(View.GONE);
                            mRefundBtn.setText("申请退款");
                        }
                    }else {
                        mRefundBtn.setVisibility(View.GONE);
                        mTvStatus.setVisibility(View.GONE);
                    }
                }

            }else {

//              refundState=closed时隐藏退款按钮并显示维权关闭
                if(item.getRefundState().equals(OrderStatusEnum.CLOSED.getStatus())){
                    mRefundBtn.setVisibility(View.GONE);
                    mTvStatus.setVisibility(View.VISIBLE);
                    mTvStatus.setText("维权关闭");
                }else {
                    mRefundBtn.setVisibility(View.GONE);
                    // Any other refundState goes to refundStatus, which always makes the label
                    // visible and sets its text from defectHandle and refundState.
                    refundStatus(item.getDefectHandle(), item.getRefundState(), mTvStatus);
                }
            }

        } else if (OrderStatusEnum.RECEIVED.getStatus().equals(orderStatus) || OrderStatusEnum.POSTED_OUT.getStatus().equals(orderStatus)) {
            // For received or posted-out orders the button, whenever it is shown, always reads
            // return/exchange.
            if (TextUtils.isEmpty(item.getRefundState()) || item.getRefundState().equals("canceled")){
//                如果refundState字段值为空或已取消，那么说明没有进行中的退款申请，可以退换货
                if(!"exchange".equals(item.getGoodsType())){
                    // For goods that are not of the exchange type, visibility comes straight from
                    // the item's flag.
                    mRefundBtn.setVisibility(item.isRefundBtnShow()? View.VISIBLE : View.GONE);
                    mTvStatus.setVisibility(View.GONE);
                    mRefundBtn.setText("退换货");
                }else {
                    if(item.isRefundBtnShow()){
                        mRefundBtn.setVisibility(View.VISIBLE);
                        mTvStatus.setVisibility(View.GONE);
                        mRefundBtn.setText("退换货");
                    }else {
                        mRefundBtn.setVisibility(View.GONE);
                        mTvStatus.setVisibility(View.GONE);
                    }
                }

            }else {

//              refundState=closed时隐藏退款按钮并显示维权关闭
                if(item.getRefundState().equals(OrderStatusEnum.CLOSED.getStatus())){
                    mRefundBtn.setVisibility(View.GONE);
                    mTvStatus.setVisibility(View.VISIBLE);
                    mTvStatus.setText("维权关闭");
                }else {
                    mRefundBtn.setVisibility(View.GONE);
                    // Same hand-off as for paid orders; the button stays hidden while an
                    // after-sale record exists.
                    refundStatus(item.getDefectHandle(), item.getRefundState(), mTvStatus);
                }
            }

        }
    }

    /**
     * 根据售后类型和退款状态设置状态标签的文字
     *
     * @param type       售后类型
     * @param refundType 退款状态
     * @param mTvStatus  状态标签
     */
    private void refundStatus(String type, String refundType, TextView mTvStatus) {
        //主动取消、主动退款或主动退货退款，已申请
        if ((type.equals(RefundTypeEnum.CANCEL.getStatus()) || type.equals(RefundTypeEnum.REFUND.getStatus()) || type.equals(RefundTypeEnum.REPLACE.getStatus())) && refundType.equals(AfterSalesRefundEnum.APPLIED.getStatus())) {
            // The checks run in order and the first match wins, so a replace handle in the
            // refund-succeeded state shows refund success rather than exchange success. Both
            // arguments are dereferenced with equals, so neither may be null.
            mTvStatus.setVisibility(View.VISIBLE);
            mTvStatus.setText("维权中");
        }
        //退款成功
        else if ((type.equals(RefundTypeEnum.CANCEL.getStatus()) || type.equals(RefundTypeEnum.REFUND.getStatus()) || type.equals(RefundTypeEnum.REPLACE.getStatus())) && AfterSalesRefundEnum.REFUND_SUCCESSED.getStatus().equals(refundType)) {
            mTvStatus.setVisibility(View.VISIBLE);
            mTvStatus.setText("退款成功");
        }
        //换货成功
        else if (type.equals(RefundTypeEnum.REPLACE.getStatus()) && AfterSalesReplaceEnum.REPLACED.getStatus().equals(refundType)) {
            // Reached only for a replace handle whose state equals the replaced value.
            mTvStatus.setVisibility(View.VISIBLE);
            mTvStatus.setText("换货成功");
        }
        //后台退款
        else if (type.equals("refund_admin") && refundType.equals(AfterSalesRefundEnum.APPLIED.getStatus())) {
            // "refund_admin" is matched as a literal string rather than through RefundTypeEnum.
            mTvStatus.setVisibility(View.VISIBLE);
            mTvStatus.setText("主动退款审核中");
        } else if (type.equals("refund_admin") && refundType.equals(AfterSalesRefundEnum.REFUND_SUCCESSED.getStatus())) {
            mTvStatus.setVisibility(View.VISIBLE);
            mTvStatus.setText("主动退款");
        } else {
            // Any unmatched combination, including an unknown handle, falls back to the
            // in-progress label.
            mTvStatus.setVisibility(View.VISIBLE);
            mTvStatus.setText("维权中");
        }

    }

}
