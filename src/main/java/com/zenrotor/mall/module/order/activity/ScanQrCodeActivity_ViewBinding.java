/*
 * Binds ScanQrCodeActivity's three image buttons. Each view is looked up once, cast into its
 * field, kept in a private field and given a debouncing listener that forwards to target.onClick,
 * which then switches on the view id. unbind clears the activity's fields, removes the three
 * listeners and drops the kept views. A second call to unbind throws.
 */
package com.zenrotor.mall.module.order.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class ScanQrCodeActivity_ViewBinding implements Unbinder {
    private ScanQrCodeActivity target;

    private View view7f090228;

    private View view7f09022a;

    private View view7f090216;

    @UiThread
    public ScanQrCodeActivity_ViewBinding(ScanQrCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanQrCodeActivity_ViewBinding(final ScanQrCodeActivity target, View source) {
        this.target = target;

        View view;
        // The same looked-up view supplies both the typed field and the click listener, so one
        // missing id fails the whole binding.
        view = Utils.findRequiredView(source, R.id.img_flashlight, "field 'imgFlashlight' and method 'onClick'");
        target.imgFlashlight = Utils.castView(view, R.id.img_flashlight, "field 'imgFlashlight'", ImageView.class);
        view7f090228 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_gallery, "field 'imgGallery' and method 'onClick'");
        target.imgGallery = Utils.castView(view, R.id.img_gallery, "field 'imgGallery'", ImageView.class);
        view7f09022a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
        target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
        view7f090216 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanQrCodeActivity target = this.target;
        // The null check makes a repeated unbind throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgFlashlight = null;
        target.imgGallery = null;
        target.imgClose = null;

        // Removing the listeners means the views no longer hold the anonymous classes that refer
        // back to the activity.
        view7f090228.setOnClickListener(null);
        view7f090228 = null;
        view7f09022a.setOnClickListener(null);
        view7f09022a = null;
        view7f090216.setOnClickListener(null);
        view7f090216 = null;
    }
}
