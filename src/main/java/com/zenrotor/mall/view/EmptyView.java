/*
 * Empty-state view built in code. The constructor inflates a picture and a text line into a
 * centred vertical layout. The Builder wraps one such instance so that the logo and title can be
 * set in a chain before build hands it back.
 */
package com.zenrotor.mall.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.zenrotor.mall.R;

/**
 * Empty-list view the list screens hand to their adapters: a picture above a line of text,
 * centred.
 */
public class EmptyView extends LinearLayout {

    /**
     * Creates its view up front, and build returns that same instance on every call, so one
     * builder yields one view.
     */
    public static class Builder {
        private EmptyView emptyView;

        public Builder(Context context) {
            // Inflation happens here, so the context must be able to inflate layouts.
            emptyView = new EmptyView(context);
        }

        /**
         * 设置Logo
         */
        public Builder logo(@DrawableRes int resId) {
            emptyView.setEmptyLogo(resId);
            return this;
        }

        public Builder title(String title) {
            emptyView.setTitle(title);
            return this;
        }

        public EmptyView build() {
            return emptyView;
        }
    }

    private ImageView imgEmptyLogo;
    private TextView tvEmptyDesc;

    public EmptyView(@NonNull Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The layout's children are attached to this LinearLayout, so the vertical orientation and
        // centre gravity set above arrange them.
        LayoutInflater.from(context).inflate(R.layout.view_empty, this, true);
        imgEmptyLogo = findViewById(R.id.img_empty);
        tvEmptyDesc = findViewById(R.id.tv_title);
    }

    public void setEmptyLogo(@DrawableRes int resId) {
        imgEmptyLogo.setImageResource(resId);
    }

    /**
     * An empty or null title hides the text line.
     */
    public void setTitle(String title) {
        // The text is set even when it is empty, so an old title never lingers behind a hidden
        // line.
        tvEmptyDesc.setText(title);
        tvEmptyDesc.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }
}
