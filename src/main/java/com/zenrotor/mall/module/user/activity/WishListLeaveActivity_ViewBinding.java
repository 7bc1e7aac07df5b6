/*
 * Connects WishListLeaveActivity's annotated fields to views found by id under a root view and
 * sends taps on the submit view to the activity's onClick. unbind clears those fields and detaches
 * the listener.
 */
package com.zenrotor.mall.module.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class WishListLeaveActivity_ViewBinding implements Unbinder {
    private WishListLeaveActivity target;

    private View view7f0906e1;

    public WishListLeaveActivity_ViewBinding(WishListLeaveActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public WishListLeaveActivity_ViewBinding(final WishListLeaveActivity target, View source) {
        this.target = target;

        View view;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.etLeave = Utils.findRequiredViewAsType(source, R.id.et_leave, "field 'etLeave'", EditText.class);
        target.tflCate = Utils.findRequiredViewAsType(source, R.id.tfl_cate, "field 'tflCate'", TagFlowLayout.class);
        // The submit view is looked up once, serves both the field and the click listener, and is
        // kept in view7f0906e1 so unbind can detach that listener later.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        view7f0906e1 = view;
        // DebouncingOnClickListener ignores further clicks until a reset posted after the first
        // one runs, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });

        target.rcvAddPicture = Utils.findRequiredViewAsType(source, R.id.rcv_add_picture, "field 'rcvAddPicture'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WishListLeaveActivity target = this.target;
        // A second unbind throws rather than clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.etLeave = null;
        target.tflCate = null;
        target.tvSubmit = null;
        target.rcvAddPicture = null;

        view7f0906e1.setOnClickListener(null);
        view7f0906e1 = null;

    }
}
