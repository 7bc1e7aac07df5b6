/*
 * Lists, a page at a time, the requests from members to change agent, and lets the agent agree to
 * or refuse each one still under review. The page number is the shared state. Pull-to-refresh and
 * a successful decision reset it to 1, the adapter's load-more callback raises it, and
 * getApplyList sends it and uses it to choose between replacing and appending rows. A failed later
 * page steps the number back, so the next load-more asks for that page again. Decisions go to the
 * server through processApply and are not applied to the rows locally; the list is reloaded from
 * the server instead.
 */
package com.zenrotor.mall.module.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.BasePresenter;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.user.api.ModuleUserApi;
import com.zenrotor.mall.module.user.entity.ApplyAgentBean;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.CustomRefreshHeader;
import com.zenrotor.mall.view.EmptyView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * Change of agent: the members asking to move into the agent's team, page by page. A request
 * under review can be agreed to or refused with a reason; either reloads the list.
 */
public class ApplyModifyAgentListActivity extends KBaseActivity<BasePresenter> implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Held as a field so the refresh listener can close its own header.
     */
    private SmartRefreshLayout srfCommon;
    private ApplyAdapter applyAdapter;
    /**
     * 1-based page of the list last asked for; a value of 1 means the next response replaces the
     * rows instead of appending to them.
     */
    private int page = 1;

    public static void jumpApplyModifyAgentActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ApplyModifyAgentListActivity.class));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        initToolBar(true, "变更代理");
        srfCommon = findViewById(R.id.srf_common);
        RecyclerView rcvCommon = findViewById(R.id.rcv_common);
        srfCommon.setRefreshHeader(new CustomRefreshHeader(this));
        // Resetting to page 1 makes the response replace the rows.
        srfCommon.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getApplyList();
            // The header closes after a fixed 2000 ms delay, not when the response arrives, so it
            // can close before or after the list updates.
            srfCommon.finishRefresh(2000);
        });
        rcvCommon.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        applyAdapter = new ApplyAdapter();
        applyAdapter.setEmptyView(new EmptyView.Builder(this).logo(R.mipmap.ic_empty_data).title("暂无变更代理申请~").build());
        rcvCommon.setAdapter(applyAdapter);
        applyAdapter.setOnLoadMoreListener(this, rcvCommon);
        applyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // getItem returns null for a position outside the current data, which is what the null
            // check below guards against.
            ApplyAgentBean.RowsBean item = applyAdapter.getItem(position);
            if (item == null) {
                return;
            }
            if (view.getId() == R.id.tv_agree) {
                // Agreeing sends an empty refusal reason.
                processApply(item.getApplyId(), "", true);
            } else if (view.getId() == R.id.tv_refuse) {
                // The reason is read only when the positive button is pressed and is trimmed, so
                // blank input is sent as an empty string; nothing here requires a reason before
                // sending.
                EditText etReason = new EditText(this);
                etReason.setHint("请输入拒绝原因");
                new AlertDialog.Builder(this).setTitle("拒绝申请").setView(etReason)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", (dialog, which) -> processApply(item.getApplyId(), etReason.getText().toString().trim(), false))
                        .show();
            }
        });
    }

    @Override
    protected void initData() {
        getApplyList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so getApplyList asks for the next page.
        page++;
        getApplyList();
    }

    private void getApplyList() {
        ModuleUserApi.applyModifyAgent(BQJSPUtils.getMemberId(this), page, new JsonCallback<BQJResponse<ApplyAgentBean>>(this) {
            @Override
            public void onSuccess(Response<BQJResponse<ApplyAgentBean>> response) {
                ApplyAgentBean data = response.body().getData();
                // A non-zero code and a missing data object both count as failure. On page 1 only
                // the toast is shown and the rows stay as they were. On a later page the number
                // steps back, e.g. 3 back to 2, so the next load-more asks for 3 again, and the
                // footer shows its failed state.
                if (response.body().getCode() != 0 || data == null) {
                    ToastUtils.showShortToast(ApplyModifyAgentListActivity.this, response.body().getMessage());
                    if (page > 1) {
                        page--;
                        applyAdapter.loadMoreFail();
                    }
                    return;
                }
                // Page 1 covers the first load, refresh and the reload after a decision; later
                // pages first close the load-more footer and then append.
                if (page == 1) {
                    applyAdapter.setNewData(data.getRows());
                } else {
                    applyAdapter.loadMoreComplete();
                    applyAdapter.addData(data.getRows());
                }
                // Without a next page the footer switches to its end state and load-more stops
                // firing.
                if (!data.isHasNextPage()) {
                    applyAdapter.loadMoreEnd();
                }
            }
        });
    }

    /**
     * Called with an empty reason when agreeing.
     */
    private void processApply(String applyId, String refusedReason, boolean agree) {
        ModuleUserApi.modifyAgent(BQJSPUtils.getMemberId(this), applyId, refusedReason, agree, new JsonCallback<BQJResponse<Object>>(this) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                // The server's message is shown whether or not the call succeeded.
                ToastUtils.showShortToast(ApplyModifyAgentListActivity.this, response.body().getMessage());
                // Only success resets to page 1 and reloads, so the decided request comes back
                // with its new status.
                if (response.body().getCode() == 0) {
                    page = 1;
                    getApplyList();
                }
            }
        });
    }

    /**
     * One request: the member, the time and reason, and either the agree / refuse buttons (under
     * review) or the outcome.
     */
    static class ApplyAdapter extends BaseQuickAdapter<ApplyAgentBean.RowsBean, BaseViewHolder> {

        ApplyAdapter() {
            super(R.layout.item_apply_modify_agent, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, ApplyAgentBean.RowsBean item) {
            // Registers both buttons so their clicks reach the activity's item-child click
            // listener.
            helper.addOnClickListener(R.id.tv_agree, R.id.tv_refuse);
            helper.setText(R.id.tv_nick_name, item.getNickName());
            helper.setText(R.id.tv_apply_time, "申请时间：" + item.getApplyTime());
            helper.setText(R.id.tv_apply_reason, "申请理由：" + item.getReason());
            // The status "applying" shows the buttons and hides the outcome; any other status
            // hides the buttons and shows the outcome.
            boolean applying = "applying".equals(item.getStatus());
            helper.getView(R.id.ll_apply_handle).setVisibility(applying ? View.VISIBLE : View.GONE);
            helper.getView(R.id.tv_apply_status).setVisibility(applying ? View.GONE : View.VISIBLE);
            // Only "agreed" reads as agreed; every other status, including an unknown one, is
            // shown as refused with its reason. The text is also set on rows under review, where
            // the view is hidden.
            helper.setText(R.id.tv_apply_status, "agreed".equals(item.getStatus()) ? "已同意" : "已拒绝：" + item.getRefusedReason());
            ImageView headPic = helper.getView(R.id.img_head_pic);
            Glide.with(mContext).load(item.getHeadImg()).into(headPic);
        }
    }
}
