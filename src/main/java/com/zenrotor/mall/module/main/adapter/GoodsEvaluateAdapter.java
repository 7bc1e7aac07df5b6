/*
 * Binds one goods review per row: the avatar, nickname, date with spec title, text content and an
 * optional nine-grid of photos. Tapping a grid photo opens an XPopup image viewer over all of that
 * review's photos, starting at the tapped one. Glide crossfade and fitCenter options are created
 * once and shared by every row's grid adapter.
 */
package com.zenrotor.mall.module.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.module.main.entity.GoodsEvaluateBean;
import com.zenrotor.mall.module.order.adapter.EvaluateImageAdapter;
import com.zenrotor.mall.utils.CommonUtils;
import com.zenrotor.mall.view.NineGridView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GoodsEvaluateAdapter extends BaseQuickAdapter<GoodsEvaluateBean.CommentPageBean.RowsBean, BaseViewHolder> {
    /**
     * Built once in the constructor and passed to every EvaluateImageAdapter instead of being
     * rebuilt per row.
     */
    private DrawableTransitionOptions mDrawableTransitionOptions;
    private RequestOptions mRequestOptions;

    public GoodsEvaluateAdapter() {
        super(R.layout.item_goods_evaluate, new ArrayList<>());
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
        mRequestOptions = new RequestOptions()
                .fitCenter();
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsEvaluateBean.CommentPageBean.RowsBean item) {
        View viewTopLine = helper.getView(R.id.view_top_line);
        CircleImageView imgIpUserHeadPic = helper.getView(R.id.img_ip_user_head_pic);
        TextView tvUserName = helper.getView(R.id.tv_user_name);
        TextView tvEvaluateDate = helper.getView(R.id.tv_evaluate_date);
        TextView tvEvaluateContent = helper.getView(R.id.tv_evaluate_content);
        NineGridView ngImg = helper.getView(R.id.ng_img);

        // Subtracts header rows so the divider is hidden only above the first review, whether or
        // not headers are present.
        if (helper.getLayoutPosition()-getHeaderLayoutCount()==0){
            viewTopLine.setVisibility(View.GONE);
        }else {
            viewTopLine.setVisibility(View.VISIBLE);
        }

        // The nickname is shown only as returned by CommonUtils.nikeNameIphertext.
        tvUserName.setText(CommonUtils.nikeNameIphertext(item.getNickName()));

        // A null spec title still shows the label, with nothing after it.
        if (item.getSpecTitle() != null) {
            tvEvaluateDate.setText(item.getCommentDate() + "  规格:" + item.getSpecTitle());
        } else {
            tvEvaluateDate.setText(item.getCommentDate() + "  规格:");
        }

        // Only an exact empty string gets the placeholder text; a null content goes to the else
        // branch.
        if ("".equals(item.getContent())) {
            tvEvaluateContent.setText("此用户赞了这个商品");
        } else {
            tvEvaluateContent.setText(item.getContent());
        }

        imgIpUserHeadPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (item.getAvatarImgUrl() != null) {
            Glide.with(mContext).load(item.getAvatarImgUrl()).into(imgIpUserHeadPic);
        } else {
            // Clearing cancels any Glide request left from the row's previous item, so a recycled
            // row does not show another user's avatar.
            Glide.with(mContext).clear(imgIpUserHeadPic);
            imgIpUserHeadPic.setImageDrawable(null);
        }


        if (item.getImages() != null && item.getImages().size() > 0) {

            ngImg.setVisibility(View.VISIBLE);
            // A new grid adapter is created on every bind from this item's image list.
            EvaluateImageAdapter evaluateImageAdapter = new EvaluateImageAdapter(mContext, mRequestOptions, mDrawableTransitionOptions, item.getImages());
            ngImg.setAdapter(evaluateImageAdapter);

            // The list is rebuilt from the item when tapped and typed as List<Object>, the element
            // type asImageViewer takes. The tapped view and position set where the viewer opens.
            ngImg.setOnImageClickListener((position, imageView)->{
                List<Object> list = new ArrayList<>();
                if (item.getImages() != null && item.getImages().size() > 0) {
                    for (String image : item.getImages()){
                        list.add(image);
                    }
                }


                // With no images, no viewer is opened.
                if (list.size()>0){
                    new XPopup.Builder(mContext)
                            .asImageViewer((ImageView) imageView, position, list, null, new SmartGlideImageLoader())
                            .show();
                }
            });
        } else {
            // Hidden so that a recycled row does not keep photos from an earlier review.
            ngImg.setVisibility(View.GONE);
        }
    }
}
