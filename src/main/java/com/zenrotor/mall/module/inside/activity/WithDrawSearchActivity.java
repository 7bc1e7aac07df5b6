/*
 * Lets the user search withdrawals by keyword and page through the results with pull-to-refresh
 * and load-more. A search starts from the keyboard's search action or from the search text; both
 * reject empty input and go through doSarch, which stores the keyword and resets page to 1.
 * Refresh and load-more reuse the stored keyword, so they repeat the last search. Replies arrive
 * in bindShopWithDrawListDataToUI, where the hasNextPage flag of the response, not a row count,
 * decides whether more pages can load.
 */
package com.zenrotor.mall.module.inside.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.model.BQJListResponse;
import com.zenrotor.mall.module.inside.adapter.ShopWithDrawListAdapter;
import com.zenrotor.mall.module.inside.contact.WithDrawSearchView;
import com.zenrotor.mall.module.inside.entity.ShopWithDrawBean;
import com.zenrotor.mall.module.inside.presenter.WithDrawSearchPresenter;
import com.zenrotor.mall.utils.KeyboardUtil;
import com.zenrotor.mall.utils.ShapeUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.CustomRefreshHeader;
import com.zenrotor.mall.view.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 功能：提现搜索页面
 */
public class WithDrawSearchActivity extends KBaseActivity<WithDrawSearchPresenter> implements WithDrawSearchView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rcy_seach)
    RecyclerView rcvSearch;
    @BindView(R.id.swr_search)
    SmartRefreshLayout swrSearch;
    @BindView(R.id.et_serach_keyword)
    EditText etSearchKeyword;
    @BindView(R.id.img_serach_back)
    ImageView imgSearchBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.search_toolbar)
    Toolbar searchToolBar;

    /**
     * bindShopWithDrawListDataToUI reads this when the reply arrives to choose between replacing
     * and appending rows.
     */
    private int page = 1;//当前页码
    private ShopWithDrawListAdapter shopWithDrawListAdapter;
    /**
     * Last submitted keyword; it stays empty until a search runs, so a refresh before any search
     * sends empty text.
     */
    private String keyWords = "";

    public static void jumpWithDrawSearchActivity(Activity activity) {
        Intent intent = new Intent(activity, WithDrawSearchActivity.class);
        activity.startActivity(intent);

    }

    @Override
    protected void initView() {
        swrSearch.setRefreshHeader(new CustomRefreshHeader(this));
        etSearchKeyword.setHintTextColor(getContext().getResources().getColor(R.color.baise));
        ShapeUtils.shapeGradientF98c99(searchToolBar);
        etSearchKeyword.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action starts a search; returning true for empty input consumes
            // the action after the toast.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchStr = etSearchKeyword.getText().toString();
                if (TextUtils.isEmpty(searchStr)) {
                    ToastUtils.showShortToast(WithDrawSearchActivity.this, "请输入搜索关键字");
                    return true;
                }
                doSarch(searchStr);
            }
            // Other actions, and actions that did start a search, return false, so the editor's
            // default handling still runs.
            return false;
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvSearch.setLayoutManager(linearLayoutManager);
        EmptyView emptyView = new EmptyView.Builder(this)
                .logo(R.mipmap.ic_empty_search)
                .title("why？搜索不到啊~").build();
        shopWithDrawListAdapter = new ShopWithDrawListAdapter();
        shopWithDrawListAdapter.setEmptyView(emptyView);
        rcvSearch.setAdapter(shopWithDrawListAdapter);
        swrSearch.setOnRefreshListener(this);
        shopWithDrawListAdapter.setOnLoadMoreListener(this, rcvSearch);
    }

    /**
     * Nothing loads when the screen opens; the list stays empty until the first search.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shop_with_draw_search;
    }

    @OnClick({R.id.img_serach_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_serach_back:
                finish();
                break;
            case R.id.tv_search:
                // The keyboard is hidden only on this button path; the editor-action path leaves
                // it as it is.
                if (KeyboardUtil.isShowSoftInput(WithDrawSearchActivity.this)) {
                    KeyboardUtil.hideSoftInput(WithDrawSearchActivity.this);
                }
                String serach = etSearchKeyword.getText().toString();
                if (TextUtils.isEmpty(serach)) {
                    ToastUtils.showShortToast(this, "请输入搜索关键字");
                    return;
                }
                doSarch(serach);
                break;
        }
    }


    /**
     * Both search entry points end here, so keyword storage and the page reset happen the same way
     * for either.
     */
    private void doSarch(String serach) {
        keyWords = serach;
        // a new search always starts from the first page
        page = 1;
        presenter.getWithDrawList(keyWords, page);
    }

    @Override
    public WithDrawSearchPresenter initPresenter() {
        return new WithDrawSearchPresenter(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh repeats the stored keyword from page 1 and collapses the header after 2000 ms
        // regardless of the reply.
        page = 1;
        presenter.getWithDrawList(keyWords, page);
        swrSearch.finishRefresh(2000);
    }

    @Override
    public void onLoadMoreRequested() {
        page = page + 1;
        presenter.getWithDrawList(keyWords, page);
    }

    @Override
    public void bindShopWithDrawListDataToUI(BQJListResponse<ShopWithDrawBean> shopWithDrawBeanBQJListResponse) {
        // Page 1 replaces all rows with getRows and later pages append them; in both branches
        // hasNextPage switches load-more on or off, and when it is false the end footer is shown.
        if (page == 1) {
            shopWithDrawListAdapter.setNewData(shopWithDrawBeanBQJListResponse.getRows());
            shopWithDrawListAdapter.setEnableLoadMore(shopWithDrawBeanBQJListResponse.isHasNextPage());
            if (!shopWithDrawBeanBQJListResponse.isHasNextPage()) {
                shopWithDrawListAdapter.loadMoreEnd();
            }
            shopWithDrawListAdapter.notifyDataSetChanged();
        } else {
            // The loading footer state is ended before the new rows are appended.
            shopWithDrawListAdapter.loadMoreComplete();
            shopWithDrawListAdapter.addData(shopWithDrawBeanBQJListResponse.getRows());
            shopWithDrawListAdapter.setEnableLoadMore(shopWithDrawBeanBQJListResponse.isHasNextPage());
            if (!shopWithDrawBeanBQJListResponse.isHasNextPage()) {
                shopWithDrawListAdapter.loadMoreEnd();
            }
            shopWithDrawListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadMoreFail() {
        // Stepping page back means the next load-more asks for the failed page again; a failure on
        // page 1 changes nothing.
        if (page > 1) {
            page--;
            shopWithDrawListAdapter.loadMoreFail();
        }
    }
}
