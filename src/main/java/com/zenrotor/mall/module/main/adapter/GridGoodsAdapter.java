/*
 * Binds HomeGoodsBean.GoodsBean items into item_goods_grid cells using the same decision chain as
 * the list adapter, without a follow mode: cells always show the name and paid count. The only
 * constructor switch decides whether in-stock, on-shelf items show the add-to-cart icon. All three
 * child clicks are registered on every bind, and only the remind button's clickability is toggled.
 */
package com.zenrotor.mall.module.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.zenrotor.mall.MyApplication;
import com.zenrotor.mall.R;
import com.zenrotor.mall.module.main.entity.HomeGoodsBean;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.zenrotor.mall.utils.CommonUtils;
import com.zenrotor.mall.utils.DateUtils;
import com.zenrotor.mall.utils.ShapeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class GridGoodsAdapter extends BaseQuickAdapter<HomeGoodsBean.GoodsBean, BaseViewHolder> {

    /**
     * The only constructor always overwrites this value. It is read only in the in-stock, on-shelf
     * branch.
     */
    boolean showCarts = true;

    public GridGoodsAdapter(boolean showCarts) {
        super(R.layout.item_goods_grid, new ArrayList<>());
        this.showCarts = showCarts;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoodsBean.GoodsBean item) {
        // Keeps this holder out of the recycle pool, so a cell's views are never reused for
        // another item.
        helper.setIsRecyclable(false);
        // Registered even while the views are hidden. GONE views receive no taps, so visibility
        // decides what can be clicked, apart from the remind button's clickability below.
        helper.addOnClickListener(R.id.img_add_cart);
        helper.addOnClickListener(R.id.tv_panic_buy_warn);
        helper.addOnClickListener(R.id.tv_subscribe);
        YLCircleImageView imgGoodsPic = helper.getView(R.id.img_goods_pic);
        TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        TextView tvGoodsPrice = helper.getView(R.id.tv_goods_price);
        TextView tvGoodsSalesCount = helper.getView(R.id.tv_goods_sales_count);
        TextView tv_sold_out_date = helper.getView(R.id.tv_sold_out_date);
        TextView tv_panic_buy_time = helper.getView(R.id.tv_panic_buy_time);
        TextView tv_panic_buy_warn = helper.getView(R.id.tv_panic_buy_warn);
        TextView tv_subscribe = helper.getView(R.id.tv_subscribe);
        ImageView imgAddCart = helper.getView(R.id.img_add_cart);
        ImageView img_top_speed_post_out = helper.getView(R.id.img_top_speed_post_out);
        RelativeLayout rlSellOut = helper.getView(R.id.rl_sell_out);
        TextView tv_economy = helper.getView(R.id.tv_economy);

        //立省
        if (DoubleArith.sub(item.getMarketPrice(), item.getPrice()) > 0) {
            // Shown only when DoubleArith.sub of market price and price is positive. The raw
            // difference is appended to the label.
            tv_economy.setVisibility(View.VISIBLE);
            tv_economy.setText("立省" + DoubleArith.sub(item.getMarketPrice(), item.getPrice()));
        } else {
            tv_economy.setVisibility(View.GONE);
        }

        //提醒
        ShapeUtils.shapeEb6b80(tv_panic_buy_warn);
        // Every bind starts subscribe with the orange fill. Already-subscribed branches repaint it
        // grey.
        ShapeUtils.shapeFillet(tv_subscribe, 10, R.color.colorfca05c);

        Glide.with(mContext).load(item.getPic()).into(imgGoodsPic);//商品图

        tvGoodsName.setText(item.getName());

        //极速发货
        img_top_speed_post_out.setVisibility(item.isStockFlag() ? View.VISIBLE : View.GONE);

        tvGoodsPrice.setText(DoubleArith.DF(item.getPrice()));

        // Always the paid count, since this adapter has no follow mode.
        tvGoodsSalesCount.setText(CommonUtils.countTranslate(item.getPayedCount()) + "人付款");

        //即将下架
        if (item.getUnshiftedOn() != 0) {
            // Shown only while the delisting time is later than getDateTime. For example, 5000
            // against 1000 shows it. When getUnshiftedOn is 0, the label keeps its current
            // visibility.
            if (item.getUnshiftedOn() - item.getDateTime() > 0) {
                tv_sold_out_date.setVisibility(View.VISIBLE);
                tv_sold_out_date.setText("即将下架:" + DateUtils.convertToString(item.getUnshiftedOn(), "MM月dd日 HH:mm"));
            } else {
                tv_sold_out_date.setVisibility(View.GONE);
            }
        }

        //提醒购买
        if (item.getDateTime() != 0 && item.getShiftedOn() - item.getDateTime() > 0) {
            // Flash-sale mode needs a nonzero getDateTime and a later getShiftedOn. For example,
            // dateTime 1000 and shiftedOn 1600 give 600 > 0, so the countdown shows and add-cart
            // and subscribe are hidden even at zero stock.
            tv_panic_buy_time.setText(DateUtils.convertToString(item.getShiftedOn(), "HH:mm:ss") + "开始抢购");
            tv_panic_buy_time.setVisibility(View.VISIBLE);
            tv_panic_buy_warn.setVisibility(View.VISIBLE);

            // An id that MyApplication.isContainsId reports shows as already reminded and is
            // marked unclickable.
            if (MyApplication.isContainsId(item.getGoodsId())) {
                tv_panic_buy_warn.setText("已提醒");
                helper.getView(R.id.tv_panic_buy_warn).setClickable(false);
            } else {
                tv_panic_buy_warn.setText("提醒");
                helper.getView(R.id.tv_panic_buy_warn).setClickable(true);
            }

            imgAddCart.setVisibility(View.GONE);//加购
            tv_subscribe.setVisibility(View.GONE);//订阅
        } else {

            // INVISIBLE keeps the time label's space, while the remind button collapses entirely.
            tv_panic_buy_time.setVisibility(View.INVISIBLE);
            tv_panic_buy_warn.setVisibility(View.GONE);


            // Zero or negative inventory replaces add-cart with the notice button and shows the
            // sold-out overlay.
            if (item.getInventoryAmount() <= 0) {//没有库存

                imgAddCart.setVisibility(View.GONE);
                tv_subscribe.setVisibility(View.VISIBLE);//显示有货通知

                if (item.isArrivalNoticeFlag()) {
                    tv_subscribe.setText("已订阅");
                    ShapeUtils.shapeFillet(tv_subscribe, 10, R.color.colorb9b9b9);
                } else {
                    tv_subscribe.setText("有货通知");
                    ShapeUtils.shapeFillet(tv_subscribe, 10, R.color.colorfca05c);
                }

                rlSellOut.setVisibility(View.VISIBLE);
                // Uses a different ShapeUtils style from the list row's overlay.
                ShapeUtils.shapeBlackAlpha27TLTRRadiu6(rlSellOut);
            } else {
                rlSellOut.setVisibility(View.GONE);

                // Off-shelf goods that are still in stock get the notice button but no overlay.
                if ("off_shift".equals(item.getGoodsStatus())) {//下架商品显示有货通知
                    tv_subscribe.setVisibility(View.VISIBLE);
                    imgAddCart.setVisibility(View.GONE);

                    if (item.isArrivalNoticeFlag()) {
                        tv_subscribe.setText("已订阅");
                        ShapeUtils.shapeFillet(tv_subscribe, 10, R.color.colorb9b9b9);
                    } else {
                        tv_subscribe.setText("有货通知");
                        ShapeUtils.shapeFillet(tv_subscribe, 10, R.color.colorfca05c);
                    }
                } else {
                    tv_subscribe.setVisibility(View.GONE);
                    // Even for in-stock, on-shelf goods, add-cart appears only when the
                    // constructor enabled it.
                    imgAddCart.setVisibility(showCarts ? View.VISIBLE : View.GONE);
                }
            }
        }
    }
}
