/*
 * Collects a feedback text and up to nine pictures and sends them. choosePhotoBeanList is the list
 * shared with the picture adapter: the adapter shows it, item clicks read each entry's type from
 * it, and deletes remove from it before handing it back. On submit, any pictures are uploaded in
 * one request and the returned paths become the feedback's URLs; with none, the feedback is sent
 * at once with an empty list. A successful feedback closes the screen.
 */
package com.zenrotor.mall.module.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.zenrotor.mall.R;
import com.zenrotor.mall.base.BasePresenter;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.adapter.ChoosPhotoAdapter;
import com.zenrotor.mall.module.main.entity.ChoosePhotoBean;
import com.zenrotor.mall.module.order.api.ModuleOrderApi;
import com.zenrotor.mall.module.order.entity.UploadFileBean;
import com.zenrotor.mall.module.user.api.ModuleUserApi;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈: a text and optional pictures. The pictures are uploaded first and the feedback carries
 * their URLs.
 */
public class FeedBackActivity extends KBaseActivity<BasePresenter> {
    private EditText etFeedback;
    private ChoosPhotoAdapter choosPhotoAdapter;
    /**
     * Final, so the adapter and the listeners keep working on the same list object.
     */
    private final List<ChoosePhotoBean> choosePhotoBeanList = new ArrayList<>();

    public static void jumpFeedBackActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FeedBackActivity.class));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        initToolBar(true, "意见反馈");
        etFeedback = findViewById(R.id.et_feedback);
        RecyclerView rcvAddPicture = findViewById(R.id.rcv_add_picture);
        rcvAddPicture.setLayoutManager(new GridLayoutManager(this, 4));
        choosPhotoAdapter = new ChoosPhotoAdapter();
        rcvAddPicture.setAdapter(choosPhotoAdapter);
        choosPhotoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Type 0 marks the add tile; tapping it opens the picker for the remaining slots, e.g.
            // 3 pictures chosen leaves 6.
            if (choosePhotoBeanList.get(position).getType() == 0) {
                choosPhotoAdapter.pickPictures(this, 9 - choosPhotoAdapter.getPictureCount());
            }
        });
        choosPhotoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.img_delete) {
                // After removal the list is handed back to the adapter and redrawn.
                choosePhotoBeanList.remove(position);
                choosPhotoAdapter.setNewData(choosePhotoBeanList);
                choosPhotoAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        // Gives the adapter the shared list before anything is picked.
        choosPhotoAdapter.setNewData(choosePhotoBeanList);
        choosPhotoAdapter.notifyDataSetChanged();
    }

    private void submit() {
        String content = etFeedback.getText().toString().trim();
        // The text is trimmed, so whitespace alone counts as empty.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast(this, "请输入反馈内容");
            return;
        }
        // With no pictures the upload is skipped and an empty URL list is sent.
        if (choosPhotoAdapter.getPictureCount() == 0) {
            sendFeedBack(content, new ArrayList<>());
            return;
        }
        ModuleOrderApi.mutilyImageUpload(choosPhotoAdapter.getPictureList(), new DialogCallback<BQJResponse<List<UploadFileBean>>>(this) {
            @Override
            public void onSuccess(Response<BQJResponse<List<UploadFileBean>>> response) {
                // A failed upload stops here, and no feedback is sent.
                if (response.body().getCode() != 0) {
                    ToastUtils.showShortToast(FeedBackActivity.this, response.body().getMessage());
                    return;
                }
                List<String> urls = new ArrayList<>();
                // URLs keep the order in which the server returns the uploaded files.
                for (UploadFileBean bean : response.body().getData()) {
                    urls.add(bean.getImagePath());
                }
                sendFeedBack(content, urls);
            }
        });
    }

    private void sendFeedBack(String content, List<String> urls) {
        ModuleUserApi.feedBack(BQJSPUtils.getMemberId(this), content, urls, new DialogCallback<BQJResponse<Object>>(this) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                ToastUtils.showShortToast(FeedBackActivity.this, response.body().getMessage());
                // The message is shown either way; only success closes the screen, so after a
                // failure the text and pictures stay for another try.
                if (response.body().getCode() == 0) {
                    finish();
                }
            }
        });
    }
}
