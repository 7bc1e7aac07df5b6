/*
 * Shows a paged goods list that can be sorted by header buttons, narrowed through a filter popup
 * and a category popup, and switched between a one-column list and a two-column grid. Every sort,
 * filter, category, refresh or layout change resets page to 1 and calls
 * presenter.getGoodsListByFilter with the six query fields held in this activity. Load-more raises
 * page by one instead. Results come back through bindGoodsListDataToUI, which uses isGrid to pick
 * one adapter and either replaces its rows on page 1 or appends them on later pages. Row buttons
 * lead to login, a reminder dialog, presenter.snapUp or a direct subscribe request, and a scroll
 * counter shared by both lists controls a return-to-top button.
 */
package com.zenrotor.mall.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.adapter.GoodsListAdapter;
import com.zenrotor.mall.module.main.adapter.GridGoodsAdapter;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.contact.HomePageMoreView;
import com.zenrotor.mall.module.main.entity.ChooseSpeceBean;
import com.zenrotor.mall.module.main.entity.GoodsSkuBean;
import com.zenrotor.mall.module.main.entity.HomeGoodsBean;
import com.zenrotor.mall.module.main.entity.SnapUpNoticeBean;
import com.zenrotor.mall.module.main.presenter.HomePageMorePresenter;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.old.MyUtils.SharedPreferencesHelper;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.DateUtils;
import com.zenrotor.mall.utils.DisplayUtils;
import com.zenrotor.mall.utils.LoginManager;
import com.zenrotor.mall.utils.ScreenUtils;
import com.zenrotor.mall.utils.ShapeUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.CustomRefreshHeader;
import com.zenrotor.mall.view.EmptyView;
import com.zenrotor.mall.view.decoration.GridItemDecorationNoHeader;
import com.zenrotor.mall.view.dialog.BQJDialog;
import com.zenrotor.mall.view.popupwindow.CategoryPopupwindow;
import com.zenrotor.mall.view.popupwindow.FilterPopupWindow;
import com.zenrotor.mall.view.popupwindow.MutilSkuChooseDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Serves as the view for HomePageMorePresenter, as the refresh listener of the SmartRefreshLayout
 * and as the load-more listener of both adapters. Load-more from either list therefore lands in
 * the same onLoadMoreRequested and moves the same page counter.
 */
