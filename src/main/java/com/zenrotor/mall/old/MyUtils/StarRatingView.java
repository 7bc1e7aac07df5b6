/*
 * Draws a row of five stars from a rate in half stars. onMeasure asks for five 16dp square cells
 * plus padding. onDraw fits a cell to both the height and a fifth of the width, rebuilds the
 * shared star path for that size, and paints each star in the off paint. It then covers the star
 * in the on paint, either whole or clipped to its left half. setRate clamps the value and
 * invalidates, so the next draw shows it.
 */
package com.zenrotor.mall.old.MyUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenrotor.mall.R;

/**
 * Five stars drawn in a row, filled in half-star steps. The rate counts half stars: 0 to 10,
 * so 7 shows three and a half stars.
 */
public class StarRatingView extends View {
    private static final int STARS = 5;
    private final Paint onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int rate;

    public StarRatingView(Context context) {
        this(context, null);
    }

    public StarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onPaint.setColor(ContextCompat.getColor(context, R.color.star_rating_on));
        offPaint.setColor(ContextCompat.getColor(context, R.color.star_rating_off));
    }

    /**
     * Half stars to fill, kept within 0 to 10.
     */
    public void setRate(int rate) {
        this.rate = Math.max(0, Math.min(STARS * 2, rate));
        invalidate();
    }

    public int getRate() {
        return rate;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 16dp per star in pixels; at density 2 that is 32px, so the wanted width is 160px plus
        // horizontal padding.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STARS + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The smaller of the inner height and a fifth of the inner width, so all five stars fit;
        // e.g. a 200x30 inner area gives min(30, 40) = 30.
        float cell = Math.min(h, (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STARS);
        // Padding as large as the view leaves no room, so nothing is drawn.
        if (cell <= 0) {
            return;
        }
        // An outer radius of 90% of half a cell leaves a small gap between neighbouring stars.
        buildStar(cell / 2f * 0.9f);
        for (int i = 0; i < STARS; i++) {
            float left = getPaddingLeft() + i * cell;
            canvas.save();
            canvas.translate(left + cell / 2f, getPaddingTop() + h / 2f);
            canvas.drawPath(star, offPaint);
            // Half stars left for this star: with rate 7, i=3 gets 1 (a half star) and i=4 gets -1
            // (left empty).
            int filled = rate - i * 2;
            if (filled > 0) {
                if (filled == 1) {
                    // Clips to the left half of the cell, in coordinates centred on the star by
                    // the translate above.
                    canvas.clipRect(-cell / 2f, -cell / 2f, 0, cell / 2f);
                }
                canvas.drawPath(star, onPaint);
            }
            // Drops both the translation and any clip before the next star.
            canvas.restore();
        }
    }

    private void buildStar(float outer) {
        star.reset();
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            // Ten points 36 degrees apart, starting straight up at -90 degrees, alternate outer
            // and inner radius to make five points.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = (float) (r * Math.cos(angle));
            float y = (float) (r * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
