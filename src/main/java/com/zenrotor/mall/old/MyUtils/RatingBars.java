package com.zenrotor.mall.old.MyUtils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Star bar taking a score from 0 to 5, shown to the nearest half star.
 */
public class RatingBars extends StarRatingView {

    public RatingBars(Context context) {
        super(context);
    }

    public RatingBars(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        setRate(Math.round(star * 2));
    }
}
