/*
 * Binds HomeGoodsBean.GoodsBean items into item_goods_list rows in one of two modes fixed at
 * construction. Follow mode shows the title, follower count and an unfollow button. Plain mode
 * shows the name and paid count. Each bind walks a chain of checks: price saving, delisting time,
 * then either a flash-sale countdown with a remind button or, outside a flash sale, a sold-out
 * overlay with an arrival-notice button, a notice button for off-shelf goods, or the add-to-cart
 * icon. Child clicks are registered with BaseQuickAdapter, so the host receives them through its
 * item-child click callback.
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

public class GoodsListAdapter extends BaseQuickAdapter<HomeGoodsBean.GoodsBean, BaseViewHolder> {

    /**
     * Set only by the constructor. When true, rows show the title, follower count and unfollow
     * button; otherwise they show the name and paid count.
     */
    private boolean isFocus;//关注

    public GoodsListAdapter(boolean isFocus) {
        // Starts empty, so rows appear only once data is set on or added to the adapter.
        super(R.layout.item_goods_list, new ArrayList<>());
        this.isFocus = isFocus;
    }

    /**
     * Fills one row from the item. Every branch sets visibility explicitly, because a view that a
     * branch skips keeps whatever state it already had.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeGoodsBean.GoodsBean item) {
        // Keeps this holder out of the recycle pool, so a row's views are never handed to a
        // different item.
        helper.setIsRecyclable(false);

        // Subscribe and remind clicks are registered on every bind. Unfollow and add-cart clicks
        // are registered only in the branches that show them.
        helper.addOnClickListener(R.id.tv_subscribe);
        helper.addOnClickListener(R.id.tv_panic_buy_warn);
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
        ImageView img_unfocus = helper.getView(R.id.img_unfocus);
        TextView tv_economy = helper.getView(R.id.tv_economy);

        // Styled on every bind, whether or not the remind button ends up visible.
        ShapeUtils.shapeEb6b80(tv_panic_buy_warn);//提醒

        //图片
        Glide.with(mContext).load(item.getPic()).into(imgGoodsPic);//商品图

        img_top_speed_post_out.setVisibility(item.isStockFlag() ? View.VISIBLE : View.GONE);//极速发货

        tvGoodsPrice.setText(DoubleArith.DF(item.getPrice()));

        //商品名称、销量或者关注度
        if (isFocus) {
            tvGoodsName.setText(item.getTitle());
            // Both counts go through CommonUtils.countTranslate before the suffix is appended.
            // Follow mode reads getCount, while plain mode reads getPayedCount.
            tvGoodsSalesCount.setText(CommonUtils.countTranslate(item.getCount()) + "人关注");
        } else {
            tvGoodsName.setText(item.getName());
            tvGoodsSalesCount.setText(CommonUtils.countTranslate(item.getPayedCount()) + "人付款");
        }

        //立省
        if (DoubleArith.sub(item.getMarketPrice(), item.getPrice()) > 0) {
            // Shown only when DoubleArith.sub of market price and price is positive. The
            // difference is computed again for the text and appended without the DF formatting
            // used for the price.
            tv_economy.setVisibility(View.VISIBLE);
            tv_economy.setText("立省" + DoubleArith.sub(item.getMarketPrice(), item.getPrice()));
        } else {
            tv_economy.setVisibility(View.GONE);
        }

        //取消关注
        if (isFocus) {
            img_unfocus.setVisibility(View.VISIBLE);
            // Registered only in follow mode, so a plain list never reports img_unfocus clicks.
            helper.addOnClickListener(R.id.img_unfocus);
        } else {
            img_unfocus.setVisibility(View.GONE);
        }

        //即将下架
        if (item.getUnshiftedOn() != 0) {
            // A nonzero delisting time is shown only while it is later than getDateTime. For
            // example, unshiftedOn 5000 and dateTime 1000 give 4000 > 0, so the label appears.
            // When getUnshiftedOn is 0, neither branch runs and the label keeps its current
            // visibility.
            if (item.getUnshiftedOn() - item.getDateTime() > 0) {
                tv_sold_out_date.setVisibility(View.VISIBLE);
                tv_sold_out_date.setText("即将下架：" + DateUtils.convertToString(item.getUnshiftedOn(), "MM月dd日 HH:mm"));
            } else {
                tv_sold_out_date.setVisibility(View.GONE);
            }
        }

        //提醒购买
        if (item.getDateTime() != 0 && item.getShiftedOn() - item.getDateTime() > 0) {
            // The upcoming flash sale takes priority over stock. While getShiftedOn() is after
            // getDateTime(), add-cart and subscribe stay hidden whatever the inventory. A zero
            // getDateTime() never enters flash-sale mode.
            tv_panic_buy_time.setText(DateUtils.convertToString(item.getShiftedOn(), "HH:mm:ss") + "开始抢购");
            // The start time is formatted as hours, minutes and seconds only, so the date does not
            // appear.
            tv_panic_buy_time.setVisibility(View.VISIBLE);
            tv_panic_buy_warn.setVisibility(View.VISIBLE);
            // When MyApplication.isContainsId reports this goods id, the button reads as already
            // reminded and is marked unclickable. Otherwise it stays clickable.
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

            // INVISIBLE rather than GONE, so the time label keeps its space in the row.
            tv_panic_buy_time.setVisibility(View.INVISIBLE);
            tv_panic_buy_warn.setVisibility(View.GONE);

            // Zero or negative inventory counts as sold out.
            if (item.getInventoryAmount() <= 0) {//没有库存
                // Add-cart and remind are marked unclickable, but subscribe is left clickable so
                // an arrival notice can still be requested.
                helper.getView(R.id.img_add_cart).setClickable(false);
                helper.getView(R.id.tv_panic_buy_warn).setClickable(false);

                // The overlay is given its rounded translucent shape before it is made visible.
                ShapeUtils.shapeBlackAlpha27Radiu6(rlSellOut);
                rlSellOut.setVisibility(View.VISIBLE);
                imgAddCart.setVisibility(View.GONE);
                tv_subscribe.setVisibility(View.VISIBLE);//显示有货通知

                // An existing subscription gets the grey fill, and a new prompt gets the orange
                // one. Both use fillet value 10.
                if (item.isArrivalNoticeFlag()) {
                    tv_subscribe.setText("已订阅");
                    ShapeUtils.shapeFillet(tv_subscribe, 10, R.color.colorb9b9b9);
                } else {
                    tv_subscribe.setText("有货通知");
                    ShapeUtils.shapeFillet(tv_subscribe, 10, R.color.colorfca05c);
                }
            } else {
                // Clickability is restored for in-stock items. The add-cart click is registered
                // only here, so the follow list reports add-cart clicks for in-stock rows only.
                helper.getView(R.id.img_add_cart).setClickable(true);
                helper.getView(R.id.tv_panic_buy_warn).setClickable(true);

                rlSellOut.setVisibility(View.GONE);
                helper.addOnClickListener(R.id.img_add_cart);
                helper.addOnClickListener(R.id.tv_panic_buy_warn);

                // Off-shelf goods get the notice button instead of add-cart, but without the
                // sold-out overlay, since stock is above zero here.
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
                    // The add-cart icon appears only for goods that are in stock, on shelf and
                    // outside a flash sale.
                    imgAddCart.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
