/*
 * A goods search screen. The user submits a keyword from the keyboard action, the search button or
 * a history tag, and doSarch saves it to the local search history, redraws the history tags and
 * asks the presenter for page 1. The presenter answers through goodsSearchSuccess or
 * showPreSaleWindow. These hide the history panel and bind the rows into the list or grid adapter,
 * chosen by isGrid. The fields page and keywords are shared by first searches, load-more requests
 * and style switches, and page decides whether a reply replaces or appends rows. The "type" extra
 * picks pre-sale adapters (2) or goods adapters, and type 3 searches once on open.
 */
package com.zenrotor.mall.module.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.dblite.SearchHistoryDao;
import com.zenrotor.mall.dblite.entity.SearchHistoryBean;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.adapter.GoodsListAdapter;
import com.zenrotor.mall.module.main.adapter.GridGoodsAdapter;
import com.zenrotor.mall.module.main.adapter.NewProductAdapter;
import com.zenrotor.mall.module.main.adapter.NewProductGridAdapter;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.contact.GoodsSearchView;
import com.zenrotor.mall.module.main.entity.ChooseSpeceBean;
import com.zenrotor.mall.module.main.entity.EggsMapBean;
import com.zenrotor.mall.module.main.entity.GoodsSkuBean;
import com.zenrotor.mall.module.main.entity.HomeGoodsBean;
import com.zenrotor.mall.module.main.entity.PreSaleBean;
import com.zenrotor.mall.module.main.entity.SnapUpNoticeBean;
import com.zenrotor.mall.module.main.presenter.GoodsSearchPresenter;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.old.MyUtils.SharedPreferencesHelper;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.DateUtils;
import com.zenrotor.mall.utils.DisplayUtils;
import com.zenrotor.mall.utils.KeyboardUtil;
import com.zenrotor.mall.utils.LoginManager;
import com.zenrotor.mall.utils.ShapeUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.EmptyView;
import com.zenrotor.mall.view.decoration.GridItemDecorationNoHeader;
import com.zenrotor.mall.view.dialog.BQJDialog;
import com.zenrotor.mall.view.popupwindow.MutilSkuChooseDialog;
import com.zenrotor.mall.view.popupwindow.SearchEggOutPopupWindow;
import com.zenrotor.mall.view.popupwindow.SearchEggPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;

/**
 * Implements GoodsSearchView so presenter replies land here. Each of the four adapters registers
 * this activity as its load-more listener, so every scroll-to-end request goes through
 * onLoadMoreRequested.
 */
