/*
 * Shows a bottom sheet that reports the success and failure counts from an AddCartBean and lists
 * recommended goods in a two-column grid that loads in pages. onCreate binds the views, initView
 * sets up the grid, the click and load-more listeners and the status text, and then initData
 * fetches page 1. Each load-more request raises the shared page field before fetching, and a
 * failed later page steps it back so the next request retries the same page. Tapping a product
 * closes the sheet and opens its details. The cart button is shown when the success count is
 * nonzero and hidden when it is zero.
 */
package com.zenrotor.mall.view.popupwindow;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.model.BQJListResponse;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.inside.adapter.RecommendGoodsAdapter;
import com.zenrotor.mall.module.inside.api.ModuleInsideCenterApi;
import com.zenrotor.mall.module.inside.entity.GoodsRecommendBean;
import com.zenrotor.mall.module.main.activity.GoodsDetailsActivity;
import com.zenrotor.mall.module.order.entity.AddCartBean;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.old.bean.Event_Easy;
import com.zenrotor.mall.utils.ActivityStackManager;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.DisplayUtils;
import com.zenrotor.mall.utils.LoginManager;
import com.zenrotor.mall.view.decoration.GridItemDecorationNoHeader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lzy.okgo.model.Response;

import org.simple.eventbus.EventBus;

