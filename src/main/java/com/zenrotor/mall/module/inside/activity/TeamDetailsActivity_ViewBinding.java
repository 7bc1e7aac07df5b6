/*
 * Binds TeamDetailsActivity's views onto its fields, wires the back button to its onClick, and
 * undoes all of this on unbind. The constructors must run after the activity's layout is set,
 * because each lookup is required and fails when an id is not found under the source view.
 */
package com.zenrotor.mall.module.inside.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeamDetailsActivity_ViewBinding implements Unbinder {
    private TeamDetailsActivity target;

    private View imgBackView;

    public TeamDetailsActivity_ViewBinding(TeamDetailsActivity target) {
        // Without an explicit root, views are looked up under the window's decor view, which holds
        // the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public TeamDetailsActivity_ViewBinding(final TeamDetailsActivity target, View source) {
        this.target = target;

        target.imgIpUserHeadPic = Utils.findRequiredViewAsType(source, R.id.img_ip_user_head_pic, "field 'imgIpUserHeadPic'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.rcvTeamDetailsList = Utils.findRequiredViewAsType(source, R.id.rcv_team_details_list, "field 'rcvTeamDetailsList'", RecyclerView.class);
        target.srfTeamDetailsList = Utils.findRequiredViewAsType(source, R.id.srf_team_details_list, "field 'srfTeamDetailsList'", SmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        // The raw view is kept so unbind can remove the listener even after the target's field is
        // cleared.
        imgBackView = view;
        // The debouncing listener drops a click that follows another too closely, so a fast double
        // tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TeamDetailsActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgIpUserHeadPic = null;
        target.tvUserName = null;
        target.rcvTeamDetailsList = null;
        target.srfTeamDetailsList = null;
        target.imgBack = null;
        target.rlToolbar = null;

        // Clearing the listener drops its reference to the activity, so the view cannot keep the
        // activity alive.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
