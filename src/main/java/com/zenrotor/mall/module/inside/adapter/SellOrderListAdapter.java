/*
 * Binds one sales-order card per SellOrderBean into item_sell_order: status text, an activity
 * badge, buyer avatar and name, order number, order or receipt date, a commission-level line, and
 * a nested list of the order's goods. The adapter-wide infoShowHideFlag decides on every bind
 * whether buyer details appear in full or masked, and the same flag is passed to the nested
 * SellOrderListGoodsAdapter. Tapping a goods row opens the goods detail page, while taps on the
 * banner layout go to the outer adapter's child-click listener.
 */
package com.zenrotor.mall.module.inside.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.emun.OrderStatusEnum;
import com.zenrotor.mall.module.inside.entity.SellOrderBean;
import com.zenrotor.mall.module.main.activity.GoodsDetailsActivity;
import com.zenrotor.mall.utils.CommonUtils;
import com.zenrotor.mall.utils.EmptyUtils;
import com.zenrotor.mall.utils.ShapeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class SellOrderListAdapter extends BaseQuickAdapter<SellOrderBean, BaseViewHolder> {

    /**
     * True shows nickname, full order code and the level row; false masks or hides them. convert
     * reads it only while binding, so rows already on screen keep their old content until the
     * adapter is notified to rebind.
     */
    boolean infoShowHideFlag = true;

    public SellOrderListAdapter() {
        super(R.layout.item_sell_order, new ArrayList<>());
    }


    public boolean isInfoShowHideFlag() {
        return infoShowHideFlag;
    }


    public void setInfoShowHideFlag(boolean infoShowHideFlag) {
        this.infoShowHideFlag = infoShowHideFlag;
    }

    /**
     * Compares the activity key against four fixed keys and shows the matching label; null, empty
     * or any other key hides the badge. The isEmpty checks run first because equals is called on
     * activity itself, and the GONE branch is needed because recycled views keep the last
     * visibility set.
     */
    private void setActivityType(TextView tvActivityType, String activity) {
        if (!TextUtils.isEmpty(activity) && activity.equals("blind_box")) {
            tvActivityType.setVisibility(View.VISIBLE);
            tvActivityType.setText("盲盒");
        } else if (!TextUtils.isEmpty(activity) && activity.equals("points_lottery")) {
            tvActivityType.setVisibility(View.VISIBLE);
            tvActivityType.setText("抽奖");
        } else if (!TextUtils.isEmpty(activity) && activity.equals("group_buy_super")) {
            tvActivityType.setVisibility(View.VISIBLE);
            tvActivityType.setText("超级拼");
        } else if (!TextUtils.isEmpty(activity) && activity.equals("group_buy_one")) {
            tvActivityType.setVisibility(View.VISIBLE);
            tvActivityType.setText("一元拼");
        } else {
            tvActivityType.setVisibility(View.GONE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SellOrderBean item) {
        // Registers the banner with BaseQuickAdapter's child-click routing, so a tap reaches the
        // outer adapter's OnItemChildClickListener with this row's position.
        helper.addOnClickListener(R.id.ll_create_banner);
        CircleImageView img = helper.getView(R.id.img_head_pic);
        TextView nameText = helper.getView(R.id.tv_user_name);
        TextView orderStatus = helper.getView(R.id.tv_order_status);
        RecyclerView recyclerView = helper.getView(R.id.rcv_order_goods);
        TextView orderNumText = helper.getView(R.id.tv_order_num);
        TextView orderDateText = helper.getView(R.id.tv_order_date);
        TextView userLevelText = helper.getView(R.id.tv_user_level);
        TextView tvActivityType = helper.getView(R.id.tv_activity_type);
        LinearLayout ll_create_banner = helper.getView(R.id.ll_create_banner);


        // The raw status value is looked up through OrderStatusEnum.getDesc rather than shown
        // directly.
        orderStatus.setText(OrderStatusEnum.getDesc(item.getOrderStatus()));
        ShapeUtils.shapeFillet(ll_create_banner, 13, R.color.coloreb6f82);
        setActivityType(tvActivityType, item.getActivityType());
        // When masking, the nickname passes through CommonUtils.nikeNameIphertext before display.
        nameText.setText(infoShowHideFlag ? item.getNickName() : CommonUtils.nikeNameIphertext(item.getNickName()));
        // Masking keeps the first seven and last four characters; for example, the 15-character
        // code ABCDEFG12345678 becomes ABCDEFG****5678.
        orderNumText.setText("订单号: " +
                (infoShowHideFlag ? item.getOrderCode() :
                        (item.getOrderCode().substring(0, 7) + "****" + item.getOrderCode().substring(item.getOrderCode().length() - 4)))
        );
        // A non-empty received time wins and is labelled as receipt time; otherwise the order time
        // is shown with the order-time label.
        if (item.getReceivedTime() != null && !EmptyUtils.isEmpty(item.getReceivedTime())) {
            orderDateText.setText("收货时间: " + item.getReceivedTime());
        } else {
            orderDateText.setText("下单时间: " + item.getOrderTime());
        }

        // Hidden mode sets the row to GONE and also overwrites its text, so a recycled view does
        // not carry the previous buyer's level.
        if (infoShowHideFlag) {
            userLevelText.setVisibility(View.VISIBLE);
            // A commission level of 0 selects the reward-level label; any other value selects the
            // distribution-level label, and both append the level text and the agent gap.
            if (item.getCommissionLevel() != 0) {
                userLevelText.setText("分销等级： " + item.getCommissionLevelStr() + "  " + item.getAgentGap());
            } else {
                userLevelText.setText("奖励等级：" + item.getCommissionLevelStr() + "  " + item.getAgentGap());
            }

        } else {
            userLevelText.setVisibility(View.GONE);
            userLevelText.setText("奖励等级：**");
        }

        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide loads the avatar into the circular view, tied to the adapter's context.
        Glide.with(mContext).load(item.getAvatarImage()).into(img);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A new layout manager and goods adapter are built on every bind, replacing whatever the
        // recycled holder showed; the hide flag is copied onto it right after the data is set.
        SellOrderListGoodsAdapter goodsAdapter = new SellOrderListGoodsAdapter();
        goodsAdapter.setNewData(item.getSalesGoods());
        recyclerView.setAdapter(goodsAdapter);

        //是否隐藏
        goodsAdapter.setInfoShowHideFlag(infoShowHideFlag);


        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter.getItem gives null for a position outside the data, and the
                // guard then ignores the tap.
                SellOrderBean.SalesGoodsBean salesGoodsBean = (SellOrderBean.SalesGoodsBean) adapter.getItem(position);
                if (salesGoodsBean == null) return;
                // Navigation uses the goods row's main goods id, not the order's.
                GoodsDetailsActivity.jumpGoodsDetailsActivity(mContext, salesGoodsBean.getMainGoodsId(), 0);
            }
        });
    }
}
