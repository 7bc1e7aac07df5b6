/*
 * Binds each team-performance row in item_team_performance with its date, earned amount and order
 * count, hiding the divider on the first row and applying fixed text colours.
 */
package com.zenrotor.mall.module.inside.adapter;

import android.view.View;
import android.widget.TextView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.module.inside.entity.TeamPerformanceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class TeamPerformanceAdapter extends BaseQuickAdapter<TeamPerformanceBean.PerformanceListBean, BaseViewHolder> {
    public TeamPerformanceAdapter() {
        super(R.layout.item_team_performance, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamPerformanceBean.PerformanceListBean item) {

        TextView tv_team_performance_date = helper.getView(R.id.tv_team_performance_date);
        TextView tv_team_performance_amount = helper.getView(R.id.tv_team_performance_amount);
        TextView tv_team_performance_count = helper.getView(R.id.tv_team_performance_count);
        View v_line = helper.getView(R.id.v_line);
        // Layout position 0 is the top row, so it gets no separator; both branches are needed
        // because holders are recycled between positions.
        if (helper.getLayoutPosition() == 0){
            v_line.setVisibility(View.GONE);
        }else {
            v_line.setVisibility(View.VISIBLE);
        }
        tv_team_performance_date.setText(item.getPfDate());
        // String.valueOf turns the numbers into text; an int passed straight to setText would be
        // read as a string resource id.
        tv_team_performance_amount.setText(String.valueOf(item.getEarned()));
        tv_team_performance_count.setText(String.valueOf(item.getOrderCount()));

        // Colours are reapplied on every bind so every row uses the same colour resources.
        tv_team_performance_date.setTextColor(mContext.getResources().getColor(R.color.color66));
        tv_team_performance_amount.setTextColor(mContext.getResources().getColor(R.color.color333333));
        tv_team_performance_count.setTextColor(mContext.getResources().getColor(R.color.color333333));

    }
}
