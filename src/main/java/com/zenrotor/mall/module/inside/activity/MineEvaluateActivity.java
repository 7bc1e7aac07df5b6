/*
 * Shows a scrollable list of evaluation rows under a header with the user's profile, invite code,
 * four rating scores and a row of honor stars. initView builds the RecyclerView, the inflated
 * header with its HeaderViewHoder, and the adapter. initData and each pull-to-refresh ask
 * MineEvaluatePresenter for data, which comes back through bindCommentScoreDataToUI for the header
 * and bindMineEvaluateDataToUI for the list. The static inviteCode is written when header data is
 * bound and read by the header's copy click, which puts it on the clipboard. initView must run
 * before either bind callback, since both use objects it creates.
 */
package com.zenrotor.mall.module.inside.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.module.inside.adapter.MineEvaluateAdapter;
import com.zenrotor.mall.module.inside.contact.MineEvaluateView;
import com.zenrotor.mall.module.inside.entity.MineEvaluateBean;
import com.zenrotor.mall.module.inside.presenter.MineEvaluatePresenter;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.zenrotor.mall.old.MyUtils.RatingBars;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.CustomRefreshHeader;
import com.zenrotor.mall.view.EmptyView;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Activity side of a presenter/view pair. The KBaseActivity type argument ties it to
 * MineEvaluatePresenter, which is built in initPresenter and reached through the inherited
 * presenter field, and the implemented interface receives that presenter's results.
 */
public class MineEvaluateActivity extends KBaseActivity<MineEvaluatePresenter> implements MineEvaluateView, OnRefreshListener {
    @BindView(R.id.srf_common)
    SmartRefreshLayout srfCommon;
    @BindView(R.id.rcv_common)
    RecyclerView rcvCommon;

    /**
     * Holds the header's views. It is created in initView and is null until then, so
     * bindCommentScoreDataToUI must not arrive earlier.
     */
    private HeaderViewHoder  headerViewHoder;
    private MineEvaluateAdapter mineEvaluateAdapter;
    /**
     * Starts the page with an explicit intent that carries no extras; everything the page shows is
     * fetched by the presenter.
     */
    public static void jumpMineEvaluateActivity(Activity fromActivity) {
        fromActivity.startActivity(new Intent(fromActivity, MineEvaluateActivity.class));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initView() {
        initToolBar(true,"我的评价");
        srfCommon.setRefreshHeader(new CustomRefreshHeader(this));
        srfCommon.setOnRefreshListener(this);
        // Vertical and not reversed, so rows run top to bottom below the header.
        rcvCommon.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // Inflating with a null parent means the root's layout parameters from the XML are not
        // applied; the adapter then hosts this view as its header.
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_mine_evaluate_header,null);
        // The holder must be built from the same view that becomes the header, because its
        // bindings point into that view.
        headerViewHoder = new HeaderViewHoder(headerView,this);
        mineEvaluateAdapter = new MineEvaluateAdapter();
        // Asks the adapter to show the header together with the empty view, so the profile and
        // scores stay visible when there are no rows.
        mineEvaluateAdapter.setHeaderAndEmpty(true);
        mineEvaluateAdapter.addHeaderView(headerView);
        // Shown in place of rows when the bound list is empty.
        EmptyView emptyView = new EmptyView.Builder(this)
                .logo(R.mipmap.ic_empty_data)
                .title("对不起，没有更多评价~")
                .build();
        mineEvaluateAdapter.setEmptyView(emptyView);
        rcvCommon.setAdapter(mineEvaluateAdapter);
    }

    @Override
    protected void initData() {
        // First load; the same request is repeated on every pull-to-refresh.
        presenter.getMineEvaluateData();
    }

