/*
 * Shows a two-column grid of goods for one category and pages through it from the server. The
 * category id travels in the fragment arguments. Three things send a request through the
 * presenter: firstLoad, pull-to-refresh and the adapter's load-more. Each sends the shared page
 * counter and fixed filter values. The GoodsClassView callbacks then replace or append adapter
 * data, close load-more, or step the page back after a failure. Taps on a grid item open its
 * detail screen. The cart button asks the presenter for SKU data, which returns through
 * snapUpSuccess to open a choice dialog. The subscribe button calls the API directly and restyles
 * itself on success.
 */
package com.zenrotor.mall.module.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseFragment;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.activity.GoodsDetailsActivity;
import com.zenrotor.mall.module.main.adapter.GridGoodsAdapter;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.contact.GoodsClassView;
import com.zenrotor.mall.module.main.entity.ChooseSpeceBean;
import com.zenrotor.mall.module.main.entity.GoodsSkuBean;
import com.zenrotor.mall.module.main.entity.HomeGoodsBean;
import com.zenrotor.mall.module.main.presenter.GoodsClassPresenter;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.DisplayUtils;
import com.zenrotor.mall.utils.LoginManager;
import com.zenrotor.mall.utils.ShapeUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.CustomRefreshHeader;
import com.zenrotor.mall.view.EmptyView;
import com.zenrotor.mall.view.decoration.GridItemDecorationNoHeader;
import com.zenrotor.mall.view.popupwindow.MutilSkuChooseDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Acts as its own refresh and load-more listener, so both paths share the same page counter and
 * filters.
 */
