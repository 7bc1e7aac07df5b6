// Replacement for the uCrop library (lucksiege fork): collects the crop request and starts
// UCropActivity for a result from the fragment. The crop is fixed (centred, largest area of the
// aspect ratio), so the drag and status-bar options have nothing to change.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class UCrop {
    static final String EXTRA_INPUT = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_ASPECT_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_Y = "com.yalantis.ucrop.AspectRatioY";
    static final String EXTRA_MAX_W = "com.yalantis.ucrop.MaxSizeX";
    static final String EXTRA_MAX_H = "com.yalantis.ucrop.MaxSizeY";
    /** The keys PictureSelector reads back after a crop (its Crop class). */
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_OUTPUT_RATIO = "com.yalantis.ucrop.CropAspectRatio";
    static final String EXTRA_OUTPUT_W = "com.yalantis.ucrop.ImageWidth";
    static final String EXTRA_OUTPUT_H = "com.yalantis.ucrop.ImageHeight";
    static final String EXTRA_OUTPUT_X = "com.yalantis.ucrop.OffsetX";
    static final String EXTRA_OUTPUT_Y = "com.yalantis.ucrop.OffsetY";
    static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    static final int RESULT_ERROR = 96;

    private final Intent intent = new Intent();

    private UCrop(Uri src, Uri dst) {
        intent.putExtra(EXTRA_INPUT, src);
        intent.putExtra(EXTRA_OUTPUT_URI, dst);
    }

    public static UCrop of(Uri src, Uri dst, ArrayList<String> dataSource) {
        return new UCrop(src, dst);
    }

    public void withOptions(Options options) {
    }

    /** The activity decodes the picture itself, so the engine is not needed. */
    public void setImageEngine(UCropImageEngine engine) {
    }

    public void withAspectRatio(float x, float y) {
        intent.putExtra(EXTRA_ASPECT_X, x);
        intent.putExtra(EXTRA_ASPECT_Y, y);
    }

    public void withMaxResultSize(int width, int height) {
        intent.putExtra(EXTRA_MAX_W, width);
        intent.putExtra(EXTRA_MAX_H, height);
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        intent.setClass(context, UCropActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static class Options {
        public void isCropDragSmoothToCenter(boolean b) {
        }

        public void isDragCropImages(boolean b) {
        }

        public void isDarkStatusBarBlack(boolean b) {
        }
    }
}
