/*
 * Links the publish screen's fields to views in its layout and sends their clicks to its onClick,
 * then releases those links again. The constructor finds each required view by id and casts it to
 * the field's type. For the six clickable ids it also keeps the view and installs a listener that
 * forwards to target.onClick. unbind may run only once, and it clears the target's fields and the
 * kept listeners.
 */
package com.zenrotor.mall.module.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class IpDiaryPublishActivity_ViewBinding implements Unbinder {
    /**
     * Screen being bound. unbind sets this to null, which is how a second unbind is detected.
     */
    private IpDiaryPublishActivity target;

    /**
     * Clickable views are kept here so unbind can remove their listeners after the target's fields
     * are cleared.
     */
    private View tvPublishView;
    private View tvAuthLookView;
    private View llAuthLookView;
    private View imgAuthPushView;
    private View llAuthCommentView;
    private View imgSharePictureAddView;

    @UiThread
    public IpDiaryPublishActivity_ViewBinding(IpDiaryPublishActivity target) {
        // Uses the window's decor view as the search root, so every bound id must exist in the
        // activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IpDiaryPublishActivity_ViewBinding(final IpDiaryPublishActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the message names the field and
        // method. castView throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onClick'");
        target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
        tvPublishView = view;
        // DebouncingOnClickListener ignores further clicks until its posted reset runs on the main
        // thread, so a fast double tap on publish calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handlers are found and cast in one call, and nothing is kept for
        // unbind.
        target.etShareTitle = Utils.findRequiredViewAsType(source, R.id.et_share_title, "field 'etShareTitle'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_auth_look, "field 'tvAuthLook' and method 'onClick'");
        target.tvAuthLook = Utils.castView(view, R.id.tv_auth_look, "field 'tvAuthLook'", TextView.class);
        tvAuthLookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_auth_look, "field 'llAuthLook' and method 'onClick'");
        target.llAuthLook = Utils.castView(view, R.id.ll_auth_look, "field 'llAuthLook'", LinearLayout.class);
        llAuthLookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_auth_push, "field 'imgAuthPush' and method 'onClick'");
        target.imgAuthPush = Utils.castView(view, R.id.img_auth_push, "field 'imgAuthPush'", ImageView.class);
        imgAuthPushView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // No listener is set on this row; the activity only changes its visibility.
        target.llAuthPush = Utils.findRequiredViewAsType(source, R.id.ll_auth_push, "field 'llAuthPush'", LinearLayout.class);
        target.tvAuthComment = Utils.findRequiredViewAsType(source, R.id.tv_auth_comment, "field 'tvAuthComment'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_auth_comment, "field 'llAuthComment' and method 'onClick'");
        target.llAuthComment = Utils.castView(view, R.id.ll_auth_comment, "field 'llAuthComment'", LinearLayout.class);
        llAuthCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rcvAddPicture = Utils.findRequiredViewAsType(source, R.id.rcv_add_picture, "field 'rcvAddPicture'", RecyclerView.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.fl_type, "field 'flowLayout'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.img_share_picture_add, "field 'imgSharePictureAdd' and method 'onClick'");
        target.imgSharePictureAdd = Utils.castView(view, R.id.img_share_picture_add, "field 'imgSharePictureAdd'", ImageView.class);
        imgSharePictureAddView = view;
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
        IpDiaryPublishActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPublish = null;
        target.etShareTitle = null;
        target.etContent = null;
        target.tvAuthLook = null;
        target.llAuthLook = null;
        target.imgAuthPush = null;
        target.llAuthPush = null;
        target.tvAuthComment = null;
        target.llAuthComment = null;
        target.rcvAddPicture = null;
        target.flowLayout = null;
        target.imgSharePictureAdd = null;

        // Removes the listeners from the kept views so they no longer forward clicks to the
        // released screen.
        tvPublishView.setOnClickListener(null);
        tvPublishView = null;
        tvAuthLookView.setOnClickListener(null);
        tvAuthLookView = null;
        llAuthLookView.setOnClickListener(null);
        llAuthLookView = null;
        imgAuthPushView.setOnClickListener(null);
        imgAuthPushView = null;
        llAuthCommentView.setOnClickListener(null);
        llAuthCommentView = null;
        imgSharePictureAddView.setOnClickListener(null);
        imgSharePictureAddView = null;
    }
}
