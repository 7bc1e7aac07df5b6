/*
 * Loads images for PictureSelector with Glide, after first checking that the context can still
 * take a request. A single GlideEngine instance is made on first use and handed out after that.
 * Album covers and grid thumbnails are requested at small fixed sizes and show a placeholder
 * drawable while they load.
 */
package com.zenrotor.mall.base;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.engine.ImageEngine;
import com.zenrotor.mall.R;

/**
 * PictureSelector's image loading, done with Glide.
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    /**
     * False for an activity that is finishing or destroyed: Glide refuses those.
     */
    public static boolean assertValidRequest(Context context) {
        // An Activity counts only while it is neither finishing nor destroyed.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Any other non-null context, such as the application context, passes; null fails.
        return context != null;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (assertValidRequest(context)) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (assertValidRequest(context)) {
            // override caps the decoded size at maxWidth by maxHeight instead of the view's size.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (assertValidRequest(context)) {
            // Album covers load as bitmaps at 180 by 180 pixels.
            Glide.with(context).asBitmap().load(url).override(180, 180)
                    .apply(new RequestOptions().placeholder(R.drawable.shape_ic_place_holder)).into(imageView);
        }
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (assertValidRequest(context)) {
            // Grid thumbnails are 200 by 200 pixels and center-cropped, so they fill square cells.
            Glide.with(context).load(url).override(200, 200).centerCrop()
                    .apply(new RequestOptions().placeholder(R.drawable.shape_ic_place_holder)).into(imageView);
        }
    }

    @Override
    public void pauseRequests(Context context) {
        // Pausing and resuming act on the requests Glide keeps for this context, and are skipped
        // for a context that fails the check.
        if (assertValidRequest(context)) {
            Glide.with(context).pauseRequests();
        }
    }

    @Override
    public void resumeRequests(Context context) {
        if (assertValidRequest(context)) {
            Glide.with(context).resumeRequests();
        }
    }
}
