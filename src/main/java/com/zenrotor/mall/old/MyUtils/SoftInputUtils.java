package com.zenrotor.mall.old.MyUtils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Hides the soft keyboard when a touch lands outside the focused text field.
 */
public class SoftInputUtils {

    /**
     * True when v is an EditText and the touch point lies outside it.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (!(v instanceof EditText)) {
            return false;
        }
        int[] location = new int[2];
        v.getLocationInWindow(location);
        float x = event.getX();
        float y = event.getY();
        return x < location[0] || x > location[0] + v.getWidth()
                || y < location[1] || y > location[1] + v.getHeight();
    }

    /**
     * Hides the keyboard shown for v and clears its focus. Returns true when the keyboard was
     * open and got hidden, so the caller can consume the touch.
     */
    public static boolean hideInputMethod(Context context, View v, Activity activity) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null || v == null) {
            return false;
        }
        boolean hidden = imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        if (hidden) {
            v.clearFocus();
            activity.getWindow().getDecorView().requestFocus();
        }
        return hidden;
    }
}
