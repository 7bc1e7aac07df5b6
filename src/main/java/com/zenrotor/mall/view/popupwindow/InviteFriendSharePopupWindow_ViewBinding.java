/*
 * Binds the three click targets of InviteFriendSharePopupWindow: the session row, the timeline row
 * and the cancel button. Each one is looked up by id, cast to its widget type and stored in the
 * popup's field. Each also gets a debouncing listener that forwards to the popup's single onClick,
 * which tells them apart by view id. The views are kept here as well, so unbind can detach their
 * listeners after the popup's fields are cleared.
 */
package com.zenrotor.mall.view.popupwindow;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class InviteFriendSharePopupWindow_ViewBinding implements Unbinder {
    private InviteFriendSharePopupWindow target;

    private View view7f09033e;

    private View view7f09033f;

    private View view7f0900af;

    public InviteFriendSharePopupWindow_ViewBinding(InviteFriendSharePopupWindow target) {
        // The popup acts as both the field owner and the view root searched for the ids.
        this(target, target);
    }

    public InviteFriendSharePopupWindow_ViewBinding(final InviteFriendSharePopupWindow target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ll_share_weixin, "field 'llShareWeixin' and method 'onClick'");
        target.llShareWeixin = Utils.castView(view, R.id.ll_share_weixin, "field 'llShareWeixin'", LinearLayout.class);
        view7f09033e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_weixin_circle, "field 'llShareWeixinCircle' and method 'onClick'");
        target.llShareWeixinCircle = Utils.castView(view, R.id.ll_share_weixin_circle, "field 'llShareWeixinCircle'", LinearLayout.class);
        view7f09033f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        view7f0900af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        InviteFriendSharePopupWindow target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llShareWeixin = null;
        target.llShareWeixinCircle = null;
        target.btnCancel = null;

        // The listeners are removed through the views stored here, since the popup's own fields
        // were nulled just above.
        view7f09033e.setOnClickListener(null);
        view7f09033e = null;
        view7f09033f.setOnClickListener(null);
        view7f09033f = null;
        view7f0900af.setOnClickListener(null);
        view7f0900af = null;
    }
}
