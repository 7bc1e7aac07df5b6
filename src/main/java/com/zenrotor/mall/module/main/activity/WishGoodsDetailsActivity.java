/*
 * Shows one wish-list goods item. jumpWishGoodsDetailsActivity passes the goods id in the Intent,
 * initData asks the presenter for the details, and the WishGoodsDetailsView methods implemented
 * here fill the banner fragment, the name, price, wish count and shelf date, and the description
 * list. The toolbar fades from transparent to solid pink as the scroll view moves past the banner.
 * Tapping the wish button sends a wish request, or opens login when signed out. Tapping the spec
 * row fetches SKU data and opens a spec-choice popup. Description items can be enlarged, played or
 * downloaded, and downloads go through a storage-permission check that keeps the pending URL and
 * kind in two fields.
 */
package com.zenrotor.mall.module.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.emun.BQJPremissionEnum;
import com.zenrotor.mall.module.interfaces.BannerFragmentDataChangedListenner;
import com.zenrotor.mall.module.main.adapter.GoodsDescAdapter;
import com.zenrotor.mall.module.main.contact.WishGoodsDetailsView;
import com.zenrotor.mall.module.main.entity.ChooseSpeceBean;
import com.zenrotor.mall.module.main.entity.GoodsDetailsBean;
import com.zenrotor.mall.module.main.entity.GoodsSkuBean;
import com.zenrotor.mall.module.main.entity.WishGoodsDetailsBean;
import com.zenrotor.mall.module.main.fragment.GoodsDetailsBannerFragment;
import com.zenrotor.mall.module.main.presenter.WishGoodsDetailsPresenter;
import com.zenrotor.mall.old.bean.Event_Easy;
import com.zenrotor.mall.utils.ActivityStackManager;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.CommonUtils;
import com.zenrotor.mall.utils.DateUtils;
import com.zenrotor.mall.utils.DownLoadFileUtils;
import com.zenrotor.mall.utils.EmptyUtils;
import com.zenrotor.mall.utils.LoginManager;
import com.zenrotor.mall.utils.ShapeUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.popupwindow.PremissionPopupWindow;
import com.zenrotor.mall.view.popupwindow.ShowSkuChooseDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class WishGoodsDetailsActivity extends KBaseActivity<WishGoodsDetailsPresenter> implements EasyPermissions.PermissionCallbacks, WishGoodsDetailsView, NestedScrollView.OnScrollChangeListener {

    /**
     * Found by id in initView. onScrollChange uses its view height as the fade distance.
     */
    GoodsDetailsBannerFragment goodsDetailsBannerFragment;
    /**
     * The same fragment instance as goodsDetailsBannerFragment, held through its listener
     * interface. setGoodsBannerInfoData pushes banner data through it.
     */
    BannerFragmentDataChangedListenner fragmentDataChangedListenner;

    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_details_go_home)
    ImageView imgDetailsGoHome;
    @BindView(R.id.rl_see_sku)
    RelativeLayout rlSeeSku;

    @BindView(R.id.img_heart)
    ImageView imgHeart;
    @BindView(R.id.tv_wish)
    TextView tvWish;
    @BindView(R.id.ll_wish_right_now)
    LinearLayout llWishRightNow;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_wish_count)
    TextView tvWishCount;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;

    @BindView(R.id.rcv_details_desc)
    RecyclerView rcvDetailsDesc;

    @BindView(R.id.ll_clock)
    LinearLayout llClock;
    @BindView(R.id.tv_last_shift_on_date)
    TextView tvLastShiftOnDate;
    @BindView(R.id.ll_last_shift_date)
    LinearLayout llLastShiftDate;
    private GoodsDescAdapter goodsDescAdapter;

    @BindView(R.id.scroller_details)
    NestedScrollView scrollerDetails;
    @BindView(R.id.ll_goods_desc)
    LinearLayout llGoodsDesc;


    /**
     * Height of the theme's action bar in pixels, read once in initView, and 0 if the theme gives
     * none. In onScrollChange it is the scroll offset at which the back and home icons switch from
     * shadowed to white.
     */
    int actionBarHeight = 0;

    public static void jumpWishGoodsDetailsActivity(Context mContext, String goodsId) {
        Intent intent = new Intent(mContext, WishGoodsDetailsActivity.class);
        intent.putExtra("goodsId", goodsId);
        mContext.startActivity(intent);
    }

    private String getGoodsId() {
        return getIntent().getStringExtra("goodsId");
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wish_goods_details;
    }

    @Override
    protected void initView() {
        // Pads the toolbar's top by the status bar height so its icons sit below the status bar in
        // this full-screen layout.
        rlToolbar.setPadding(0, CommonUtils.getStatusBarHeight(this), 0, 0);
        int[] attrsArray = new int[]{
                android.R.attr.actionBarSize
        };
        // Resolves android.R.attr.actionBarSize from the current theme. The TypedArray has to be
        // recycled after reading, as the next lines do.
        TypedArray ta = obtainStyledAttributes(attrsArray);
        actionBarHeight = (int) ta.getDimension(0, 0);
        ta.recycle();
        // The cast requires the fragment under R.id.fragment_banner to be a
        // GoodsDetailsBannerFragment. The next assignment compiles only because that class
        // implements BannerFragmentDataChangedListenner.
        goodsDetailsBannerFragment = (GoodsDetailsBannerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_banner);
        fragmentDataChangedListenner = goodsDetailsBannerFragment;
        ShapeUtils.shapeSolidEb6f82LeftRadiu20(llClock);
        ShapeUtils.shapeStrokeEb6f82RightRadiu20(tvLastShiftOnDate);

        scrollerDetails.setOnScrollChangeListener(this);

        goodsDescAdapter = new GoodsDescAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rcvDetailsDesc.setLayoutManager(linearLayoutManager);
        // The list sits inside the NestedScrollView, so its own nested scrolling is turned off and
        // the outer view scrolls the whole page.
        rcvDetailsDesc.setNestedScrollingEnabled(false);
        rcvDetailsDesc.setHasFixedSize(true);
        rcvDetailsDesc.setAdapter(goodsDescAdapter);
        goodsDescAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Nothing happens when the adapter returns no item for the clicked position.
                GoodsDetailsBean.GoodsDetailResultBean.GoodsDescListBean goodsDescListBean = (GoodsDetailsBean.GoodsDetailResultBean.GoodsDescListBean) adapter.getItem(position);
                if (goodsDescListBean == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.img_img_download:
                        if (!EmptyUtils.isEmpty(goodsDescListBean.getImgUrl())) {
                            // Download clicks store the kind and URL in the isVideo and url fields
                            // before calling the wrapper. The permission callbacks that may finish
                            // the download later get no arguments of their own.
                            isVideo = false;
                            url = goodsDescListBean.getImgUrl();
                            downLoadPhotoWrapper();
                        }
                        break;
                    case R.id.img_single_photo:
                        // view is the clicked child, so findViewById with its own id returns the
                        // view itself.
                        seeBigImage(goodsDescListBean, view.findViewById(R.id.img_single_photo));
                        break;
                    case R.id.img_video_download:
                        if (!EmptyUtils.isEmpty(goodsDescListBean.getUrl())) {
                            isVideo = true;
                            url = goodsDescListBean.getUrl();
                            downLoadPhotoWrapper();
                        }
                        break;
                    case R.id.img_video_face_img:
                        // Opens the player screen with the item's video URL.
                        VideoPlayerActivity.jumpVideoPlayerActivity(mContext, goodsDescListBean.getUrl());
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Requests details for the id passed in the Intent. The screen's fields are set only
        // through the view methods below.
        presenter.getGoodsDetails(getGoodsId());
    }

    @Override
    public WishGoodsDetailsPresenter initPresenter() {
        // The presenter gets this activity as its WishGoodsDetailsView.
        return new WishGoodsDetailsPresenter(this);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // scrollY falls into three bands. At or above the top, the toolbar is fully transparent
        // with shadowed icons. Within the banner height, it fades in. Past the banner, it is fully
        // opaque with white icons.
        if (scrollY <= 0) {
            //滚动距离小于0时，第一页的视图
            rlToolbar.setBackgroundColor(Color.argb(0, 249, 146, 155));
            imgBack.setImageResource(R.mipmap.ic_shadow_back);
            imgDetailsGoHome.setImageResource(R.mipmap.ic_go_home_shadow);
        } else if (scrollY > 0 && scrollY <= goodsDetailsBannerFragment.getView().getHeight()) {
            //滑动距离小于banner图的高度时，设置背景颜色透明度渐变
            if (scrollY <= actionBarHeight) {
                // The icons turn white only once scrollY passes actionBarHeight, so inside this
                // band they switch before the background is opaque.
                imgBack.setImageResource(R.mipmap.ic_shadow_back);
                imgDetailsGoHome.setImageResource(R.mipmap.ic_go_home_shadow);
            } else {
                imgBack.setImageResource(R.mipmap.ic_back);
                imgDetailsGoHome.setImageResource(R.mipmap.ic_go_home_white);
            }
            // Alpha grows linearly with scroll. With a 600 px banner and scrollY 150, scale is
            // 0.25 and alpha is 63.75, which the cast cuts to 63. A scrollY equal to the banner
            // height gives 255.
            float scale = (float) scrollY / goodsDetailsBannerFragment.getView().getHeight();
            float alpha = 255 * scale;
            rlToolbar.setBackgroundColor(Color.argb((int) alpha, 249, 146, 155));
        } else {
            //滑动到banner下面设置普通颜色
            rlToolbar.setBackgroundColor(Color.argb(255, 249, 146, 155));
            imgBack.setImageResource(R.mipmap.ic_back);
            imgDetailsGoHome.setImageResource(R.mipmap.ic_go_home_white);
        }
    }

    @OnClick({R.id.img_back, R.id.img_details_go_home, R.id.ll_wish_right_now, R.id.rl_see_sku})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_details_go_home:
                // Posts Event_Easy(0) under the "my_tag" tag, then asks ActivityStackManager to
                // finish all activities except the main page.
                EventBus.getDefault().post(new Event_Easy(0), "my_tag");
                ActivityStackManager.getAppInstance().finishAllActivityExcludeMainPage();
                break;
            case R.id.ll_wish_right_now:
                // A signed-out user is sent to the login page and no wish request is made, so the
                // button has to be tapped again afterwards.
                if (!BQJSPUtils.isLogin(this)) {
                    LoginManager.jumpLoginPage(this);
                } else {
                    presenter.wishMake(getGoodsId());
                }
                break;
            case R.id.rl_see_sku:
                // This call only fetches SKU data. The popup itself is built in
                // getGoodsSpaceSuccess.
                presenter.getGoodsSspace(getGoodsId());
                break;
        }
    }

    /**
     * The fragment is notified here with the video URL and the banner list.
     */
    @Override
    public void setGoodsBannerInfoData(String goodsVideoUrl, List<GoodsDetailsBean.GoodsDetailResultBean.BannerBean> banners) {
        // Every call from this screen passes false as the first argument and 0 for the last three.
        fragmentDataChangedListenner.onDataChanged(false, goodsVideoUrl, banners, 0, 0, 0);
    }

    @Override
    public void setGoodsInfoData(WishGoodsDetailsBean wishGoodsDetailsBean) {
        if (wishGoodsDetailsBean != null) {
            // An empty focus id leaves the wish button enabled, with the heart and the pink shape.
            // A non-empty one shows the disabled grey state that bindWishSuccessDataToUI also
            // sets.
            if (TextUtils.isEmpty(wishGoodsDetailsBean.getFocusId())) {
                imgHeart.setVisibility(View.VISIBLE);
                llWishRightNow.setEnabled(true);
                tvWish.setText("想要");
                ShapeUtils.shapeRadiu22Eb6f82(llWishRightNow);
            } else {
                imgHeart.setVisibility(View.GONE);
                tvWish.setText("想要成功");
                ShapeUtils.shapeRadiu22BFBFBF(llWishRightNow);
                llWishRightNow.setEnabled(false);
            }
            // A wishShow value of 1 selects the wish-specific name; any other value falls back to
            // the plain goods name.
            if (wishGoodsDetailsBean.getWishShow() == 1) {
                tvGoodsName.setText(wishGoodsDetailsBean.getWishGoodsName());
            } else {
                tvGoodsName.setText(wishGoodsDetailsBean.getGoodsName());
            }
            // The count is formatted by countTranslate before the suffix is appended.
            tvWishCount.setText(CommonUtils.countTranslate(wishGoodsDetailsBean.getWishCount()) + "人想买");
            tvGoodsPrice.setText(String.valueOf(wishGoodsDetailsBean.getPrice()));
            // shiftedOn is handed to DateUtils as a timestamp and formatted as a date. A value of
            // zero or below hides the whole row.
            if (wishGoodsDetailsBean.getShiftedOn() > 0) {
                llLastShiftDate.setVisibility(View.VISIBLE);
                tvLastShiftOnDate.setText("上次上架时间:" + DateUtils.convertToString(wishGoodsDetailsBean.getShiftedOn(), "yyyy-MM-dd"));
            } else {
                llLastShiftDate.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setGoodsDetailsDesc(List<GoodsDetailsBean.GoodsDetailResultBean.GoodsDescListBean> list) {
        // A null or empty list hides the description section, and the adapter keeps its previous
        // items in that case.
        if (!EmptyUtils.isEmpty(list)) {
            llGoodsDesc.setVisibility(View.VISIBLE);
            // setNewData swaps in the list, and the notifyDataSetChanged that follows forces a
            // full rebind.
            goodsDescAdapter.setNewData(list);
            goodsDescAdapter.notifyDataSetChanged();
        } else {
            llGoodsDesc.setVisibility(View.GONE);
        }
    }

    private void seeBigImage(GoodsDetailsBean.GoodsDetailResultBean.GoodsDescListBean goodsDescListBean, ImageView imageView) {
        // The viewer gets a one-item list opened at index 0 from the tapped ImageView, so only
        // this image can be browsed.
        List<Object> list = new ArrayList<>();
        list.add(goodsDescListBean.getImgUrl());
        new XPopup.Builder(getContext())
                .asImageViewer(imageView, 0, list, null, new SmartGlideImageLoader())
                .show();
    }

    /**
     * Pending download target and kind. The item click handler writes them just before calling
     * downLoadPhotoWrapper, and that method and onPermissionsGranted read them later. url is null
     * until the first download tap.
     */
    private String url;
    private boolean isVideo;
    private static final int PRC_SAVE_PHOTO = 1;

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A denied storage request shows a popup that neither an outside touch nor the back key
        // dismisses. Other request codes are ignored.
        switch (requestCode) {
            case PRC_SAVE_PHOTO:
                CenterPopupView popupView = new PremissionPopupWindow(mContext, BQJPremissionEnum.WRITE_SD_CARD.getTitle(), BQJPremissionEnum.WRITE_SD_CARD.getContent());
                new XPopup.Builder(popupView.getContext()).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(popupView).show();
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // When every permission is granted, the annotated wrapper runs the download itself.
        if (url.isEmpty() || EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return;
        }
        // Reached only when url is non-empty and at least one of the two storage permissions is
        // still missing. The download then starts here, using the same isVideo choice as the
        // wrapper.
        if (isVideo) {
            DownLoadFileUtils.downLoadFile(mContext, url);
        } else {
            DownLoadFileUtils.downLoadImg(mContext, url);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system result to EasyPermissions. It calls onPermissionsGranted or
        // onPermissionsDenied, and once all permissions are granted it reruns the method annotated
        // with PRC_SAVE_PHOTO.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Downloads right away when both storage permissions are held, and otherwise requests them.
     * EasyPermissions calls this method again once both are granted, and it then reads url and
     * isVideo from the fields set before the first call.
     */
    @AfterPermissionGranted(PRC_SAVE_PHOTO)
    private void downLoadPhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            if (isVideo) {
                DownLoadFileUtils.downLoadFile(mContext, url);
            } else {
                DownLoadFileUtils.downLoadImg(mContext, url);
            }
        } else {
            EasyPermissions.requestPermissions((Activity) mContext, "下载图片或视频需要以下权限:\n1.文件读取、写入权限", PRC_SAVE_PHOTO, perms);
        }
    }

    @Override
    public void bindWishSuccessDataToUI() {
        ToastUtils.showShortToast(this, "想要成功");
        imgHeart.setVisibility(View.GONE);
        tvWish.setText("想要成功");
        ShapeUtils.shapeRadiu22BFBFBF(llWishRightNow);
        llWishRightNow.setEnabled(false);
    }

    @Override
    public void getGoodsSpaceSuccess(GoodsSkuBean skuBean) {
        // Hides any open soft keyboard before the popup covers the screen.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        // Nothing opens without details cached from the earlier load. The popup's name, price,
        // image and stock come from those details, and only the SKU list comes from this response.
        if (presenter.getWishGoodsDetailsBean() != null) {
            ChooseSpeceBean speceBean = new ChooseSpeceBean();
            speceBean.setType(1);
            // The spec choice uses the main goods id from the details, not this screen's goodsId
            // extra.
            speceBean.setGoodsId(presenter.getWishGoodsDetailsBean().getMainGoodsId());
            // The first banner image becomes the popup thumbnail. Without banners the image is
            // left unset.
            if (presenter.getWishGoodsDetailsBean().getBanner() != null && presenter.getWishGoodsDetailsBean().getBanner().size() > 0) {
                speceBean.setGoodsImg(presenter.getWishGoodsDetailsBean().getBanner().get(0).getImagePath());
            }
            speceBean.setGoodsName(presenter.getWishGoodsDetailsBean().getGoodsName());
            speceBean.setPrice(String.valueOf(presenter.getWishGoodsDetailsBean().getPrice()));
            speceBean.setTotalInventory(presenter.getWishGoodsDetailsBean().getInventoryAmount());
            speceBean.setGoodsSkuBean(skuBean);
            // Type and access entrance are both set to 1 for every popup opened from this screen.
            speceBean.setAccessEntrance(1);
            ShowSkuChooseDialog skuChooseDialog = new ShowSkuChooseDialog(this, speceBean);
            new XPopup.Builder(this).asCustom(skuChooseDialog).show();
        }
    }
}