    @Override
    public MineEvaluatePresenter initPresenter() {
        return new MineEvaluatePresenter(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.getMineEvaluateData();
        // The refresh indicator is closed after a fixed 2000 ms delay, not when the request
        // returns. A slow response can therefore land after the indicator is gone, and a fast one
        // still waits the full delay.
        srfCommon.finishRefresh(2000);
    }

    @Override
    public void bindCommentScoreDataToUI(MineEvaluateBean.CommentScoreBean commentScoreBean) {
        headerViewHoder.tvNickName.setText(commentScoreBean.getNickName());
        // Glide loads the avatar asynchronously into the circular view and ties the request to
        // this activity's lifecycle.
        Glide.with(this).load(commentScoreBean.getAvatarImg()).into(headerViewHoder.imgHeadPic);
        // String concatenation turns a null invite code into the text "邀请码:null". The inviteCode
        // field itself stays null, so the copy click ignores it.
        headerViewHoder.tvInviteCode.setText("邀请码:" + commentScoreBean.getInviteCode());
        // Feeds HeaderViewHoder.onClick. Until this runs, or while the code is empty or null,
        // tapping copy does nothing.
        inviteCode = commentScoreBean.getInviteCode();
        // Each of the four scores feeds both a star bar, cast to float so 4.36 becomes 4.36f, and
        // a text label built from DoubleArith.round with 1 as its second argument.
        headerViewHoder.rbStartUpdateSpeed.setStar((float) commentScoreBean.getReplySpeed());
        headerViewHoder.tvUpdateSpeed.setText(String.valueOf(DoubleArith.round(commentScoreBean.getReplySpeed(),1)));
        headerViewHoder.rbDealWithQuestion.setStar((float) commentScoreBean.getHandleQuestion());
        headerViewHoder.tvDealWithQuestion.setText(String.valueOf(DoubleArith.round(commentScoreBean.getHandleQuestion(),1)));
        headerViewHoder.rbDealWithAttitude.setStar((float) commentScoreBean.getHandleManner());
        headerViewHoder.tvDealWithAttitude.setText(String.valueOf(DoubleArith.round(commentScoreBean.getHandleManner(),1)));

        headerViewHoder.rbReturnVisit.setStar((float) commentScoreBean.getReturnVisit());
        headerViewHoder.tvReturnVisit.setText(String.valueOf(DoubleArith.round(commentScoreBean.getReturnVisit(),1)));

        // tvTotal receives getAverageScore and tvAvg receives getTotalScore, each behind its own
        // label.
        headerViewHoder.tvTotal.setText("综合评分："+String.valueOf(DoubleArith.round(commentScoreBean.getAverageScore(),1)));
        headerViewHoder.tvAvg.setText("客服平均分："+String.valueOf(DoubleArith.round(commentScoreBean.getTotalScore(),1)));

        // The honor score maps to up to five star images. Each drawable covers five tiers of one
        // to five stars: starlow1 up to 250, starlow2 from 251 to 10000, starlow3 from 10001 to
        // 500000, starlow4 above 500000. For example, 600 falls in 501 to 1000 and shows two
        // starlow2 stars. Any score of 10 or less, including zero or a negative value, shows one
        // starlow1. All slots are cleared first, so only the slots a tier names show an
        // image.
        headerViewHoder.imgHonorLevelOne.setImageDrawable(null);
        headerViewHoder.imgHonorLevelTwo.setImageDrawable(null);
        headerViewHoder.imgHonorLevelThree.setImageDrawable(null);
        headerViewHoder.imgHonorLevelFour.setImageDrawable(null);
        headerViewHoder.imgHonorLevelFive.setImageDrawable(null);
        // Only the first matching branch runs, and each lower bound repeats what the branch before
        // already ruled out. For example, 150 passes >90 and <151 and shows four starlow1, while
        // 151 passes >150 and <251 and shows five.
        if (commentScoreBean.getHonorScore()<11) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow1);
        }
        else if (commentScoreBean.getHonorScore()>10 && commentScoreBean.getHonorScore()<41) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow1);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow1);
        }
        else if (commentScoreBean.getHonorScore()>40 && commentScoreBean.getHonorScore()<91) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow1);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow1);
            headerViewHoder.imgHonorLevelThree.setImageResource(R.drawable.starlow1);
        }
        else if (commentScoreBean.getHonorScore()>90 && commentScoreBean.getHonorScore()<151) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow1);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow1);
            headerViewHoder.imgHonorLevelThree.setImageResource(R.drawable.starlow1);
            headerViewHoder.imgHonorLevelFour.setImageResource(R.drawable.starlow1);
        }
        else if (commentScoreBean.getHonorScore()>150 && commentScoreBean.getHonorScore()<251) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow1);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow1);
            headerViewHoder.imgHonorLevelThree.setImageResource(R.drawable.starlow1);
            headerViewHoder.imgHonorLevelFour.setImageResource(R.drawable.starlow1);
            headerViewHoder.imgHonorLevelFive.setImageResource(R.drawable.starlow1);
        }
        else if (commentScoreBean.getHonorScore()>250 && commentScoreBean.getHonorScore()<501) {
            // Moving to a new drawable resets the count to one image: 250 shows five starlow1, but
            // 251 shows a single starlow2.
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow2);
        }
        else if (commentScoreBean.getHonorScore()>500 && commentScoreBean.getHonorScore()<1001) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow2);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow2);
        }
        else if (commentScoreBean.getHonorScore()>1000 && commentScoreBean.getHonorScore()<2001) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow2);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow2);
            headerViewHoder.imgHonorLevelThree.setImageResource(R.drawable.starlow2);
        }
        else if (commentScoreBean.getHonorScore()>2000 && commentScoreBean.getHonorScore()<5001) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow2);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow2);
            headerViewHoder.imgHonorLevelThree.setImageResource(R.drawable.starlow2);
            headerViewHoder.imgHonorLevelFour.setImageResource(R.drawable.starlow2);
        }
        else if (commentScoreBean.getHonorScore()>5000 && commentScoreBean.getHonorScore()<10001) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow2);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow2);
            headerViewHoder.imgHonorLevelThree.setImageResource(R.drawable.starlow2);
            headerViewHoder.imgHonorLevelFour.setImageResource(R.drawable.starlow2);
            headerViewHoder.imgHonorLevelFive.setImageResource(R.drawable.starlow2);
        }
        else if (commentScoreBean.getHonorScore()>10000 && commentScoreBean.getHonorScore()<20001) {
            // The same reset happens here: 10000 shows five starlow2, while 10001 shows one
            // starlow3.
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow3);
        }
        else if (commentScoreBean.getHonorScore()>20000 && commentScoreBean.getHonorScore()<50001) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow3);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow3);
        }
        else if (commentScoreBean.getHonorScore()>50000 && commentScoreBean.getHonorScore()<100001) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow3);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow3);
            headerViewHoder.imgHonorLevelThree.setImageResource(R.drawable.starlow3);
        }
        else if (commentScoreBean.getHonorScore()>100000 && commentScoreBean.getHonorScore()<200001) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow3);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow3);
            headerViewHoder.imgHonorLevelThree.setImageResource(R.drawable.starlow3);
            headerViewHoder.imgHonorLevelFour.setImageResource(R.drawable.starlow3);
        }
        else if (commentScoreBean.getHonorScore()>200000 && commentScoreBean.getHonorScore()<500001) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow3);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow3);
            headerViewHoder.imgHonorLevelThree.setImageResource(R.drawable.starlow3);
            headerViewHoder.imgHonorLevelFour.setImageResource(R.drawable.starlow3);
            headerViewHoder.imgHonorLevelFive.setImageResource(R.drawable.starlow3);
        }
        else if (commentScoreBean.getHonorScore()>500000 && commentScoreBean.getHonorScore()<1000001) {
            // 500001 is the first score to use starlow4, again with a single image.
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow4);
        }
        else if (commentScoreBean.getHonorScore()>1000000 && commentScoreBean.getHonorScore()<2000001) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow4);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow4);
        }
        else if (commentScoreBean.getHonorScore()>2000000 && commentScoreBean.getHonorScore()<5000001) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow4);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow4);
            headerViewHoder.imgHonorLevelThree.setImageResource(R.drawable.starlow4);
        }
        else if (commentScoreBean.getHonorScore()>5000000 && commentScoreBean.getHonorScore()<10000001) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow4);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow4);
            headerViewHoder.imgHonorLevelThree.setImageResource(R.drawable.starlow4);
            headerViewHoder.imgHonorLevelFour.setImageResource(R.drawable.starlow4);
        }
        else if (commentScoreBean.getHonorScore()>10000000)  {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow4);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow4);
            headerViewHoder.imgHonorLevelThree.setImageResource(R.drawable.starlow4);
            headerViewHoder.imgHonorLevelFour.setImageResource(R.drawable.starlow4);
            headerViewHoder.imgHonorLevelFive.setImageResource(R.drawable.starlow4);
        }


    }

    @Override
    public void bindMineEvaluateDataToUI(List<MineEvaluateBean.CommentContentBean.RowsBean> mineEvaluateList) {
        // Each call replaces the adapter's whole list rather than appending to it. An empty list
        // lets the empty view appear under the header.
        mineEvaluateAdapter.setNewData(mineEvaluateList);
        mineEvaluateAdapter.notifyDataSetChanged();
    }

    /**
     * Plain holder for the single header view, not a RecyclerView.ViewHolder. As a static nested
     * class it has no implicit reference to the activity, so it uses the context passed in, and it
     * can still read the outer class's private static inviteCode.
     */
    static class HeaderViewHoder {
        @BindView(R.id.img_head_pic)
        CircleImageView imgHeadPic;
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.tv_invite_code)
        TextView tvInviteCode;
        @BindView(R.id.tv_invite_code_copy)
        TextView tvInviteCodeCopy;

        @BindView(R.id.rb_start_update_speed)
        RatingBars rbStartUpdateSpeed;
        @BindView(R.id.tv_update_speed)
        TextView tvUpdateSpeed;
        @BindView(R.id.tv_total)
        TextView tvTotal;
        @BindView(R.id.rb_deal_with_question)
        RatingBars rbDealWithQuestion;
        @BindView(R.id.tv_deal_with_question)
        TextView tvDealWithQuestion;
        @BindView(R.id.tv_avg)
        TextView tvAvg;
        @BindView(R.id.rb_deal_with_attitude)
        RatingBars rbDealWithAttitude;
        @BindView(R.id.tv_deal_with_attitude)
        TextView tvDealWithAttitude;
        @BindView(R.id.img_honor_level_one)
        ImageView imgHonorLevelOne;
        @BindView(R.id.img_honor_level_two)
        ImageView imgHonorLevelTwo;
        @BindView(R.id.img_honor_level_three)
        ImageView imgHonorLevelThree;
        @BindView(R.id.img_honor_level_four)
        ImageView imgHonorLevelFour;
        @BindView(R.id.img_honor_level_five)
        ImageView imgHonorLevelFive;

        @BindView(R.id.rb_return_visit)
        RatingBars rbReturnVisit;
        @BindView(R.id.tv_return_visit)
        TextView tvReturnVisit;

        /**
         * Used for the clipboard service and the toast; initView passes the activity itself.
         */
        private Context context;

        public HeaderViewHoder(View headerView, Context context) {
            this.context=context;
            // Fills the annotated fields from headerView and hooks the copy click through the
            // generated binding class.
            ButterKnife.bind(this, headerView);
        }

        @OnClick(R.id.tv_invite_code_copy)
        public void onClick() {
            // TextUtils.isEmpty treats null and "" alike, so nothing is copied and no toast
            // appears before header data has been bound.
            if (!TextUtils.isEmpty(inviteCode)) {
                ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", inviteCode));
                ToastUtils.showShortToast(context, "复制成功");
            }

        }
    }
    /**
     * Static, so one value is shared by every instance of this activity and outlives any of them;
     * the latest bindCommentScoreDataToUI call overwrites it.
     */
    private static String inviteCode;
}
