/*
 * Shows the image and video carousel at the top of a goods detail page, together with its price
 * panel. No presenter is used, and every piece of content arrives through onDataChanged. That
 * method builds the page list, with an optional video first and then the images. It sets or hides
 * the deduction or discount panel, numbers the pages and configures the Banner. The page listener
 * moves a stock badge, pauses the video when it is swiped away and updates the indicator. A click
 * on an image opens a full-screen viewer. MultipleTypesAdapter turns each BannerBean into a video
 * or image holder by its viewType.
 */
package com.zenrotor.mall.module.main.fragment;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.BasePresenter;
import com.zenrotor.mall.base.KBaseFragment;
import com.zenrotor.mall.module.interfaces.BannerFragmentDataChangedListenner;
import com.zenrotor.mall.module.main.entity.GoodsDetailsBean;
import com.zenrotor.mall.module.main.fragment.holder.ImageHolder;
import com.zenrotor.mall.module.main.fragment.holder.VideoHolder;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.zenrotor.mall.utils.EmptyUtils;
import com.zenrotor.mall.view.MediumTextView;
import com.bumptech.glide.Glide;
import com.luliang.shapeutils.DevShapeUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详细轮播图
 */
public class GoodsDetailsBannerFragment extends KBaseFragment implements BannerFragmentDataChangedListenner {
    @BindView(R.id.vp_banner)
    Banner vpBanner;


    @BindView(R.id.tv_left_price_title)
    TextView tvLeftPriceTitle;

    @BindView(R.id.tv_discount_and_deduction)
    MediumTextView tvDiscountAndDeduction;
    @BindView(R.id.tv_discount)
    MediumTextView tvDiscount;
    @BindView(R.id.rl_discount_and_deduction)
    RelativeLayout rlDiscountAndDeduction;
    @BindView(R.id.img_top_speed_post_out)
    ImageView imgTopSpeedPostOut;
    @BindView(R.id.tv_pager_indicator)
    TextView tvPagerIndicator;

    public static GoodsDetailsBannerFragment getInstance() {
        return new GoodsDetailsBannerFragment();
    }

    @Override
    protected void initView() {
        // Paints the price panel background with a top-to-bottom linear gradient between the two
        // given colours.
        DevShapeUtils.shape(GradientDrawable.RECTANGLE)
                .gradientLinear("#F3496C", "#F46B67")
                .orientation("TOP_BOTTOM")
                .into(rlDiscountAndDeduction);

    }

    @Override
    protected void initData() {

    }

