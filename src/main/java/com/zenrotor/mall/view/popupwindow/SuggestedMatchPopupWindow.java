/*
 * Shows a centered dialog of suggested goods as a horizontal carousel that pages one card at a
 * time, with a line indicator and close, don't-notice and see-more actions. The constructor stores
 * the goods list. onCreate binds the views, and initView styles them, builds the inner adapter
 * over that list and attaches a PagerSnapHelper. Tapping a card opens that item's goods details.
 * See-more opens a Flutter page with the whole list as JSON when there is more than one item, and
 * opens the first item's details otherwise. The don't-notice action writes a preference through
 * BQJSPUtils before dismissing.
 */
package com.zenrotor.mall.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.library.YLCircleImageView;
import com.zenrotor.mall.R;
import com.zenrotor.mall.module.main.activity.GoodsDetailsActivity;
import com.zenrotor.mall.module.main.entity.HomeGoodsBean;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ShapeUtils;
import com.zenrotor.mall.view.decoration.LinePagerIndicatorDecoration;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuggestedMatchPopupWindow extends CenterPopupView {

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.rcv_suggested_goods)
    RecyclerView rcvSuggestedGoods;
    @BindView(R.id.tv_not_notice)
    TextView tvNotNotice;
    @BindView(R.id.tv_see_more)
    TextView tvSeeMore;
    @BindView(R.id.rl_dialog_container)
    RelativeLayout rlDialogContainer;

    /**
     * This list is passed to the carousel adapter, and onClick reads it again when handling
     * see-more.
     */
    private List<HomeGoodsBean.GoodsBean> goodsInfo;

    private SuggestedGoodsPagerAdapter suggestedGoodsPagerAdapter;

    public SuggestedMatchPopupWindow(@NonNull Context context, List<HomeGoodsBean.GoodsBean> goodsInfo) {
        super(context);
        this.goodsInfo = goodsInfo;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_suggested_match;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvNotNotice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ShapeUtils.shapeFillet(rlDialogContainer, 12, R.color.colorffebee);
        ShapeUtils.shapeFillet(tvSeeMore, 16, R.color.coloreb6f82);
        // The layout manager is horizontal and not reversed, so cards run left to right and are
        // swiped sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rcvSuggestedGoods.setLayoutManager(layoutManager);
        suggestedGoodsPagerAdapter = new SuggestedGoodsPagerAdapter(goodsInfo);
        rcvSuggestedGoods.setAdapter(suggestedGoodsPagerAdapter);

        // PagerSnapHelper makes the scroll settle on a single item after a drag or fling, which
        // turns the list into a pager.
        PagerSnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(rcvSuggestedGoods);
        // This decoration is added after the adapter and snap helper are in place, and draws the
        // page indicator using the two given colors.
        rcvSuggestedGoods.addItemDecoration(new LinePagerIndicatorDecoration(Color.parseColor("#eb6f82"), Color.parseColor("#ffffff")));

        // getItem looks up the tapped card by the adapter position. The dialog is dismissed only
        // after the details screen has been started.
        suggestedGoodsPagerAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeGoodsBean.GoodsBean goodsBean =suggestedGoodsPagerAdapter.getItem(position);
            GoodsDetailsActivity.jumpGoodsDetailsActivity(getContext(), goodsBean.getMainGoodsId(), 12);
            dismiss();
        });
    }

    @OnClick({R.id.img_close, R.id.tv_not_notice, R.id.tv_see_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_not_notice:
                // Stores false for the suggested-match flag through BQJSPUtils, so the user's
                // choice is kept after this dialog closes.
                BQJSPUtils.setShowSuggestedMatchDialog(getContext(), false);
                dismiss();
                break;
            case R.id.tv_see_more:
                //跳转查看更多页面
                if (goodsInfo.size() > 1) {
                    Map<String, Object> map = new HashMap<>();
                    // Gson serialises the entire goods list, not just its ids, and the Flutter
                    // page receives it in the argument map.
                    String details = new Gson().toJson(goodsInfo);
                    map.put("data", details);
                    FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                            .arguments(map)
                            .pageName("flutterroute://mall/order/suggested_match_more_page")
                            .build();
                    FlutterBoost.instance().open(options);
                    dismiss();
                }else {
                    GoodsDetailsActivity.jumpGoodsDetailsActivity(getContext(), goodsInfo.get(0).getMainGoodsId(), 12);
                    dismiss();
                }
                break;
        }
    }

    /**
     * Binds each carousel card from one GoodsBean.
     */
    private class SuggestedGoodsPagerAdapter extends BaseQuickAdapter<HomeGoodsBean.GoodsBean, BaseViewHolder> {
        public SuggestedGoodsPagerAdapter(@Nullable List<HomeGoodsBean.GoodsBean> data) {
            super(R.layout.item_suggested_goods, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, HomeGoodsBean.GoodsBean item) {
            YLCircleImageView goodsPicImg = helper.getView(R.id.img_goods_pic);
            ConstraintLayout contentLayout = helper.getView(R.id.cl_layout);
            ShapeUtils.shapeFillet(contentLayout, 12, R.color.white);
            // Glide uses mContext, the adapter's context, so the image request is tied to where
            // the adapter lives.
            Glide.with(mContext).load(item.getPic()).into(goodsPicImg);
        }
    }
}