public class GoodsSearchActivity extends KBaseActivity<GoodsSearchPresenter> implements GoodsSearchView, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.search_toolbar)
    Toolbar searchToolbar;
    @BindView(R.id.img_serach_back)
    ImageView imgSerachBack;
    @BindView(R.id.img_list_style_change)
    ImageView imgListStyleChange;
    @BindView(R.id.et_serach_keyword)
    EditText etSerachKeyword;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    /**
     * The list and grid RecyclerViews are both built in initView; the result callbacks and the
     * style toggle decide which one is visible, and back navigation hides both.
     */
    @BindView(R.id.rcy_seach_list)
    RecyclerView rcySeachList;
    @BindView(R.id.rcy_seach_grid)
    RecyclerView rcySeachGrid;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;
    @BindView(R.id.img_clear_history)
    ImageView imgClearHistory;
    /**
     * The history panel holding the tag flow layout and the clear icon; its visibility follows
     * isShowHistoryRecord.
     */
    @BindView(R.id.ll_history_record)
    LinearLayout llHistoryRecord;

    /**
     * 1-based page number shared by every request. It is reset to 1 by doSarch and the style
     * toggle, increased by onLoadMoreRequested and stepped back by loadMoreFail, and the bind
     * methods read it to choose replace (1) or append (>1).
     */
    private int page = 1;
    /**
     * 商品搜索列表
     */
    GoodsListAdapter goodsListAdapter;
    /**
     * 预售商品
     */
    private NewProductAdapter newProductAdapter;

    /**
     * 商品搜索列表（宫格）
     */
    GridGoodsAdapter goodsGridAdapter;

    /**
     * Only one adapter pair is created, depending on getType(): the pre-sale pair for type 2,
     * otherwise the goods pair; the fields of the other pair stay null.
     */
    private NewProductGridAdapter newProductGridAdapter;

    /**
     * Last submitted keyword, reused by load-more and by the style toggle so they page through the
     * same query; it stays empty until the first search, which is also the keyword type 3 sends on
     * open.
     */
    private String keywords = "";
    /**
     * True while the history panel is shown. The result callbacks set it to false, and the back
     * handlers use it to return to the panel once before finishing.
     */
    private boolean isShowHistoryRecord = true;

    /**
     * 直接从当前界面跳转到搜索列表界面
     */
    public static void jumpGoodsSearchActivity(Activity context, int type, int homeType) {
        // Without the coupon extras, getCouponTempleteId and getGoodsRange return null for this
        // screen.
        Intent intent = new Intent(context, GoodsSearchActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("homeType", homeType);
        context.startActivity(intent);
    }

    /**
     * The coupon template id and goods range stored here are passed unchanged into every
     * goodsSearch call the screen makes.
     */
    public static void jumpGoodsSearchActivity(Activity context, int type, int homeType, String couponTemplateId, String goodsRange) {
        Intent intent = new Intent(context, GoodsSearchActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("homeType", homeType);
        intent.putExtra("couponTemplateId", couponTemplateId);
        intent.putExtra("goodsRange", goodsRange);
        context.startActivity(intent);
    }

    private int getHomeType() {
        // Falls back to 1 when the extra is absent.
        return getIntent().getIntExtra("homeType", 1);
    }

    private int getType() {
        // Falls back to 1. Value 2 selects the pre-sale adapters, and value 3 triggers a search in
        // initData and makes back finish at once; every value is also sent to the presenter.
        return getIntent().getIntExtra("type", 1);
    }

    private String getCouponTempleteId() {
        // Null when launched through the overload without coupon extras.
        return getIntent().getStringExtra("couponTemplateId");
    }

    private String getGoodsRange() {
        return getIntent().getStringExtra("goodsRange");
    }

    private void doSarch(String keyword) {
        // keywords and page are set before the request, so the reply binds as page 1 and replaces
        // earlier rows, and later load-more calls reuse this keyword.
        keywords = keyword;
        page = 1;
        // The keyword is written to history before queryHistoryData runs, so the redrawn tags
        // already include it.
        SearchHistoryDao searchHistoryDao = new SearchHistoryDao(GoodsSearchActivity.this);
        SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
        searchHistoryBean.setName(keyword);
        searchHistoryDao.addSearchHistory(searchHistoryBean);
        queryHistoryData();
        presenter.goodsSearch(keyword, page, getType(), getCouponTempleteId(), getGoodsRange());
    }

    @Override
    protected void initView() {

        etSerachKeyword.setHintTextColor(this.getContext().getResources().getColor(R.color.baise));
        ShapeUtils.shapeGradientF98c99(searchToolbar);

        // Handles the soft keyboard's search action with the same checks as the search button.
        etSerachKeyword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String source = etSerachKeyword.getText().toString();
                // An empty field shows a toast and returns true, consuming the action without
                // searching.
                if (TextUtils.isEmpty(source)) {
                    ToastUtils.showShortToast(GoodsSearchActivity.this, "请输入商品搜索关键字");
                    return true;
                }
                // Hides the soft input only when it is showing, before the results replace the
                // history panel.
                if (KeyboardUtil.isShowSoftInput(GoodsSearchActivity.this)) {
                    KeyboardUtil.hideSoftInput(GoodsSearchActivity.this);
                }
                doSarch(source);
            }
            // Other actions, and a completed search, return false so the editor keeps its default
            // handling.
            return false;
        });


        // Both adapters of the chosen pair are built up front, so switching style only swaps which
        // RecyclerView is visible.
        if (getType() == 2) {
            initPreViewSearchListAdapter();
            initPreViewSearchGridAdapter();
            etSerachKeyword.setHint("请输入预览商品关键字");
        } else {
            initGoodsSearchListAdapter();
            initGoodsSearchGridAdapter();
            etSerachKeyword.setHint("请输入商品关键字");
        }

        // Loads stored history at start so the tags show before any search has run.
        queryHistoryData();
    }

    /**
     * 预览搜索列表适配器
     */
    private void initPreViewSearchListAdapter() {
        // Vertical list for pre-sale rows; the empty view appears when a reply leaves the adapter
        // with no data.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcySeachList.setLayoutManager(layoutManager);

        EmptyView emptyView = new EmptyView.Builder(this).logo(R.mipmap.ic_empty_search).title("why？搜索不到啊~").build();

        newProductAdapter = new NewProductAdapter();
        newProductAdapter.setEmptyView(emptyView);
        rcySeachList.setAdapter(newProductAdapter);
        // Scrolling to the end of this list calls onLoadMoreRequested.
        newProductAdapter.setOnLoadMoreListener(this, rcySeachList);

        newProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position without data, so the click is ignored
                // then.
                PreSaleBean.RowsBean item = (PreSaleBean.RowsBean) adapter.getItem(position);
                if (item == null) return;
                HashMap<String, Object> params = new HashMap();
                // The pre-sale id is sent as the "id" parameter of the Flutter route opened
                // through FlutterBoost.
                params.put("id", item.getPreId());
                FlutterBoost.instance().open("flutterroute://mall/main/new_product_prediciton_details", params);
            }
        });
    }

    /**
     * 商品搜索列表适配器
     */
    private void initGoodsSearchListAdapter() {
        // Vertical list for normal goods, with the same empty view and load-more wiring as the
        // pre-sale list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcySeachList.setLayoutManager(layoutManager);

        EmptyView emptyView = new EmptyView.Builder(this).logo(R.mipmap.ic_empty_search).title("why？搜索不到啊~").build();

        goodsListAdapter = new GoodsListAdapter(false);
        goodsListAdapter.setEmptyView(emptyView);
        rcySeachList.setAdapter(goodsListAdapter);
        goodsListAdapter.setOnLoadMoreListener(this, rcySeachList);


        goodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeGoodsBean.GoodsBean item = (HomeGoodsBean.GoodsBean) adapter.getItem(position);
                if (item != null) {
                    // Opens goods details for the tapped row with the fixed value 6, the same
                    // value snapUpSuccess passes into ChooseSpeceBean.
                    GoodsDetailsActivity.jumpGoodsDetailsActivity(mContext, item.getGoodsId(), 6);
                }
            }
        });

        goodsListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks for subscribe, add-to-cart and rush-buy reminder all need the row's
                // goods item, so a null item ends here.
                HomeGoodsBean.GoodsBean item = (HomeGoodsBean.GoodsBean) adapter.getItem(position);
                if (item == null) return;
                switch (view.getId()) {
                    case R.id.tv_subscribe:
                        // Not logged in sends the user to the login page and skips the subscribe
                        // request.
                        if (!BQJSPUtils.isLogin(GoodsSearchActivity.this)) {
                            LoginManager.jumpLoginPage(GoodsSearchActivity.this);
                            return;
                        }
                        // 商品订阅
                        ModuleMainApiManager.goodsSubcribe(item.getGoodsId(), item.getName(), new DialogCallback<BQJResponse<Object>>(view.getContext()) {
                            @Override
                            public void onSuccess(Response<BQJResponse<Object>> response) {
                                // Only a reply code of 0 counts as success. The tapped view is
                                // then cast to TextView, relabelled and restyled in place; any
                                // other code leaves it unchanged.
                                if (response.body().getCode() == 0) {
                                    ToastUtils.showShortToast(view.getContext(), "订阅成功");
                                    TextView tv = (TextView) view;
                                    tv.setText("已订阅");
                                    ShapeUtils.shapeFillet(view, 10, R.color.colorb9b9b9);
                                }
                            }
                        });
                        break;
                    case R.id.img_add_cart://加入购物车
                        // Cart uses a different login test: the presence of the "id" key in
                        // SharedPreferencesHelper. When it is missing, the stored preferences are
                        // cleared before the login page opens.
                        if (SharedPreferencesHelper.getInstance(GoodsSearchActivity.this).contain("id")) {
                            // Requests SKU data for quantity 1; the presenter answers through
                            // snapUpSuccess, which opens the SKU picker.
                            presenter.snapUp(item.getPic(), item.getPrice(), item.getGoodsId(), 1, item.getInventoryAmount(), item.getName());
                        } else {
                            SharedPreferencesHelper.getInstance(GoodsSearchActivity.this).clear();
                            LoginManager.jumpLoginPage(GoodsSearchActivity.this);
                        }
                        break;
                    case R.id.tv_panic_buy_warn:
                        // A reminder needs a login, checked the same way as subscribe.
                        if (!BQJSPUtils.isLogin(GoodsSearchActivity.this)) {
                            LoginManager.jumpLoginPage(GoodsSearchActivity.this);
                            return;
                        }
                        showPanicBuyWarnDialog(item);
                        break;
                    default:
                }
            }
        });
    }

    /**
     * 预览搜索宫格适配器
     */
    private void initPreViewSearchGridAdapter() {
        // Two-column grid; the decoration adds 10dp spacing converted to pixels by dip2px.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rcySeachGrid.setLayoutManager(gridLayoutManager);
        GridItemDecorationNoHeader decorationNoHeader = new GridItemDecorationNoHeader(DisplayUtils.dip2px(this, 10), true);
        // The decoration is added on every call, and initView makes this call once per screen.
        rcySeachGrid.addItemDecoration(decorationNoHeader);

        EmptyView emptyView = new EmptyView.Builder(this).logo(R.mipmap.ic_empty_search).title("why？搜索不到啊~").build();

        newProductGridAdapter = new NewProductGridAdapter();
        newProductGridAdapter.setEmptyView(emptyView);
        rcySeachGrid.setAdapter(newProductGridAdapter);
        newProductGridAdapter.setOnLoadMoreListener(this, rcySeachGrid);

        // Same Flutter route and "id" parameter as the pre-sale list click.
        newProductGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PreSaleBean.RowsBean item = (PreSaleBean.RowsBean) adapter.getItem(position);
                if (item == null) return;
                HashMap<String, Object> params = new HashMap();
                params.put("id", item.getPreId());
                FlutterBoost.instance().open("flutterroute://mall/main/new_product_prediciton_details", params);
            }
        });
    }

    /**
     * 商品搜索宫格适配器
     */
    private void initGoodsSearchGridAdapter() {
        // Goods grid with the same two columns and 10dp spacing as the pre-sale grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rcySeachGrid.setLayoutManager(gridLayoutManager);
        GridItemDecorationNoHeader decorationNoHeader = new GridItemDecorationNoHeader(DisplayUtils.dip2px(this, 10), true);
        rcySeachGrid.addItemDecoration(decorationNoHeader);

        EmptyView emptyView = new EmptyView.Builder(this).logo(R.mipmap.ic_empty_search).title("why？搜索不到啊~").build();

        goodsGridAdapter = new GridGoodsAdapter(true);
        goodsGridAdapter.setEmptyView(emptyView);
        rcySeachGrid.setAdapter(goodsGridAdapter);
        goodsGridAdapter.setOnLoadMoreListener(this, rcySeachGrid);


        goodsGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeGoodsBean.GoodsBean item = (HomeGoodsBean.GoodsBean) adapter.getItem(position);
                if (item != null) {
                    GoodsDetailsActivity.jumpGoodsDetailsActivity(mContext, item.getGoodsId(), 6);
                }
            }
        });

        // Child clicks in the grid follow the same three cases and login checks as the list.
        goodsGridAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeGoodsBean.GoodsBean item = (HomeGoodsBean.GoodsBean) adapter.getItem(position);
                if (item == null) return;
                switch (view.getId()) {
                    case R.id.tv_subscribe:
                        if (!BQJSPUtils.isLogin(GoodsSearchActivity.this)) {
                            LoginManager.jumpLoginPage(GoodsSearchActivity.this);
                            return;
                        }
                        // 商品订阅
                        ModuleMainApiManager.goodsSubcribe(item.getGoodsId(), item.getName(), new DialogCallback<BQJResponse<Object>>(view.getContext()) {
                            @Override
                            public void onSuccess(Response<BQJResponse<Object>> response) {
                                // As in the list, only code 0 relabels and restyles the tapped
                                // view.
                                if (response.body().getCode() == 0) {
                                    ToastUtils.showShortToast(view.getContext(), "订阅成功");
                                    TextView tv = (TextView) view;
                                    tv.setText("已订阅");
                                    ShapeUtils.shapeFillet(view, 10, R.color.colorb9b9b9);
                                }
                            }
                        });


                        break;
                    case R.id.img_add_cart://加入购物车
                        if (SharedPreferencesHelper.getInstance(GoodsSearchActivity.this).contain("id")) {
                            // Same SKU request as the list, quantity 1, answered by snapUpSuccess.
                            presenter.snapUp(item.getPic(), item.getPrice(), item.getGoodsId(), 1, item.getInventoryAmount(), item.getName());
                        } else {
                            SharedPreferencesHelper.getInstance(GoodsSearchActivity.this).clear();
                            LoginManager.jumpLoginPage(GoodsSearchActivity.this);
                        }
                        break;
                    case R.id.tv_panic_buy_warn:
                        if (!BQJSPUtils.isLogin(GoodsSearchActivity.this)) {
                            LoginManager.jumpLoginPage(GoodsSearchActivity.this);
                            return;
                        }
                        showPanicBuyWarnDialog(item);
                        break;
                    default:
                }
            }
        });
    }

    @Override
    public void remindSuccess() {
        // Redraws every row of the goods adapter that matches the current style.
        if (isGrid) {
            goodsGridAdapter.notifyDataSetChanged();
        } else {
            goodsListAdapter.notifyDataSetChanged();
        }
    }

    private void showPanicBuyWarnDialog(HomeGoodsBean.GoodsBean goodsBean) {
        // Asks for confirmation first; only the yes button registers a reminder, and no does
        // nothing.
        new BQJDialog(getContext()).setTitle("抢购提醒").setMessage("开始抢购前5分钟将收到提醒哦！").setOnClickBottomListener(new BQJDialog.OnClickBottomListener() {
            @Override
            public void onYesClick() {

                // The stored "id" preference, or an empty string when absent, is sent as the
                // registration id.
                String id = (String) SharedPreferencesHelper.getInstance(GoodsSearchActivity.this).getSharedPreference("id", "");
                SnapUpNoticeBean bean = new SnapUpNoticeBean();
                bean.setTitle(goodsBean.getName());
                bean.setGoodsId(goodsBean.getGoodsId());
                bean.setRegistrationId(id);
                bean.setMsgType("rush_buy");
                // The message embeds the goods name and its getShiftedOn time formatted as HH:mm;
                // the date-time field below formats the same time as yyyy-MM-dd HH:mm:ss.
                bean.setMsgContent("你喜欢的" + goodsBean.getName() + "将在" + DateUtils.convertToString(goodsBean.getShiftedOn(), "HH:mm") + "准时开抢,少于五分钟开始哦！好机会不要错过哦！");
                bean.setDateTime(DateUtils.convertToString(goodsBean.getShiftedOn(), "yyyy-MM-dd HH:mm:ss"));
                // The presenter sends the notice; its result is not handled in this method.
                presenter.snapUpNotice(bean);

            }

            @Override
            public void onNoClick() {

            }
        }).show();
    }

    @Override
    protected void initData() {
        // Type 3 searches at once with an empty keyword and page 1, without saving history; other
        // types wait for user input.
        if (getType() == 3) {
            presenter.goodsSearch("", page, getType(), getCouponTempleteId(), getGoodsRange());
        }
    }

    @Override
    public GoodsSearchPresenter initPresenter() {
        return new GoodsSearchPresenter(this);
    }


    /**
     * Current display style, false for list. It is read by the result callbacks, loadMoreFail and
     * remindSuccess to pick the adapter and RecyclerView.
     */
    private boolean isGrid = false;
    /**
     * An odd count means list and an even count means grid. Starting from 1, the first tap makes 2
     * (grid) and the second makes 3 (list).
     */
    private int clickAdapterStyleCount = 1;

    @OnClick({R.id.img_serach_back, R.id.img_list_style_change, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_serach_back:
                // Type 3 leaves the screen directly, without returning to the history panel.
                if (getType() == 3) {
                    finish();
                } else {
                    // With results showing, the first back returns to the history panel and hides
                    // both result views; only a second back finishes.
                    if (!isShowHistoryRecord) {
                        llHistoryRecord.setVisibility(View.VISIBLE);
                        rcySeachList.setVisibility(View.GONE);
                        rcySeachGrid.setVisibility(View.GONE);
                        isShowHistoryRecord = true;
                    } else {
                        if (KeyboardUtil.isShowSoftInput(GoodsSearchActivity.this)) {
                            KeyboardUtil.hideSoftInput(GoodsSearchActivity.this);
                        }
                        finish();
                    }
                }
                break;
            case R.id.img_list_style_change:
                clickAdapterStyleCount++;
                if (clickAdapterStyleCount % 2 == 1) {
                    isGrid = false;
                    imgListStyleChange.setImageResource(R.drawable.qihuanlb2);

                } else {
                    isGrid = true;
                    imgListStyleChange.setImageResource(R.drawable.ic_mall_list_style);

                }
                // The style is switched by re-querying page 1 with the stored keyword. The reply
                // then replaces the rows in the newly chosen adapter, which holds its own data.
                page = 1;
                presenter.goodsSearch(keywords, page, getType(), getCouponTempleteId(), getGoodsRange());
                break;
            case R.id.tv_search:
                // Same empty check, keyboard hiding and doSarch path as the keyboard search
                // action.
                String source = etSerachKeyword.getText().toString();
                if (TextUtils.isEmpty(source)) {
                    ToastUtils.showShortToast(GoodsSearchActivity.this, "请输入搜索关键字");
                    return;
                }
                if (KeyboardUtil.isShowSoftInput(GoodsSearchActivity.this)) {
                    KeyboardUtil.hideSoftInput(GoodsSearchActivity.this);
                }
                doSarch(source);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with the same steps as the back icon; super is not
        // called, so finish() ends the screen.
        if (getType() == 3) {
            finish();
        } else {
            if (!isShowHistoryRecord) {
                llHistoryRecord.setVisibility(View.VISIBLE);
                rcySeachList.setVisibility(View.GONE);
                rcySeachGrid.setVisibility(View.GONE);
                isShowHistoryRecord = true;
            } else {
                if (KeyboardUtil.isShowSoftInput(GoodsSearchActivity.this)) {
                    KeyboardUtil.hideSoftInput(GoodsSearchActivity.this);
                }
                finish();
            }
        }
    }

    /**
     * page is increased before the request, so the bind methods see page > 1 and append. A failed
     * reply steps it back in loadMoreFail.
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        // Uses the stored keywords, not the current text field, so edits that were never submitted
        // do not change the next page.
        presenter.goodsSearch(keywords, page, getType(), getCouponTempleteId(), getGoodsRange());
    }

    @Override
    public void goodsSearchSuccess(List<HomeGoodsBean.GoodsBean> data) {
        // Any successful goods reply hides history and marks results as shown before binding into
        // the adapter for the current style.
        llHistoryRecord.setVisibility(View.GONE);
        queryHistoryData();
        isShowHistoryRecord = false;
        if (isGrid) {
            rcySeachGrid.setVisibility(View.VISIBLE);
            rcySeachList.setVisibility(View.GONE);
            bindSearchGoodsDataToGridAdapter(data);
        } else {
            rcySeachGrid.setVisibility(View.GONE);
            rcySeachList.setVisibility(View.VISIBLE);
            bindSearchGoodsDataToListAdapter(data);
        }
    }

    @Override
    public void loadMoreFail() {
        // Rolls back only after a load-more (page > 1). If page 3 fails, page returns to 2 and the
        // next scroll asks for page 3 again; a failed page 1 leaves page at 1.
        if (page > 1) {
            page--;
            (isGrid ? goodsGridAdapter : goodsListAdapter).loadMoreFail();
        }
    }

    /**
     * 加载搜索商品数据到网格适配器
     */
    private void bindSearchGoodsDataToGridAdapter(List<HomeGoodsBean.GoodsBean> data) {
        // Page 1 replaces the adapter's rows; later pages append.
        if (page == 1) {
            if (goodsGridAdapter.getData() != null && goodsGridAdapter.getData().size() > 0)
                goodsGridAdapter.getData().clear();
            if (data != null && data.size() > 0) {
                // A page shorter than 20 rows is treated as the last one, so load-more is ended
                // and disabled. With 12 rows it stops; with exactly 20 it stays enabled and the
                // next scroll asks for the following page.
                if (data.size() < 20) {
                    goodsGridAdapter.loadMoreEnd();
                    goodsGridAdapter.setNewData(data);
                    goodsGridAdapter.setEnableLoadMore(false);
                } else {
                    goodsGridAdapter.setNewData(data);
                    goodsGridAdapter.setEnableLoadMore(true);
                }
            } else {
                // An empty first page ends loading. The rows were cleared above, so the empty view
                // set in initView shows.
                goodsGridAdapter.loadMoreEnd();
            }
            goodsGridAdapter.notifyDataSetChanged();
        } else {
            // Ends the running load-more state before the new rows are handled.
            goodsGridAdapter.loadMoreComplete();
            if (data != null && data.size() > 0) {
                if (data.size() < 20) {
                    // A short later page marks the end before its rows are appended, so no further
                    // load is triggered.
                    goodsGridAdapter.loadMoreEnd(false);
                }
                goodsGridAdapter.addData(data);
                goodsGridAdapter.notifyDataSetChanged();
            } else {
                // An empty later page ends load-more with no rows added.
                goodsGridAdapter.loadMoreEnd();

            }
        }
    }

    /**
     * 加载搜索商品数据到列表适配器
     */
    private void bindSearchGoodsDataToListAdapter(List<HomeGoodsBean.GoodsBean> data) {
        // Same replace-or-append rules and 20-row page size as the grid binder, applied to the
        // list adapter.
        if (page == 1) {
            if (goodsListAdapter.getData() != null && goodsListAdapter.getData().size() > 0)
                goodsListAdapter.getData().clear();
            if (data != null && data.size() > 0) {
                if (data.size() < 20) {
                    goodsListAdapter.loadMoreEnd();
                    goodsListAdapter.setNewData(data);
                    goodsListAdapter.setEnableLoadMore(false);
                } else {
                    goodsListAdapter.setNewData(data);
                    goodsListAdapter.setEnableLoadMore(true);
                }
            } else {
                goodsListAdapter.loadMoreEnd();
            }
            goodsListAdapter.notifyDataSetChanged();
        } else {
            goodsListAdapter.loadMoreComplete();
            if (data != null && data.size() > 0) {
                // Fewer than 20 rows on a later page ends paging after these rows.
                if (data.size() < 20) {
                    goodsListAdapter.loadMoreEnd(false);
                }
                goodsListAdapter.addData(data);
                goodsListAdapter.notifyDataSetChanged();

            } else {
                goodsListAdapter.loadMoreEnd();

            }
        }
    }

    /**
     * Opens the SKU picker built from the chosen goods. price is passed as a string and stock as
     * the stock count. Keyboard handling is turned off so the popup does not move or open the soft
     * input.
     */
    @Override
    public void snapUpSuccess(GoodsSkuBean goodsSkuBean, String goodsId, String pic, double price, int type, int stock, String name) {
        // The price is turned into a string and the same fixed value 6 as the details jump is
        // passed along with the SKU data.
        ChooseSpeceBean speceBean = new ChooseSpeceBean(type, goodsId, String.valueOf(price), pic, stock, name, goodsSkuBean, 6);
        MutilSkuChooseDialog popupWindow = new MutilSkuChooseDialog(GoodsSearchActivity.this, speceBean);
        new XPopup.Builder(GoodsSearchActivity.this).moveUpToKeyboard(false)
                .autoFocusEditText(false)
                .autoOpenSoftInput(false)
                .asCustom(popupWindow)
                .show();
    }

    /**
     * 加载预售数据
     */
    @Override
    public void showPreSaleWindow(List<PreSaleBean.RowsBean> data) {
        // Pre-sale counterpart of goodsSearchSuccess. The list is made visible first, then the
        // style branch below settles which RecyclerView stays visible.
        llHistoryRecord.setVisibility(View.GONE);
        rcySeachList.setVisibility(View.VISIBLE);
        queryHistoryData();
        isShowHistoryRecord = false;
        if (isGrid) {
            rcySeachList.setVisibility(View.GONE);
            rcySeachGrid.setVisibility(View.VISIBLE);
            bindPreSaleDataToGridAdapter(data);
        } else {
            rcySeachList.setVisibility(View.VISIBLE);
            rcySeachGrid.setVisibility(View.GONE);
            bindPreSaleDataToListAdapter(data);
        }
    }

    /**
     * 加载搜索预售商品数据到网格适配器
     */
    private void bindPreSaleDataToGridAdapter(List<PreSaleBean.RowsBean> data) {
        // Same paging rules as the goods binders. Here the adapter's data list is cleared without
        // a null or size check.
        if (page == 1) {
            newProductGridAdapter.getData().clear();
            if (data != null && data.size() > 0) {
                // Fewer than 20 pre-sale rows on the first page ends and disables load-more.
                if (data.size() < 20) {
                    newProductGridAdapter.loadMoreEnd();
                    newProductGridAdapter.setNewData(data);
                    newProductGridAdapter.setEnableLoadMore(false);
                } else {
                    newProductGridAdapter.setNewData(data);
                    newProductGridAdapter.setEnableLoadMore(true);
                }
            } else {
                newProductGridAdapter.loadMoreEnd();
            }
            newProductGridAdapter.notifyDataSetChanged();
        } else {
            // Appends later pre-sale pages, and a short or empty page ends load-more.
            newProductGridAdapter.loadMoreComplete();
            if (data != null && data.size() > 0) {
                if (data.size() < 20) {
                    newProductGridAdapter.loadMoreEnd(false);
                }
                newProductGridAdapter.addData(data);
                newProductGridAdapter.notifyDataSetChanged();
            } else {
                newProductGridAdapter.loadMoreEnd();

            }
        }
    }

    /**
     * 加载搜索预售商品数据到列表适配器
     */
    private void bindPreSaleDataToListAdapter(List<PreSaleBean.RowsBean> data) {
        // List version of the pre-sale binder, with the same 20-row rule and replace-or-append
        // choice by page.
        if (page == 1) {
            newProductAdapter.getData().clear();
            if (data != null && data.size() > 0) {
                if (data.size() < 20) {
                    newProductAdapter.loadMoreEnd();
                    newProductAdapter.setNewData(data);
                    newProductAdapter.setEnableLoadMore(false);
                } else {
                    newProductAdapter.setNewData(data);
                    newProductAdapter.setEnableLoadMore(true);
                }
            } else {
                newProductAdapter.loadMoreEnd();
            }
            newProductAdapter.notifyDataSetChanged();
        } else {
            newProductAdapter.loadMoreComplete();
            if (data != null && data.size() > 0) {
                if (data.size() < 20) {
                    newProductAdapter.loadMoreEnd(false);
                }
                newProductAdapter.addData(data);
                newProductAdapter.notifyDataSetChanged();
            } else {
                newProductAdapter.loadMoreEnd();

            }
        }

    }

    @Override
    public void showSearchEggsDialog(EggsMapBean data) {
        // Act type 1 shows SearchEggPopupWindow with the reply data, and type 2 shows
        // SearchEggOutPopupWindow without it; any other value shows nothing. Both popups close on
        // an outside touch or back.
        if (data.getEggsActType() == 1) {
            new XPopup.Builder(this).dismissOnTouchOutside(true).dismissOnBackPressed(true).asCustom(new SearchEggPopupWindow(this, data)).show();

        } else if (data.getEggsActType() == 2) {

            new XPopup.Builder(getContext()).dismissOnTouchOutside(true).dismissOnBackPressed(true).asCustom(new SearchEggOutPopupWindow(getContext())).show();
        }
    }

    private void queryHistoryData() {
        // History is re-read from the DAO on every call, and a new TagAdapter replaces the
        // previous one.
        SearchHistoryDao searchHistoryDao = new SearchHistoryDao(GoodsSearchActivity.this);
        List<SearchHistoryBean> searchHistoryBeanList = searchHistoryDao.queryHistoryBeanListByPage();
        if (searchHistoryBeanList != null && searchHistoryBeanList.size() > 0) {
            flowlayout.setVisibility(View.VISIBLE);
            // Each tag inflates item_search_history as a TextView showing the stored name.
            flowlayout.setAdapter(new TagAdapter<SearchHistoryBean>(searchHistoryBeanList) {
                @Override
                public View getView(FlowLayout parent, int position, SearchHistoryBean o) {
                    TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_search_history, null);
                    textView.setText(o.getName());
                    return textView;
                }
            });

            flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The position indexes the list read in this call. The tap fills the field,
                    // moves the cursor to the end and runs a new search, which also re-saves the
                    // keyword.
                    String name = searchHistoryBeanList.get(position).getName();
                    etSerachKeyword.setText(name);
                    etSerachKeyword.setSelection(etSerachKeyword.getText().length());
                    doSarch(name);
                    // Returning false leaves the tag's own handling in place after the search
                    // starts.
                    return false;
                }
            });
        } else {
            // Empty history hides only the tag layout; the rest of the panel keeps its visibility.
            flowlayout.setVisibility(View.GONE);
        }
    }

    /**
     * The clear icon opens a confirmation dialog. On yes, every stored history entry is removed
     * and queryHistoryData then hides the empty tag layout.
     */
    @OnClick(R.id.img_clear_history)
    public void onClick() {
        new BQJDialog(this).setTitle("删除记录")
                .setMessage("确定删除全部历史记录")
                .setYes("删除")
                .setNo("取消").setOnClickBottomListener(new BQJDialog.OnClickBottomListener() {
            @Override
            public void onYesClick() {
                SearchHistoryDao searchHistoryDao = new SearchHistoryDao(GoodsSearchActivity.this);
                searchHistoryDao.clearAll();
                queryHistoryData();
            }

            @Override
            public void onNoClick() {

            }
        }).show();
    }

    @Override
    protected int setLayoutId() {
        // Layout that holds the toolbar, history panel and both result RecyclerViews bound above.
        return R.layout.activity_goods_search;
    }
}
