package com.zenrotor.mall.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.module.main.entity.HomeCouponBean;
import com.zenrotor.mall.old.MyUtils.DoubleArith;

/**
 * One card of the flip-card gift: it shows its back until {@link #startFlip()} turns it over
 * (a 600 ms turn about the vertical axis) to the red packet it holds, its amount and name.
 */
public class FlipCardView extends FrameLayout {
    private static final long HALF_TURN_MS = 300;
    private final View imgCardFront;
    private final View llCardBack;
    private final TextView tvCardAmount;
    private final TextView tvCardName;
    private boolean flipped;

    public FlipCardView(Context context) {
        this(context, null);
    }

    public FlipCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_flip_card, this, true);
        imgCardFront = findViewById(R.id.img_card_front);
        llCardBack = findViewById(R.id.ll_card_back);
        tvCardAmount = findViewById(R.id.tv_card_amount);
        tvCardName = findViewById(R.id.tv_card_name);
        setCameraDistance(8000 * getResources().getDisplayMetrics().density);
    }

    /**
     * Fills the hidden face; a null bean leaves it empty.
     */
    public void setReceiveDetailBean(HomeCouponBean.CouponFlopResultBean.ReceiveDetailBean bean) {
        tvCardAmount.setText(bean == null ? "" : "¥" + DoubleArith.DF(bean.getDiscountPrice()));
        tvCardName.setText(bean == null ? "" : bean.getName());
    }

    /**
     * Turns the card over once; later calls do nothing.
     */
    public void startFlip() {
        if (flipped) {
            return;
        }
        flipped = true;
        ObjectAnimator firstHalf = ObjectAnimator.ofFloat(this, "rotationY", 0f, 90f);
        firstHalf.setDuration(HALF_TURN_MS);
        firstHalf.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                imgCardFront.setVisibility(GONE);
                llCardBack.setVisibility(VISIBLE);
                ObjectAnimator secondHalf = ObjectAnimator.ofFloat(FlipCardView.this, "rotationY", -90f, 0f);
                secondHalf.setDuration(HALF_TURN_MS);
                secondHalf.start();
            }
        });
        firstHalf.start();
    }
}
