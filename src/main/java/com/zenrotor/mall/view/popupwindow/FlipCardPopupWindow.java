/*
 * Shows a full-screen flip-card dialog for one coupon flop result, with three FlipCardView cards
 * and a flip button. initView fills the cards from the first three receive-detail entries and
 * starts four looping scale pulses on the cards and the button. A tap on the flip button while
 * logged in flips all three cards, hides the button, stops its pulse after 1000 ms and shows the
 * count texts after 2000 ms. A logged-out tap opens the login page and dismisses the dialog.
 * onShow restarts stopped pulses and onDismiss cancels all four, so the animator fields link the
 * show, dismiss and flip paths.
 */
package com.zenrotor.mall.view.popupwindow;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.module.main.entity.HomeCouponBean;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.LoginManager;
import com.zenrotor.mall.utils.ScreenUtils;
import com.zenrotor.mall.view.FlipCardView;
import com.lxj.xpopup.core.CenterPopupView;

public class FlipCardPopupWindow extends CenterPopupView {
    @BindView(R.id.img_btn_flip_card)
    ImageView imgBtnFlipCard;
    @BindView(R.id.fc_card_one)
    FlipCardView fcCardOne;
    @BindView(R.id.fc_card_two)
    FlipCardView fcCardTwo;
    @BindView(R.id.fc_card_three)
    FlipCardView fcCardThree;
    @BindView(R.id.tv_coupon_count)
    TextView tvCouponCount;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_welfare_type)
    ImageView imgWelfareType;
    @BindView(R.id.tv_red_package_location)
    TextView tvRedPackageLocation;
    private Context mContext;

    /**
     * Supplies the gift type, total and receive details; it must be non-null before onCreate,
     * because initView dereferences it.
     */
    private HomeCouponBean.CouponFlopResultBean couponFlopResultBean;

    public FlipCardPopupWindow(@NonNull Context context, HomeCouponBean.CouponFlopResultBean couponFlopResultBeans) {
        super(context);
        mContext = context;
        couponFlopResultBean = couponFlopResultBeans;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        imgBtnFlipCard.setVisibility(View.VISIBLE);
        // A logged-in user gets no close icon until after flipping, and startFlip shows it then; a
        // logged-out user can close straight away.
        imgClose.setVisibility(BQJSPUtils.isLogin(getContext()) ? View.INVISIBLE : View.VISIBLE);
        // Any other type keeps whatever image the layout sets for imgWelfareType.
        if ("register_gift".equals(couponFlopResultBean.getType())) {
            imgWelfareType.setImageResource(R.mipmap.ic_new_user_gift);
        } else if ("login_gift".equals(couponFlopResultBean.getType())) {
            imgWelfareType.setImageResource(R.mipmap.ic_marco_welfare);
        }
        // The count text is filled now but hidden until 2000 ms after a flip.
        tvCouponCount.setText("恭喜你获得" + couponFlopResultBean.getTotal() + "个红包");
        tvCouponCount.setVisibility(View.INVISIBLE);
        tvRedPackageLocation.setVisibility(View.INVISIBLE);
        // The receive-detail list must hold at least three entries; a shorter list makes get throw
        // IndexOutOfBoundsException during onCreate.
        fcCardOne.setReceiveDetailBean(couponFlopResultBean.getReceiveDetail().get(0));
        fcCardTwo.setReceiveDetailBean(couponFlopResultBean.getReceiveDetail().get(1));
        fcCardThree.setReceiveDetailBean(couponFlopResultBean.getReceiveDetail().get(2));
        // The same two holders are shared by all four animators. Each pulse scales from 1 to 0.9
        // and back over 2000 ms, and REVERSE mode with INFINITE repeats keeps it going.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f, 1f);
        objectAnimatorCardOne = ObjectAnimator.ofPropertyValuesHolder(fcCardOne, scaleX, scaleY);
        objectAnimatorCardOne.setDuration(2000);
        objectAnimatorCardOne.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimatorCardOne.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimatorCardOne.start();
        objectAnimatorCardTwo = ObjectAnimator.ofPropertyValuesHolder(fcCardTwo, scaleX, scaleY);
        objectAnimatorCardTwo.setDuration(2000);
        objectAnimatorCardTwo.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimatorCardTwo.setRepeatMode(ObjectAnimator.REVERSE);
        // The 1000 ms delay, half the duration, puts the middle card half a cycle out of step with
        // the outer two.
        objectAnimatorCardTwo.setStartDelay(1000);
        objectAnimatorCardTwo.start();
        objectAnimatorCardThree = ObjectAnimator.ofPropertyValuesHolder(fcCardThree, scaleX, scaleY);
        objectAnimatorCardThree.setDuration(2000);
        objectAnimatorCardThree.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimatorCardThree.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimatorCardThree.start();
        objectAnimatorFlipCardBtn = ObjectAnimator.ofPropertyValuesHolder(imgBtnFlipCard, scaleX, scaleY);
        objectAnimatorFlipCardBtn.setDuration(2000);
        objectAnimatorFlipCardBtn.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimatorFlipCardBtn.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimatorFlipCardBtn.start();
    }

    @Override
    public int getMaxWidth() {
        return ScreenUtils.getScreenWidth(mContext);
    }

    @Override
    protected int getPopupHeight() {
        // The popup height is the value ScreenUtils.getStatusHeight returns; width and maximum
        // height use the full screen size.
        return ScreenUtils.getStatusHeight(mContext);
    }

    @Override
    protected int getMaxHeight() {
        return ScreenUtils.getScreenHeight(mContext);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_flip_card;
    }

    @Override
    protected void onShow() {
        super.onShow();
        restartObjectAnimator(objectAnimatorCardOne);
        restartObjectAnimator(objectAnimatorCardTwo);
        restartObjectAnimator(objectAnimatorCardThree);
        // After a flip the button is INVISIBLE, so its pulse is not restarted when the dialog is
        // shown again.
        if (imgBtnFlipCard != null && imgBtnFlipCard.getVisibility() == View.VISIBLE) {
            restartObjectAnimator(objectAnimatorFlipCardBtn);
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        stopObjectAnimator(objectAnimatorCardOne);
        stopObjectAnimator(objectAnimatorCardTwo);
        stopObjectAnimator(objectAnimatorCardThree);
        stopObjectAnimator(objectAnimatorFlipCardBtn);
    }

    /**
     * A null animator, or one that is already started, is left alone, so this method is safe to
     * call before initView or twice.
     */
    private void restartObjectAnimator(ObjectAnimator objectAnimator) {
        if (objectAnimator != null && !objectAnimator.isStarted()) {
            objectAnimator.start();
        }
    }

    private void stopObjectAnimator(ObjectAnimator objectAnimator) {
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    /**
     * Created in initView and null until then; the null checks in the start, stop and cancel
     * helpers depend on that.
     */
    private ObjectAnimator objectAnimatorFlipCardBtn;
    private ObjectAnimator objectAnimatorCardOne;
    private ObjectAnimator objectAnimatorCardTwo;
    private ObjectAnimator objectAnimatorCardThree;

    @OnClick({R.id.img_btn_flip_card, R.id.img_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_btn_flip_card:
                // The login check runs at tap time, so a user who logs in while the dialog is open
                // can flip without reopening it.
                if (BQJSPUtils.isLogin(mContext)) {
                    startFlip();
                } else {
                    LoginManager.jumpLoginPage(mContext);
                    dismiss();
                }
                break;
            // This is the last case, so falling off the end of the switch needs no break.
            case R.id.img_close:
                dismiss();
        }
    }

    private void startFlip() {
        // Hiding the button first stops a second tap from flipping the cards again, and showing
        // close gives the user a way out after the flip.
        imgBtnFlipCard.setVisibility(View.INVISIBLE);
        imgClose.setVisibility(View.VISIBLE);
        fcCardOne.startFlip();
        fcCardTwo.startFlip();
        fcCardThree.startFlip();
        // The button pulse stops only 1000 ms later, through the delayed cancel.
        cancelObjectAnimator(objectAnimatorFlipCardBtn);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Revealed 2000 ms after the flip starts.
                tvCouponCount.setVisibility(View.VISIBLE);
                tvRedPackageLocation.setVisibility(View.VISIBLE);
            }
        }, 2000);
    }

    private void cancelObjectAnimator(ObjectAnimator objectAnimator) {
        // isStarted is checked when the cancel is scheduled, not when it runs; cancel on an
        // animator that has already ended has no effect.
        if (objectAnimator != null && objectAnimator.isStarted()) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    objectAnimator.cancel();
                }
            }, 1000);

        }
    }
}
