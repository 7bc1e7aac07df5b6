/*
 * Renders a goods description list in a RecyclerView as three row types: HTML text (type 0), video
 * cover (type 1) and photo (type 2). convert dispatches on the holder's view type to a setter for
 * that layout. Both image types go through loadImg, which sizes the image view to the screen width
 * minus 20dp and keeps the image's aspect ratio. Taps on the image and download icons are reported
 * through the base adapter's child-click mechanism, and a long press on text copies it to the
 * clipboard.
 */
package com.zenrotor.mall.module.main.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.zenrotor.mall.R;
import com.zenrotor.mall.module.main.entity.GoodsDetailsBean;
import com.zenrotor.mall.utils.DisplayUtils;
import com.zenrotor.mall.utils.ScreenUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class GoodsDescAdapter
        extends BaseMultiItemQuickAdapter<GoodsDetailsBean.GoodsDetailResultBean.GoodsDescListBean, BaseViewHolder> {


    /**
     * Starts with an empty list. The view type of each row comes from the type its item reports,
     * mapped here to a layout: 0 text, 2 photo, 1 video.
     */
    public GoodsDescAdapter() {
        super(new ArrayList<>());
        addItemType(0, R.layout.item_desc_single_text);
        addItemType(2, R.layout.item_desc_single_photo);
        addItemType(1, R.layout.item_desc_single_video);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsDetailsBean.GoodsDetailResultBean.GoodsDescListBean item) {
        // The holder is kept out of recycling, so the per-item layout height and the asynchronous
        // Glide callback set in loadImg stay tied to one item's row.
        holder.setIsRecyclable(false);
        int itemViewType = holder.getItemViewType();
        // A type outside 0 to 2 leaves its row unfilled.
        switch (itemViewType) {
            case 0:
                setSingleTextViewData(holder,item);
                break;
            case 1:
                setSingleVideoViewData(holder,item);
                break;
            case 2:
                setSinglePhotoViewData(holder,item);
                break;
        }
    }

    /**
     * 设置视频样式的数据
     */
    private void setSingleVideoViewData(BaseViewHolder holder, GoodsDetailsBean.GoodsDetailResultBean.GoodsDescListBean item) {
        // Registered ids are delivered to the adapter's item-child click listener, where the tap
        // is handled outside this class.
        holder.addOnClickListener(R.id.img_video_download);
        holder.addOnClickListener(R.id.img_video_face_img);

        YLCircleImageView imgVideoFaceImg = holder.getView(R.id.img_video_face_img);
        ImageView imgVideoDownload = holder.getView(R.id.img_video_download);

        loadImg(item.getImgUrl(),item.getWidth(),item.getHeight(),imgVideoFaceImg,imgVideoDownload);
    }

    /**
     * 设置图文样式的数据
     */
    private void setSinglePhotoViewData(BaseViewHolder holder, GoodsDetailsBean.GoodsDetailResultBean.GoodsDescListBean item) {
        holder.addOnClickListener(R.id.img_single_photo);
        holder.addOnClickListener(R.id.img_img_download);

        YLCircleImageView imgSinglePhoto = holder.getView(R.id.img_single_photo);
        ImageView mImgImgDownload = holder.getView(R.id.img_img_download);

        loadImg(item.getImgUrl(),item.getWidth(),item.getHeight(),imgSinglePhoto,mImgImgDownload);
    }


    /**
     * 设置文字样式的数据
     */
    private void setSingleTextViewData(BaseViewHolder holder, GoodsDetailsBean.GoodsDetailResultBean.GoodsDescListBean item) {
        TextView tvDescTitle = holder.getView(R.id.tv_desc_title);
        // desc is parsed as HTML, so markup is rendered and entities are decoded.
        tvDescTitle.setText(Html.fromHtml(item.getDesc()));
        tvDescTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // 复制宝贝介绍
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the rendered text without tags, not the raw HTML. Returning true consumes
                // the long press.
                ClipData clip = ClipData.newPlainText("label", tvDescTitle.getText().toString());
                cmb.setPrimaryClip(clip);
                ToastUtils.showShortToast(mContext, "宝贝描述已复制");
                return true;
            }
        });
    }

    /**
     * 加载图片
     *
     * @param imgUrl     图片地址
     * @param imgWidth   图片宽度
     * @param imgHeight  图片高度
     * @param photoImage 图片展示控件
     */
    private void loadImg(String imgUrl, int imgWidth, int imgHeight, ImageView photoImage,ImageView imgImgDownload) {
        // With no known size, the image is requested twice: once straight into the view, and once
        // as a full-size bitmap whose real dimensions set the view height. In this case the
        // download icon appears only after that bitmap arrives.
        if (imgWidth == 0 || imgHeight == 0) {
            RequestOptions options1 = new RequestOptions();
            options1.diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext).load(imgUrl).apply(options1).into(photoImage);
            Glide.with(mContext)
                    .asBitmap()
                    .load(imgUrl)
                    .apply(options1)
                    .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            // The cast requires the photo view's parent to be a RelativeLayout.
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) photoImage.getLayoutParams();
                            // Height keeps the bitmap's aspect at the view's current width (screen
                            // width minus 20dp before layout): width 700 with a 1000x1500 bitmap gives 1050.
                            int viewWidth = photoImage.getWidth() > 0 ? photoImage.getWidth()
                                    : ScreenUtils.getScreenWidth(mContext) - DisplayUtils.dip2px(mContext, 20);
                            layoutParams.height = (int) (((float) viewWidth / bitmap.getWidth()) * bitmap.getHeight());
                            photoImage.setLayoutParams(layoutParams);
                            photoImage.setImageBitmap(bitmap);
                            imgImgDownload.setVisibility(View.VISIBLE);
                        }
                    });
        } else {
            // With known dimensions the height is set before loading. On a 1080px-wide screen at
            // density 3, showWidth is 1080 - 60 = 1020, and an 800x600 image gives (1020 / 800) *
            // 600 = 765.
            int showWidth = ScreenUtils.getScreenWidth(mContext) - DisplayUtils.dip2px(mContext, 20);
            int showHeight = (int) (((float) showWidth / imgWidth) * imgHeight);
            // Fresh LayoutParams replace the ones from the item layout, including any
            // RelativeLayout rules they carried.
            photoImage.setLayoutParams(new RelativeLayout.LayoutParams(showWidth, showHeight));
            RequestOptions options2 = new RequestOptions();
            options2.diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext).load(imgUrl).apply(options2).into(photoImage);
            // Here the download icon is shown at once, without waiting for the load.
            imgImgDownload.setVisibility(View.VISIBLE);
        }
    }
}
