/*
 * Wires RefundOrderDetailsActivity's ten view fields to their layout ids and clears them again.
 * The constructor looks up each id under the source view and assigns it to the matching field,
 * throwing if a view is missing or has the wrong type. unbind nulls every field and may run only
 * once per binding.
 */
package com.zenrotor.mall.module.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class RefundOrderDetailsActivity_ViewBinding implements Unbinder {
    private RefundOrderDetailsActivity target;

    @UiThread
    public RefundOrderDetailsActivity_ViewBinding(RefundOrderDetailsActivity target) {
        // With no source given, views are looked up under the window's decor view, so the
        // activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundOrderDetailsActivity_ViewBinding(RefundOrderDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the id is absent or the view
        // is not a TextView, so the layout and the field types must agree.
        target.tvSafeguardStatus = Utils.findRequiredViewAsType(source, R.id.tv_safeguard_status, "field 'tvSafeguardStatus'", TextView.class);
        target.tvSafeguardTime = Utils.findRequiredViewAsType(source, R.id.tv_safeguard_time, "field 'tvSafeguardTime'", TextView.class);
        target.tvSafeguardDesc = Utils.findRequiredViewAsType(source, R.id.tv_safeguard_desc, "field 'tvSafeguardDesc'", TextView.class);
        target.llSafeguradInfo = Utils.findRequiredViewAsType(source, R.id.ll_safeguard_info, "field 'llSafeguradInfo'", LinearLayout.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.rcvOrderGoods = Utils.findRequiredViewAsType(source, R.id.rcv_order_goods, "field 'rcvOrderGoods'", RecyclerView.class);
        target.rcvDetailsInfo = Utils.findRequiredViewAsType(source, R.id.rcv_details_info, "field 'rcvDetailsInfo'", RecyclerView.class);
        target.rcvOrderReceiverInfo = Utils.findRequiredViewAsType(source, R.id.rcv_order_receiver_info, "field 'rcvOrderReceiverInfo'", RecyclerView.class);
        target.llOrderDetails = Utils.findRequiredViewAsType(source, R.id.ll_order_details, "field 'llOrderDetails'", LinearLayout.class);
        target.imgArrowRight = Utils.findRequiredViewAsType(source, R.id.img_arrow_right, "field 'imgArrowRight'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundOrderDetailsActivity target = this.target;
        // A second unbind finds target already null and throws, which makes double unbinding fail
        // loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared so that the activity no longer holds its views after unbinding.
        target.tvSafeguardStatus = null;
        target.tvSafeguardTime = null;
        target.tvSafeguardDesc = null;
        target.llSafeguradInfo = null;
        target.tvOrderStatus = null;
        target.rcvOrderGoods = null;
        target.rcvDetailsInfo = null;
        target.rcvOrderReceiverInfo = null;
        target.llOrderDetails = null;
        target.imgArrowRight = null;
    }
}
