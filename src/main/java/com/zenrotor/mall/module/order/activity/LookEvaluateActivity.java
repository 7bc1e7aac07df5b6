/*
 * Read-only screen showing the evaluation left on an order. initData asks the presenter for the
 * evaluation of the order id passed in the "orderId" extra. The presenter hands back an
 * OrderEvaluateBean through bindOrderEvaluateDataToUI. The order's own comment and the agent's
 * comment are filled in independently, and each is skipped when absent. Scores are doubled and
 * truncated into star ratings, and the order comment's images go into a nine-grid that opens a
 * full-screen viewer on tap.
 */
package com.zenrotor.mall.module.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.module.order.adapter.EvaluateImageAdapter;
import com.zenrotor.mall.module.order.contact.LookEvaluateView;
import com.zenrotor.mall.module.order.entity.OrderEvaluateBean;
import com.zenrotor.mall.module.order.presenter.LookEvaluatePresenter;
import com.zenrotor.mall.old.MyUtils.StarRatingView;
import com.zenrotor.mall.view.NineGridView;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LookEvaluateActivity extends KBaseActivity<LookEvaluatePresenter> implements LookEvaluateView {
    @BindView(R.id.srv_new_speed)//新品下单速度（客服）
    StarRatingView srvNewSpeed;

    @BindView(R.id.srv_fashion)//时尚潮流（服装）
    StarRatingView srvFashion;

    @BindView(R.id.srv_quality)//商品质量
    StarRatingView srvQuality;

    @BindView(R.id.srv_made_in_china)//中国制造
    StarRatingView srvMadeInChina;

    @BindView(R.id.tv_brand_evaluate)//品牌评价
    TextView tvBrandEvaluate;

    @BindView(R.id.img_client_service_avatar)//专属客服头像
    ImageView imgClientServiceAvatar;

    @BindView(R.id.srv_deal_with_question)//处理问题效果
    StarRatingView srvDealWithQuestion;

    @BindView(R.id.srv_reply_speed)//回复速度
    StarRatingView srvReplySpeed;

    @BindView(R.id.srv_deal_with_manner)//服务态度
    StarRatingView srvDealWithManner;

    @BindView(R.id.srv_return_visit)//回访
    StarRatingView srvReturnVisit;

    @BindView(R.id.tv_client_service_evaluate)//专属客服评价
    TextView tvClientServiceEvaluate;

    @BindView(R.id.tv_client_service_name)
    TextView tvClientServiceName;

    @BindView(R.id.ng_img)
    NineGridView ngImg;

    /**
     * Entry point; the id stored here is what initData later sends to the presenter.
     */
    public static void jumpLookEvaluateActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, LookEvaluateActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    private String getOrderId() {
        return getIntent().getStringExtra("orderId");
    }

    @Override
    protected void initView() {
        initToolBar(true, "我的评价");
    }

    @Override
    protected void initData() {
        // The request's result arrives later in bindOrderEvaluateDataToUI.
        presenter.watchOrderEvaluate(getOrderId());
    }

    @Override
    public LookEvaluatePresenter initPresenter() {
        return new LookEvaluatePresenter(this);
    }

    @Override
    public void bindOrderEvaluateDataToUI(OrderEvaluateBean orderEvaluateBean) {
        // A null bean leaves every view as the layout set it, and so does a null section inside
        // it.
        if (orderEvaluateBean != null) {
            if (orderEvaluateBean.getOrderComment() != null) {
                // Each score is doubled and then truncated to an int: 3.5 becomes 7, and 4.3
                // becomes 8.6, which is stored as 8.
                srvNewSpeed.setRate((int) (orderEvaluateBean.getOrderComment().getStartComment().getOnlineSpeed() * 2.0));
                srvFashion.setRate((int) (orderEvaluateBean.getOrderComment().getStartComment().getFashionBeauty() * 2.0));
                srvQuality.setRate((int) (orderEvaluateBean.getOrderComment().getStartComment().getQualityGood() * 2.0));
                srvMadeInChina.setRate((int) (orderEvaluateBean.getOrderComment().getStartComment().getGoodProducts() * 2.0));
                // Null or empty content shows the placeholder text instead of a blank field.
                tvBrandEvaluate.setText(
                        TextUtils.isEmpty(orderEvaluateBean.getOrderComment().getContent()) ?
                                "暂无评价" : orderEvaluateBean.getOrderComment().getContent()
                );
                // Images are shown only for the order comment; the agent section has no pictures.
                setEvaluateImg(orderEvaluateBean.getOrderComment().getImages());
            }
            if (orderEvaluateBean.getAgentComment() != null) {
                String inviteCodeStr;
                // Invite code 9999 is shown as headquarters text; any other code is shown as its
                // number, so 1024 gives "(示例商城1024)".
                if (orderEvaluateBean.getAgentComment().getInviteCode() == 9999) {
                    inviteCodeStr = "总部";
                } else {
                    inviteCodeStr = String.valueOf(orderEvaluateBean.getAgentComment().getInviteCode());
                }
                tvClientServiceName.setText("(示例商城" + inviteCodeStr + ")");
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.ordpj);
                options.error(R.drawable.ordpj);
                // The agent's four scores use the same doubling and truncation as the order
                // scores, for example 2.5 becomes 5.
                srvDealWithQuestion.setRate((int) (orderEvaluateBean.getAgentComment().getStarComment().getHandleQuestion() * 2.0));
                srvReplySpeed.setRate((int) (orderEvaluateBean.getAgentComment().getStarComment().getReplySpeed() * 2.0));
                srvDealWithManner.setRate((int) (orderEvaluateBean.getAgentComment().getStarComment().getHandleManner() * 2.0));
                srvReturnVisit.setRate((int) (orderEvaluateBean.getAgentComment().getStarComment().getReturnVisit() * 2.0));
                tvClientServiceEvaluate.setText(
                        !TextUtils.isEmpty(orderEvaluateBean.getAgentComment().getContent()) ?
                                orderEvaluateBean.getAgentComment().getContent() : "暂无评价"
                );
            }
        }
    }

    private void setEvaluateImg(List<String> images) {
        // A null or empty list leaves the grid without a new adapter, so nothing is shown.
        if (images != null && images.size() > 0) {
            DrawableTransitionOptions withCrossFade = DrawableTransitionOptions.withCrossFade();
            RequestOptions optionsImage = new RequestOptions().fitCenter();

            EvaluateImageAdapter evaluateImageAdapter = new EvaluateImageAdapter(mContext, optionsImage, withCrossFade, images);
            ngImg.setAdapter(evaluateImageAdapter);
            // The tap handler copies the URLs into a List<Object>, the list type the image viewer
            // takes.
            ngImg.setOnImageClickListener((index, view) -> {
                List<Object> listImg = new ArrayList<>();
                if (images != null && images.size() > 0) {
                    for (String url : images) {
                        listImg.add(url);
                    }
                }
                if (listImg.size() > 0) {
                    // The tapped view is cast to ImageView and passed as the source for the
                    // viewer, which opens at the tapped index.
                    new XPopup.Builder(getContext()).
                            asImageViewer((ImageView) view, index, listImg, null, new SmartGlideImageLoader())
                            .show();
                }
            });
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_look_evaluate;
    }
}
