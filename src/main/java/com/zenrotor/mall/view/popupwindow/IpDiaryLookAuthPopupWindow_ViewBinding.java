/*
 * Binds IpDiaryLookAuthPopupWindow's three rows and their marker images. Each image is looked up
 * and stored. Each row is stored, kept in one of the three fields here, and given a debouncing
 * listener that forwards to the popup's onClick, which picks the level by view id. unbind clears
 * the six popup fields and the three listeners, and throws if it is called again.
 */
package com.zenrotor.mall.view.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class IpDiaryLookAuthPopupWindow_ViewBinding implements Unbinder {
    private IpDiaryLookAuthPopupWindow target;

    private View view7f09028c;

    private View view7f09028d;

    private View view7f09028e;

    /**
     * The popup serves as both the field owner and the root searched for the ids.
     */
    public IpDiaryLookAuthPopupWindow_ViewBinding(IpDiaryLookAuthPopupWindow target) {
        this(target, target);
    }

    public IpDiaryLookAuthPopupWindow_ViewBinding(final IpDiaryLookAuthPopupWindow target, View source) {
        this.target = target;

        View view;
        // Each image is bound just before its row, and the three image-and-row pairs follow the
        // same steps in order.
        target.ipfbPpimg1 = Utils.findRequiredViewAsType(source, R.id.ipfb_ppimg1, "field 'ipfbPpimg1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ipfb_pprl1, "field 'ipfbPprl1' and method 'onClick'");
        target.ipfbPprl1 = Utils.castView(view, R.id.ipfb_pprl1, "field 'ipfbPprl1'", RelativeLayout.class);
        view7f09028c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.ipfbPpimg2 = Utils.findRequiredViewAsType(source, R.id.ipfb_ppimg2, "field 'ipfbPpimg2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ipfb_pprl2, "field 'ipfbPprl2' and method 'onClick'");
        target.ipfbPprl2 = Utils.castView(view, R.id.ipfb_pprl2, "field 'ipfbPprl2'", RelativeLayout.class);
        view7f09028d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.ipfbPpimg3 = Utils.findRequiredViewAsType(source, R.id.ipfb_ppimg3, "field 'ipfbPpimg3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ipfb_pprl3, "field 'ipfbPprl3' and method 'onClick'");
        target.ipfbPprl3 = Utils.castView(view, R.id.ipfb_pprl3, "field 'ipfbPprl3'", RelativeLayout.class);
        view7f09028e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        IpDiaryLookAuthPopupWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // With target cleared, a repeat call throws at the check above instead of nulling
        // already-cleared fields.
        this.target = null;

        target.ipfbPpimg1 = null;
        target.ipfbPprl1 = null;
        target.ipfbPpimg2 = null;
        target.ipfbPprl2 = null;
        target.ipfbPpimg3 = null;
        target.ipfbPprl3 = null;

        // Listeners are detached through the views kept here, since the popup's row fields are
        // already null.
        view7f09028c.setOnClickListener(null);
        view7f09028c = null;
        view7f09028d.setOnClickListener(null);
        view7f09028d = null;
        view7f09028e.setOnClickListener(null);
        view7f09028e = null;
    }
}
