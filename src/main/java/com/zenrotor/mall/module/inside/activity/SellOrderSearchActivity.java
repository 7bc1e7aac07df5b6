/*
 * Searches sell orders by keyword and shows the results in a paged list with pull-to-refresh. A
 * search from the keyboard's search action, from the search button or from a pull-down starts
 * again at page 1, while the adapter's load-more callback moves to the next page. Each request
 * goes to the presenter, which replies through bindSearchOrderDataToUI or loadMoreFail. The shared
 * page field decides whether a reply replaces the list or is appended to it, so it must not change
 * between a request and its reply. An eye icon flips a show/hide flag on the adapter, and a tap on
 * a row's ll_create_banner child opens a Flutter page for that order.
 */
package com.zenrotor.mall.module.inside.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.model.BQJListResponse;
import com.zenrotor.mall.module.inside.adapter.SellOrderListAdapter;
import com.zenrotor.mall.module.inside.contact.SellOrderSearchView;
import com.zenrotor.mall.module.inside.entity.SellOrderBean;
import com.zenrotor.mall.module.inside.presenter.SellOrderSearchPresenter;
import com.zenrotor.mall.utils.KeyboardUtil;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.CustomRefreshHeader;
import com.zenrotor.mall.view.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.idlefish.flutterboost.FlutterBoost;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

