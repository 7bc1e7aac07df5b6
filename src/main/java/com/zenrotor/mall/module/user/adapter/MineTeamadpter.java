/*
 * Fills each row of a team member list from a MineTeamBean.RowsBean. It covers the remark area, an
 * invite-type badge for level 1 members, the exclusive agent line, masked nickname, formatted
 * spend amounts, last activity, join date and avatar. Every view whose visibility depends on the
 * item is set in every branch, so recycled rows do not carry over another member's state. Taps on
 * the container and the remark area go to the adapter's child-click listener.
 */
package com.zenrotor.mall.module.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.module.user.entity.MineTeamBean;
import com.zenrotor.mall.utils.CommonUtils;
import com.zenrotor.mall.utils.DateUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MineTeamadpter extends BaseQuickAdapter<MineTeamBean.RowsBean, BaseViewHolder> {

    /**
     * Set once in the constructor; in search mode the exclusive agent line shows on every row,
     * otherwise only on rows whose level is not 1.
     */
    private boolean isSearch = false;

    public MineTeamadpter(boolean isSearch) {
        // Starts with an empty list; rows are supplied later through the base adapter's data
        // setters.
        super(R.layout.item_mine_team, new ArrayList<MineTeamBean.RowsBean>());
        this.isSearch = isSearch;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineTeamBean.RowsBean item) {

        // Both registered ids are delivered to the listener given to setOnItemChildClickListener,
        // which can tell them apart by view id.
        helper.addOnClickListener(R.id.ll_mine_team_item_container);
        helper.addOnClickListener(R.id.ll_remark_edit);
        TextView tv_remark_info = helper.getView(R.id.tv_remark_info);
        TextView tv_exclusive_agent = helper.getView(R.id.tv_exclusive_agent);
        TextView tv_nick_name = helper.getView(R.id.tv_nick_name);
        TextView tv_total_consume = helper.getView(R.id.tv_total_consume);
        TextView tv_last_three_month_consume = helper.getView(R.id.tv_last_three_month_consume);
        TextView tv_recent_active = helper.getView(R.id.tv_recent_active);
        TextView tv_register_type = helper.getView(R.id.tv_register_type);
        FrameLayout fl_reward_agent = helper.getView(R.id.fl_reward_agent);
        CircleImageView img_head_pic = helper.getView(R.id.img_head_pic);
        TextView tv_remark_nickname = helper.getView(R.id.tv_remark_nickname);
        LinearLayout ll_remark_edit = helper.getView(R.id.ll_remark_edit);
        TextView tv_register_time = helper.getView(R.id.tv_register_time);
        ImageView img_vip_flag = helper.getView(R.id.img_vip_flag);

        // Reset to hidden on each bind; it is shown again below only when this item has remark
        // info.
        tv_remark_info.setVisibility(View.GONE);
        img_vip_flag.setVisibility(item.isAgent()?View.VISIBLE:View.GONE);
        // The remark area is hidden only when name, address, info and mobile are all empty while
        // the label is not; any other case shows it, with a gray placeholder when the remark name
        // is empty.
        if (TextUtils.isEmpty(item.getRemarkname()) && TextUtils.isEmpty(item.getRemarkaddress()) && TextUtils.isEmpty(item.getRemarkinfo()) && !TextUtils.isEmpty(item.getRemarklabel()) && TextUtils.isEmpty(item.getRemarkmobile())){
            ll_remark_edit.setVisibility(View.GONE);

        }else {
            ll_remark_edit.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getRemarkname())) {
                //备注内容
                tv_remark_nickname.setTextColor(mContext.getResources().getColor(R.color.color333333));
                tv_remark_nickname.setText(item.getRemarkname());
            } else {
                tv_remark_nickname.setTextColor(mContext.getResources().getColor(R.color.colorafa7a7));
                tv_remark_nickname.setText("备注");
            }

            if (!TextUtils.isEmpty(item.getRemarkinfo())) {
                tv_remark_info.setVisibility(View.VISIBLE);
                tv_remark_info.setText("备注信息：" + item.getRemarkinfo());
            }
        }


        // Only level 1 rows with invite code type "1" or "2" get the badge and its text; INVISIBLE
        // keeps the badge's space in the layout.
        if (item.getLevel() == 1 && "1".equals(item.getRegisterinvitecodetype())) {
            fl_reward_agent.setVisibility(View.VISIBLE);
            tv_register_type.setText("平台奖励用户");
        } else if (item.getLevel() == 1 && "2".equals(item.getRegisterinvitecodetype())) {
            fl_reward_agent.setVisibility(View.VISIBLE);
            tv_register_type.setText("系统绑定用户");
        } else {
            fl_reward_agent.setVisibility(View.INVISIBLE);
        }

        if (isSearch) {
            tv_exclusive_agent.setVisibility(View.VISIBLE);
            tv_exclusive_agent.setText("专属客服:" + item.getAgentinvitecode());
        } else {
            if (item.getLevel() != 1) {
                tv_exclusive_agent.setVisibility(View.VISIBLE);
                tv_exclusive_agent.setText("专属客服:" + item.getAgentinvitecode());
            } else {
                tv_exclusive_agent.setVisibility(View.GONE);
            }
        }

        // The nickname goes through CommonUtils.nikeNameIphertext and both spend totals through
        // CommonUtils.amountTranslate before display.
        tv_nick_name.setText(CommonUtils.nikeNameIphertext(item.getNickname()));
        tv_total_consume.setText(CommonUtils.amountTranslate(item.getOrdertotal()));
        tv_last_three_month_consume.setText(CommonUtils.amountTranslate(item.getLastthreemonthordertotal()));
        // An empty last-active value hides the line but keeps its space.
        if (!TextUtils.isEmpty(item.getLastactiveon())) {
            tv_recent_active.setVisibility(View.VISIBLE);
            tv_recent_active.setText("最近活跃:" + item.getLastactiveon());
        } else {
            tv_recent_active.setVisibility(View.INVISIBLE);
        }
        // The join date is shown with the pattern yyyy.MM.dd.
        tv_register_time.setText(DateUtils.convertToString(item.getJoindate(),"yyyy.MM.dd"));

        // For a null head image the old drawable is cleared first, so a recycled view does not
        // keep another member's avatar before Glide handles the load.
        if (item.getHeadimage() != null) {
            Glide.with(mContext).load(item.getHeadimage()).into(img_head_pic);
        } else {
            img_head_pic.setImageDrawable(null);
            Glide.with(mContext).load(item.getHeadimage()).into(img_head_pic);
        }
    }
}
