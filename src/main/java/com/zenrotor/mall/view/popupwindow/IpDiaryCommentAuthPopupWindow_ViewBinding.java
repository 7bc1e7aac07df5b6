/*
 * Binds IpDiaryCommentAuthPopupWindow's views. Both marker images are looked up and stored. Both
 * rows are stored and given debouncing listeners that forward to the popup's onClick, which picks
 * yes or no by view id. unbind nulls all four fields, detaches the two row listeners, and throws
 * if it is called a second time.
 */
package com.zenrotor.mall.view.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class IpDiaryCommentAuthPopupWindow_ViewBinding implements Unbinder {
    private IpDiaryCommentAuthPopupWindow target;

    private View view7f0904d9;

    private View view7f0904ca;

    public IpDiaryCommentAuthPopupWindow_ViewBinding(IpDiaryCommentAuthPopupWindow target) {
        this(target, target);
    }

    public IpDiaryCommentAuthPopupWindow_ViewBinding(final IpDiaryCommentAuthPopupWindow target, View source) {
        this.target = target;

        View view;
        // The marker images get no listener; only the rows respond to taps.
        target.imgYes = Utils.findRequiredViewAsType(source, R.id.img_yes, "field 'imgYes'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_yes, "field 'rlYes' and method 'onClick'");
        target.rlYes = Utils.castView(view, R.id.rl_yes, "field 'rlYes'", LinearLayout.class);
        view7f0904d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.imgNo = Utils.findRequiredViewAsType(source, R.id.img_no, "field 'imgNo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_no, "field 'rlNo' and method 'onClick'");
        target.rlNo = Utils.castView(view, R.id.rl_no, "field 'rlNo'", LinearLayout.class);
        view7f0904ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        IpDiaryCommentAuthPopupWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target here is what makes any later unbind throw.
        this.target = null;

        target.imgYes = null;
        target.rlYes = null;
        target.imgNo = null;
        target.rlNo = null;

        // Only the two rows were given listeners, so only their stored views need detaching.
        view7f0904d9.setOnClickListener(null);
        view7f0904d9 = null;
        view7f0904ca.setOnClickListener(null);
        view7f0904ca = null;
    }
}
