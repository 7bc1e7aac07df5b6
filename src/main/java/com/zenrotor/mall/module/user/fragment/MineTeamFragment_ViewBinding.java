/*
 * Wires MineTeamFragment's views and clicks from a root view. The constructor finds each required
 * view by id, casts it to its field type and assigns it to the target, and gives the three
 * sort-header containers a debouncing listener that forwards to target.onClick. unbind clears
 * those fields and listeners, and can run once; a second call throws IllegalStateException.
 */
package com.zenrotor.mall.module.user.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MineTeamFragment_ViewBinding implements Unbinder {
    private MineTeamFragment target;

    /**
     * The clickable views are kept here so unbind can detach their listeners.
     */
    private View view7f09034a;
    private View view7f090316;
    private View view7f090334;

    public MineTeamFragment_ViewBinding(final MineTeamFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field description when the id is missing
        // from the layout or has another type.
        target.rcvMineTeam = Utils.findRequiredViewAsType(source, R.id.rcv_mine_team, "field 'rcvMineTeam'", RecyclerView.class);
        target.srfMineTeam = Utils.findRequiredViewAsType(source, R.id.srf_mine_team, "field 'srfMineTeam'", SmartRefreshLayout.class);
        target.imgTotalConsume = Utils.findRequiredViewAsType(source, R.id.img_total_consume, "field 'imgTotalConsume'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_total_consume, "field 'llTotalConsume' and method 'onClick'");
        target.llTotalConsume = Utils.castView(view, R.id.ll_total_consume, "field 'llTotalConsume'", LinearLayout.class);
        view7f09034a = view;
        // The debouncing listener ignores a click that comes right after another, so a rapid
        // double tap toggles the sort direction once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.imgLastThreeMonthConsume = Utils.findRequiredViewAsType(source, R.id.img_last_three_month_consume, "field 'imgLastThreeMonthConsume'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_last_three_month_consume, "field 'llLastThreeMonthConsume' and method 'onClick'");
        target.llLastThreeMonthConsume = Utils.castView(view, R.id.ll_last_three_month_consume, "field 'llLastThreeMonthConsume'", LinearLayout.class);
        view7f090316 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_register_time, "field 'llRegisterTime' and method 'onClick'");
        target.llRegisterTime = Utils.castView(view, R.id.ll_register_time, "field 'llRegisterTime'", LinearLayout.class);
        view7f090334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.imgRegisterTime = Utils.findRequiredViewAsType(source, R.id.img_register_time, "field 'imgRegisterTime'", ImageView.class);
    }

    @Override
    public void unbind() {
        MineTeamFragment target = this.target;
        // Target is cleared first, so a repeated unbind fails at once instead of touching cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvMineTeam = null;
        target.srfMineTeam = null;
        target.imgTotalConsume = null;
        target.llTotalConsume = null;
        target.imgLastThreeMonthConsume = null;
        target.llLastThreeMonthConsume = null;
        target.llRegisterTime = null;
        target.imgRegisterTime = null;

        // Listeners are removed so the header views no longer reference the fragment after
        // unbinding.
        view7f09034a.setOnClickListener(null);
        view7f09034a = null;
        view7f090316.setOnClickListener(null);
        view7f090316 = null;
        view7f090334.setOnClickListener(null);
        view7f090334 = null;
    }
}