public class CartRecommendPopupWindow extends BottomPopupView {

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.rcv_recommend)
    RecyclerView rcvRecommend;
    @BindView(R.id.tv_jump_shop_cart)
    TextView tvJumpShopCart;
    @BindView(R.id.img_status_flag)
    ImageView imgStatusFlag;
    @BindView(R.id.tv_faild_desc)
    TextView tvFaildDesc;
    @BindView(R.id.tv_add_cart_success)
    TextView tvAddCartSuccess;

    RecommendGoodsAdapter recommendGoodsAdapter;
    /**
     * Add-to-cart result from the caller; when it is null, the status views keep their layout
     * defaults.
     */
    private AddCartBean addCartBean;

    /**
     * The page most recently requested, starting at 1; the load-more listener raises it and a
     * failed later page rolls it back.
     */
    private int page = 1;

    public CartRecommendPopupWindow(Activity activity, AddCartBean addCartBean) {
        super(activity);
        this.addCartBean = addCartBean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_shopping_cart_recommend;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        initView();
        initData(page);
    }

    /**
     * The page parameter shadows the field, so the callback tests the page this request asked for,
     * while the rollback on failure writes through CartRecommendPopupWindow.this to the field.
     */
    private void initData(final int page) {
        ModuleInsideCenterApi.goodsRecommend(page, 20, new JsonCallback<BQJResponse<BQJListResponse<GoodsRecommendBean>>>(getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<BQJListResponse<GoodsRecommendBean>>> response) {
                // Only code 0 with status 200 counts as success. Anything else on page 1 leaves
                // the list untouched; on a later page it undoes the page increment and marks the
                // load as failed so it can be retried.
                if (response.body().getCode() == 0 && response.body().getStatus() == 200) {
                    if (page == 1) {
                        if (response.body().getData().getRows() != null && response.body().getData().getRows().size() > 0) {
                            // Page size is 20, so a first page with fewer rows, e.g. 12, means
                            // nothing more remains and load-more is turned off; a full page of 20
                            // keeps it on.
                            if (response.body().getData().getRows().size() < 20) {
                                recommendGoodsAdapter.loadMoreEnd();
                                recommendGoodsAdapter.setNewData(response.body().getData().getRows());
                                recommendGoodsAdapter.setEnableLoadMore(false);
                            } else {
                                recommendGoodsAdapter.setNewData(response.body().getData().getRows());
                                recommendGoodsAdapter.setEnableLoadMore(true);
                            }
                        } else {
                            // An empty or missing first page only marks loading as ended and
                            // leaves the adapter's current data in place.
                            recommendGoodsAdapter.loadMoreEnd();
                        }

                        recommendGoodsAdapter.notifyDataSetChanged();
                    } else {
                        // A later page first clears the loading state and then appends its rows.
                        // Fewer than 20 rows, e.g. 7 on page 3, also marks the end, so page 4 is
                        // not requested.
                        recommendGoodsAdapter.loadMoreComplete();

                        if (response.body().getData().getRows() != null && response.body().getData().getRows().size() > 0) {
                            if (response.body().getData().getRows().size() < 20) {
                                recommendGoodsAdapter.loadMoreEnd();
                            }

                            recommendGoodsAdapter.addData(response.body().getData().getRows());
                            recommendGoodsAdapter.notifyDataSetChanged();
                        } else {
                            recommendGoodsAdapter.loadMoreEnd();
                        }
                    }
                } else if (page != 1) {
                    CartRecommendPopupWindow.this.page--;
                    recommendGoodsAdapter.loadMoreFail();
                }
            }
        });
    }

    private void initView() {

        recommendGoodsAdapter = new RecommendGoodsAdapter();
        GridItemDecorationNoHeader gridItemDecorationNoHeader = new GridItemDecorationNoHeader(20, true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rcvRecommend.addItemDecoration(gridItemDecorationNoHeader);
        rcvRecommend.setLayoutManager(gridLayoutManager);
        rcvRecommend.setAdapter(recommendGoodsAdapter);

        // The listener is tied to rcvRecommend so the adapter fires it when scrolling reaches the
        // end; page is raised before fetching so initData gets the new number.
        recommendGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                initData(page);
            }
        }, rcvRecommend);

        recommendGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsRecommendBean mGoodsRecommendBean = (GoodsRecommendBean) adapter.getItem(position);
                if (mGoodsRecommendBean == null) {
                    return;
                }

                // The sheet is dismissed before goods details opens; the 4 passed with the goods
                // id is forwarded as given.
                dismiss();
                GoodsDetailsActivity.jumpGoodsDetailsActivity(getContext(), mGoodsRecommendBean.getGoodsId(), 4);
            }
        });

        if (addCartBean != null) {

            // There are four cases by count. Both nonzero shows the mixed text, e.g. 3 and 1 gives
            // "3种加购成功、1种加购失败", along with the cart button. Only successes hides that text but
            // keeps the button. Only failures, or both zero, sets the failure title and hides the
            // button. Every case sets the same status image.
            if (addCartBean.getSuccessCount() != 0 && addCartBean.getFailCount() != 0) {
                tvFaildDesc.setVisibility(View.VISIBLE);
                tvFaildDesc.setText(addCartBean.getSuccessCount() + "种加购成功、" + addCartBean.getFailCount() + "种加购失败");

                imgStatusFlag.setImageResource(R.mipmap.ic_address_checked);

                tvJumpShopCart.setVisibility(View.VISIBLE);
                tvAddCartSuccess.setText("加购成功");
            } else if (addCartBean.getSuccessCount() != 0 && addCartBean.getFailCount() == 0) {
                tvFaildDesc.setVisibility(View.GONE);

                imgStatusFlag.setImageResource(R.mipmap.ic_address_checked);

                tvJumpShopCart.setVisibility(View.VISIBLE);
                tvAddCartSuccess.setText("加购成功");
            } else if (addCartBean.getSuccessCount() == 0 && addCartBean.getFailCount() != 0) {
                tvFaildDesc.setVisibility(View.GONE);

                imgStatusFlag.setImageResource(R.mipmap.ic_address_checked);

                tvAddCartSuccess.setText("加购失败");

                tvJumpShopCart.setVisibility(View.GONE);
            } else {
                tvFaildDesc.setVisibility(View.GONE);

                imgStatusFlag.setImageResource(R.mipmap.ic_address_checked);

                tvAddCartSuccess.setText("加购失败");

                tvJumpShopCart.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Max height and popup height both return the same 500 through dip2px, so the sheet opens at a
     * fixed height.
     */
    @Override
    protected int getMaxHeight() {
        return DisplayUtils.dip2px(getContext(), 500f);
    }

    @Override
    protected int getPopupHeight() {
        return DisplayUtils.dip2px(getContext(), 500f);
    }

    @OnClick({R.id.img_close, R.id.tv_jump_shop_cart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_jump_shop_cart:
                // Logged-in users register this popup, post event type 3 tagged "my_tag", unregister
                // it, then close every activity except the main page.
                if (BQJSPUtils.isLogin(getContext())) {
                    EventBus.getDefault().register(this);
                    EventBus.getDefault().post(new Event_Easy(3), "my_tag");
                    EventBus.getDefault().unregister(this);
                    ActivityStackManager.getAppInstance().finishAllActivityExcludeMainPage();
                } else {
                    LoginManager.jumpLoginPage(getContext());
                }
                break;
            default:
        }
    }
}
