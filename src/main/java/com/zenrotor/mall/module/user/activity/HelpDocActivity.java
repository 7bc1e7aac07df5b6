/*
 * Loads the help documents once when the screen opens and shows each one as a title above its
 * content. initView sets up the list and its adapter, and initData fills it from a single request.
 * A failed request leaves the list empty and shows the server's message as a toast. There is no
 * paging or refresh.
 */
package com.zenrotor.mall.module.user.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.zenrotor.mall.R;
import com.zenrotor.mall.base.BasePresenter;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.user.api.ModuleUserApi;
import com.zenrotor.mall.module.user.entity.HelpDocBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.utils.ToastUtils;

import java.util.List;

/**
 * 帮助中心: the help documents, each question with its answer.
 */
public class HelpDocActivity extends KBaseActivity<BasePresenter> {
    private HelpDocAdapter helpDocAdapter;

    public static void jumpHelpDocActivity(Activity activity) {
        activity.startActivity(new Intent(activity, HelpDocActivity.class));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_help_doc;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        initToolBar(true, "帮助中心");
        RecyclerView rcvHelpDoc = findViewById(R.id.rcv_help_doc);
        rcvHelpDoc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        helpDocAdapter = new HelpDocAdapter();
        rcvHelpDoc.setAdapter(helpDocAdapter);
    }

    @Override
    protected void initData() {
        // Sent once per screen; the response fills the whole list.
        ModuleUserApi.getHelpDoc(new DialogCallback<BQJResponse<List<HelpDocBean>>>(this) {
            @Override
            public void onSuccess(Response<BQJResponse<List<HelpDocBean>>> response) {
                if (response.body().getCode() == 0) {
                    // The rows are replaced with the documents in the order the server returns
                    // them.
                    helpDocAdapter.setNewData(response.body().getData());
                    helpDocAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShortToast(HelpDocActivity.this, response.body().getMessage());
                }
            }
        });
    }

    private static class HelpDocAdapter extends BaseQuickAdapter<HelpDocBean, BaseViewHolder> {
        HelpDocAdapter() {
            // The single-argument constructor starts the adapter with no rows until the response
            // arrives.
            super(R.layout.item_help_doc);
        }

        @Override
        protected void convert(BaseViewHolder helper, HelpDocBean item) {
            helper.setText(R.id.tv_help_title, item.getTitle()).setText(R.id.tv_help_content, item.getContent());
        }
    }
}
