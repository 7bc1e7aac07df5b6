/*
 * Countdown badge drawn entirely in onDraw. setData stores the texts and the total time, then
 * starts a CountDownTimer that ticks every 100 ms, saving the time left and redrawing. The ring's
 * sweep comes from the share of time already elapsed. setData cancels any previous timer before it
 * starts a new one, so at most one countdown feeds the view, and cancelTimer stops it silently.
 */
package com.zenrotor.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenrotor.mall.R;

/**
 * Round badge over the short videos that counts down the watch-for-points task: a ring fills up
 * over the task's seconds around the points to earn, with today's count ("2/5") below. The
 * countdown reports every second and its end to a {@link CallbackListenner}.
 */
public class IntegralBuyGoodsAnimView extends View {

    public interface CallbackListenner {
        /**
         * Seconds left, rounded up (e.g. 15, 14, ... 1).
         */
        void onTick(int second);

        /**
         * Called once when the countdown runs out. It is never called when the countdown is
         * cancelled.
         */
        void onFinished();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRingRect = new RectF();
    /**
     * Null when no countdown is running. setData sets it, and it is cleared on finish or cancel.
     */
    private CountDownTimer mTimer;
    /**
     * Total and remaining countdown time in ms. onDraw uses their ratio as the ring's progress.
     */
    private long mTotalMillis;
    private long mLeftMillis;
    private int mIntegralSum;
    private int mDayMaxVideoCount;
    private int mCurrentNum;

    public IntegralBuyGoodsAnimView(Context context) {
        super(context);
    }

    public IntegralBuyGoodsAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntegralBuyGoodsAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the task and, unless the points were already received, starts a countdown of
     * targetSecond seconds that replaces any running one. A received task shows a full ring.
     */
    public void setData(int targetSecond, int integralSum, int dayMaxVideoCount, int currentNum,
                        boolean isReceived, final CallbackListenner listener) {
        cancelTimer();
        mIntegralSum = integralSum;
        mDayMaxVideoCount = dayMaxVideoCount;
        mCurrentNum = currentNum;
        // Negative seconds count as 0, which draws a full ring. Multiplying by 1000L keeps large
        // second counts from overflowing int.
        mTotalMillis = Math.max(0, targetSecond) * 1000L;
        // A received task starts with nothing left, so the ring is drawn full and no timer starts.
        mLeftMillis = isReceived ? 0 : mTotalMillis;
        invalidate();
        if (isReceived) {
            return;
        }
        // Ticks every 100 ms so the ring moves smoothly, while the listener hears only
        // whole-second changes.
        mTimer = new CountDownTimer(mTotalMillis, 100) {
            // Starting at -1 makes the very first tick report.
            private int lastSecond = -1;

            @Override
            public void onTick(long millisUntilFinished) {
                mLeftMillis = millisUntilFinished;
                invalidate();
                // Rounds up. With 14001 ms left, (14001 + 999) / 1000 = 15, so the first report
                // equals targetSecond and 1 is the last one before finish.
                int second = (int) ((millisUntilFinished + 999) / 1000);
                if (second != lastSecond) {
                    lastSecond = second;
                    if (listener != null) {
                        listener.onTick(second);
                    }
                }
            }

            @Override
            public void onFinish() {
                // Clears the field so that a later cancelTimer does not touch a finished timer.
                mTimer = null;
                // The last tick can leave a few ms, and zeroing them makes the final ring full.
                mLeftMillis = 0;
                invalidate();
                if (listener != null) {
                    listener.onFinished();
                }
            }
        }.start();
    }

    /**
     * Stops the countdown without reporting its end; the ring keeps its progress.
     */
    public void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private float toPx(float value, int unit) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 56 dp square; resolveSize lets an exact spec, or a smaller at-most spec,
        // override it.
        int size = (int) toPx(56, TypedValue.COMPLEX_UNIT_DIP);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float ring = toPx(3, TypedValue.COMPLEX_UNIT_DIP);
        // Insets the radius by half the stroke width so the 3 dp ring stays inside the view's
        // bounds.
        float radius = Math.min(cx, cy) - ring / 2;

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.integral_anim_bg));
        canvas.drawCircle(cx, cy, radius, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(ring);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.integral_anim_ring_track));
        canvas.drawCircle(cx, cy, radius, mPaint);
        // Elapsed share. With a 15000 ms total and 6000 ms left, it draws 0.6 of the ring, which
        // is 216 degrees. A zero total counts as done.
        float progress = mTotalMillis == 0 ? 1f : 1f - (float) mLeftMillis / mTotalMillis;
        mRingRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.integral_anim_ring));
        // Starts at -90 degrees, the top of the circle, and sweeps clockwise.
        canvas.drawArc(mRingRect, -90, 360 * progress, false, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        mPaint.setTextSize(toPx(14, TypedValue.COMPLEX_UNIT_SP));
        // Both lines are centred on cx. The points' baseline sits on the centre line, and the
        // count sits 13 sp below it.
        canvas.drawText("+" + mIntegralSum, cx, cy, mPaint);
        mPaint.setTextSize(toPx(10, TypedValue.COMPLEX_UNIT_SP));
        canvas.drawText(mCurrentNum + "/" + mDayMaxVideoCount, cx, cy + toPx(13, TypedValue.COMPLEX_UNIT_SP), mPaint);
    }
}
