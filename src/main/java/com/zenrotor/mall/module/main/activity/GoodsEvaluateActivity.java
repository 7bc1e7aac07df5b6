/*
 * Loads page 1 in initData and asks the presenter for the next page each time the adapter signals
 * load-more, reading the goods id from the launch intent each time. The presenter answers through
 * bindEvaluateHeaderDataToUI, bindEvaluateDataToUI and loadMoreFail, which all share page with the
 * request side. A failed later page steps page back so the next load-more retries it. The header
 * view is created on the first header data and reused afterwards.
 */
package com.zenrotor.mall.module.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.module.main.adapter.GoodsEvaluateAdapter;
import com.zenrotor.mall.module.main.contact.GoodsEvaluateView;
import com.zenrotor.mall.module.main.entity.GoodsEvaluateBean;
import com.zenrotor.mall.module.main.presenter.GoodsEvaluatePresenter;
import com.zenrotor.mall.view.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 商品评价列表: the brand header (review count and good rate) over the reviews of one goods item,
 * or of all goods when no goods id is given, 20 a page.
 */
public class GoodsEvaluateActivity extends KBaseActivity<GoodsEvaluatePresenter> implements GoodsEvaluateView,
        BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView rcvGoodsEvaluate;
    private GoodsEvaluateAdapter goodsEvaluateAdapter;
    private View headerView;
    /**
     * 1-based page of the last request; a reply for page 1 replaces the list, later pages append.
     */
    private int page = 1;

    /**
     * This is the only place that sets the goodsId extra; a launch by any other route leaves
     * getGoodsId() null.
     */
    public static void jumpGoodsEvaluateActivity(Activity activity, String goodsId) {
        Intent intent = new Intent(activity, GoodsEvaluateActivity.class);
        intent.putExtra("goodsId", goodsId);
        activity.startActivity(intent);
    }

    private String getGoodsId() {
        return getIntent().getStringExtra("goodsId");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_goods_evaluate;
    }

    @Override
    protected GoodsEvaluatePresenter initPresenter() {
        return new GoodsEvaluatePresenter(this);
    }

    @Override
    protected void initView() {
        initToolBar(true, "全部评论");
        rcvGoodsEvaluate = findViewById(R.id.rcv_goods_evaluate);
        rcvGoodsEvaluate.setLayoutManager(new LinearLayoutManager(this));
        goodsEvaluateAdapter = new GoodsEvaluateAdapter();
        // The empty view appears while the adapter holds no rows.
        goodsEvaluateAdapter.setEmptyView(new EmptyView.Builder(this)
                .logo(R.mipmap.ic_empty_data)
                .title("暂无评论与回答")
                .build());
        rcvGoodsEvaluate.setAdapter(goodsEvaluateAdapter);
        // Ties load-more to this RecyclerView; onLoadMoreRequested fires when the list is scrolled
        // to its end.
        goodsEvaluateAdapter.setOnLoadMoreListener(this, rcvGoodsEvaluate);
    }

    @Override
    protected void initData() {
        presenter.getGoodsEvaluate(getGoodsId(), page);
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request, so the reply handlers see the number of the page
        // being loaded, e.g. 2 on the first load-more.
        page++;
        presenter.getGoodsEvaluate(getGoodsId(), page);
    }

    @Override
    public void bindEvaluateHeaderDataToUI(GoodsEvaluateBean.BrandCommentBean brandCommentBean) {
        // Inflated only once; later header data just rewrites its two texts.
        if (headerView == null) {
            headerView = LayoutInflater.from(this).inflate(R.layout.header_goods_evaluate, rcvGoodsEvaluate, false);
            // Keeps the header visible together with the empty view when there are no reviews.
            goodsEvaluateAdapter.setHeaderAndEmpty(true);
            goodsEvaluateAdapter.addHeaderView(headerView);
        }
        ((TextView) headerView.findViewById(R.id.tv_evaluate_total)).setText("评价(" + brandCommentBean.getTotal() + ")");
        ((TextView) headerView.findViewById(R.id.tv_good_rate)).setText("好评率 " + brandCommentBean.getGoodRate());
    }

    @Override
    public void bindEvaluateDataToUI(GoodsEvaluateBean.CommentPageBean commentPageBean) {
        // The first page replaces the data outright and needs no loadMoreComplete, since no
        // load-more was pending.
        if (page == 1) {
            goodsEvaluateAdapter.setNewData(commentPageBean.getRows());
        } else {
            // Stops the load-more indicator before the new rows are appended.
            goodsEvaluateAdapter.loadMoreComplete();
            if (commentPageBean.getRows() != null) {
                goodsEvaluateAdapter.addData(commentPageBean.getRows());
            }
        }
        // Load-more stays enabled only while the reply reports a next page; otherwise loadMoreEnd
        // shows the end of the list.
        goodsEvaluateAdapter.setEnableLoadMore(commentPageBean.isHasNextPage());
        if (!commentPageBean.isHasNextPage()) {
            goodsEvaluateAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFail() {
        // A failed first page changes nothing, because only a load-more raised page. For example,
        // a failure on page 3 steps back to 2, so the next load-more asks for 3 again.
        if (page > 1) {
            page--;
            goodsEvaluateAdapter.loadMoreFail();
        }
    }
}