public class HomePageMoreActivity extends KBaseActivity<HomePageMorePresenter> implements HomePageMoreView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.search_toolbar)
    Toolbar searchToolBar;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_synthesis)
    TextView tvSynthesis;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.img_price)
    ImageView imgPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.img_filter)
    ImageView imgFilter;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.ll_drop_down)
    LinearLayout llDropDown;
    @BindView(R.id.swr_home_page_more)
    SmartRefreshLayout swrHomePageMore;
    @BindView(R.id.rcy_home_page_more_grid)
    RecyclerView rcyHomePageMoreGrid;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.view_mask)
    View viewMask;

    /**
     * Page number of the most recent request. The bind methods compare it with 1 when a result
     * arrives to choose between replacing and appending, so it must already hold the requested
     * page before the presenter call.
     */
    private int page = 1;
    /**
     * Picks the RecyclerView and adapter that receive results. Only the layout toggle changes it,
     * so it starts as list.
     */
    private boolean isGrid = false;
    /**
     * Category id from the category popup. An empty string means no category, which is also what
     * onCategoryReset restores.
     */
    private String goodsCategory = "";
    /**
     * Set together with sortType and homeType by the three sort buttons. These three fields and
     * the other three are always passed to getGoodsListByFilter in the same order.
     */
    private String goodsSearchType = "";
    private String sortType = "DESC";
    private String homeType = "4";
    /**
     * Value from the filter popup. An empty string means no filter, and the filter label is tinted
     * only when this is non-empty.
     */
    private String otherType = "";
    /**
     * Its parity sets the price sort direction: odd gives ASC, even gives DESC. It is never reset,
     * so tapping price (1, ASC), then sales, then price again (2) gives DESC.
     */
    private int clickCount = 0;
    /**
     * Its parity sets the layout: odd means grid, even means list. Because it starts at 0, the
     * first tap switches to grid.
     */
    private int clickAdapterStyleCount = 0;
    @BindView(R.id.img_list_style_change)
    ImageView imgListStyleChange;
    @BindView(R.id.rcy_home_page_more_list)
    RecyclerView rcyHomePageMoreList;
    private GoodsListAdapter listGoodsAdapter;
    private GridGoodsAdapter gridGoodsAdapter;
    /**
     * Running vertical scroll offset in pixels. Both lists add to this one counter, and the
     * return-to-top click and the layout toggle reset it to 0.
     */
    private int SCROLL_Y = 0;
    @BindView(R.id.img_return_top)
    View imgReturnTop;
    private FilterPopupWindow filterPopupWindow;
    private CategoryPopupwindow categoryPopupwindow;

    /**
     * Starts this screen with the int extra "type", which getType reads back.
     */
    public static void jumpActivity(Context context, int type) {
        Intent intent = new Intent(context, HomePageMoreActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Turns the int extra back into a string and uses 1 when the extra is missing. The string is
     * compared with "1" in initView and parsed back to an int for the search screen.
     */
    private String getType() {
        return String.valueOf(getIntent().getIntExtra("type", 1));
    }

    @Override
    protected void initView() {
        // Type "1" hides the sort and filter bar, so its buttons cannot be tapped on that entry.
        if ("1".equals(getType())) {
            llDropDown.setVisibility(View.GONE);
        } else {
            llDropDown.setVisibility(View.VISIBLE);
        }
        swrHomePageMore.setRefreshHeader(new CustomRefreshHeader(this));
        swrHomePageMore.setOnRefreshListener(this);
        ShapeUtils.shapeGradientF98c99(searchToolBar);
        // The first sort tab starts highlighted, matching the default homeType of 4 and DESC that
        // tv_synthesis also sets.
        tvSynthesis.setTextColor(getResources().getColor(R.color.colormain));
        // When a filter is chosen, page returns to 1 before the reload so the result replaces the
        // current rows instead of being appended.
        filterPopupWindow = new FilterPopupWindow(this, new FilterPopupWindow.onFilterChanged() {
            @Override
            public void onChange(String newType) {
                page = 1;
                otherType = newType;
                if (!TextUtils.isEmpty(newType)) {
                    tvFilter.setTextColor(getResources().getColor(R.color.colormain));
                } else {
                    tvFilter.setTextColor(getResources().getColor(R.color.color656565));
                }
                presenter.getGoodsListByFilter(page, homeType, sortType, otherType, goodsSearchType, goodsCategory);
            }
        });
        // Fades the mask out on any dismissal. This pairs with the fade-in in the ll_filter click,
        // so the mask is visible exactly while the popup is shown.
        filterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewMask.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
                viewMask.setVisibility(View.GONE);
            }
        });
        // On selection, the category id goes into the query, and the title replaces the category
        // label, which is tinted to show it is active.
        categoryPopupwindow = new CategoryPopupwindow(this, new CategoryPopupwindow.onCategoryChanged() {
            @Override
            public void onCategoryChanged(String child_id, String title) {
                page = 1;
                goodsCategory = child_id;
                presenter.getGoodsListByFilter(page, homeType, sortType, otherType, goodsSearchType, goodsCategory);
                tvCategory.setTextColor(getResources().getColor(R.color.colormain));
                tvCategory.setText(title);

            }

            @Override
            public void onCategoryReset() {
                page = 1;
                goodsCategory = "";
                presenter.getGoodsListByFilter(page, homeType, sortType, otherType, goodsSearchType, goodsCategory);
                tvCategory.setTextColor(getResources().getColor(R.color.color66));
                tvCategory.setText("分类");
            }
        });
        categoryPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewMask.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
                viewMask.setVisibility(View.GONE);
            }
        });
        // Both adapters are built here, but only one RecyclerView is visible at a time;
        // bindGoodsListDataToUI chooses which one.
        initGridAdapter();
        initListAdapter();
    }


    /**
     * Two-column grid with a 10dp item decoration. Apart from the layout manager and decoration,
     * its listeners match initListAdapter.
     */
    private void initGridAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        GridItemDecorationNoHeader gridItemDecorationNoHeader = new GridItemDecorationNoHeader(DisplayUtils.dip2px(this, 10), true);
        rcyHomePageMoreGrid.addItemDecoration(gridItemDecorationNoHeader);
        rcyHomePageMoreGrid.setLayoutManager(gridLayoutManager);
        EmptyView emptyView = new EmptyView.Builder(this)
                .logo(R.mipmap.ic_empty_data)
                .title("对不起，没有找到相关商品~")
                .build();
        gridGoodsAdapter = new GridGoodsAdapter(true);
        gridGoodsAdapter.setEmptyView(emptyView);
        rcyHomePageMoreGrid.setAdapter(gridGoodsAdapter);
        // Load-more goes back to this activity, which shares the page counter with the list
        // adapter.
        gridGoodsAdapter.setOnLoadMoreListener(this, rcyHomePageMoreGrid);
        gridGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check skips positions that have no item, so no detail page opens for
                // them.
                HomeGoodsBean.GoodsBean goodsBean = (HomeGoodsBean.GoodsBean) adapter.getItem(position);
                if (goodsBean != null) {
                    GoodsDetailsActivity.jumpGoodsDetailsActivity(mContext, goodsBean.getGoodsId(), 2);
                }
            }
        });
        rcyHomePageMoreGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adds each scroll delta, positive when scrolling down, so the counter tracks the
                // distance from the top since the last reset.
                SCROLL_Y += dy;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The return-to-top button is decided only once scrolling stops. With a 2000px
                // screen, SCROLL_Y 2500 shows it and 1500 hides it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (SCROLL_Y > ScreenUtils.getScreenHeight(HomePageMoreActivity.this)) {
                        if (imgReturnTop != null) {
                            imgReturnTop.setVisibility(View.VISIBLE);
                            // The click handler is set again at each idle check. It scrolls the
                            // list that owns this listener back to position 0 and zeroes the
                            // shared counter, so the next check starts fresh.
                            imgReturnTop.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    recyclerView.scrollToPosition(0);
                                    SCROLL_Y = 0;
                                    imgReturnTop.setVisibility(View.INVISIBLE);
                                }
                            });
                        }
                    } else {
                        if (imgReturnTop != null) {
                            imgReturnTop.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });

        gridGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Unlike the list version, this handler wraps the switch in a null check instead
                // of returning early; both skip rows with no item.
                HomeGoodsBean.GoodsBean goods = (HomeGoodsBean.GoodsBean) adapter.getItem(position);
                if (goods != null) {
                    switch (view.getId()) {
                        case R.id.tv_panic_buy_warn:
                            // Reminders need a login according to BQJSPUtils. A logged-out user is
                            // sent to the login page and no dialog opens.
                            if (!BQJSPUtils.isLogin(HomePageMoreActivity.this)) {
                                LoginManager.jumpLoginPage(HomePageMoreActivity.this);
                                return;
                            }
                            showPanicBuyWarnDialog(goods, position, gridGoodsAdapter);
                            break;
                        case R.id.img_add_cart:
                            // Add-to-cart uses a different login check: the "id" key in
                            // SharedPreferencesHelper. If the key is missing, all stored
                            // preferences are cleared before going to login.
                            if (SharedPreferencesHelper.getInstance(HomePageMoreActivity.this).contain("id")) {
                                // Passes the picture, price, id, the constant 1, stock and name.
                                // snapUpSuccess later receives fields with the same shape to build
                                // the spec chooser.
                                presenter.snapUp(goods.getPic(), goods.getPrice(), goods.getGoodsId(), 1,
                                        goods.getInventoryAmount(), goods.getName());
                            } else {
                                SharedPreferencesHelper.getInstance(HomePageMoreActivity.this).clear();
                                LoginManager.jumpLoginPage(HomePageMoreActivity.this);
                            }
                            break;
                        case R.id.tv_subscribe:
                            if (!BQJSPUtils.isLogin(HomePageMoreActivity.this)) {
                                LoginManager.jumpLoginPage(HomePageMoreActivity.this);
                                return;
                            }
                            // Subscribing is sent straight through ModuleMainApiManager instead of
                            // the presenter. The button changes only when the response code is 0;
                            // any other code leaves it unchanged.
                            ModuleMainApiManager.goodsSubcribe(goods.getGoodsId(), goods.getName(),
                                    new DialogCallback<BQJResponse<Object>>(view.getContext()) {
                                        @Override
                                        public void onSuccess(Response<BQJResponse<Object>> response) {
                                            if (response.body().getCode() == 0) {
                                                ToastUtils.showShortToast(view.getContext(), "订阅成功");
                                                ((TextView) view).setText("已订阅");
                                                // After a successful subscription the tapped view is
                                                // given new text and a grey rounded background. The
                                                // cast works because tv_subscribe is a TextView.
                                                ShapeUtils.shapeFillet(view, 10, R.color.colorb9b9b9);
                                            }
                                        }
                                    });
                            break;
                    }
                }
            }
        });
    }

    /**
     * Vertical single-column list. Its click, scroll and child-click handling matches
     * initGridAdapter, and it writes to the same SCROLL_Y.
     */
    private void initListAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rcyHomePageMoreList.setLayoutManager(linearLayoutManager);
        EmptyView emptyView = new EmptyView.Builder(this)
                .logo(R.mipmap.ic_empty_data)
                .title("对不起，没有找到相关商品~")
                .build();
        listGoodsAdapter = new GoodsListAdapter(false);
        listGoodsAdapter.setEmptyView(emptyView);
        rcyHomePageMoreList.setAdapter(listGoodsAdapter);
        listGoodsAdapter.setOnLoadMoreListener(this, rcyHomePageMoreList);
        listGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeGoodsBean.GoodsBean goodsBean = (HomeGoodsBean.GoodsBean) adapter.getItem(position);
                if (goodsBean != null) {
                    GoodsDetailsActivity.jumpGoodsDetailsActivity(mContext, goodsBean.getGoodsId(), 2);
                }
            }
        });
        rcyHomePageMoreList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Same shared counter as the grid listener. Only the visible list scrolls, so the
                // value belongs to whichever layout is showing.
                SCROLL_Y += dy;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (SCROLL_Y > ScreenUtils.getScreenHeight(HomePageMoreActivity.this)) {
                        if (imgReturnTop != null) {
                            imgReturnTop.setVisibility(View.VISIBLE);
                            imgReturnTop.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Scrolls this list, not the grid, because recyclerView is the
                                    // one the listener is attached to.
                                    recyclerView.scrollToPosition(0);
                                    SCROLL_Y = 0;
                                    imgReturnTop.setVisibility(View.INVISIBLE);
                                }
                            });
                        }
                    } else {
                        if (imgReturnTop != null) {
                            imgReturnTop.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });
        listGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeGoodsBean.GoodsBean goods = (HomeGoodsBean.GoodsBean) adapter.getItem(position);
                // Returning early on a missing item means no login check or request is made for
                // that position.
                if (goods == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_panic_buy_warn:
                        if (!BQJSPUtils.isLogin(HomePageMoreActivity.this)) {
                            LoginManager.jumpLoginPage(HomePageMoreActivity.this);
                            return;
                        }
                        showPanicBuyWarnDialog(goods, position, listGoodsAdapter);
                        break;
                    case R.id.img_add_cart:
                        if (SharedPreferencesHelper.getInstance(HomePageMoreActivity.this).contain("id")) {
                            // Same arguments as the grid path, so both layouts start the spec
                            // chooser the same way.
                            presenter.snapUp(goods.getPic(), goods.getPrice(), goods.getGoodsId(), 1,
                                    goods.getInventoryAmount(), goods.getName());
                        } else {
                            SharedPreferencesHelper.getInstance(HomePageMoreActivity.this).clear();
                            LoginManager.jumpLoginPage(HomePageMoreActivity.this);
                        }
                        break;
                    case R.id.tv_subscribe:
                        if (!BQJSPUtils.isLogin(HomePageMoreActivity.this)) {
                            LoginManager.jumpLoginPage(HomePageMoreActivity.this);
                            return;
                        }
                        ModuleMainApiManager.goodsSubcribe(goods.getGoodsId(), goods.getName(),
                                new DialogCallback<BQJResponse<Object>>(view.getContext()) {
                                    @Override
                                    public void onSuccess(Response<BQJResponse<Object>> response) {
                                        if (response.body().getCode() == 0) {
                                            ToastUtils.showShortToast(view.getContext(), "订阅成功");
                                            ((TextView) view).setText("已订阅");
                                            ShapeUtils.shapeFillet(view, 10, R.color.colorb9b9b9);
                                        }
                                    }
                                });
                        break;
                }

            }
        });
    }

    /**
     * Asks for confirmation first. Only onYesClick builds the notice and calls
     * presenter.snapUpNotice, passing along the row position and the adapter it came from.
     */
    private void showPanicBuyWarnDialog(HomeGoodsBean.GoodsBean goodsBean, int position, BaseQuickAdapter adapter) {
        BQJDialog bqjDialog = new BQJDialog(getContext());
        bqjDialog.setTitle("抢购提醒").setMessage("开始抢购前5分钟将收到提醒哦！").setOnClickBottomListener(
                new BQJDialog.OnClickBottomListener() {
                    @Override
                    public void onYesClick() {
                        // The registration id is the stored "id" preference, with an empty string
                        // as the fallback when the key is missing.
                        String registrationId =
                                (String) SharedPreferencesHelper.getInstance(HomePageMoreActivity.this).getSharedPreference("id", "");
                        SnapUpNoticeBean snapUpNoticeBean = new SnapUpNoticeBean();
                        snapUpNoticeBean.setTitle(goodsBean.getName());
                        snapUpNoticeBean.setGoodsId(goodsBean.getGoodsId());
                        snapUpNoticeBean.setRegistrationId(registrationId);
                        snapUpNoticeBean.setMsgType("rush_buy");
                        // The start time appears twice: as HH:mm inside the message, and in full
                        // as yyyy-MM-dd HH:mm:ss in dateTime. A shiftedOn of 14:30 puts "14:30"
                        // into the text.
                        snapUpNoticeBean.setMsgContent("你喜欢的" + goodsBean.getName() + "将在" + DateUtils.convertToString(goodsBean.getShiftedOn(), "HH:mm") + "准时开抢,少于五分钟开始哦！好机会不要错过哦！");
                        snapUpNoticeBean.setDateTime(DateUtils.convertToString(goodsBean.getShiftedOn(), "yyyy-MM-dd HH:mm:ss"));
                        presenter.snapUpNotice(snapUpNoticeBean, position, adapter);
                    }

                    // Declining sends no request.
                    @Override
                    public void onNoClick() {

                    }
                }
        ).show();

    }


    /**
     * First load uses the default fields: page 1, homeType 4, DESC and empty filter, search type
     * and category.
     */
    @Override
    protected void initData() {
        presenter.getGoodsListByFilter(page, homeType, sortType, otherType, goodsSearchType, goodsCategory);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_home_page_more;
    }

    @Override
    public HomePageMorePresenter initPresenter() {
        return new HomePageMorePresenter(this);
    }

    /**
     * Reloads from page 1 with the current filters. finishRefresh(2000) closes the header after a
     * 2000 ms delay, whatever the request returns.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        presenter.getGoodsListByFilter(page, homeType, sortType, otherType, goodsSearchType, goodsCategory);
        swrHomePageMore.finishRefresh(2000);

    }

    /**
     * page goes up before the request so the bind methods see a value above 1 and append. If the
     * request fails, loadMoreFail rolls it back.
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        presenter.getGoodsListByFilter(page, homeType, sortType, otherType, goodsSearchType, goodsCategory);
    }

    /**
     * On page 1 the rows are replaced, and on later pages they are appended. A page shorter than
     * 20 counts as the last one. For results of 20, 20 and 5, page 1 enables load-more, page 2
     * appends 20, and page 3 appends 5 and ends loading, leaving 45 rows.
     */
    private void bindGoodsListToListAdapter(List<HomeGoodsBean.GoodsBean> list) {
        if (page == 1) {
            // Clearing first means an empty page-1 result leaves no old rows, so the empty view
            // shows instead.
            listGoodsAdapter.getData().clear();
            if (null != list && list.size() > 0) {
                if (list.size() < 20) {
                    listGoodsAdapter.loadMoreEnd();
                    listGoodsAdapter.setNewData(list);
                    listGoodsAdapter.setEnableLoadMore(false);
                } else {
                    listGoodsAdapter.setNewData(list);
                    listGoodsAdapter.setEnableLoadMore(true);
                }
            } else {
                // Empty or null first page: the rows are already cleared, and further loading is
                // ended.
                listGoodsAdapter.loadMoreEnd();
            }
            listGoodsAdapter.notifyDataSetChanged();
        } else {
            // Ends the running load-more state before deciding whether more pages can follow.
            listGoodsAdapter.loadMoreComplete();
            if (list != null && list.size() > 0) {
                if (list.size() < 20) {
                    // A short page is still appended; it only marks the end of the data.
                    listGoodsAdapter.loadMoreEnd(false);
                }
                listGoodsAdapter.addData(list);
                listGoodsAdapter.notifyDataSetChanged();
            } else {
                listGoodsAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * Same paging rules as bindGoodsListToListAdapter, applied to the grid adapter.
     */
    private void bindGoodsListToGridAdapter(List<HomeGoodsBean.GoodsBean> list) {
        if (page == 1) {
            gridGoodsAdapter.getData().clear();
            if (null != list && list.size() > 0) {
                if (list.size() < 20) {
                    gridGoodsAdapter.loadMoreEnd();
                    gridGoodsAdapter.setNewData(list);
                    gridGoodsAdapter.setEnableLoadMore(false);
                } else {
                    gridGoodsAdapter.setNewData(list);
                    gridGoodsAdapter.setEnableLoadMore(true);
                }
            } else {
                gridGoodsAdapter.loadMoreEnd();
            }
            gridGoodsAdapter.notifyDataSetChanged();
        } else {
            gridGoodsAdapter.loadMoreComplete();
            if (list != null && list.size() > 0) {
                if (list.size() < 20) {
                    gridGoodsAdapter.loadMoreEnd(false);
                }
                gridGoodsAdapter.addData(list);
                gridGoodsAdapter.notifyDataSetChanged();
            } else {
                gridGoodsAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * Handles the header bar. Every option that changes the query sets page to 1 before calling
     * the presenter so the result replaces the current rows.
     */
    @OnClick({R.id.img_back, R.id.ll_search, R.id.tv_synthesis, R.id.tv_sales,
            R.id.ll_price, R.id.ll_filter, R.id.tv_category, R.id.img_list_style_change})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_search:
                // Opens search with 1 and this screen's type parsed back to an int.
                GoodsSearchActivity.jumpGoodsSearchActivity(this, 1, Integer.parseInt(getType()));
                break;
            /**
             * 综合排序
             */
            case R.id.tv_synthesis:
                // Composite sort sets search type 4, DESC and home type 4, then resets the price
                // arrow icon. clickCount is left as is.
                goodsSearchType = "4";
                sortType = "DESC";
                page = 1;
                homeType = "4";
                presenter.getGoodsListByFilter(page, homeType, sortType, otherType, goodsSearchType, goodsCategory);
                tvSynthesis.setTextColor(getResources().getColor(R.color.colormain));
                tvSales.setTextColor(getResources().getColor(R.color.color66));
                tvPrice.setTextColor(getResources().getColor(R.color.color66));
                imgPrice.setImageResource(R.drawable.sanjiao);
                break;
            /**
             * 销量排序
             */
            case R.id.tv_sales:
                // Sales sort is always DESC, and the price arrow goes back to its neutral icon.
                sortType = "DESC";
                page = 1;
                homeType = "5";
                goodsSearchType = "saleSort";
                presenter.getGoodsListByFilter(page, homeType, sortType, otherType, goodsSearchType, goodsCategory);
                tvSales.setTextColor(getResources().getColor(R.color.colormain));
                tvSynthesis.setTextColor(getResources().getColor(R.color.color66));
                tvPrice.setTextColor(getResources().getColor(R.color.color66));
                imgPrice.setImageResource(R.drawable.sanjiao);
                break;
            /**
             *  价格筛选
             */
            case R.id.ll_price:
                // Each tap flips the direction through the parity of clickCount, and the arrow
                // icon matches: sanjiao2 for ASC, sanjiao3 for DESC.
                clickCount++;
                homeType = "6";
                goodsSearchType = "priceSort";
                if (clickCount % 2 == 1) {
                    sortType = "ASC";
                    imgPrice.setImageResource(R.drawable.sanjiao2);
                } else {
                    sortType = "DESC";
                    imgPrice.setImageResource(R.drawable.sanjiao3);
                }
                page = 1;
                presenter.getGoodsListByFilter(page, homeType, sortType, otherType, goodsSearchType, goodsCategory);
                tvPrice.setTextColor(getResources().getColor(R.color.colormain));
                tvSynthesis.setTextColor(getResources().getColor(R.color.color66));
                tvSales.setTextColor(getResources().getColor(R.color.color66));
                break;
            /**
             * 筛选
             */
            case R.id.ll_filter:
                // Shows the popup only if it is not already showing, anchored under the dropdown
                // bar. The mask fades in, and the dismiss listener set in initView hides it again.
                if (!filterPopupWindow.isShowing()) {
                    viewMask.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in));
                    viewMask.setVisibility(View.VISIBLE);
                    filterPopupWindow.showAsDropDown(llDropDown);
                }
                break;
            /**
             * 分类
             */
            case R.id.tv_category:
                // Same pattern as the filter popup, with its own dismiss listener hiding the mask.
                if (!categoryPopupwindow.isShowing()) {
                    viewMask.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in));
                    viewMask.setVisibility(View.VISIBLE);
                    categoryPopupwindow.showAsDropDown(llDropDown);
                }
                break;
            /**
             * 列表样式变化
             */
            case R.id.img_list_style_change:
                // The counter and return-to-top button are reset because the other RecyclerView
                // becomes visible. Both branches then reload page 1 so the newly shown adapter
                // gets the current results.
                clickAdapterStyleCount++;
                SCROLL_Y = 0;
                imgReturnTop.setVisibility(View.INVISIBLE);
                if (clickAdapterStyleCount % 2 == 1) {
                    isGrid = true;
                    imgListStyleChange.setImageResource(R.drawable.qihuanlb2);
                    page = 1;
                    presenter.getGoodsListByFilter(page, homeType, sortType, otherType, goodsSearchType, goodsCategory);

                } else {
                    isGrid = false;
                    imgListStyleChange.setImageResource(R.drawable.ic_mall_list_style);
                    page = 1;
                    presenter.getGoodsListByFilter(page, homeType, sortType, otherType, goodsSearchType, goodsCategory);

                }
                break;
        }
    }


    /**
     * Builds a ChooseSpeceBean from the callback fields, with a trailing constant 1, and shows it
     * in a MutilSkuChooseDialog.
     */
    @Override
    public void snapUpSuccess(GoodsSkuBean goodsSkuBean, String goodsId, String pic,
                              double price, int type, int stock, String name) {
        // The price is passed as String.valueOf(double), so 12 becomes "12.0" and 12.5 becomes
        // "12.5".
        ChooseSpeceBean chooseSpeceBean = new ChooseSpeceBean(type, goodsId, String.valueOf(price), pic,
                stock, name, goodsSkuBean, 1);
        MutilSkuChooseDialog mutilSkuChooseDialog = new MutilSkuChooseDialog(this, chooseSpeceBean);
        // The XPopup builder turns off moving the dialog up for the keyboard, auto-focusing the
        // edit text and opening the soft keyboard.
        new XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .autoFocusEditText(false)
                .autoOpenSoftInput(false)
                .asCustom(mutilSkuChooseDialog)
                .show();
    }


    /**
     * Shows the RecyclerView for the current layout, hides the other one and binds only the
     * matching adapter. The hidden adapter keeps its old rows until a toggle reloads it.
     */
    @Override
    public void bindGoodsListDataToUI(List<HomeGoodsBean.GoodsBean> goodsList) {
        if (isGrid == true) {
            rcyHomePageMoreGrid.setVisibility(View.VISIBLE);
            rcyHomePageMoreList.setVisibility(View.GONE);
            bindGoodsListToGridAdapter(goodsList);
        } else {
            rcyHomePageMoreGrid.setVisibility(View.GONE);
            rcyHomePageMoreList.setVisibility(View.VISIBLE);
            bindGoodsListToListAdapter(goodsList);
        }
    }

    /**
     * Acts only after a load-more, when page is above 1. It moves page back, say from 3 to 2, so
     * the next attempt asks for the same page again, and marks the active adapter's load-more as
     * failed. A failure on page 1 leaves page unchanged.
     */
    @Override
    public void loadMoreFail() {
        if (page > 1) {
            page--;
            (isGrid ? gridGoodsAdapter : listGoodsAdapter).loadMoreFail();
        }
    }
}
