// Stand-in for the lib_zxing camera scanner: there is no camera here, so it only shows the layout
// given by CodeUtils.setFragmentArgs (or a dark "camera preview" view) and never calls back by
// itself. Pictures are decoded by CodeUtils.analyzeBitmap.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class CaptureFragment extends Fragment {
    public CaptureFragment() {
    }

    /** No camera frames arrive, so the callback is never called from here. */
    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getArguments() == null ? 0 : getArguments().getInt(CodeUtils.LAYOUT_ID);
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false);
        }
        TextView preview = new TextView(inflater.getContext());
        preview.setText("camera preview");
        preview.setTextColor(Color.GRAY);
        preview.setGravity(Gravity.CENTER);
        preview.setBackgroundColor(Color.BLACK);
        return preview;
    }
}
