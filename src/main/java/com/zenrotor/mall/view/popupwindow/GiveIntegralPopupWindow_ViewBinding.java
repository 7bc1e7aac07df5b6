/*
 * Connects a GiveIntegralPopupWindow to its views. The constructor looks up img_gold_gif and
 * img_know by id and stores them in the popup's fields. Clicks on img_know go to the popup's
 * onClick through a debouncing listener, and unbind undoes all of this once.
 */
package com.zenrotor.mall.view.popupwindow;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class GiveIntegralPopupWindow_ViewBinding implements Unbinder {
    private GiveIntegralPopupWindow target;

    private View view7f09023f;

    public GiveIntegralPopupWindow_ViewBinding(GiveIntegralPopupWindow target) {
        // The popup is both the object that receives the fields and the root that the ids are
        // searched in, so its layout must already be in place.
        this(target, target);
    }

    public GiveIntegralPopupWindow_ViewBinding(final GiveIntegralPopupWindow target, View source) {
        this.target = target;

        View view;
        target.imgGoldGif = Utils.findRequiredViewAsType(source, R.id.img_gold_gif, "field 'imgGoldGif'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img_know, "field 'imgKnow' and method 'onClick'");
        target.imgKnow = Utils.castView(view, R.id.img_know, "field 'imgKnow'", ImageView.class);
        view7f09023f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        GiveIntegralPopupWindow target = this.target;
        // The first unbind clears target, so any later call fails here instead of touching views
        // that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgGoldGif = null;
        target.imgKnow = null;

        view7f09023f.setOnClickListener(null);
        view7f09023f = null;
    }
}