public class SellOrderSearchActivity extends KBaseActivity<SellOrderSearchPresenter> implements SellOrderSearchView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
  @BindView(R.id.et_serach_keyword)
  EditText etSerachKeyword;
  @BindView(R.id.tv_search)
  TextView tvSearch;
  @BindView(R.id.rcy_seach)
  RecyclerView rcySeach;
  @BindView(R.id.swr_search)
  SmartRefreshLayout swrSearch;
  @BindView(R.id.ll_order_search_container)
  LinearLayout llOrderSearchContainer;
  @BindView(R.id.img_serach_back)
  ImageView imgSerachBack;
  @BindView(R.id.img_sell_order_search_eye)
  ImageView imgSellOrderSearchEye;

  /**
   * One-based page of the latest request. Every new search or refresh resets it to 1, load-more
   * increments it, and a failed load-more decrements it again.
   */
  private int page = 1;
  SellOrderListAdapter sellOrderListAdapter;
  /**
   * Starts true; each tap on the eye icon flips it and passes the new value to the adapter.
   */
  private boolean sellOrderEyeOpen = true;

  /**
   * 跳转 搜索订单
   */
  public static void jumpSellOrderSearch(Activity activity) {
    Intent intent = new Intent(activity, SellOrderSearchActivity.class);
    activity.startActivity(intent);
  }

  @Override
  protected int setLayoutId() {
    return R.layout.activity_sell_order_search;
  }

  @Override
  public SellOrderSearchPresenter initPresenter() {
    return new SellOrderSearchPresenter(this);
  }

  @Override
  protected void initView() {
    // The load-more listener is tied to rcySeach, so the adapter asks for the next page when the
    // list is scrolled to its end.
    swrSearch.setRefreshHeader(new CustomRefreshHeader(this));
    etSerachKeyword.setHintTextColor(getContext().getResources().getColor(R.color.baise));
    etSerachKeyword.setHint("请输入搜索订单号或商品名称");
    //设置 RecyclerView 管理器
    LinearLayoutManager orderListLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    rcySeach.setLayoutManager(orderListLayoutManager);
    sellOrderListAdapter = new SellOrderListAdapter();
    rcySeach.setAdapter(sellOrderListAdapter);
    swrSearch.setOnRefreshListener(this);
    sellOrderListAdapter.setOnLoadMoreListener(this, rcySeach);

    // Only IME_ACTION_SEARCH is consumed here (it returns true). Other actions return false and
    // keep the editor's default handling. An empty keyword only shows a toast and sends no
    // request.
    etSerachKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          //在这里写网络搜索请求
          if (TextUtils.isEmpty(etSerachKeyword.getText().toString())) {
            ToastUtils.showShortToast(SellOrderSearchActivity.this, "请输入搜索订单号或商品名称");
          } else {
            //隐藏键盘
            KeyboardUtil.hideSoftInput(SellOrderSearchActivity.this);
            page = 1;
            presenter.searchSellOrder(etSerachKeyword.getText().toString(), page);
          }
          return true;
        }
        return false;
      }
    });
    // Only the ll_create_banner child reacts. It passes the order's id and member id to
    // FlutterBoost under the keys orderId and directMemberId.
    sellOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SellOrderBean sellOrderBean = (SellOrderBean) adapter.getItem(position);
        int viewId = view.getId();
        if (viewId == R.id.ll_create_banner) {
          HashMap<String, Object> map = new HashMap<>();
          //订单id
          map.put("orderId", sellOrderBean.getOrderId());
          map.put("directMemberId", sellOrderBean.getMemberId());
          FlutterBoost.instance().open("flutterroute://mall/order/direct_order_receipt_page", map);
        }
      }
    });
  }

  @OnClick({R.id.tv_search, R.id.img_serach_back, R.id.img_sell_order_search_eye})
  public void onClick(View view) {
    // The search button follows the same empty check and page reset as the keyboard action, but it
    // does not hide the soft keyboard.
    switch (view.getId()) {
      case R.id.tv_search:
        //在这里写网络搜索请求
        if (TextUtils.isEmpty(etSerachKeyword.getText().toString())) {
          ToastUtils.showShortToast(this, "请输入搜索订单号或商品名称");
        } else {
          page = 1;
          presenter.searchSellOrder(etSerachKeyword.getText().toString(), page);
        }
        break;
      case R.id.img_serach_back:
        finish();
        break;
      case R.id.img_sell_order_search_eye:
        sellOrderEyeOpen = !sellOrderEyeOpen;
        imgSellOrderSearchEye.setImageResource(sellOrderEyeOpen ? R.mipmap.ic_sell_order_eye_open : R.mipmap.ic_sell_order_eye_close);
        infoShowHide();
        break;
      default:
        break;
    }

  }

  /**
   * Nothing is loaded when the screen opens, so the list stays empty until the first search.
   */
  @Override
  protected void initData() {

  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    page = 1;
    presenter.searchSellOrder(etSerachKeyword.getText().toString(), page);
    // The refresh header is closed after 2000 ms, whenever the presenter's reply arrives.
    swrSearch.finishRefresh(2000);
  }

  @Override
  public void onLoadMoreRequested() {
    // Page is advanced before the request, and loadMoreFail steps it back. For example, if the
    // request for page 2 fails, page returns to 1 and the next load-more asks for page 2 again.
    page++;
    presenter.searchSellOrder(etSerachKeyword.getText().toString(), page);
  }

  @Override
  public void bindSearchOrderDataToUI(BQJListResponse<SellOrderBean> sellOrderBQJListResponse) {
    // The empty view is set before the null check, so it stays in place even when the response is
    // null, and it shows whenever the list has no rows.
    EmptyView emptyView = new EmptyView.Builder(this)
      .logo(R.mipmap.ic_empty_search)
      .title("why？搜索不到啊~")
      .build();
    sellOrderListAdapter.setEmptyView(emptyView);
    if (sellOrderBQJListResponse == null) {
      return;
    }
    // On page 1 the rows replace the list; on later pages the pending load-more is marked complete
    // and the rows are appended. In both cases load-more stays enabled only while the response
    // reports a next page, and loadMoreEnd shows the end-of-list state.
    if (page == 1) {
      sellOrderListAdapter.setNewData(sellOrderBQJListResponse.getRows());
      sellOrderListAdapter.setEnableLoadMore(sellOrderBQJListResponse.isHasNextPage());
      if (!sellOrderBQJListResponse.isHasNextPage())
        sellOrderListAdapter.loadMoreEnd();
      sellOrderListAdapter.notifyDataSetChanged();
    } else {
      sellOrderListAdapter.loadMoreComplete();
      sellOrderListAdapter.addData(sellOrderBQJListResponse.getRows());
      sellOrderListAdapter.setEnableLoadMore(sellOrderBQJListResponse.isHasNextPage());
      if (!sellOrderBQJListResponse.isHasNextPage())
        sellOrderListAdapter.loadMoreEnd();
      sellOrderListAdapter.notifyDataSetChanged();
    }

  }

  @Override
  public void loadMoreFail() {
    // Only later pages are rolled back. A failed first-page search leaves page at 1 and does not
    // touch the adapter.
    if (page > 1) {
      page--;
      sellOrderListAdapter.loadMoreFail();
    }
  }

  /**
   * 按眼睛开关状态设置列表信息显示标记并刷新
   */
  private void infoShowHide() {
    // Both branches pass the eye state to the adapter and redraw every row, so the flag takes
    // effect on rows already shown.
    if (sellOrderEyeOpen) {
      sellOrderListAdapter.setInfoShowHideFlag(true);
      sellOrderListAdapter.notifyDataSetChanged();
    } else {
      sellOrderListAdapter.setInfoShowHideFlag(false);
      sellOrderListAdapter.notifyDataSetChanged();
    }

  }
}
