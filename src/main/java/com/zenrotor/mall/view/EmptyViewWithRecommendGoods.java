/*
 * Empty-state scroll view showing a logo and title header above a two-column grid of recommended
 * goods loaded from the backend. The constructor inflates the header, sets up a non-scrolling grid
 * so this outer view does all the scrolling, and requests the first 20 recommendations. Builder
 * applies the logo and title after that. dispatchTouchEvent decides on each move whether the
 * parent may take the gesture.
 */
package com.zenrotor.mall.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.model.BQJListResponse;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.inside.adapter.RecommendGoodsAdapter;
import com.zenrotor.mall.module.inside.api.ModuleInsideCenterApi;
import com.zenrotor.mall.module.inside.entity.GoodsRecommendBean;
import com.zenrotor.mall.module.main.activity.GoodsDetailsActivity;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.DisplayUtils;
import com.zenrotor.mall.view.decoration.GridItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

public class EmptyViewWithRecommendGoods extends NestedScrollView {
    /**
     * These are the raw screen coordinates of the last ACTION_DOWN, used as the origin for move
     * deltas.
     */
    private float mStartY;
    private float mStartX;

    /**
     * The view, and with it the network request, is created in the Builder constructor; logo and
     * title only modify it.
     */
    public static class Builder {
        private EmptyViewWithRecommendGoods emptyView;

        public Builder(Context context) {
            emptyView = new EmptyViewWithRecommendGoods(context);
        }

        /**
         * 设置Logo
         */
        public Builder logo(@DrawableRes int resId) {
            emptyView.setEmptyLogo(resId);
            return this;
        }

        public Builder title(String title) {
            emptyView.setTitle(title);
            return this;
        }

        public EmptyViewWithRecommendGoods build() {
            return emptyView;
        }
    }


    private Context mContext;
    private ImageView imgEmptyLogo;
    private TextView tvEmptyDesc;

    /**
     * initData's callback fills this adapter, so initView must have created it first, as the
     * constructor order ensures.
     */
    RecommendGoodsAdapter recommendGoodsAdapter;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getRawY();
                mStartX = ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                float endY = ev.getRawY();
                float endX = ev.getRawX();
                float distanceX = endX - mStartX;
                float distanceY = endY - mStartY;
                // A mostly vertical drag is kept unless already at the top while pulling down or
                // at the bottom while pushing up. For example, a down at y=500 moving to 560 at
                // the top gives distanceY 60, so the parent may intercept. A mostly horizontal
                // drag is always released to the parent.
                if (Math.abs(distanceY) > Math.abs(distanceX)) {
                    if (distanceY > 0 && !canScrollVertically(-1)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else if (distanceY < 0 && !canScrollVertically(1)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    public EmptyViewWithRecommendGoods(@NonNull Context context) {
        super(context);
        mContext = context;
        // NestedScrollView accepts a single direct child, so any existing child is cleared before
        // the RecyclerView is added.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        initView();
        initData();
    }

    private void initData() {
        // Requests page 1 with 20 items. Only code 0 with status 200 fills the grid; otherwise
        // just the header shows.
        ModuleInsideCenterApi.goodsRecommend(1, 20, new JsonCallback<BQJResponse<BQJListResponse<GoodsRecommendBean>>>(getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<BQJListResponse<GoodsRecommendBean>>> response) {
                if (response.body().getCode() == 0 && response.body().getStatus() == 200) {
                    recommendGoodsAdapter.setNewData(response.body().getData().getRows());
                    recommendGoodsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_empty_with_recommend_header, null);
        imgEmptyLogo = view.findViewById(R.id.img_empty);
        tvEmptyDesc = view.findViewById(R.id.tv_title);

        RecyclerView rvCenter = new RecyclerView(getContext());
        // Both scroll directions are turned off so the grid lays out at full height inside this
        // scroll view, two items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        // Items are spaced 10dp apart.
        rvCenter.addItemDecoration(new GridItemDecoration(DisplayUtils.dip2px(mContext, 10)));
        rvCenter.setLayoutManager(gridLayoutManager);
        recommendGoodsAdapter = new RecommendGoodsAdapter();
        // The header occupies the adapter's first row, so the logo and title scroll together with
        // the goods.
        recommendGoodsAdapter.addHeaderView(view);
        rvCenter.setAdapter(recommendGoodsAdapter);
        recommendGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsRecommendBean item = (GoodsRecommendBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                GoodsDetailsActivity.jumpGoodsDetailsActivity(mContext, item.getGoodsId(), 4);
            }
        });
        addView(rvCenter);
    }

    public void setEmptyLogo(@DrawableRes int resId){
        imgEmptyLogo.setImageResource(resId);
    }

    public void setTitle(String title) {
        // A null or empty title leaves the text and visibility as the layout set them.
        if (!TextUtils.isEmpty(title)) {
            tvEmptyDesc.setText(title);
            tvEmptyDesc.setVisibility(VISIBLE);
        }
    }
}
