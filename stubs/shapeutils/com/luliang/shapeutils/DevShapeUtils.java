// Replacement for the DevShapeUtils library: builds a GradientDrawable (fill colour, corner radii in dp,
// stroke, linear gradient) and sets it as a view's background.
package com.luliang.shapeutils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public class DevShapeUtils {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static ShapeBuilder shape(int shape) {
        return new ShapeBuilder(shape);
    }

    public static class ShapeBuilder {
        private final int shape;
        private int solidRes;
        private final float[] radii = new float[4]; // dp: top-left, top-right, bottom-right, bottom-left
        private float lineWidth;
        private String lineColor;
        private String startColor, endColor;
        private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;

        ShapeBuilder(int shape) {
            this.shape = shape;
        }

        public ShapeBuilder solid(@ColorRes int color) {
            solidRes = color;
            return this;
        }

        public ShapeBuilder radius(float dp) {
            radii[0] = radii[1] = radii[2] = radii[3] = dp;
            return this;
        }

        public ShapeBuilder tlRadius(float dp) {
            radii[0] = dp;
            return this;
        }

        public ShapeBuilder trRadius(float dp) {
            radii[1] = dp;
            return this;
        }

        public ShapeBuilder brRadius(float dp) {
            radii[2] = dp;
            return this;
        }

        public ShapeBuilder blRadius(float dp) {
            radii[3] = dp;
            return this;
        }

        public ShapeBuilder line(float widthDp, String color) {
            lineWidth = widthDp;
            lineColor = color;
            return this;
        }

        public ShapeBuilder gradientLinear(String startColor, String endColor) {
            this.startColor = startColor;
            this.endColor = endColor;
            return this;
        }

        public ShapeBuilder orientation(String name) {
            orientation = GradientDrawable.Orientation.valueOf(name);
            return this;
        }

        public void into(View view) {
            Context context = appContext != null ? appContext : view.getContext();
            float density = context.getResources().getDisplayMetrics().density;
            GradientDrawable d = new GradientDrawable();
            d.setShape(shape);
            if (startColor != null) {
                d.setOrientation(orientation);
                d.setColors(new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
            } else if (solidRes != 0) {
                d.setColor(ContextCompat.getColor(context, solidRes));
            }
            float[] r = new float[8];
            for (int i = 0; i < 8; i++) r[i] = radii[i / 2] * density;
            d.setCornerRadii(r);
            if (lineColor != null) d.setStroke(Math.round(lineWidth * density), Color.parseColor(lineColor));
            view.setBackground(d);
        }
    }
}
