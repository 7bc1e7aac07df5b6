/*
 * NestedScrollView whose touch scrolling is off until setScrollable(true) is called. While it is
 * locked, onTouchEvent and onInterceptTouchEvent both return false, so drags neither scroll it nor
 * get taken from its children.
 */
package com.zenrotor.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class LockableNestedScrollView extends NestedScrollView {
    /**
     * Starts false, so a new instance is locked.
     */
    private boolean scrollable;


    public LockableNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public LockableNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The && short-circuits, so while locked the superclass never sees the event.
        return scrollable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
       return scrollable && super.onInterceptTouchEvent(ev);
    }

    /**
     * 滚动是否可用
     */
    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollable(boolean scrollable){
        this.scrollable = scrollable;
    }


}
