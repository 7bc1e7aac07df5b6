/*
 * Shows one team member's name, avatar and a paged list of their sales orders. A caller starts it
 * through jumpTeamDetails, and the private getters read those extras back. initView builds the
 * header and the list; initData, pull-to-refresh and load-more each ask the presenter for one page
 * of orders for the member id. The presenter is created with this activity as its view and hands
 * rows to bindTeamDetailsDataToUI or reports loadMoreFail. The page field ties each request to how
 * its answer is merged.
 */
package com.zenrotor.mall.module.inside.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.module.inside.contact.TeamDetailsView;
import com.zenrotor.mall.module.inside.entity.MineTeamDetailsBean;
import com.zenrotor.mall.module.inside.presenter.TeamDetailsPresenter;
import com.zenrotor.mall.module.user.adapter.TeamDetailsAdapter;
import com.zenrotor.mall.old.MyUtils.IsEmpty;
import com.zenrotor.mall.utils.ShapeUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.CustomRefreshHeader;
import com.zenrotor.mall.view.EmptyView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TeamDetailsActivity extends KBaseActivity<TeamDetailsPresenter> implements TeamDetailsView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.img_ip_user_head_pic)
    CircleImageView imgIpUserHeadPic;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.rcv_team_details_list)
    RecyclerView rcvTeamDetailsList;
    @BindView(R.id.srf_team_details_list)
    SmartRefreshLayout srfTeamDetailsList;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;

    private TeamDetailsAdapter teamDetailsAdapter;
    /**
     * Page number of the latest request, starting at 1. Page 1 replaces the list and any higher
     * page appends to it, so refresh and load-more must set it before calling the presenter.
     */
    private int page = 1;

    /**
     * The extra keys here must match those the getters below read; a type of 2 turns on masking of
     * the title in buildTitle.
     */
    public static void jumpTeamDetails(Activity activity, String subMemberId, String headImg, String title, int type) {
        Intent intent = new Intent(activity, TeamDetailsActivity.class);
        intent.putExtra("subMemberId", subMemberId);
        intent.putExtra("headImg", headImg);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    private String getSubMemberId() {
        return getIntent().getStringExtra("subMemberId");
    }

    private String getHeadImg() {
        return getIntent().getStringExtra("headImg");
    }

    private String getTitles() {
        return getIntent().getStringExtra("title");
    }

    private int getType() {
        // Falls back to 0 when no type extra was passed, which shows the title unmasked.
        return getIntent().getIntExtra("type", 0);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_team_details;
    }

    @Override
    protected void initView() {
        buildTitle();
        ShapeUtils.shapeGradientF98c99(rlToolbar);

        Glide.with(this).load(getHeadImg()).into(imgIpUserHeadPic);

        srfTeamDetailsList.setRefreshHeader(new CustomRefreshHeader(this));
        srfTeamDetailsList.setOnRefreshListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rcvTeamDetailsList.setLayoutManager(linearLayoutManager);
        teamDetailsAdapter = new TeamDetailsAdapter();
        EmptyView emptyView = new EmptyView.Builder(this)
                .logo(R.mipmap.ic_empty_data)
                .title("对不起，该成员没有任何销售订单~")
                .build();
        teamDetailsAdapter.setEmptyView(emptyView);
        rcvTeamDetailsList.setAdapter(teamDetailsAdapter);
        // Load-more is attached to the RecyclerView so the adapter can see scrolling reach the end
        // and then call onLoadMoreRequested.
        teamDetailsAdapter.setOnLoadMoreListener(this, rcvTeamDetailsList);

        teamDetailsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the copy view is handled, and a null item at the tapped position is
                // ignored.
                MineTeamDetailsBean.RowsBean item = (MineTeamDetailsBean.RowsBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (view.getId() == R.id.tv_order_info_copy) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The tapped row's order code becomes plain text on the system clipboard,
                    // replacing what was there.
                    ClipData mClipData = ClipData.newPlainText("Label", item.getOrderCode());
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showShortToast(TeamDetailsActivity.this, "复制成功");
                }
            }
        });
    }

    // type为2时对名称打码显示
    private void buildTitle() {
        // With type 2 and a non-empty title: "a" stays "a", "ab" gives "a*", "abc" gives "a*c",
        // "abcd" gives "a**d", and "abcdef" gives "ab***ef". When IsEmpty reports the title empty,
        // the name view is not set at all.
        if (getType() == 2) {
            if (!IsEmpty.isEmpty(getTitles())) {
                if (getTitles().length() < 2) {
                    tvUserName.setText(getTitles());
                } else if (getTitles().length() == 2) {
                    String substring = getTitles().substring(0, 1);
                    tvUserName.setText(substring + "*");
                } else if (getTitles().length() == 3) {
                    String name = getTitles();
                    String substring = name.substring(0, 1);
                    String substring1 = name.substring(name.length() - 1);
                    tvUserName.setText(substring + "*" + substring1);
                } else if (getTitles().length() == 4) {
                    String name = getTitles();
                    String substring = name.substring(0, 1);
                    String substring1 = name.substring(name.length() - 1);
                    tvUserName.setText(substring + "**" + substring1);
                } else {
                    String name = getTitles();
                    // Five or more characters keep two at each end, so "abcde" shows as "ab***de".
                    String substring = name.substring(0, 2);
                    String substring1 = name.substring(name.length() - 2);
                    tvUserName.setText(substring + "***" + substring1);
                }
            }
        } else {
            tvUserName.setText(getTitles());
        }
    }

    @Override
    protected void initData() {
        presenter.getMineTeamDetails(getSubMemberId(), page);
    }

    @Override
    public TeamDetailsPresenter initPresenter() {
        return new TeamDetailsPresenter(this);
    }

    @Override
    public void bindTeamDetailsDataToUI(List<MineTeamDetailsBean.RowsBean> rowsBeans) {
        // Page 1 comes from the first load or a refresh, so the old rows are dropped before the
        // new ones are set.
        if (page == 1) {
            teamDetailsAdapter.getData().clear();
            if (rowsBeans != null && rowsBeans.size() > 0) {
                // A first page of fewer than 20 rows is taken as the whole list, so load-more is
                // ended and switched off. With 20 or more rows it stays on to fetch page 2.
                if (rowsBeans.size() < 20) {
                    teamDetailsAdapter.loadMoreEnd();
                    teamDetailsAdapter.setNewData(rowsBeans);
                    teamDetailsAdapter.setEnableLoadMore(false);
                } else {
                    teamDetailsAdapter.setNewData(rowsBeans);
                    teamDetailsAdapter.setEnableLoadMore(true);
                }
            } else {
                // With no rows the list stays cleared, so the adapter's empty view shows and
                // load-more is ended.
                teamDetailsAdapter.loadMoreEnd();
            }
            teamDetailsAdapter.notifyDataSetChanged();
        } else {
            // Later pages first clear the loading footer. A page of fewer than 20 rows then marks
            // the end, and its rows are still appended after the existing ones.
            teamDetailsAdapter.loadMoreComplete();
            if (rowsBeans != null && rowsBeans.size() > 0) {
                if (rowsBeans.size() < 20) {
                    teamDetailsAdapter.loadMoreEnd(false);
                }
                teamDetailsAdapter.addData(rowsBeans);
                teamDetailsAdapter.notifyDataSetChanged();
            } else {
                teamDetailsAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void loadMoreFail() {
        // Rolls page back so the next load-more retries the same page. For example, a failed page
        // 3 returns page to 2, and the retry increments it to 3 again. A failure on page 1 changes
        // nothing here.
        if (page > 1) {
            page--;
            teamDetailsAdapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // Resetting page to 1 makes the reply replace the list in bindTeamDetailsDataToUI.
        presenter.getMineTeamDetails(getSubMemberId(), page);
        // The header closes after 2000 ms whether or not the request has answered.
        srfTeamDetailsList.finishRefresh(2000);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request so the reply is appended; loadMoreFail undoes the
        // increment on failure.
        page++;
        presenter.getMineTeamDetails(getSubMemberId(), page);
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }
}
