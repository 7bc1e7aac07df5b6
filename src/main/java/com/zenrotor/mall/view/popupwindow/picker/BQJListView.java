package com.zenrotor.mall.view.popupwindow.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The city picker's list; each level's adapter is set on it in turn.
 */
public class BQJListView extends ListView {

    public BQJListView(Context context) {
        super(context);
    }

    public BQJListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BQJListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
