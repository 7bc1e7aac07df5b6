/*
 * Shows a searchable, sortable, paged list of team members. A keyword from the search box, a sort
 * column and a direction go to the presenter, which answers through bindTeamDataToUI or
 * loadMoreFail. The page, keyword, sort column and direction live in fields shared by the click,
 * editor, refresh and load-more handlers, and each new search or sort resets page to 1 before it
 * requests. Rows edited elsewhere arrive as EventBus events and replace their matching rows in
 * place; the subscription lasts from initView to onDestroy.
 */
package com.zenrotor.mall.module.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.event.MineTeamRearkEvent;
import com.zenrotor.mall.module.inside.activity.TeamDetailsActivity;
import com.zenrotor.mall.module.user.adapter.MineTeamadpter;
import com.zenrotor.mall.module.user.contact.TeamProxySearchView;
import com.zenrotor.mall.module.user.entity.MineTeamBean;
import com.zenrotor.mall.module.user.presenter.TeamProxySearchPresenter;
import com.zenrotor.mall.utils.ShapeUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.CustomRefreshHeader;
import com.zenrotor.mall.view.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class TeamProxySearchActivity extends KBaseActivity<TeamProxySearchPresenter>
        implements TeamProxySearchView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.img_serach_back)
    ImageView imgSerachBack;
    @BindView(R.id.et_serach_keyword)
    EditText etSerachKeyword;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rcv_mine_team)
    RecyclerView rcvMineTeam;
    @BindView(R.id.srf_mine_team)
    SmartRefreshLayout srfMineTeam;
    @BindView(R.id.search_toolbar)
    Toolbar searchToolBar;
    @BindView(R.id.ll_order_search_container)
    LinearLayout llOrderSearchContainer;
    @BindView(R.id.img_total_consume)
    ImageView imgTotalConsume;
    @BindView(R.id.ll_total_consume)
    LinearLayout llTotalConsume;
    @BindView(R.id.img_last_three_month_consume)
    ImageView imgLastThreeMonthConsume;
    @BindView(R.id.ll_last_three_month_consume)
    LinearLayout llLastThreeMonthConsume;
    @BindView(R.id.ll_register_time)
    LinearLayout llRegisterTime;
    @BindView(R.id.img_register_time)
    ImageView imgRegisterTime;
    private MineTeamadpter mineTeamadpter;
    /**
     * Page number of the most recent request. bindTeamDataToUI reads it when a response arrives,
     * not when the request was sent, to choose between replacing and appending rows.
     */
    private int page = 1;
    /**
     * Sort column sent with every request. Each sort header overwrites it with its own column
     * name.
     */
    private String orderByFiled = "ordertotal";//默认为总消费订单
    /**
     * Sort direction, either "desc" or "asc". It is set from the tap-count parity of the header
     * tapped last.
     */
    private String desc = "desc";
    /**
     * Per-header tap counters. An odd count means ascending and an even count means descending, so
     * the first tap on a header sorts ascending. The counters are never reset, so leaving a header
     * and returning to it continues that header's own parity.
     */
    private int totalConsumeClickCount = 0;
    private int lashThreeMonthConsumeClickCount = 0;
    private int joinDateClickCount = 0;//注册时间的点击次数
    /**
     * Holds the keyword of the last submitted search, not the live text. Typing does not change
     * it, and clearing the box empties it, which disables the sort headers.
     */
    private String keyWords = "";//如果代理搜索名称不为空，则进行搜索。


    /*触发当前页面*/
    public static void jumpTeamProxySearchActivity(Activity activity) {
        Intent searchIntent = new Intent(activity, TeamProxySearchActivity.class);
        activity.startActivity(searchIntent);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mine_team_agent_search;
    }

    /*备注完成*/
    @Subscriber(mode = ThreadMode.POST)
    private void updateMineTeamData(MineTeamRearkEvent mineTeamRearkEvent) {
        // Runs on the posting thread. Every row whose mid equals the event row's mid is replaced
        // by the event's row object, and then the whole list is redrawn. Nothing happens when the
        // list is empty.
        if (mineTeamRearkEvent == null || mineTeamRearkEvent.getMineTeamBean() == null)
            return;
        if (mineTeamadpter != null && mineTeamadpter.getData() != null && mineTeamadpter.getData().size() > 0) {
            for (int i = 0; i < mineTeamadpter.getData().size(); i++) {
                MineTeamBean.RowsBean temp = mineTeamadpter.getData().get(i);
                if (mineTeamRearkEvent.getMineTeamBean().getMid().equals(temp.getMid())) {//找到指定的对象.
                    MineTeamBean.RowsBean targetRowsBean = mineTeamRearkEvent.getMineTeamBean();
                    mineTeamadpter.getData().set(i, targetRowsBean);
                }
            }
            mineTeamadpter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {
        //搜索框背景
        ShapeUtils.shapeGradientF98c99(searchToolBar);
        // Starts the remark-update subscription. It pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        //刷新
        srfMineTeam.setRefreshHeader(new CustomRefreshHeader(this));
        srfMineTeam.setOnRefreshListener(this);
        //列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvMineTeam.setLayoutManager(layoutManager);

        EmptyView emptyView = new EmptyView.Builder(this)
                .logo(R.mipmap.ic_empty_search)
                .title("why？搜索不到啊~")
                .build();
        mineTeamadpter = new MineTeamadpter(true);
        mineTeamadpter.setEmptyView(emptyView);
        rcvMineTeam.setAdapter(mineTeamadpter);
        // Scrolling the recycler view near its end calls onLoadMoreRequested.
        mineTeamadpter.setOnLoadMoreListener(this, rcvMineTeam);
        mineTeamadpter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A null item ends the handler, so taps on positions without data do nothing.
                MineTeamBean.RowsBean mineTeamBean = (MineTeamBean.RowsBean) adapter.getItem(position);
                if (mineTeamBean == null)
                    return;
                switch (view.getId()) {
                    case R.id.ll_remark_edit://备注
                        ProxyInfoActivity.jumpProxyInfoActivity(TeamProxySearchActivity.this,
                                mineTeamBean.getLevel(), mineTeamBean);
                        break;
                    case R.id.ll_mine_team_item_container://跳转代理详情
                        TeamDetailsActivity.jumpTeamDetails(TeamProxySearchActivity.this, mineTeamBean.getMid(),
                                mineTeamBean.getHeadimage(), mineTeamBean.getNickname(), 0);
                        break;
                }
            }
        });


        //对代理搜索输入框进行监听。
        etSerachKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only clearing is tracked here. An empty box empties keyWords, which stops
                // sorting; new text takes effect only after a search is submitted.
                if (s.length() == 0) {
                    keyWords = "";
                }
            }
        });
        // Handles the keyboard's search action. An empty keyword shows a toast and returns true,
        // so the action is consumed. A real search requests page 1 and returns false, as all other
        // actions do, which leaves the default handling in place.
        etSerachKeyword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {//首先判断是否为搜索键点击
                keyWords = etSerachKeyword.getText().toString();
                if (TextUtils.isEmpty(keyWords)) {//如果为空，直接返回。
                    ToastUtils.showShortToast(this, "请输入昵称、手机号进行搜索");
                    return true;
                }
                page = 1;
                // The first argument is -1 in every call in this class. The remaining arguments
                // carry the page, keyword, sort column and direction.
                presenter.getMineTeamData(-1, page, keyWords, orderByFiled, desc);
            }
            return false;
        });
    }

    @Override
    public TeamProxySearchPresenter initPresenter() {
        return new TeamProxySearchPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // Ends the event subscription that initView started.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.img_serach_back, R.id.tv_search, R.id.ll_total_consume, R.id.ll_last_three_month_consume, R.id.ll_register_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_serach_back:
                finish();
                break;
            case R.id.tv_search: //点击搜索
                keyWords = etSerachKeyword.getText().toString();
                // Unlike the keyboard search, an empty box here is ignored without a toast.
                if (TextUtils.isEmpty(keyWords))
                    break;
                page = 1;
                presenter.getMineTeamData(-1, page, keyWords, orderByFiled, desc);
                break;
            case R.id.ll_total_consume: //累积消费
                // Sort headers do nothing until a search has been submitted, so a sort never runs
                // with an empty keyword.
                if (TextUtils.isEmpty(keyWords))
                    break;
                page = 1;
                orderByFiled = "ordertotal";
                totalConsumeClickCount++;
                // Example: the first tap makes the count 1, which is odd, so the direction becomes
                // "asc" and the ascending icon shows. The second tap makes it 2 and switches to
                // "desc".
                if (totalConsumeClickCount % 2 == 0) {//降序
                    desc = "desc";
                    imgTotalConsume.setImageResource(R.mipmap.ic_desc_flag);
                } else {//升序
                    desc = "asc";
                    imgTotalConsume.setImageResource(R.mipmap.ic_asc_flag);
                }
                presenter.getMineTeamData(-1, page, keyWords, orderByFiled, desc);
                break;
            case R.id.ll_last_three_month_consume: //三个月消费
                if (TextUtils.isEmpty(keyWords))
                    break;
                page = 1;
                orderByFiled = "lastthreemonthordertotal";
                lashThreeMonthConsumeClickCount++;
                if (lashThreeMonthConsumeClickCount % 2 == 0) {//降序
                    desc = "desc";
                    imgLastThreeMonthConsume.setImageResource(R.mipmap.ic_desc_flag);
                } else {//升序
                    desc = "asc";
                    imgLastThreeMonthConsume.setImageResource(R.mipmap.ic_asc_flag);
                }
                presenter.getMineTeamData(-1, page, keyWords, orderByFiled, desc);
                break;
            case R.id.ll_register_time:
                if (TextUtils.isEmpty(keyWords))
                    break;
                page = 1;
                orderByFiled = "joindate";
                joinDateClickCount++;
                if (joinDateClickCount % 2 == 0) {
                    desc = "desc";
                    imgRegisterTime.setImageResource(R.mipmap.ic_desc_flag);
                } else {
                    desc = "asc";
                    imgRegisterTime.setImageResource(R.mipmap.ic_asc_flag);
                }
                presenter.getMineTeamData(-1, page, keyWords, orderByFiled, desc);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads page 1 with the current keyword and sort, even when the keyword
        // is empty.
        page = 1;
        presenter.getMineTeamData(-1, page, keyWords, orderByFiled, desc);
        // The header closes after a 2000 ms delay, whether or not the response has arrived.
        srfMineTeam.finishRefresh(2000);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before the request. loadMoreFail steps it back, so a retry asks for
        // the same page.
        page++;
        presenter.getMineTeamData(-1, page, keyWords, orderByFiled, desc);
    }

    @Override
    public void bindTeamDataToUI(List<MineTeamBean.RowsBean> rows) {
        // A page with fewer than 20 rows is treated as the last one. Example: a first page of 15
        // rows replaces the list and disables load-more, while 20 rows keep it enabled. An empty
        // first page leaves the list cleared, so the empty view shows.
        if (page == 1) {
            mineTeamadpter.getData().clear();
            if (rows != null && rows.size() > 0) {
                if (rows.size() < 20) {//是否最后
                    mineTeamadpter.loadMoreEnd();
                    mineTeamadpter.setNewData(rows);
                    mineTeamadpter.setEnableLoadMore(false);
                } else {
                    mineTeamadpter.setNewData(rows);
                    mineTeamadpter.setEnableLoadMore(true);
                }
            } else {
                mineTeamadpter.loadMoreEnd();
            }
            mineTeamadpter.notifyDataSetChanged();
        } else {
            // Later pages first end the loading state and then append. A short page, such as 7
            // rows, is appended and marks the end; an empty page marks the end and adds nothing,
            // and page is not stepped back.
            mineTeamadpter.loadMoreComplete();
            if (rows != null && rows.size() > 0) {
                if (rows.size() < 20) {
                    mineTeamadpter.loadMoreEnd(false);
                }
                mineTeamadpter.addData(rows);
                mineTeamadpter.notifyDataSetChanged();
            } else {
                mineTeamadpter.loadMoreEnd();
            }
        }
    }

    @Override
    public void loadMoreFail() {
        // A failed first page changes nothing. Only a failed later page rewinds page and shows the
        // adapter's load-more failure state.
        if (page > 1) {
            page--;
            mineTeamadpter.loadMoreFail();
        }
    }
}