public class GoodsClassFragment extends KBaseFragment<GoodsClassPresenter> implements GoodsClassView, OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rcv_goods_class)
    RecyclerView rcvGoodsClass;
    @BindView(R.id.srf_goods_class)
    SmartRefreshLayout srfGoodsClass;


    /**
     * Page number of the latest request: it starts at 1, is reset by pull-to-refresh, is increased
     * before each load-more and is stepped back by loadMoreFail.
     */
    private int page = 1;
    /**
     * Filter values sent unchanged with every list request; nothing in this class alters them.
     */
    private String type = "4";
    private String sortType = "DESC";
    private String othrType = "";


    /**
     * Stores the category id in the arguments bundle so it survives fragment re-creation;
     * getCategoryId reads it back for each request.
     */
    public static GoodsClassFragment newInstances(String categoryId) {
        GoodsClassFragment goodsClassFragment = new GoodsClassFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        goodsClassFragment.setArguments(bundle);
        return goodsClassFragment;
    }

    /**
     * Falls back to an empty string when the fragment has no arguments, for example when it was
     * built with the plain constructor instead of newInstances.
     */
    private String getCategoryId() {
        if (getArguments() != null) {
            return getArguments().getString("categoryId");
        }
        return "";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_goods_class;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes bindGoodsListDataToUI replace the list instead of appending to it.
        page = 1;

        presenter.getGoodsListByFilter(page, type, sortType, othrType, getCategoryId());
        // Closes the refresh header after a fixed 2000 ms delay, whether or not the request has
        // finished by then.
        srfGoodsClass.finishRefresh(2000);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request so the callback sees the new page number; loadMoreFail
        // undoes it if the request fails.
        page++;
        presenter.getGoodsListByFilter(page, type, sortType, othrType, getCategoryId());
    }

    @Override
    protected void initView() {

        initGridAdapter();

        srfGoodsClass.setRefreshHeader(new CustomRefreshHeader(getActivity()));
        srfGoodsClass.setOnRefreshListener(this);
    }

    private GridGoodsAdapter goodsGridAdapter;

    private void initGridAdapter() {

        // Two columns; horizontal scrolling is switched off so the grid only scrolls vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        // 10 dp of item spacing, converted to pixels for the current screen density.
        GridItemDecorationNoHeader gridItemDecoration = new GridItemDecorationNoHeader(DisplayUtils.dip2px(getActivity(), 10.0F), true);
        rcvGoodsClass.addItemDecoration(gridItemDecoration);
        rcvGoodsClass.setLayoutManager(gridLayoutManager);


        // The adapter shows this view when its data list is empty, e.g. after a first page that
        // returns no goods.
        EmptyView emptyView = new EmptyView.Builder(getActivity())
                .logo(R.mipmap.ic_empty_data)
                .title("对不起，没有找到相关商品~")
                .build();

        goodsGridAdapter = new GridGoodsAdapter(true);
        goodsGridAdapter.setEmptyView(emptyView);
        rcvGoodsClass.setAdapter(goodsGridAdapter);
        // Binding the listener to the RecyclerView lets the adapter call onLoadMoreRequested when
        // the list is scrolled to its footer.
        goodsGridAdapter.setOnLoadMoreListener(this, rcvGoodsClass);

        goodsGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The item is looked up by position in the adapter data; a null result is ignored
                // rather than opening the detail screen.
                HomeGoodsBean.GoodsBean item = (HomeGoodsBean.GoodsBean) adapter.getItem(i);
                if (item != null) {
                    GoodsDetailsActivity.jumpGoodsDetailsActivity(mContext, item.getGoodsId(), 2);
                }

            }
        });

        goodsGridAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                HomeGoodsBean.GoodsBean item = (HomeGoodsBean.GoodsBean) adapter.getItem(i);
                if (item == null) return;
                switch (view.getId()) {
                    case R.id.img_add_cart:

                        // Both child actions need a logged-in user; otherwise the login page opens
                        // and no request is sent.
                        if (!BQJSPUtils.isLogin(getActivity())) {
                            LoginManager.jumpLoginPage(getActivity());
                            return;
                        }

                        // The presenter's result comes back through snapUpSuccess, whose
                        // parameters mirror these fields, and that method opens the SKU dialog.
                        presenter.snapUp(item.getPic(), item.getPrice(), item.getGoodsId(), 1, item.getInventoryAmount(), item.getName(), "");


                        break;

                    case R.id.tv_subscribe:
                        if (!BQJSPUtils.isLogin(getActivity())) {
                            LoginManager.jumpLoginPage(getActivity());
                            return;
                        }

                        // Subscribes through the API manager rather than the presenter; the
                        // callback updates the tapped button in place.
                        ModuleMainApiManager.goodsSubcribe(item.getGoodsId(), item.getName(),
                                new DialogCallback<BQJResponse<Object>>(view.getContext()) {
                                    @Override
                                    public void onSuccess(Response<BQJResponse<Object>> response) {
                                        // Only response code 0 counts as success; any other code
                                        // leaves the button unchanged and shows no message.
                                        if (response.body().getCode() == 0) {
                                            ToastUtils.showShortToast(view.getContext(), "订阅成功");

                                            ((TextView) view).setText("已订阅");
                                            // Repaints the button grey so it reads as already
                                            // subscribed, matching the new text.
                                            ShapeUtils.shapeFillet(view, 10.0F, R.color.colorb9b9b9);
                                        }
                                    }
                                });


                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        // Initial request, using the current page, which is still 1 before any refresh or
        // load-more.
        presenter.getGoodsListByFilter(page, type, sortType, othrType, getCategoryId());
    }

    @Override
    public GoodsClassPresenter initPresenter() {
        return new GoodsClassPresenter(this);
    }

    @Override
    public void bindGoodsListDataToUI(List<HomeGoodsBean.GoodsBean> goods) {
        // Page 1 replaces the whole list and later pages append. For example, a first page of 15
        // goods shows those 15 and turns load-more off, while exactly 20 keeps it on so the next
        // scroll requests page 2.
        if (page == 1) {
            goodsGridAdapter.getData().clear();
            if (goods != null && goods.size() > 0) {
                if (goods.size() < 20) { // 不足20条说明是最后一页，不再加载更多
                    goodsGridAdapter.loadMoreEnd();
                    goodsGridAdapter.setNewData(goods);
                    goodsGridAdapter.setEnableLoadMore(false);
                } else {
                    goodsGridAdapter.setNewData(goods);
                    goodsGridAdapter.setEnableLoadMore(true);
                }
            } else {
                // No goods on page 1: the list was just cleared, so the empty view shows and
                // load-more is ended.
                goodsGridAdapter.loadMoreEnd();
            }
            goodsGridAdapter.notifyDataSetChanged();

        } else {
            // Ends the loading footer before checking whether more pages exist.
            goodsGridAdapter.loadMoreComplete();
            if (goods != null && goods.size() > 0) {
                if (goods.size() < 20) { // 不足20条说明是最后一页，不再加载更多
                    // Passing false keeps the "no more data" footer visible. Example: page 3
                    // returning 7 goods appends them and stops further loading.
                    goodsGridAdapter.loadMoreEnd(false);
                }
                goodsGridAdapter.addData(goods);
                goodsGridAdapter.notifyDataSetChanged();
            } else {
                // An empty later page ends loading and leaves the items already shown unchanged.
                goodsGridAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void loadMoreFail() {
        // A failed first page leaves page at 1, so only load-more failures roll the counter back
        // and put the footer into its failed state.
        if (page > 1) {
            page--;
            goodsGridAdapter.loadMoreFail();
        }
    }

    @Override
    public void snapUpSuccess(GoodsSkuBean goodsSkuBean, String goodsId, String pic, double price, int type, int stock, String name) {
        // The price is turned into text by string concatenation, e.g. 99.0 becomes "99.0".
        ChooseSpeceBean productBean = new ChooseSpeceBean(type, goodsId, price + "", pic, stock, name, goodsSkuBean, 1);

        MutilSkuChooseDialog dialog = new MutilSkuChooseDialog(getActivity(), productBean);
        // Keyboard handling is off, so the dialog stays in place and opens without focusing an
        // input field or raising the soft keyboard.
        new XPopup.Builder(getActivity())
                .moveUpToKeyboard(false)   //弹窗不随软键盘上移
                .autoFocusEditText(false)
                .autoOpenSoftInput(false)
                .asCustom(dialog)
                .show();
    }


}
