/*
 * Shows the result of searching for an agent by phone number or invite code: a header with the
 * agent's avatar, name, invite code and honor stars, above a list of evaluations, plus a pop-up of
 * score details. A tap on the search text sends the trimmed keyword to SearchAgentPresenter, and
 * pull-to-refresh sends the last stored keyword again. Results come back through
 * bindAgentEvaluateDataToUI, a SearchAgentView method. It rebuilds the adapter's header and list
 * and stores the score bean and invite code in static fields. The nested header holder reads those
 * static fields when its copy button or more-info icon is tapped, so they always reflect the
 * latest result.
 */
package com.zenrotor.mall.module.user.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.module.inside.adapter.MineEvaluateAdapter;
import com.zenrotor.mall.module.inside.entity.MineEvaluateBean;
import com.zenrotor.mall.module.user.contact.SearchAgentView;
import com.zenrotor.mall.module.user.presenter.SearchAgentPresenter;
import com.zenrotor.mall.old.MyUtils.RatingBars;
import com.zenrotor.mall.utils.NumberValueUtils;
import com.zenrotor.mall.utils.ShapeUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.CustomRefreshHeader;
import com.zenrotor.mall.view.EmptyView;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchAgentActivity extends KBaseActivity<SearchAgentPresenter> implements SearchAgentView,
      OnRefreshListener {

   /**
    * The last non-empty search text. It starts empty and is what onRefresh sends.
    */
   String keyword = "";
   @BindView(R.id.img_serach_back)
   ImageView imgSerachBack;
   @BindView(R.id.tv_search)
   TextView tvSearch;
   @BindView(R.id.et_serach_keyword)
   EditText etSerachKeyword;
   @BindView(R.id.rcy_seach)
   RecyclerView rcySeach;
   @BindView(R.id.search_toolbar)
   Toolbar searchToolbar;
   @BindView(R.id.swr_search)
   SmartRefreshLayout swrSearch;
   /**
    * The header holder and its view are created once in initView and reused for every result, so
    * each bind overwrites the same views.
    */
   HeaderViewHoder headerViewHoder;
   View headerView;
   MineEvaluateAdapter mineEvaluateAdapter;
   /**
    * Static so that the static nested HeaderViewHoder can read these without a reference to the
    * activity. They are written by the bind methods and keep their values across activity
    * instances in the same process.
    */
   static String inviteCode;
   static MineEvaluateBean.CommentScoreBean commentScoreBean;

   @Override
   protected int setLayoutId() {
      return R.layout.activity_order_search;
   }

   /**
    * Starts the screen with no extras; the first search comes only from what the user types.
    */
   public static void jumpSearchAgentActivity(Activity context) {
      Intent intent = new Intent(context, SearchAgentActivity.class);
      context.startActivity(intent);
   }

   @Override
   protected void initData() {

   }

   @Override
   protected void initView() {
      ShapeUtils.shapeGradientF98c99(searchToolbar);
      swrSearch.setRefreshHeader(new CustomRefreshHeader(this));
      // Pulling down calls onRefresh on this activity.
      swrSearch.setOnRefreshListener(this);
      etSerachKeyword.setHintTextColor(getContext().getResources().getColor(R.color.baise));
      etSerachKeyword.setHint("请输入手机号/邀请码");
      // Inflated with a null parent, so the root's layout attributes are not applied here. The
      // view appears only once it is added as the adapter's header.
      headerView = LayoutInflater.from(this).inflate(R.layout.view_header_search_agent, null);
      headerViewHoder = new HeaderViewHoder(this, headerView);
      //添加布局方式,默认是ListView布局
      LinearLayoutManager varyViewHelper = new LinearLayoutManager(this, RecyclerView.VERTICAL,
            false);
      rcySeach.setLayoutManager(varyViewHelper);
      //创建适配器
      EmptyView emptyView = new EmptyView.Builder(this).logo(R.mipmap.ic_empty_search).title("暂无评价哦!").build();
      // The adapter is built here but not attached to the RecyclerView; that happens when the
      // first result reaches bindAgentEvaluateDataToUI.
      mineEvaluateAdapter = new MineEvaluateAdapter();
      mineEvaluateAdapter.setEmptyView(emptyView);//设置空布局
   }

   @Override
   public SearchAgentPresenter initPresenter() {
      return new SearchAgentPresenter(this);
   }

   /**
    * Bound by ButterKnife to the back icon, which closes the screen, and to the search text.
    */
   @OnClick({
         R.id.img_serach_back, R.id.tv_search
   })
   public void onClick(View view) {
      switch (view.getId()) {
         case R.id.img_serach_back:
            finish();
            break;
         case R.id.tv_search:
            // Stored after the empty check. An empty entry keeps the keyword that a later
            // pull-to-refresh will send.
            String input = etSerachKeyword.getText().toString().trim();
            if (TextUtils.isEmpty(input)) {
               ToastUtils.showShortToast(this, "请输入手机号或邀请码");
               return;
            }
            keyword = input;
            presenter.searchAgent(keyword);
            break;
      }
   }

   /**
    * 绑定 服务数据到前台 ui 上
    *
    */
   public void bindSearchAgentCommentScoreDataToUI(MineEvaluateBean.CommentScoreBean mMineEvaluateBean) {
      // A null bean removes the header and turns off the adapter's header-with-empty mode, so only
      // the list part remains.
      if (mMineEvaluateBean == null) {
         mineEvaluateAdapter.removeAllHeaderView();
         mineEvaluateAdapter.setHeaderAndEmpty(false);
      } else {
         headerViewHoder.tvUserName.setText(mMineEvaluateBean.getNickName());
         Glide.with(this).load(mMineEvaluateBean.getAvatarImg()).into(headerViewHoder.imgAgentHeadPic);
         headerViewHoder.tvInviteCode.setText("邀请码:" + mMineEvaluateBean.getInviteCode());
         // Stored in the static field so that the header's copy button copies the invite code of
         // the agent shown most recently.
         inviteCode = mMineEvaluateBean.getInviteCode();
         // Tiers of five: starlow1, then starlow2, starlow3 and starlow4, with one to five images
         // per tier. All five are cleared first, then only the first N images get set.
         // For example, 40 gives two starlow1 images and 300 gives one starlow2 image.
         headerViewHoder.imgHonorLevelOne.setImageDrawable(null);
         headerViewHoder.imgHonorLevelTwo.setImageDrawable(null);
         headerViewHoder.imgHonorLevelThree.setImageDrawable(null);
         headerViewHoder.imgHonorLevelFour.setImageDrawable(null);
         headerViewHoder.imgHonorLevelFive.setImageDrawable(null);
         // Each branch's lower bound repeats the previous upper bound, so the chain forms one run
         // of ranges. Below 11 gives one image, 11 to 40 two, 41 to 90 three, 91 to 150 four and
         // 151 to 250 five, all starlow1. For example, 150 gives four starlow1 images and 151
         // gives five.
         if (mMineEvaluateBean.getHonorScore() < 11) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow1);
         } else if (mMineEvaluateBean.getHonorScore() > 10 && mMineEvaluateBean.getHonorScore() < 41) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow1);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow1);
         } else if (mMineEvaluateBean.getHonorScore() > 40 && mMineEvaluateBean.getHonorScore() < 91) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow1);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow1);
            headerViewHoder.imgHonorLevelThree.setImageResource(R.drawable.starlow1);
         } else if (mMineEvaluateBean.getHonorScore() > 90 && mMineEvaluateBean.getHonorScore() < 151) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow1);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow1);
            headerViewHoder.imgHonorLevelThree.setImageResource(R.drawable.starlow1);
            headerViewHoder.imgHonorLevelFour.setImageResource(R.drawable.starlow1);
         } else if (mMineEvaluateBean.getHonorScore() > 150 && mMineEvaluateBean.getHonorScore() < 251) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow1);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow1);
            headerViewHoder.imgHonorLevelThree.setImageResource(R.drawable.starlow1);
            headerViewHoder.imgHonorLevelFour.setImageResource(R.drawable.starlow1);
            headerViewHoder.imgHonorLevelFive.setImageResource(R.drawable.starlow1);

         } else if (mMineEvaluateBean.getHonorScore() > 250 && mMineEvaluateBean.getHonorScore() < 501) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow2);
         } else if (mMineEvaluateBean.getHonorScore() > 500 && mMineEvaluateBean.getHonorScore() < 1001) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow2);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow2);
         } else if (mMineEvaluateBean.getHonorScore() > 1000 && mMineEvaluateBean.getHonorScore() < 2001) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow2);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow2);
            headerViewHoder.imgHonorLevelThree.setImageResource(R.drawable.starlow2);
         } else if (mMineEvaluateBean.getHonorScore() > 2000 && mMineEvaluateBean.getHonorScore() < 5001) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow2);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow2);
            headerViewHoder.imgHonorLevelThree.setImageResource(R.drawable.starlow2);
            headerViewHoder.imgHonorLevelFour.setImageResource(R.drawable.starlow2);
         } else if (mMineEvaluateBean.getHonorScore() > 5000 && mMineEvaluateBean.getHonorScore() < 10001) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow2);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow2);
            headerViewHoder.imgHonorLevelThree.setImageResource(R.drawable.starlow2);
            headerViewHoder.imgHonorLevelFour.setImageResource(R.drawable.starlow2);
            headerViewHoder.imgHonorLevelFive.setImageResource(R.drawable.starlow2);

         } else if (mMineEvaluateBean.getHonorScore() > 10000 && mMineEvaluateBean.getHonorScore() < 20001) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow3);
         } else if (mMineEvaluateBean.getHonorScore() > 20000 && mMineEvaluateBean.getHonorScore() < 50001) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow3);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow3);
         } else if (mMineEvaluateBean.getHonorScore() > 50000 && mMineEvaluateBean.getHonorScore() < 100001) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow3);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow3);
            headerViewHoder.imgHonorLevelThree.setImageResource(R.drawable.starlow3);
         } else if (mMineEvaluateBean.getHonorScore() > 100000 && mMineEvaluateBean.getHonorScore() < 200001) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow3);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow3);
            headerViewHoder.imgHonorLevelThree.setImageResource(R.drawable.starlow3);
            headerViewHoder.imgHonorLevelFour.setImageResource(R.drawable.starlow3);
         } else if (mMineEvaluateBean.getHonorScore() > 200000 && mMineEvaluateBean.getHonorScore() < 500001) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow3);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow3);
            headerViewHoder.imgHonorLevelThree.setImageResource(R.drawable.starlow3);
            headerViewHoder.imgHonorLevelFour.setImageResource(R.drawable.starlow3);
            headerViewHoder.imgHonorLevelFive.setImageResource(R.drawable.starlow3);
         } else if (mMineEvaluateBean.getHonorScore() > 500000 && mMineEvaluateBean.getHonorScore() < 1000001) {
            // starlow4 starts above 500000 and has no tier after it. Exactly 10000000 still gives
            // four images; anything above it keeps five.
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow4);
         } else if (mMineEvaluateBean.getHonorScore() > 1000000 && mMineEvaluateBean.getHonorScore() < 2000001) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow4);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow4);
         } else if (mMineEvaluateBean.getHonorScore() > 2000000 && mMineEvaluateBean.getHonorScore() < 5000001) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow4);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow4);
            headerViewHoder.imgHonorLevelThree.setImageResource(R.drawable.starlow4);
         } else if (mMineEvaluateBean.getHonorScore() > 5000000 && mMineEvaluateBean.getHonorScore() < 10000001) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow4);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow4);
            headerViewHoder.imgHonorLevelThree.setImageResource(R.drawable.starlow4);
            headerViewHoder.imgHonorLevelFour.setImageResource(R.drawable.starlow4);
         } else if (mMineEvaluateBean.getHonorScore() > 10000000) {
            headerViewHoder.imgHonorLevelOne.setImageResource(R.drawable.starlow4);
            headerViewHoder.imgHonorLevelTwo.setImageResource(R.drawable.starlow4);
            headerViewHoder.imgHonorLevelThree.setImageResource(R.drawable.starlow4);
            headerViewHoder.imgHonorLevelFour.setImageResource(R.drawable.starlow4);
            headerViewHoder.imgHonorLevelFive.setImageResource(R.drawable.starlow4);
         }
      }
   }


   @Override
   public void bindAgentEvaluateDataToUI(List<MineEvaluateBean.CommentContentBean.RowsBean> AgentLists, MineEvaluateBean.CommentScoreBean mMineEvaluateBean) {
      // Old headers are removed first so that each result starts with no header; otherwise the
      // reused headerView would be added again.
      if (mineEvaluateAdapter.getHeaderLayoutCount() > 0) mineEvaluateAdapter.removeAllHeaderView();
      if (mMineEvaluateBean != null) {
         // Kept for the more-info pop-up, which reads it from the static field. A null bean leaves
         // the previous value in place.
         commentScoreBean = mMineEvaluateBean;
         mineEvaluateAdapter.setHeaderAndEmpty(true);
         mineEvaluateAdapter.addHeaderView(headerView);
         // Called here only with a non-null bean, so its null branch is not reached from this
         // path.
         bindSearchAgentCommentScoreDataToUI(mMineEvaluateBean);
      }
      // Detaching and reattaching makes the RecyclerView bind the adapter from scratch. This also
      // covers the first call, when initView has not attached the adapter yet.
      if (rcySeach.getAdapter() != null) rcySeach.setAdapter(null);
      rcySeach.setAdapter(mineEvaluateAdapter);
      // Replaces the adapter's rows with this result's rows; the following notifyDataSetChanged
      // redraws every item, including the header.
      mineEvaluateAdapter.setNewData(AgentLists);
      mineEvaluateAdapter.notifyDataSetChanged();
   }

   @Override
   public void onRefresh(RefreshLayout refreshLayout) {
      // May send an empty keyword if no search with text has been made yet.
      presenter.searchAgent(this.keyword);
      // Ends the refresh animation after a 2000 ms delay, whether or not the search has answered
      // by then.
      swrSearch.finishRefresh(2000);
   }


   /**
    * Holds the views of the search result header and handles its two clicks. Being static, it
    * reaches the activity only through the context passed in and through the static inviteCode and
    * commentScoreBean fields.
    */
   static class HeaderViewHoder {
      @BindView(R.id.img_agent_head_pic)
      CircleImageView imgAgentHeadPic;
      @BindView(R.id.tv_user_name)
      TextView tvUserName;
      @BindView(R.id.tv_invite_code)
      TextView tvInviteCode;
      @BindView(R.id.tv_invite_code_copy)
      TextView tvInviteCodeCopy;
      @BindView(R.id.tv_honor_level)
      TextView tvHonorLevel;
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
      @BindView(R.id.img_agent_more_info)
      ImageView imgAgentMoreInfo;
      /**
       * The owning activity, used for the clipboard service, the toast, inflating the pop-up and
       * dimming the window.
       */
      private Activity context;

      public HeaderViewHoder(Activity context, View view) {
         this.context = context;
         // Binding must run before any field is used; it also registers the two click listeners
         // that call onClick.
         ButterKnife.bind(this, view);
      }

      @OnClick({
            R.id.tv_invite_code_copy, R.id.img_agent_more_info
      })
      public void onClick(View view) {
         switch (view.getId()) {
            case R.id.tv_invite_code_copy:
               // Does nothing while no invite code has been stored. Otherwise the latest stored
               // code goes to the clipboard under the label "Label".
               if (!TextUtils.isEmpty(inviteCode)) {
                  ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                  cmb.setPrimaryClip(ClipData.newPlainText("Label", inviteCode));
                  ToastUtils.showShortToast(context, "复制成功");
               }
               break;
            case R.id.img_agent_more_info:
               // Passes the static bean from the latest result, not data held by this holder.
               popuinit1(view, commentScoreBean);
               break;
         }
      }

      /**
       * 初始化弹出页
       *
       * @param view
       */
      public void popuinit1(View view, MineEvaluateBean.CommentScoreBean mMineEvaluateBean) {
         // Each call inflates a new pop-up view and dims the window to half opacity before showing
         // it; the dismiss listener restores full opacity.
         View contentView = LayoutInflater.from(context).inflate(R.layout.popup_search, null);
         backgroundAlpha(0.5f);//设置屏幕透明度
         RatingBars ppsch_star1 = contentView.findViewById(R.id.ppsch_star1);
         RatingBars ppsch_star2 = contentView.findViewById(R.id.ppsch_star2);
         RatingBars ppsch_star3 = contentView.findViewById(R.id.ppsch_star3);
         RatingBars ppsch_star4 = contentView.findViewById(R.id.ppsch_star4);
         TextView ppsch_count1 = contentView.findViewById(R.id.ppsch_count1);
         TextView ppsch_count2 = contentView.findViewById(R.id.ppsch_count2);
         TextView ppsch_count3 = contentView.findViewById(R.id.ppsch_count3);
         TextView ppsch_count4 = contentView.findViewById(R.id.ppsch_count4);
         TextView ppsch_pjf = contentView.findViewById(R.id.ppsch_pjf);
         TextView ppsch_zhpf = contentView.findViewById(R.id.ppsch_zhpf);
         TextView ppsch_tjr = contentView.findViewById(R.id.ppsch_tjr);
         ImageView ppsch_img = contentView.findViewById(R.id.ppsch_img);

         // The total score is shown as the service average and the average score as the overall
         // rating, each passed through roundHalfUp with 1 as its first argument.
         ppsch_pjf.setText("客服平均分：" + NumberValueUtils.roundHalfUp(1, mMineEvaluateBean.getTotalScore()));
         ppsch_zhpf.setText("综合评分：" + NumberValueUtils.roundHalfUp(1, mMineEvaluateBean.getAverageScore()));
         ppsch_tjr.setText("推荐人：" + mMineEvaluateBean.getInviterNickName());
         // Compares the two scores: the arrow is upright when the total is below the average,
         // rotated 180 degrees when above, and fully transparent when they are equal. For example,
         // a total of 4.2 with an average of 4.5 shows the upright arrow.
         if (mMineEvaluateBean.getTotalScore() < mMineEvaluateBean.getAverageScore()) {
            ppsch_img.setImageResource(R.drawable.ppsearch_ss);
         } else if (mMineEvaluateBean.getTotalScore() > mMineEvaluateBean.getAverageScore()) {
            ppsch_img.setImageResource(R.drawable.ppsearch_ss);
            ppsch_img.setRotation(180);
         } else {
            ppsch_img.setAlpha(0f);
         }
         // The four counts show rounded values, while the star bars below get the unrounded values
         // cast to float.
         ppsch_count1.setText(String.valueOf(NumberValueUtils.roundHalfUp(1, mMineEvaluateBean.getReplySpeed())));
         ppsch_count2.setText(String.valueOf(NumberValueUtils.roundHalfUp(1, mMineEvaluateBean.getHandleQuestion())));
         ppsch_count3.setText(String.valueOf(NumberValueUtils.roundHalfUp(1, mMineEvaluateBean.getHandleManner())));
         ppsch_count4.setText(String.valueOf(NumberValueUtils.roundHalfUp(1, mMineEvaluateBean.getReturnVisit())));

         ppsch_star1.setStar((float) (mMineEvaluateBean.getReplySpeed()));
         ppsch_star2.setStar((float) (mMineEvaluateBean.getHandleQuestion()));
         ppsch_star3.setStar((float) (mMineEvaluateBean.getHandleManner()));
         ppsch_star4.setStar((float) (mMineEvaluateBean.getReturnVisit()));

         //构造popupwindow
         PopupWindow popupWindow = new PopupWindow(
               contentView,
               ViewGroup.LayoutParams.WRAP_CONTENT, //宽
               ViewGroup.LayoutParams.WRAP_CONTENT, //高
               true); //得到焦点
         // Because the window is focusable and outside-touchable, a tap outside or the back key
         // dismisses it, which fires the listener below.
         popupWindow.setOutsideTouchable(true);//设置popupwindow外部是否可以点击
         popupWindow.setTouchable(true);//设置popupwindow内是否可以点击
         //设置消失监听
         popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
               //设置屏幕透明度
               backgroundAlpha(1f);
               popupWindow.dismiss();
            }
         });
         // Shown anchored just below the tapped more-info icon.
         popupWindow.showAsDropDown(view);

      }

      /**
       * Changes the alpha of the whole activity window: 0.5f dims it while the pop-up is open and
       * 1f restores it. FLAG_DIM_BEHIND is added on every call and is not cleared here.
       */
      public void backgroundAlpha(float alpha) {
         WindowManager.LayoutParams params = context.getWindow().getAttributes();
         params.alpha = alpha;      //0.0-1.0
         context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
         // The changed alpha takes effect only when the params are set back on the window; editing
         // the returned object alone does not update it.
         context.getWindow().setAttributes(params);
      }
   }
}
