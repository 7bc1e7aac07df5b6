/*
 * Shows a centered notice that offers to start a super group or join an existing one, then reports
 * the user's choice to the caller. The constructor stores the leader name, team size, discount and
 * a CallBack. onCreate binds the views, and initView styles the two action buttons and builds the
 * HTML title from the stored values. The start button calls back with true and the join button
 * with false, and each then dismisses. The close icon dismisses without calling back.
 */
package com.zenrotor.mall.view.popupwindow;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.zenrotor.mall.utils.ShapeUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class SuperGroupNoticePopupWindow extends CenterPopupView {

    /**
     * These three values are read only in initView, where they are built into the title text.
     */
    private String mTeamLeader;
    private int mTeamCount;
    private double mTeamDiscountPrice;

    @BindView(R.id.tv_notice_title)
    TextView tvNotiveTitle;
    @BindView(R.id.tv_start_super_group)
    TextView tvStartSuperGroup;
    @BindView(R.id.tv_join_super_group)
    TextView tvJoinSuperGroup;
    @BindView(R.id.img_close)
    ImageView imgClose;

    /**
     * Called from both action buttons with no null check, so it must be non-null before either
     * button is tapped.
     */
    private CallBack mCallBack;

    public SuperGroupNoticePopupWindow(@NonNull Context context,
                                       String teamLeader,
                                       int teamCount,
                                       double teamDiscountPrice,
                                       CallBack callBack) {
        super(context);
        mTeamLeader = teamLeader;
        mTeamCount = teamCount;
        mTeamDiscountPrice = teamDiscountPrice;
        mCallBack = callBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_super_group_notice;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The start and join buttons are styled with the same 17 radius and the same color
        // resource, applied through two different ShapeUtils helpers.
        ShapeUtils.shapeFilletStroke(tvStartSuperGroup, 17, R.color.white, 1, R.color.coloreb6f82);
        ShapeUtils.shapeFillet(tvJoinSuperGroup, 17, R.color.coloreb6f82);

        // the leader name is user-supplied, so it is escaped before going into the HTML
        String teamLeader = mTeamLeader == null ? null : TextUtils.htmlEncode(mTeamLeader);
        // Html.fromHtml turns <br> into a line break and the font tag into colored text. For
        // example, leader "A", count 3 and discount 5.0 produce the leader name, then a break,
        // then "3", and the discount as formatted by DoubleArith.DF inside the colored span.
        tvNotiveTitle.setText(Html.fromHtml("您可直接参与" + teamLeader + "的<br>“" + mTeamCount +
                "人团”本品下单可立减<font color='#d42129'>" + DoubleArith.DF(mTeamDiscountPrice) + "元</font>~"));
    }

    @OnClick({R.id.tv_start_super_group, R.id.tv_join_super_group, R.id.img_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_super_group:
                //发起超级团
                mCallBack.onCallBack(true);
                dismiss();
                break;
            case R.id.tv_join_super_group:
                //参与超级团
                mCallBack.onCallBack(false);
                dismiss();
                break;
            case R.id.img_close:
                dismiss();
                break;
        }
    }

    /**
     * Implemented by the caller to receive the user's choice: isStart is true for the start button
     * and false for the join button.
     */
    public interface CallBack {
        void onCallBack(boolean isStart);
    }
}