    /**
     * No presenter; all content is pushed in through onDataChanged.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_goods_details_banner;
    }

    @Override
    public void onDataChanged(final boolean stockFlag, final String videoUrl, List<GoodsDetailsBean.GoodsDetailResultBean.BannerBean> bannerList, double price, double originPrice, int type) {
        // mDatas holds every banner page (video, then images), while urlimgs holds only image
        // paths for the full-screen viewer, so the two lists differ by one entry when a video
        // exists.
        final List<GoodsDetailsBean.GoodsDetailResultBean.BannerBean> mDatas = new ArrayList<>();
        final List<Object> urlimgs = new ArrayList<>();
        //如果有视频加入视频
        if (!EmptyUtils.isEmpty(videoUrl))
            mDatas.add(new GoodsDetailsBean.GoodsDetailResultBean.BannerBean(videoUrl, "", "", 2));

        // bannerList is iterated directly, so it must not be null. Each image is copied with
        // viewType 1 and the video entry uses 2, matching the adapter's holder switch.
        for (GoodsDetailsBean.GoodsDetailResultBean.BannerBean bb : bannerList) {
            urlimgs.add(bb.getImagePath());
            mDatas.add(new GoodsDetailsBean.GoodsDetailResultBean.BannerBean(bb.getImagePath(),
                    bb.getImagePathSmall(), bb.getImagePathMiddle(), 1));
        }
        // Both branches show price formatted by DoubleArith.DF. originPrice is printed as-is: as
        // the deductible amount for 25, and followed by 折 for 26.
        if (type == 25) {
            rlDiscountAndDeduction.setVisibility(View.VISIBLE);
            tvLeftPriceTitle.setText("抵后价: ");
            tvDiscountAndDeduction.setText("¥ " + DoubleArith.DF(price));
            //积分抵扣用在这里
            tvDiscount.setText("积分可抵 ¥" + originPrice);
        } else if (type == 26) {
            //打折用在这里
            tvLeftPriceTitle.setText("折后价: ");
            tvDiscountAndDeduction.setText("¥ " + DoubleArith.DF(price));
            tvDiscount.setText(originPrice + "折");
            rlDiscountAndDeduction.setVisibility(View.VISIBLE);

        } else {
            // For every other type the panel is hidden and neither price value is shown.
            rlDiscountAndDeduction.setVisibility(View.GONE);
        }

        // The indicator starts on the first page; e.g. one video plus three images gives 1/4.
        tvPagerIndicator.setText("1/" + mDatas.size());

        // The lifecycle observer ties the banner to this fragment; auto-looping is off, so pages
        // change only when swiped.
        vpBanner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .isAutoLoop(false)
                .setStartPosition(1)
                .setAdapter(new MultipleTypesAdapter(getActivity(), mDatas), true)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // When a video exists it sits at position 0, so scrolling at any other
                        // position pauses the player and it does not keep playing off-screen.
                        if (position != 0 && !EmptyUtils.isEmpty(videoUrl))
                            JzvdStd.goOnPlayOnPause();
                    }

                    @Override
                    public void onPageSelected(int position) {

                        // The stock badge belongs to the first image page: position 1 with a
                        // video, position 0 without. Example: with a video and stockFlag true, the
                        // badge shows on position 1 and hides on positions 0 and 2.
                        if (EmptyUtils.isEmpty(videoUrl) ? position == 0 : position == 1) {    //如果有视频 视频占了第一位  图片就往后移动
                            if (stockFlag) {
                                imgTopSpeedPostOut.setVisibility(View.VISIBLE);
                            } else {
                                imgTopSpeedPostOut.setVisibility(View.GONE);
                            }
                        } else {
                            imgTopSpeedPostOut.setVisibility(View.GONE);
                        }
                        // Positions are zero-based, hence the +1; e.g. position 2 of 4 pages reads
                        // 3/4.
                        tvPagerIndicator.setText((position + 1) + "/" + mDatas.size());
                        if (position != 0 && !EmptyUtils.isEmpty(videoUrl))
                            JzvdStd.goOnPlayOnPause();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // Only image pages open the viewer. The index is shifted down by one when
                        // a video comes before the images, since urlimgs has no video entry.
                        // Example: with a video and three images, tapping position 2 opens image
                        // index 1.
                        if (((GoodsDetailsBean.GoodsDetailResultBean.BannerBean) data).getViewType() == 1) {
                            new XPopup.Builder(getContext())
                                    .asImageViewer(null, EmptyUtils.isEmpty(videoUrl) ? position : position - 1, urlimgs, null, new SmartGlideImageLoader())
                                    .show();
                        }
                    }
                });

        // Sets the badge for the first page shown, which is an image page only when there is no
        // video.
        imgTopSpeedPostOut.setVisibility(stockFlag && EmptyUtils.isEmpty(videoUrl) ? View.VISIBLE : View.GONE);
    }

    /**
     * Picks a holder for each page by the BannerBean viewType: 2 gets the video player and 1 gets
     * an image.
     */
    public static class MultipleTypesAdapter extends BannerAdapter<GoodsDetailsBean.GoodsDetailResultBean.BannerBean, RecyclerView.ViewHolder> {
        private SparseArray<RecyclerView.ViewHolder> mVHMap = new SparseArray<>();

        private Context context;

        @Override
        public int getItemViewType(int position) {
            // getRealData maps the banner's adapter position to its entry in the data list before
            // the type is read.
            return getRealData(position).getViewType();
        }

        public MultipleTypesAdapter(Context context, List<GoodsDetailsBean.GoodsDetailResultBean.BannerBean> data) {
            super(data);
            this.context = context;

        }

        //根据不同viewType区分
        @Override
        public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // Only types 1 and 2 get a holder, and onDataChanged creates only those two.
            switch (viewType) {
                case 2:
                    return new VideoHolder(BannerUtils.getView(parent, R.layout.view_banner_mute_jzvd));
                case 1:
                    return new ImageHolder(BannerUtils.getView(parent, R.layout.view_banner_image));
            }
            return null;
        }

        @Override
        public void onBindView(RecyclerView.ViewHolder holder, GoodsDetailsBean.GoodsDetailResultBean.BannerBean data, int position, int size) {
            int dataType = holder.getItemViewType();
            switch (dataType) {
                case 2:
                    VideoHolder videoHolder = (VideoHolder) holder;
                    mVHMap.append(position, videoHolder);
                    // The video starts as soon as its page is bound, with imagePath used as the
                    // video URL.
                    videoHolder.player.setUp(data.getImagePath(), "");
                    videoHolder.player.setVideoUrl(data.getImagePath());
                    videoHolder.player.startVideo();
                    break;
                case 1:
                    ImageHolder imageHolder = (ImageHolder) holder;
                    mVHMap.append(position, imageHolder);
                    // Pages load the middle-size image, while the full-screen viewer uses the full
                    // imagePath collected in urlimgs.
                    Glide.with(context)
                            .load(data.getImagePathMiddle())
                            .into(imageHolder.imageView);
            }
        }

    }

}
