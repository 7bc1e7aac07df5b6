/*
 * Shows three lists: a three-column grid of related goods, a vertical list of description items
 * (images and videos), and a two-column "smart recommend" grid. initView sets up the lists and
 * their click handlers. The lists are filled later through onDataChanged,
 * onRecommendGoodsDataChanged and onGoodsDescDataChanged, which therefore take effect only after
 * initView. Tapping a goods item opens its details activity and finishes the current one. A
 * download button stores url and isVideo and goes through downLoadPhotoWrapper, which asks
 * EasyPermissions for storage access before calling DownLoadFileUtils. The two "more" controls
 * open Flutter pages through FlutterBoost.
 */
package com.zenrotor.mall.module.main.fragment;

import android.Manifest;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.BasePresenter;
import com.zenrotor.mall.base.KBaseFragment;
import com.zenrotor.mall.emun.BQJPremissionEnum;
import com.zenrotor.mall.module.inside.adapter.RecommendGoodsAdapter;
import com.zenrotor.mall.module.inside.entity.GoodsRecommendBean;
import com.zenrotor.mall.module.interfaces.RecommendFragmentDataChangedListenner;
import com.zenrotor.mall.module.main.activity.GoodsDetailsActivity;
import com.zenrotor.mall.module.main.activity.VideoPlayerActivity;
import com.zenrotor.mall.module.main.adapter.GoodsDescAdapter;
import com.zenrotor.mall.module.main.adapter.GridGoodsAdapter;
import com.zenrotor.mall.module.main.entity.GoodsDetailsBean;
import com.zenrotor.mall.module.main.entity.HomeGoodsBean;
import com.zenrotor.mall.utils.DisplayUtils;
import com.zenrotor.mall.utils.DownLoadFileUtils;
import com.zenrotor.mall.utils.EmptyUtils;
import com.zenrotor.mall.utils.ShapeUtils;
import com.zenrotor.mall.view.decoration.GridItemDecorationNoHeader;
import com.zenrotor.mall.view.popupwindow.PremissionPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class RecommendGoodsFragment extends KBaseFragment implements EasyPermissions.PermissionCallbacks, RecommendFragmentDataChangedListenner {
    @BindView(R.id.rcy_recommend)
    RecyclerView rcyRecommend;
    @BindView(R.id.ll_recommend_more)
    LinearLayout llRecommendMore;
    @BindView(R.id.rcv_details_desc)
    RecyclerView rcvDetailsDesc;
    @BindView(R.id.img_details_smart_recommend)
    ImageView imgDetailsSmartRecommend;
    @BindView(R.id.rcv_smart_recommend)
    RecyclerView rcvSmartRecommend;
    @BindView(R.id.tv_see_more_smart_recommend)
    TextView tvSeeMoreSmartRecommend;
    @BindView(R.id.ll_goods_desc)
    LinearLayout llGoodsDesc;
    @BindView(R.id.ll_goods_desc_title)
    LinearLayout llGoodsDescTitle;

    private RecommendGoodsAdapter recommendGoodsAdapter;
    private GridGoodsAdapter gridGoodsAdapter;
    /**
     * Goods id from the last onDataChanged; it starts empty and is sent as goodsIdStr when the
     * recommend-more page opens.
     */
    private String mGoodsId = "";

    /**
     * Created in initView and released in onDetach; onGoodsDescDataChanged fills it.
     */
    GoodsDescAdapter goodsDescAdapter;
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_recommend_goods;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        if (recommendGoodsAdapter != null) {
            recommendGoodsAdapter.getData().clear();
            recommendGoodsAdapter = null;
        }
        if (goodsDescAdapter != null){
            goodsDescAdapter.getData().clear();
            goodsDescAdapter = null;
        }
    }

    @Override
    protected void initView() {
        //加框
        ShapeUtils.shapeFilletStroke(tvSeeMoreSmartRecommend, 15, R.color.white, 1, R.color.coloreb6f82);
        //推荐商品
        GridItemDecorationNoHeader decoration = new GridItemDecorationNoHeader(20);
        // Three columns, with a spacing of 20 passed to the decoration unconverted, unlike the
        // dp-to-pixel value used for the second grid below.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rcyRecommend.addItemDecoration(decoration);
        rcyRecommend.setLayoutManager(layoutManager);
        // Fixed size and disabled nested scrolling keep this grid from taking part in nested
        // scrolling with an enclosing scroll container.
        rcyRecommend.setHasFixedSize(true);
        rcyRecommend.setNestedScrollingEnabled(false);
        recommendGoodsAdapter = new RecommendGoodsAdapter();
        rcyRecommend.setAdapter(recommendGoodsAdapter);
        recommendGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, hence the guard.
                GoodsRecommendBean bean = (GoodsRecommendBean) adapter.getItem(position);
                if (bean == null) return;
                // The third argument differs between the two grids (11 here, 16 below); the host
                // activity is finished right after, so the new details screen replaces it instead
                // of stacking on top.
                GoodsDetailsActivity.jumpGoodsDetailsActivity(getActivity(), bean.getGoodsId(), 11);
                getActivity().finish();
            }
        });
        //商品详情
        goodsDescAdapter = new GoodsDescAdapter();
        LinearLayoutManager goodsDescLayoutManager = new LinearLayoutManager(getActivity());
        goodsDescLayoutManager.setSmoothScrollbarEnabled(true);
        goodsDescLayoutManager.setAutoMeasureEnabled(true);
        rcvDetailsDesc.setLayoutManager(goodsDescLayoutManager);
        rcvDetailsDesc.setNestedScrollingEnabled(false);
        rcvDetailsDesc.setHasFixedSize(true);
        rcvDetailsDesc.setAdapter(goodsDescAdapter);
        goodsDescAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsDetailsBean.GoodsDetailResultBean.GoodsDescListBean bean = (GoodsDetailsBean.GoodsDetailResultBean.GoodsDescListBean) adapter.getItem(position);
                if (bean == null) return;
                // The child view id picks the action. The two download cases proceed only when the
                // bean's matching url is non-empty, and they set url and isVideo first because
                // downLoadPhotoWrapper and onPermissionsGranted read those fields rather than
                // parameters.
                switch (view.getId()) {
                    case R.id.img_video_download://下载视频
                        if (!EmptyUtils.isEmpty(bean.getUrl())) {
                            isVideo = true;
                            url = bean.getUrl();
                            downLoadPhotoWrapper();
                        }
                        break;
                    case R.id.img_img_download://下载图片
                        if (!EmptyUtils.isEmpty(bean.getImgUrl())) {
                            isVideo = false;
                            url = bean.getImgUrl();
                            downLoadPhotoWrapper();
                        }
                        break;
                    case R.id.img_video_face_img://点击封面图播放视频
                        VideoPlayerActivity.jumpVideoPlayerActivity(mContext, bean.getUrl());
                        break;
                    case R.id.img_single_photo://查看大图
                        // `view` is the clicked child itself, and findViewById matches a view's
                        // own id, so this resolves to that same ImageView, which the viewer uses
                        // as its source view.
                        ImageView img_single_photo = view.findViewById(R.id.img_single_photo);
                        seeBigImage(bean, img_single_photo);
                        break;
                    default:
                        break;
                }
            }
        });
        //猜你喜欢
        GridItemDecorationNoHeader smartDecoration = new GridItemDecorationNoHeader(DisplayUtils.dip2px(mContext, 10));
        GridLayoutManager smartLayoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rcvSmartRecommend.addItemDecoration(smartDecoration);
        rcvSmartRecommend.setLayoutManager(smartLayoutManager);
        rcvSmartRecommend.setHasFixedSize(true);
        rcvSmartRecommend.setNestedScrollingEnabled(false);
        gridGoodsAdapter = new GridGoodsAdapter(false);
        rcvSmartRecommend.setAdapter(gridGoodsAdapter);
        gridGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeGoodsBean.GoodsBean bean = (HomeGoodsBean.GoodsBean) adapter.getItem(position);
                if (bean == null) return;
                GoodsDetailsActivity.jumpGoodsDetailsActivity(getActivity(), bean.getGoodsId(), 16);
                getActivity().finish();
            }
        });
    }

    /**
     * Wraps the single image url as a Uri in a one-element list and opens XPopup's image viewer at
     * index 0, anchored on imageView and loading through Glide.
     */
    private void seeBigImage(GoodsDetailsBean.GoodsDetailResultBean.GoodsDescListBean bean, ImageView imageView) {
        List<Object> list = new ArrayList<>();
        list.add(Uri.parse(bean.getImgUrl()));
        new XPopup.Builder(getContext()).asImageViewer(imageView, 0, list, null, new SmartGlideImageLoader()).show();
    }

    @Override
    protected void initData() {

    }


    @Override
    public BasePresenter initPresenter() {
        // No presenter; this fragment gets its data only through the listener callbacks below.
        return null;
    }

    @Override
    public void onDataChanged(List<GoodsRecommendBean> list, String goodsId) {
        this.mGoodsId = goodsId;
        if (recommendGoodsAdapter != null) {
            recommendGoodsAdapter.setNewData(list);
            recommendGoodsAdapter.notifyDataSetChanged();
        }
    }

    public void onRecommendGoodsDataChanged(List<HomeGoodsBean.GoodsBean> list) {
        // Only a non-empty list shows the smart-recommend image, grid and "see more" button; a
        // null or empty list leaves their visibility as it already was.
        if (list != null && list.size()>0 && gridGoodsAdapter != null){
            imgDetailsSmartRecommend.setVisibility(View.VISIBLE);
            rcvSmartRecommend.setVisibility(View.VISIBLE);
            tvSeeMoreSmartRecommend.setVisibility(View.VISIBLE);
            gridGoodsAdapter.setNewData(list);
            gridGoodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGoodsDescDataChanged(List<GoodsDetailsBean.GoodsDetailResultBean.GoodsDescListBean> list) {
        // Unlike onRecommendGoodsDataChanged, an empty or null list here hides the description
        // section and its title.
        if (!EmptyUtils.isEmpty(list)) {
            llGoodsDesc.setVisibility(View.VISIBLE);
            llGoodsDescTitle.setVisibility(View.VISIBLE);
            goodsDescAdapter.setNewData(list);
            goodsDescAdapter.notifyDataSetChanged();
        } else {
            llGoodsDesc.setVisibility(View.GONE);
            llGoodsDescTitle.setVisibility(View.GONE);
        }
    }

    private static final int PRC_SAVE_PHOTO = 0x1;
    /**
     * Set by the download click cases before downLoadPhotoWrapper runs, so the pending download
     * survives the permission dialog.
     */
    private String url;
    private boolean isVideo;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions dispatches the result to onPermissionsGranted or onPermissionsDenied.
        // Once every requested permission is granted, it also calls again the method annotated
        // with the matching request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 存储权限未被授予
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only this request code shows the explanation popup, which cannot be dismissed by
        // touching outside or pressing back, so the user must use its own controls.
        if (requestCode == 1) {
            CenterPopupView basePopupView = new PremissionPopupWindow(mContext,
                    BQJPremissionEnum.WRITE_SD_CARD.getTitle(),
                    BQJPremissionEnum.WRITE_SD_CARD.getContent());
            new XPopup.Builder(basePopupView.getContext())
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(basePopupView)
                    .show();
        }
    }

    /**
     * 存储权限被授予
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Uses url and isVideo as they were set before the permission request. When every
        // permission is granted, downLoadPhotoWrapper runs the download itself.
        if (url.isEmpty() || EasyPermissions.hasPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) return;
        // isVideo picks the generic file download over the image download.
        if (isVideo){
            DownLoadFileUtils.downLoadFile(getActivity(), url);
        }else{
            DownLoadFileUtils.downLoadImg(getActivity(), url);
        }
    }

    /**
     * 下载文件带权限判断
     */
    @AfterPermissionGranted(PRC_SAVE_PHOTO)
    private void downLoadPhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // If both permissions are already held, the download starts at once. Otherwise the request
        // is sent, and on a full grant EasyPermissions calls this method again through the
        // annotation, which then takes this branch.
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            // An empty url means there is nothing to download.
            if (url.isEmpty()) return;
            if (isVideo){
                DownLoadFileUtils.downLoadFile(getActivity(), url);
            }else{
                DownLoadFileUtils.downLoadImg(getActivity(), url);
            }
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "下载图片或视频需要以下权限:\n1.文件读取、写入权限", PRC_SAVE_PHOTO, perms);
        }
    }

    @OnClick({R.id.ll_recommend_more, R.id.tv_see_more_smart_recommend})
    public void onClick(View view) {
        HashMap<String, Object> maps = new HashMap<>();
        // Both cases send an argument map: the recommend-more page gets the current goods id under
        // goodsIdStr, while the smart-recommend page gets an empty goodsId.
        switch (view.getId()) {
            case R.id.ll_recommend_more:
                maps.put("goodsIdStr", mGoodsId);
                FlutterBoostRouteOptions recommendMoreOptions = new FlutterBoostRouteOptions.Builder()
                        .arguments(maps)
                        .pageName("flutterroute://mall/order/recommend_more_page")
                        .build();
                // Opens the Flutter page named in the options, passing the map as its arguments.
                FlutterBoost.instance().open(recommendMoreOptions);//打开
                break;
            case R.id.tv_see_more_smart_recommend:
                maps.put("goodsId", "");
                FlutterBoostRouteOptions smartRecommendOptions = new FlutterBoostRouteOptions.Builder()
                        .arguments(maps)
                        .pageName("flutterroute://mall/goods/smart_recommed_page")
                        .build();
                FlutterBoost.instance().open(smartRecommendOptions);//打开
                break;
        }
    }
}
