/*
 * Each public method starts a rectangle from rect() and chains corner radii, a solid colour
 * resource, a line or a linear gradient. into() then applies the result to the view. Solid fills
 * take colour resource ids, while lines and gradients take "#..." strings, so hex() converts a
 * resource to that form. Many named helpers just fix the radius and colour passed to shapeFillet.
 */
package com.zenrotor.mall.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.luliang.shapeutils.DevShapeUtils;
import com.zenrotor.mall.R;

/**
 * The app's rounded / stroked / gradient backgrounds, built with DevShapeUtils. Radii and line
 * widths are in dp; colours named in a method come from res/values/colors.xml.
 */
public class ShapeUtils {

    private static DevShapeUtils.ShapeBuilder rect() {
        return DevShapeUtils.shape(GradientDrawable.RECTANGLE);
    }

    /**
     * "#AARRGGBB" of a colour resource, for DevShapeUtils' line colour.
     */
    private static String hex(View view, @ColorRes int colorId) {
        // %08X prints the ARGB int as eight hex digits and keeps alpha; opaque white, a negative
        // int, prints as its bits "#FFFFFFFF".
        return String.format("#%08X", ContextCompat.getColor(view.getContext(), colorId));
    }

    public static void shapeFillet(View view, float radius, @ColorRes int solid) {
        // The one radius applies to all four corners.
        rect().radius(radius).solid(solid).into(view);
    }

    public static void shapeFilletStroke(View view, float radius, @ColorRes int solid, float lineWidth, @ColorRes int lineColor) {
        rect().radius(radius).solid(solid).line(lineWidth, hex(view, lineColor)).into(view);
    }

    /**
     * Small tag: 2dp corners.
     */
    public static void shapeFilletStroke(View view, @ColorRes int solid, float lineWidth, @ColorRes int lineColor) {
        // Forwards to the five-argument overload with the radius fixed at 2.
        shapeFilletStroke(view, 2, solid, lineWidth, lineColor);
    }

    public static void shapeBlackAlpha27Radiu6(View view) {
        shapeFillet(view, 6, R.color.colorblack27);
    }

    public static void shapeBlackAlpha27TLTRRadiu6(View view) {
        // Only the top two corners are rounded; the bottom stays square.
        rect().tlRadius(6).trRadius(6).solid(R.color.colorblack27).into(view);
    }

    public static void shapeEb6b80(View view) {
        shapeFillet(view, 10, R.color.coloreb6b80);
    }

    public static void shapeGradientF98c99(View view) {
        // No radius is set, so the rectangle is square-cornered, shading from the first colour on
        // the left to the second on the right.
        rect().gradientLinear("#F98C99", "#EB6F82").orientation("LEFT_RIGHT").into(view);
    }

    public static void shapeGradientFFDDE22Radiu10(View view) {
        // Shades from the first colour at the top to white at the bottom, with 10dp corners.
        rect().radius(10).gradientLinear("#FFDDE2", "#FFFFFF").orientation("TOP_BOTTOM").into(view);
    }

    public static void shapeLeftRadiuEa8193(View view) {
        // Rounds the left corners only; shapeRightRadiuEb6f82 rounds the right corners by the same
        // 22.
        rect().tlRadius(22).blRadius(22).solid(R.color.colorea8193).into(view);
    }

    public static void shapeRightRadiuEb6f82(View view) {
        rect().trRadius(22).brRadius(22).solid(R.color.coloreb6f82).into(view);
    }

    public static void shapeRadiu10Eb6f82(View view) {
        shapeFillet(view, 10, R.color.coloreb6f82);
    }

    public static void shapeRadiu22BFBFBF(View view) {
        shapeFillet(view, 22, R.color.colorbfbfbf);
    }

    public static void shapeRadiu22Eb6f82(View view) {
        shapeFillet(view, 22, R.color.coloreb6f82);
    }

    public static void shapeRedBtnRadiu22(View view) {
        shapeFillet(view, 22, R.color.colorAccent);
    }

    public static void shapeRedBtnRadiu4(View view) {
        shapeFillet(view, 4, R.color.colorAccent);
    }

    public static void shapeSolidEb6f82LeftRadiu20(View view) {
        // Filled, with the left corners rounded; shapeStrokeEb6f82RightRadiu20 is its outlined
        // counterpart on the right.
        rect().tlRadius(20).blRadius(20).solid(R.color.coloreb6f82).into(view);
    }

    public static void shapeStrokeEb6f82RightRadiu20(View view) {
        // Sets no solid fill, only a 1dp line, so whatever lies behind the view shows through.
        rect().trRadius(20).brRadius(20).line(1, "#EB6F82").into(view);
    }

    public static void shapeStroke666666(View view, float radius) {
        rect().radius(radius).line(1, "#666666").into(view);
    }

    public static void shapeStrokeeb6f82(View view, float radius) {
        rect().radius(radius).line(1, "#EB6F82").into(view);
    }

    /**
     * The radius passed in is used (the one caller gives 15).
     */
    public static void shapeStrokeRadiu10Eb6f82(View view, float radius) {
        // Gives the same 1dp line as shapeStrokeeb6f82 with the caller's radius.
        shapeStrokeeb6f82(view, radius);
    }
}
