/*
 * Binds each comment row to item_mine_evaluate. The four text views take the row's writer, score,
 * text and time, with 分 after the score, and Glide loads the writer's avatar into the head
 * picture.
 */
package com.zenrotor.mall.module.inside.adapter;

import android.widget.ImageView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.module.inside.entity.MineEvaluateBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Rows of the evaluations an agent received: the writer, the mean score, the text and the time.
 */
public class MineEvaluateAdapter extends BaseQuickAdapter<MineEvaluateBean.CommentContentBean.RowsBean, BaseViewHolder> {

    public MineEvaluateAdapter() {
        // The adapter starts with an empty list; rows are supplied later through the
        // BaseQuickAdapter data calls.
        super(R.layout.item_mine_evaluate, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MineEvaluateBean.CommentContentBean.RowsBean item) {
        helper.setText(R.id.tv_evaluate_nick_name, item.getNickName());
        // The double is joined as is, so a score of 4.5 shows as 4.5分 and a whole 4 shows as 4.0分.
        helper.setText(R.id.tv_evaluate_score, item.getScore() + "分");
        helper.setText(R.id.tv_evaluate_content, item.getContent());
        helper.setText(R.id.tv_evaluate_time, item.getCreateTime());
        ImageView headPic = helper.getView(R.id.img_evaluate_head_pic);
        // Glide loads the URL asynchronously into the recycled ImageView and drops any request
        // that view still held for an earlier row.
        Glide.with(mContext).load(item.getAvatarImg()).into(headPic);
    }
}
