/*
 * Shows one product's detail page. The static jump methods put a goods id, a source code and
 * optional extras into an Intent, and the getters below read them back with defaults. initView
 * finds three layout fragments and keeps them as the listeners for banner, info and recommendation
 * data. initData asks the presenter for the details and smart recommendations, and the presenter
 * answers through the GoodsDetailsView methods here. Those methods cache the detail result, choose
 * which bottom buttons show, start a sale countdown and open the SKU chooser or share popup.
 * EventBus registration in onCreate and unregistration in onDestroy bracket the cart-count and
 * other-address subscribers.
 */
package com.zenrotor.mall.module.main.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.event.CartsCountEvent;
import com.zenrotor.mall.event.OtherAddressEvent;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.inside.entity.GoodsRecommendBean;
import com.zenrotor.mall.module.interfaces.BannerFragmentDataChangedListenner;
import com.zenrotor.mall.module.interfaces.GoodsInfoDataChangedListenner;
import com.zenrotor.mall.module.interfaces.RecommendFragmentDataChangedListenner;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.contact.GoodsDetailsView;
import com.zenrotor.mall.module.main.entity.ChooseSpeceBean;
import com.zenrotor.mall.module.main.entity.GoodsDetailsBean;
import com.zenrotor.mall.module.main.entity.GoodsSkuBean;
import com.zenrotor.mall.module.main.entity.HomeGoodsBean;
import com.zenrotor.mall.module.main.entity.ShareInfoBean;
import com.zenrotor.mall.module.main.fragment.GoodsDetailsBannerFragment;
import com.zenrotor.mall.module.main.fragment.GoodsInfoFragment;
import com.zenrotor.mall.module.main.fragment.RecommendGoodsFragment;
import com.zenrotor.mall.module.main.presenter.GoodsDetailsPresenter;
import com.zenrotor.mall.module.order.entity.AddressBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.zenrotor.mall.old.MyUtils.SharedPreferencesHelper;
import com.zenrotor.mall.old.MyUtils.TimeTools;
import com.zenrotor.mall.old.bean.Event_Easy;
import com.zenrotor.mall.utils.ActivityStackManager;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.CommonUtils;
import com.zenrotor.mall.utils.LocationUtils;
import com.zenrotor.mall.utils.LoginManager;
import com.zenrotor.mall.utils.ShapeUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.dialog.BQJDialog;
import com.zenrotor.mall.view.entity.ShareGoodsBean;
import com.zenrotor.mall.view.popupwindow.MutilSkuChooseDialog;
import com.zenrotor.mall.view.popupwindow.PrivacyConfirmPopupWindow;
import com.zenrotor.mall.view.popupwindow.ShareGoodsPopupWindow;
import com.zenrotor.mall.view.popupwindow.SuperGroupNoticePopupWindow;
import com.zenrotor.mall.view.popupwindow.SuperGroupPopupWindow;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.v5kf.client.lib.V5ClientAgent;
import com.v5kf.client.lib.entity.V5ArticleBean;
import com.v5kf.client.lib.entity.V5ArticlesMessage;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * description ：商品详情页面
 */
public class GoodsDetailsActivity extends KBaseActivity<GoodsDetailsPresenter> implements EasyPermissions.PermissionCallbacks,GoodsDetailsView, NestedScrollView.OnScrollChangeListener {
 /**
  * Each code serves both as the EasyPermissions request code and as the AppSettingsDialog request
  * code, so onActivityResult can tell which permission group to check again after the user returns
  * from system settings.
  */
 private static final int PRC_SAVE_PHOTO = 1, PRC_LOCATION = 2;//权限请求

    /**
     * Every overload sets goodsId and source; extras an overload leaves out are read later as
     * defaults, so this one yields empty videoId, videoType, oneActId and actType strings and
     * prices of 0.
     */
    public static void jumpGoodsDetailsActivity(Context context, String goodsId, int source){
        Intent intent = new Intent(context,GoodsDetailsActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }
    /**
     * actType reaches only the info fragment, through getActType in setGoodsInfoData.
     */
    public static void jumpGoodsDetailsActivity(Context context, String goodsId, int source,String actType){
        Intent intent = new Intent(context,GoodsDetailsActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("source", source);
        intent.putExtra("actType", actType);
        context.startActivity(intent);
    }
    /**
     * The parameter order (goodsId, oneActId, source) differs from the actType overload (goodsId,
     * source, actType), so the argument order alone picks which extra gets the string. oneActId
     * goes to the details request and to every getGoodsSspace call.
     */
    public static void jumpGoodsDetailsActivity(Context context, String goodsId,String oneActId, int source){
        Intent intent = new Intent(context,GoodsDetailsActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("source", source);
        intent.putExtra("oneActId", oneActId);
        context.startActivity(intent);
    }

    /**
     * payedPrice and discountPrice are used only by the banner fragment, through
     * setGoodsBannerInfoData.
     */
    public static void jumpGoodsDetailsActivity(Context context, String goodsId,double payedPrice,double discountPrice, int source){
        Intent intent = new Intent(context,GoodsDetailsActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("source", source);
        intent.putExtra("payedPrice", payedPrice);
        intent.putExtra("discountPrice", discountPrice);
        context.startActivity(intent);
    }

    /**
     * 短视频跳转
     */
    public static void jumpGoodsDetailsActivity(Context context, String goodsId, int source,String videoId,String videoType){
        // videoId and videoType are copied into the ChooseSpeceBean when the SKU chooser opens.
        Intent intent = new Intent(context,GoodsDetailsActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("source", source);
        intent.putExtra("videoId", videoId);
        intent.putExtra("videoType", videoType);
        context.startActivity(intent);
    }

    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * The fragments are not bound by ButterKnife; initView looks them up by id in the layout and
     * also stores them as the three listener fields below.
     */
    GoodsDetailsBannerFragment goodsDetailsBannerFragment;
    GoodsInfoFragment goodsInfoFragment;
    RecommendGoodsFragment recommendGoodsFragment;
    @BindView(R.id.tv_shopping_cart)
    TextView llCarts;
    @BindView(R.id.tv_share)
    TextView llShare;
    @BindView(R.id.tv_client_service)
    TextView llLinkService;
    @BindView(R.id.all_buying_now)
    LinearLayout allBuyingNow;
    @BindView(R.id.btn_add_shop_cat_now)
    Button btnAddShopCatNow;
    @BindView(R.id.btn_buying_now)
    Button btnBuyingNow;
    @BindView(R.id.btn_panic_buying)
    Button btnPanicBuying;
    /**
     * Only one timer runs at a time: bindShiftOnCountDownDataToUI cancels any previous one before
     * starting a new one, and onDestroy cancels it so no tick touches views after the activity is
     * gone.
     */
    public CountDownTimer countDownTimer;
    @BindView(R.id.scroller_details)
    NestedScrollView scrollerDetails;
    @BindView(R.id.img_details_carts)
    ImageView imgDetailsCarts;
    @BindView(R.id.tv_cart_count)
    TextView tvCartCount;//购物车未读数量
    @BindView(R.id.img_details_share)
    ImageView imgDetailsShare;

    @BindView(R.id.btn_match_buy)
    Button btnMatchBuy;

    @BindView(R.id.btn_one_team_buy)
    Button btnOneTeamBuy;

    @BindView(R.id.tv_sold_out)
    TextView tvSoldOut;
    @BindView(R.id.btn_redeption)
    Button btnRedeption;

    @BindView(R.id.tv_add_cart_now)
    TextView tvAddCartNow;

    /**
     * Two badges exist because the cart entry differs by layout: this one sits on imgDetailsCarts
     * for super-team goods, while tvCartCount belongs to the llCarts entry used otherwise.
     */
    @BindView(R.id.tv_details_cart_count)
    TextView tvDetailsCartCount;//购物车未读数量

    @BindView(R.id.img_details_go_home)
    ImageView imgDetailsGoHome;

    @BindView(R.id.ll_super_group)
    LinearLayout llSuperGroup;//超级拼团 立即开团

    @BindView(R.id.ll_origin_price_buy)
    LinearLayout llOriginPriceBuy;//原价购买


    @BindView(R.id.ll_super_group_buy)
    LinearLayout llSuperGroupBuy;//参与超级拼团 立即参团

    @BindView(R.id.tv_super_group_discount_price)
    TextView tvSuperGroupDiscountPrice;

    @BindView(R.id.tv_origin_price)
    TextView tvOriginPrice;


    @BindView(R.id.tv_join_super_group_notice)
    TextView tvJoinSuperGroupNotice;
    @BindView(R.id.al_content)
    RelativeLayout alContent;
    /**
     * 分享和图片下载的type
     */
    private String type = "share";

    /**
     * These fields stay null until initView assigns the fragments, so every presenter callback
     * that forwards through them relies on initView having run first.
     */
    BannerFragmentDataChangedListenner fragmentDataChangedListenner;
    GoodsInfoDataChangedListenner goodsInfoDataChangedListenner;
    RecommendFragmentDataChangedListenner recommendFragmentDataChangedListenner;
    /**
     * 访问入口
     */
    private int accessEntrance = 1;

    /**
     * Reads source on each call and keeps the last non-zero value in accessEntrance, which starts
     * at 1. With no source extra, or a source of 0, the result is 1; with source 7 the field
     * becomes 7 and 7 is returned.
     */
    private int getType(){
        if (getIntent()!=null){
            if (getIntent().getIntExtra("source",0)!=0){
                accessEntrance = getIntent().getIntExtra("source",0);
            }
        }
        return accessEntrance;
    }

    /**
     * The string getters return an empty string rather than null when the extra is absent, so
     * downstream beans and presenter calls always get a non-null value.
     */
    private String getVideoId(){
        if (getIntent()!=null){
            if (getIntent().getStringExtra("videoId")!=null){
                return getIntent().getStringExtra("videoId");
            }
        }
        return "";
    }
    private String getVideoType(){
        if (getIntent()!=null){
            if (getIntent().getStringExtra("videoType")!=null){
                return getIntent().getStringExtra("videoType");
            }
        }
        return "";
    }

    /**
     * Passed to presenter.getGoodsDetails in initData and as the last argument of every
     * getGoodsSspace call.
     */
    private String getOneActId(){
        if (getIntent()!=null){
            if (getIntent().getStringExtra("oneActId")!=null){
                return getIntent().getStringExtra("oneActId");
            }
        }
        return "";
    }

    private String getActType(){
        if (getIntent()!=null){
            if (getIntent().getStringExtra("actType")!=null){
                return getIntent().getStringExtra("actType");
            }
        }
        return "";
    }

    /**
     * Only the price overload of jumpGoodsDetailsActivity sets this extra; every other entry path
     * gives 0 here and in getDiscountPrice.
     */
    private double getPaydPrice(){
        if (getIntent()!=null){
        return getIntent().getDoubleExtra("payedPrice",0);
        }
        return 0;
    }

    private double getDiscountPrice(){
        if (getIntent()!=null){
            return getIntent().getDoubleExtra("discountPrice",0);
        }
        return 0;
    }

    /**
     * Null until setGoodsInfoData runs; the click handlers return early while it is null, and
     * getGoodsSpaceSuccess opens no dialog.
     */
    private GoodsDetailsBean.GoodsDetailResultBean goodsDetailResultBean = null;

    @Override
    public void onChatActivityConnect() {
        // Once the chat connects, this sends a card with the goods name, first banner image (when
        // there is one) and browse URL.
        V5ArticlesMessage v5ArticlesMessage = new V5ArticlesMessage();
        // Uses the first banner image and falls back to an empty string when the banner list is
        // null or empty.
        String pic = goodsDetailResultBean.getBanner() != null && goodsDetailResultBean.getBanner().size() > 0 ? goodsDetailResultBean.getBanner().get(0).getImagePath() : "";
        V5ArticleBean v5ArticleBean = new V5ArticleBean(goodsDetailResultBean.getName(), pic, goodsDetailResultBean.getShareUrlBrowse(),"");
        ArrayList<V5ArticleBean> list = new ArrayList<>();
        list.add(v5ArticleBean);
        v5ArticlesMessage.setArticles(list);
        V5ClientAgent.getInstance().sendMessage(v5ArticlesMessage, null);
    }

    /**
     * Set from three places: the address in the details response, the location callback and an
     * OtherAddressEvent. Whichever ran last is serialized to JSON for the SKU chooser.
     */
    private AddressBean mAddressInfo;//配送信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for the @Subscriber methods updateCatesCount and otherAddress to
        // receive events; onDestroy removes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Clears the address callback so the LocationUtils instance keeps no callback that refers
        // to this destroyed activity.
        LocationUtils.getInstance(this).cleareAddressCallback();
    }

    @AfterPermissionGranted(PRC_SAVE_PHOTO)
    private void downLoadPhotoWrapper() {
        String[] perms = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            if ("share".equals(type)) {
                presenter.getShareInfo();
            }
        } else {
            EasyPermissions.requestPermissions(this, "示例商城需要您的文件读取、写入权限", PRC_SAVE_PHOTO, perms);
        }
    }

    @AfterPermissionGranted(PRC_LOCATION)
    private void locationWrapper(){
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)){
            getAddressInfo();
        }else {
            EasyPermissions.requestPermissions(this,"示例商城需要访问您的位置权限",PRC_LOCATION,perms);
        }
    }

    /**
     * 定位获取商品配置信息
     */
    private void getAddressInfo(){
        //定位获取商品配置信息
        LocationUtils.getInstance(GoodsDetailsActivity.this).setAddressCallback(new LocationUtils.AddressCallback() {
            @Override
            public void onGetAddress(AMapLocation mapLocation) {
                // Builds a non-default address from the fix's province, city, district, street and
                // full address, and saves province and city to preferences. It then asks the
                // presenter for delivery info, which is delivered to the info fragment.
                AddressBean mAddressBean = new AddressBean();
                mAddressBean.setProvince(mapLocation.getProvince());
                mAddressBean.setCity(mapLocation.getCity());
                mAddressBean.setArea(mapLocation.getDistrict());
                mAddressBean.setStreet(mapLocation.getStreet());
                mAddressBean.setAddress(mapLocation.getAddress());
                mAddressBean.setDef(false);
                BQJSPUtils.setProvince(GoodsDetailsActivity.this,mapLocation.getProvince());
                BQJSPUtils.setCity(GoodsDetailsActivity.this,mapLocation.getCity());
                mAddressInfo = mAddressBean;
                presenter.goodsAddressDrd(mAddressInfo,goodsInfoDataChangedListenner);
            }
        });
    }

    /**
     * 选择其它地址后被调用
     */
    @Subscriber(mode = ThreadMode.POST)
    private void otherAddress(OtherAddressEvent addressEvent){
        // A null event is ignored. A chosen address replaces the current one and triggers the same
        // delivery lookup as a location fix.
        if (addressEvent!=null){
            mAddressInfo = addressEvent.getAddressBean();
            presenter.goodsAddressDrd(mAddressInfo,goodsInfoDataChangedListenner);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what drives onPermissionsGranted, onPermissionsDenied
        // and the @AfterPermissionGranted reruns.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // When both location permissions are granted, locationWrapper starts locating itself.
        if (requestCode==PRC_LOCATION && !EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)){
           getAddressInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the AppSettingsDialog brings no permission callback, so the matching
        // permission group is checked again here. For storage, share info is fetched only when
        // type is still "share".
        if (requestCode == PRC_LOCATION) {
            String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            if (EasyPermissions.hasPermissions(this, perms)) {
                getAddressInfo();
            }
        } else if (requestCode == PRC_SAVE_PHOTO) {
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, perms)) {
                if ("share".equals(type)) {
                    presenter.getShareInfo();
                }
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog is shown only when some permission was permanently denied; an
        // ordinary denial is silently ignored. The dialog's request code brings the user back into
        // onActivityResult.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (requestCode==PRC_SAVE_PHOTO){
                new AppSettingsDialog.Builder(this).setRationale("示例商城需要您的文件读取、写入权限").setTitle("打开权限").setRequestCode(PRC_SAVE_PHOTO).setPositiveButton("去打开").setNegativeButton("取消").build().show();
            }else if (requestCode==PRC_LOCATION){
                new AppSettingsDialog.Builder(this).setRationale("示例商城需要访问您的位置权限").setTitle("打开权限").setRequestCode(PRC_LOCATION).setPositiveButton("去打开").setNegativeButton("取消").build().show();
            }
        }
    }

    @Override
    public GoodsDetailsPresenter initPresenter() {
        return new GoodsDetailsPresenter(this);
    }

    private void goToLogin() {
        // Used by onClick whenever the user is not logged in. Preferences are cleared through the
        // helper before the login page opens.
        SharedPreferencesHelper.getInstance(this).clear();
        LoginManager.jumpLoginPage(this);
    }

    @Subscriber(mode = ThreadMode.POST)
    private void updateCatesCount(CartsCountEvent cartsCountEvent) {//更新购物车未读数量
        if (cartsCountEvent!=null){
            // Only positive counts change a badge, so a count of 0 leaves the current badge text
            // and visibility as they are.
            if (cartsCountEvent.getUnReadCount()>0){
                // Picks the same badge that setGoodsInfoData showed for the goods, keyed on the
                // super-team flag.
                if (presenter.getGoodsDetailsBean().getGoodsDetailResult().isSuperTeamFlag()){
                    tvDetailsCartCount.setVisibility(View.VISIBLE);
                    tvDetailsCartCount.setText(String.valueOf(cartsCountEvent.getUnReadCount()));
                }else {
                    tvCartCount.setVisibility(View.VISIBLE);
                    tvCartCount.setText(String.valueOf(cartsCountEvent.getUnReadCount()));
                }
            }
        }
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_goods_details;
    }
    /**
     * Holds the theme's actionBarSize in pixels once initView has run. onScrollChange uses it as
     * the scroll distance at which the toolbar icons switch from the shadow set to the white set.
     */
    int actionBarHeight = 0;
    @Override
    protected void initView() {
        FragmentManager mFm = getSupportFragmentManager();
        ShapeUtils.shapeLeftRadiuEa8193(btnAddShopCatNow);
        ShapeUtils.shapeRightRadiuEb6f82(btnBuyingNow);
        ShapeUtils.shapeLeftRadiuEa8193(llSuperGroup);
        ShapeUtils.shapeRightRadiuEb6f82(llOriginPriceBuy);
        ShapeUtils.shapeRedBtnRadiu22(btnPanicBuying);
        ShapeUtils.shapeRadiu22Eb6f82(btnRedeption);
        ShapeUtils.shapeRadiu22Eb6f82(btnMatchBuy);
        ShapeUtils.shapeRadiu22Eb6f82(btnOneTeamBuy);
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        rlToolbar.setPadding(0, CommonUtils.getStatusBarHeight(this),0,0);
        // The casts require the layout fragments with these ids to be of these classes; a mismatch
        // throws ClassCastException.
        goodsDetailsBannerFragment = (GoodsDetailsBannerFragment) mFm.findFragmentById(R.id.fragment_banner);
        recommendGoodsFragment = (RecommendGoodsFragment) mFm.findFragmentById(R.id.fragment_recommend_and_desc);
        goodsInfoFragment = (GoodsInfoFragment) mFm.findFragmentById(R.id.fragment_goods_info);
        fragmentDataChangedListenner = goodsDetailsBannerFragment;
        goodsInfoDataChangedListenner = goodsInfoFragment;
        recommendFragmentDataChangedListenner = recommendGoodsFragment;
        scrollerDetails.setOnScrollChangeListener(this);
        // Reads actionBarSize from the current theme; the TypedArray is recycled right after
        // getDimension, since it must not be used afterwards.
        TypedArray actionbarSizeTypedArray = obtainStyledAttributes(new int[]{
                android.R.attr.actionBarSize
        });
        actionBarHeight = (int) actionbarSizeTypedArray.getDimension(0, 0);
        actionbarSizeTypedArray.recycle();
    }

    @Override
    protected void initData() {
        // The details request carries the goods id, oneActId and source. Smart recommendations are
        // requested separately and come back through bindSmartRecommendGoodsList.
        presenter.getGoodsDetails(getGoodsId(),getOneActId(),getType());
        presenter.getSmartRecommendGoodsList();//智能推荐商品
    }

    private String getGoodsId() {
        return getIntent().getStringExtra("goodsId");
    }

    @Override
    public void setGoodsBannerInfoData(boolean stockFlag,String videoUrl, List<GoodsDetailsBean.GoodsDetailResultBean.BannerBean> bannerList) {
        // Adds the price extras and the source to what the presenter supplies, so the banner
        // fragment gets all of them at once.
        fragmentDataChangedListenner.onDataChanged(stockFlag,videoUrl,bannerList,getPaydPrice(),getDiscountPrice(),getType());
    }

    @Override
    public void getGoodsSpaceSuccess(GoodsSkuBean data, int type, int superTeamType, boolean superTeamGoodsFlag, int superTeamCount) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides any open soft keyboard before the SKU chooser is shown.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        if (goodsDetailResultBean!=null){
            ChooseSpeceBean chooseBean = new ChooseSpeceBean();
            chooseBean.setType(type);
            chooseBean.setGoodsId(goodsDetailResultBean.getGoodsId());
            if (goodsDetailResultBean.getBanner()!=null&&goodsDetailResultBean.getBanner().size()>0){
                chooseBean.setGoodsImg(goodsDetailResultBean.getBanner().get(0).getImagePath());
            }
            chooseBean.setGoodsName(goodsDetailResultBean.getName());
            // Type 5 is the one-team-buy path: it uses the one-team price here and the one-team
            // inventory below; every other type uses the regular price and inventory. For example,
            // a oneTeamPrice of 1.0 becomes the string "1.0".
            if (type==5){
                chooseBean.setPrice(String.valueOf(goodsDetailResultBean.getOneTeamPrice()));
            }else {
                chooseBean.setPrice(String.valueOf(goodsDetailResultBean.getPrice()));
            }
            chooseBean.setVideoId(getVideoId());
            chooseBean.setVideoType(getVideoType());
            // Only sources 12, 7, 25 and 26 are recorded as the goods access entrance, while every
            // source is still set as accessEntrance below.
            if (getType()==12||getType()==7||getType()==25||getType()==26){
                chooseBean.setGoodsAccessEntrance(getType());
            }
            chooseBean.setOneTeamActId(goodsDetailResultBean.getOneTeamActivityId());
            chooseBean.setTotalInventory(type==5?goodsDetailResultBean.getOneTeamInventory():goodsDetailResultBean.getInventory());
            chooseBean.setGoodsSkuBean(data);
            chooseBean.setAccessEntrance(getType());
            chooseBean.setSuperTeamGoodsFlag(superTeamGoodsFlag);//是否参与超级拼团
            chooseBean.setSuperTeamCount(superTeamCount);//参与超级拼团的人数
            chooseBean.setSuperTeamType(superTeamType);//超级拼团的选择类型
            // The chooser gets the current delivery address as a Gson JSON string.
            chooseBean.setAddress(new Gson().toJson(mAddressInfo));
            chooseBean.setDrdType(presenter.getDrdType());
            chooseBean.setStockFlag(presenter.getGoodsDetailsBean().getGoodsDetailResult().isStockFlag());
            MutilSkuChooseDialog chooseDialog = new MutilSkuChooseDialog(this,chooseBean);
            // These options keep the keyboard from opening or shifting the dialog, which matches
            // hiding it above.
            new XPopup.Builder(this)
                    .moveUpToKeyboard(false)
                    .autoFocusEditText(false)
                    .autoOpenSoftInput(false)
                    .asCustom(chooseDialog)
                    .show();
        }
    }

    @Override
    public void setGoodsInfoData(GoodsDetailsBean.GoodsDetailResultBean goodsDetailResultBean,int carts) {
        // Caching the result here is what enables the click handlers, the chat card and the SKU
        // chooser.
        this.goodsDetailResultBean = goodsDetailResultBean;
        goodsInfoDataChangedListenner.onGoodsInfoDataChanged(goodsDetailResultBean,getType(),getActType(),presenter.getGoodsDetailsBean().getMatchGoodsList());
        // An address in the details response takes precedence. Otherwise location is tried only
        // when the location service is on and the privacy prompt is no longer pending.
        if (presenter.getGoodsDetailsBean().getAddressResult()!=null){
            mAddressInfo = presenter.getGoodsDetailsBean().getAddressResult();
            int drdType = presenter.getDrdType();
            goodsInfoDataChangedListenner.onGoodsDrdInfoDataChanged(drdType,mAddressInfo);
        }else if (CommonUtils.isLocServiceEnable(GoodsDetailsActivity.this)&&!BQJSPUtils.getShowPrivacyDialog(GoodsDetailsActivity.this)){
            locationWrapper();
        }

        // For super-team goods, the add-to-cart text and the toolbar cart icon are shown and
        // llCarts is hidden; other goods get the reverse. A cart count of 0 leaves the badge
        // hidden.
        if (goodsDetailResultBean.isSuperTeamFlag()){
            tvSuperGroupDiscountPrice.setText("最高立减"+ DoubleArith.DF(goodsDetailResultBean.getMaxSuperTeamPrice())+"元");
            tvOriginPrice.setText(DoubleArith.DF(goodsDetailResultBean.getPrice())+"元");
            tvAddCartNow.setVisibility(View.VISIBLE);
            llCarts.setVisibility(View.GONE);
            imgDetailsCarts.setVisibility(View.VISIBLE);
            if (carts>0){
                tvDetailsCartCount.setVisibility(View.VISIBLE);
                tvDetailsCartCount.setText(String.valueOf(carts));
            }
        }else {
            tvAddCartNow.setVisibility(View.GONE);
            llCarts.setVisibility(View.VISIBLE);
            imgDetailsCarts.setVisibility(View.GONE);
            if (carts>0){
                tvCartCount.setVisibility(View.VISIBLE);
                tvCartCount.setText(String.valueOf(carts));
            }
        }


    }

    @Override
    public void showJoinSuperGroupNotice(GoodsDetailsBean.MemberWithSuperTeamBean mMmeberWithSuperTeam) {
        // The notice is suppressed for source 12. The nickname is passed through
        // CommonUtils.nikeNameIphertext before display; a count of 3 ends the text with "3人团".
        if (getType()!=12) {
            tvJoinSuperGroupNotice.setVisibility(View.VISIBLE);
            tvJoinSuperGroupNotice.setText("您可参与"+CommonUtils.nikeNameIphertext(mMmeberWithSuperTeam.getNickName())+"的"+ mMmeberWithSuperTeam.getSuperTeamCount()+"人团");
        }

    }

    @Override
    public void bindShiftOnCountDownDataToUI(long countDownDate,String status,String saleType,boolean superTeamor,String shelfStatus) {
        // Exchange goods are decided on shelf status alone. off_shift shows the subscribe label in
        // place of the redemption button; any other shelf status shows the redemption button.
        if ("exchange".equals(saleType)) {//立即兑换
            llCarts.setVisibility(View.GONE);
            if ("off_shift".equals(shelfStatus)){
                btnRedeption.setVisibility(View.GONE);
                tvSoldOut.setVisibility(View.VISIBLE);
                if (presenter.getGoodsDetailsBean().getGoodsDetailResult().isArrivalNoticeFlag()){
                    ShapeUtils.shapeFillet(tvSoldOut,22,R.color.colorb9b9b9);
                    tvSoldOut.setText("已订阅");
                }else {
                    ShapeUtils.shapeFillet(tvSoldOut,22,R.color.colorfca05c);
                    tvSoldOut.setText("商品上架通知");
                }
            }else {
                btnRedeption.setVisibility(View.VISIBLE);
            }
        }else {
            btnRedeption.setVisibility(View.GONE);
            // Non-exchange goods branch on status: countDown, inventoryOut, soldOff, soldOn and
            // toLive. Any other status changes nothing except hiding the redemption button.
            if ("countDown".equals(status)) {
                // countDownDate is used as the timer's length in milliseconds. For example, 90000
                // ticks about once a second for 90 seconds, then onFinish swaps the countdown
                // button for the normal buy buttons. A value of 0 or less shows nothing.
                if (countDownDate > 0) {
                    ShapeUtils.shapeFillet(tvSoldOut,22,R.color.color999999);
                     btnPanicBuying.setVisibility(View.VISIBLE);
                    allBuyingNow.setVisibility(View.GONE);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    countDownTimer = new CountDownTimer(countDownDate, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            btnPanicBuying.setText("还剩" + TimeTools.getCountTimeByLong(millisUntilFinished) + "开抢");
                        }

                        @Override
                        public void onFinish() {
                            allBuyingNow.setVisibility(View.VISIBLE);
                            btnPanicBuying.setVisibility(View.GONE);
                        }
                    }.start();
                }

            } else if ("inventoryOut".equals(status)) {
                tvSoldOut.setVisibility(View.VISIBLE);
                // inventoryOut and soldOff both show tvSoldOut. The text is either the subscribed
                // label or a notice label, and onClick's tv_sold_out case depends on those exact
                // strings.
                if (presenter.getGoodsDetailsBean().getGoodsDetailResult().isArrivalNoticeFlag()){
                    ShapeUtils.shapeFillet(tvSoldOut,22,R.color.colorb9b9b9);
                    tvSoldOut.setText("已订阅");
                }else {
                    ShapeUtils.shapeFillet(tvSoldOut,22,R.color.colorfca05c);
                    tvSoldOut.setText("有货通知");
                }
            } else if ("soldOff".equals(status)) {
                tvSoldOut.setVisibility(View.VISIBLE);
                if (presenter.getGoodsDetailsBean().getGoodsDetailResult().isArrivalNoticeFlag()){
                    ShapeUtils.shapeFillet(tvSoldOut,22,R.color.colorb9b9b9);
                    tvSoldOut.setText("已订阅");
                }else {
                    ShapeUtils.shapeFillet(tvSoldOut,22,R.color.colorfca05c);
                    tvSoldOut.setText("商品上架通知");
                }
            } else if ("soldOn".equals(status)) {
                tvSoldOut.setVisibility(View.GONE);
                // Button priority for goods on sale: a one-team activity id wins, then source 12
                // shows the match-buy button, then a super-team goods shows the join-group layout,
                // and otherwise the normal buy row shows.
                if (presenter.getGoodsDetailsBean().getGoodsDetailResult()!=null&&!TextUtils.isEmpty(presenter.getGoodsDetailsBean().getGoodsDetailResult().getOneTeamActivityId())){
                    btnOneTeamBuy.setVisibility(View.VISIBLE);
                    allBuyingNow.setVisibility(View.GONE);
                    btnOneTeamBuy.setText(DoubleArith.DF(presenter.getGoodsDetailsBean().getGoodsDetailResult().getOneTeamPrice())+"元开团");
                }else if (getType()==12){
                    btnMatchBuy.setVisibility(View.VISIBLE);
                    allBuyingNow.setVisibility(View.GONE);
                }else if (superTeamor){
                    llSuperGroupBuy.setVisibility(View.VISIBLE);
                    allBuyingNow.setVisibility(View.GONE);
                    btnMatchBuy.setVisibility(View.GONE);
                }else {//上架
                    allBuyingNow.setVisibility(View.VISIBLE);
                    llSuperGroupBuy.setVisibility(View.GONE);
                    btnMatchBuy.setVisibility(View.GONE);
                }
            }else if ("toLive".equals(status)){//未上架
                // Goods not yet live show a grey label whose text matches neither notice label, so
                // tapping it subscribes nothing.
                tvSoldOut.setVisibility(View.VISIBLE);
                ShapeUtils.shapeFillet(tvSoldOut,22,R.color.color999999);
                tvSoldOut.setText("商品未上架");
            }
        }

    }

    @Override
    public void setActvityInfoUIData(String mention) {
        // Activity text goes straight to the info fragment.
        goodsInfoDataChangedListenner.onGoodsInfoActivityDataChanged(mention);
    }

    @Override
    public void bindSmartRecommendGoodsList(List<HomeGoodsBean.GoodsBean> smartRecommendGoodsList) {
        // Calls the fragment field directly, not the listener field, but both refer to the same
        // fragment set in initView.
        recommendGoodsFragment.onRecommendGoodsDataChanged(smartRecommendGoodsList);
    }
    @Override
    public void setLinkClientServiceVisable(boolean visiableFlag) {
        // The presenter decides visibility; this only toggles the service entry.
        if (visiableFlag){
            llLinkService.setVisibility(View.VISIBLE);
        }else {
            llLinkService.setVisibility(View.GONE);
        }

    }

    @Override
    public void setRecommondData(List<GoodsRecommendBean> goodsList) {
        // Passes the current goods id along with the list, read from the presenter's bean.
        recommendFragmentDataChangedListenner.onDataChanged(goodsList,presenter.getGoodsDetailsBean().getGoodsDetailResult().getGoodsId());
    }

    @Override
    public void setGoodsDetailsDesc(List<GoodsDetailsBean.GoodsDetailResultBean.GoodsDescListBean> goodsDescList) {
        // Description blocks are shown by the same fragment as the recommendations.
        recommendFragmentDataChangedListenner.onGoodsDescDataChanged(goodsDescList);
    }

    @Override
    public void bindShareInfoDataToUI(ShareInfoBean shareInfoBean) {
        // Builds the share popup from the presenter's detail result. The short name is preferred
        // over the full name, the first banner image is used if present, and the store id is set
        // only when non-empty.
        if (presenter.getGoodsDetailsBean()!=null){
            ShareGoodsBean shareGoodsBean = new ShareGoodsBean();
            shareGoodsBean.setGoodsId(presenter.getGoodsDetailsBean().getGoodsDetailResult().getGoodsId());
            if (presenter.getGoodsDetailsBean().getGoodsDetailResult().getBanner()!=null&&presenter.getGoodsDetailsBean().getGoodsDetailResult().getBanner().size()>0){
                shareGoodsBean.setGoodsImgPic(presenter.getGoodsDetailsBean().getGoodsDetailResult().getBanner().get(0).getImagePath());
            }
            if (!TextUtils.isEmpty(presenter.getGoodsDetailsBean().getGoodsDetailResult().getShortName())){
                shareGoodsBean.setGoodsName(presenter.getGoodsDetailsBean().getGoodsDetailResult().getShortName());
            }else {
                shareGoodsBean.setGoodsName(presenter.getGoodsDetailsBean().getGoodsDetailResult().getName());
            }
            shareGoodsBean.setGoodsPrice(presenter.getGoodsDetailsBean().getGoodsDetailResult().getPrice());
            shareGoodsBean.setGoodsType(presenter.getGoodsDetailsBean().getGoodsDetailResult().getGoodsType());//商品类型
            shareGoodsBean.setShareUrl(presenter.getGoodsDetailsBean().getGoodsDetailResult().getShareUrlWx());
            shareGoodsBean.setSalesCount(presenter.getGoodsDetailsBean().getGoodsDetailResult().getSoldOut());
            // Without share info the nickname is null, and the store id below stays unset.
            shareGoodsBean.setNickName(shareInfoBean!=null?shareInfoBean.getNickName():null);
            shareGoodsBean.setSourceType(getType());
            if (shareInfoBean!=null&&!TextUtils.isEmpty(shareInfoBean.getStoreId())){
                shareGoodsBean.setStoreId(shareInfoBean.getStoreId());
            }
            ShareGoodsPopupWindow shareGoodsPopupWindow = new ShareGoodsPopupWindow(this,shareGoodsBean);
            new XPopup.Builder(this)
                    .asCustom(shareGoodsPopupWindow)
                    .show();
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // At the top the toolbar is fully transparent and shows the shadow icons.
        if (scrollY <= 0) {
            rlToolbar.setBackgroundColor(Color.argb(0, 249, 146,155));
            imgBack.setImageResource(R.mipmap.ic_shadow_back);
            imgDetailsCarts.setImageResource(R.mipmap.ic_carts_shadow);
           imgDetailsShare.setImageResource(R.mipmap.ic_share_shadow);
           imgDetailsGoHome.setImageResource(R.mipmap.ic_go_home_shadow);
        } else if (scrollY > 0 && scrollY <= goodsDetailsBannerFragment.getView().getHeight()) {
            // 滑动距离小于广告图片高度时，Toolbar渐显
            if (scrollY<=actionBarHeight){
                imgBack.setImageResource(R.mipmap.ic_shadow_back);
                imgDetailsShare.setImageResource(R.mipmap.ic_share_shadow);
                imgDetailsGoHome.setImageResource(R.mipmap.ic_go_home_shadow);
                imgDetailsCarts.setImageResource(R.mipmap.ic_carts_shadow);
            }else {
                imgBack.setImageResource(R.mipmap.ic_back);
                imgDetailsShare.setImageResource(R.mipmap.ic_share_white);
                imgDetailsGoHome.setImageResource(R.mipmap.ic_go_home_white);
                imgDetailsCarts.setImageResource(R.mipmap.ic_carts_white);
            }
            // Alpha grows linearly with scroll across the banner height. For example, with a
            // banner 600 px tall and scrollY 150, progress is 0.25 and alpha is (int)(63.75) = 63.
            float progress = (float) scrollY / goodsDetailsBannerFragment.getView().getHeight();
            rlToolbar.setBackgroundColor(Color.argb((int) (progress * 255), 249, 146, 155));
        } else {
            // Past the banner the toolbar is fully opaque and shows the white icons.
            rlToolbar.setBackgroundColor(Color.argb(255, 249, 146, 155));
            imgBack.setImageResource(R.mipmap.ic_back);
            imgDetailsShare.setImageResource(R.mipmap.ic_share_white);
            imgDetailsGoHome.setImageResource(R.mipmap.ic_go_home_white);
            imgDetailsCarts.setImageResource(R.mipmap.ic_carts_white);
        }

    }

    @OnClick({R.id.tv_client_service, R.id.img_back, R.id.img_details_go_home})
    public void onClickWithOutLogin(View view) {
        // These three actions work without login. Customer service still needs the details to be
        // loaded and the privacy prompt to be settled.
        switch (view.getId()) {
            case R.id.tv_client_service:
                if (goodsDetailResultBean==null){
                    return;
                }
                if (BQJSPUtils.getShowPrivacyDialog(this)){
                    new XPopup.Builder(this)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(new PrivacyConfirmPopupWindow(this,false,null))
                            .show();
                    return;
                }
                // Hands the cached detail result to the presenter, which fetches user info before
                // any chat starts.
                presenter.getUserInfo(goodsDetailResultBean);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_details_go_home:
                // Posts Event_Easy(0) with the tag "my_tag", then finishes every activity except
                // the main page. The cart buttons follow the same pattern with Event_Easy(3).
                EventBus.getDefault().post(new Event_Easy(0),"my_tag");
                ActivityStackManager.getAppInstance().finishAllActivityExcludeMainPage();
                break;
        }
    }

    @OnClick({R.id.btn_redeption, R.id.btn_buying_now,R.id.tv_add_cart_now, R.id.btn_add_shop_cat_now, R.id.tv_share, R.id.img_details_carts, R.id.tv_shopping_cart, R.id.img_details_share, R.id.tv_sold_out, R.id.btn_match_buy,R.id.btn_one_team_buy,R.id.ll_origin_price_buy,R.id.ll_super_group})
    public void onClick(View view) {
        // Every action in this handler first requires the privacy prompt to be settled and then a
        // login.
        if (BQJSPUtils.getShowPrivacyDialog(this)){
            new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(new PrivacyConfirmPopupWindow(this,false,null))
                    .show();
            return;
        }
        if (!BQJSPUtils.isLogin(this)){
            goToLogin();
            return;
        }
        switch (view.getId()) {
            case R.id.img_details_share:
            case R.id.tv_share:
                // Goods of type "new_old" cannot be shared.
                if ("new_old".equals(presenter.getGoodsDetailsBean().getGoodsDetailResult().getGoodsType())){
                    ToastUtils.showShortToast(this,"当前商品暂不支持分享");
                   return;
                }
                // Setting type before calling the wrapper lets a later permission grant or
                // settings return still fetch share info.
                type = "share";
                downLoadPhotoWrapper();
                break;
            case R.id.tv_shopping_cart:
            case R.id.img_details_carts:
                EventBus.getDefault().post(new Event_Easy(3),"my_tag");
                ActivityStackManager.getAppInstance().finishAllActivityExcludeMainPage();
                break;
            case R.id.tv_add_cart_now:
            case R.id.btn_add_shop_cat_now:
                if (goodsDetailResultBean!=null){
                    // The second argument to getGoodsSspace identifies the button: 1 here for add
                    // to cart, 2 for buy now and original-price buy, 3 for redemption, 4 for match
                    // buy and 5 for one-team buy. The three arguments after it are 0, false, 0
                    // except in the super-group case.
                    presenter.getGoodsSspace(goodsDetailResultBean.getGoodsId(), 1,0,false,0,getOneActId());
                }
                break;
            case R.id.ll_origin_price_buy:
            case R.id.btn_buying_now:
                if (goodsDetailResultBean==null){
                    return;
                }
                presenter.getGoodsSspace(goodsDetailResultBean.getGoodsId(), 2,0,false,0,getOneActId());
                break;
            case R.id.btn_match_buy:
                if (goodsDetailResultBean==null){
                    return;
                }
                presenter.getGoodsSspace(goodsDetailResultBean.getGoodsId(), 4,0,false,0,getOneActId());
                break;
            case R.id.btn_one_team_buy:
                if (goodsDetailResultBean==null){
                    return;
                }
                //当前用户类型未开放一元拼团时只提示
                if (!goodsDetailResultBean.isOneTeamIdentityFlag()){
                    ToastUtils.showShortToast(this,"当前用户类型暂未开放一元拼团活动");
                    return;
                }
                presenter.getGoodsSspace(goodsDetailResultBean.getGoodsId(), 5,0,false,0,getOneActId());
                break;
            case R.id.btn_redeption:
                if (goodsDetailResultBean==null){
                    return;
                }
                // Redemption goes ahead only when the page was opened with source 7. Otherwise a
                // dialog explains the rule, and its button goes home the same way
                // img_details_go_home does.
                if (getType()==7){
                    presenter.getGoodsSspace(goodsDetailResultBean.getGoodsId(), 3,0,false,0,getOneActId());
                }else {
                    new BQJDialog(this).setSingle(true).setYes("去首页").setTitle("温馨提示").setMessage("此商品只可在购买其它商品时参与换购，请先去选购其它商品吧!").setOnClickBottomListener(new BQJDialog.OnClickBottomListener() {
                        @Override
                        public void onYesClick() {
                            EventBus.getDefault().post(new Event_Easy(0),"my_tag");
                            ActivityStackManager.getAppInstance().finishAllActivityExcludeMainPage();
                        }

                        @Override
                        public void onNoClick() {

                        }
                    }).show();
                }
                break;
            case R.id.ll_super_group:
                // When the response names a member's super team, a notice popup is shown first.
                // Opening a group leads to the group chooser, which requests with (2, 1, true,
                // chosen count); declining requests with (2, 2, true, 0). Without such a team, the
                // group chooser opens directly.
                if (presenter.getGoodsDetailsBean()!=null&&presenter.getGoodsDetailsBean().getMemberWithSuperTeam()!=null){
                    GoodsDetailsBean.MemberWithSuperTeamBean memberWithSuperTeam = presenter.getGoodsDetailsBean().getMemberWithSuperTeam();
                    new XPopup.Builder(this)
                            .asCustom(new SuperGroupNoticePopupWindow(this, memberWithSuperTeam.getNickName(), memberWithSuperTeam.getSuperTeamCount(), memberWithSuperTeam.getSuperTeamDiscountPrice(), new SuperGroupNoticePopupWindow.CallBack() {
                                @Override
                                public void onCallBack(boolean isOpenGroup) {
                                    if (isOpenGroup){
                                        new XPopup.Builder(GoodsDetailsActivity.this)
                                                .asCustom(new SuperGroupPopupWindow(GoodsDetailsActivity.this, presenter.getGoodsDetailsBean().getGoodsDetailResult().getSuperTeamInfo(), new SuperGroupPopupWindow.ChooseGroupListenner() {
                                                    @Override
                                                    public void chooseGroup(GoodsDetailsBean.SuperTeamInfoBean data) {
                                                        presenter.getGoodsSspace(goodsDetailResultBean.getGoodsId(), 2,1,true,data.getCount(),getOneActId());
                                                    }
                                                }))
                                                .show();
                                    }else {
                                        presenter.getGoodsSspace(goodsDetailResultBean.getGoodsId(), 2,2,true,0,getOneActId());
                                    }
                                }
                            }))
                            .show();
                }else {
                    new XPopup.Builder(this)
                            .asCustom(new SuperGroupPopupWindow(this, presenter.getGoodsDetailsBean().getGoodsDetailResult().getSuperTeamInfo(), new SuperGroupPopupWindow.ChooseGroupListenner() {
                                @Override
                                public void chooseGroup(GoodsDetailsBean.SuperTeamInfoBean data) {
                                    presenter.getGoodsSspace(goodsDetailResultBean.getGoodsId(), 2,1,true,data.getCount(),getOneActId());
                                }
                            }))
                            .show();
                }
                break;
            case R.id.tv_sold_out:
                TextView tvType = (TextView) view;
                // Subscribes only while the label shows one of the two notice texts, so taps on
                // the subscribed or not-yet-live labels do nothing.
                if ("有货通知".equals(tvType.getText())||"商品上架通知".equals(tvType.getText())){
                    ModuleMainApiManager.goodsSubcribe(presenter.getGoodsDetailsBean().getGoodsDetailResult().getGoodsId(), presenter.getGoodsDetailsBean().getGoodsDetailResult().getName(), new DialogCallback<BQJResponse<Object>>(view.getContext()) {
                        @Override
                        public void onSuccess(Response<BQJResponse<Object>> response) {
                            // Only response code 0 switches the label to its grey subscribed
                            // state; any other code leaves it unchanged and shows no message.
                            if (response.body().getCode()==0){
                                ToastUtils.showShortToast(view.getContext(),"订阅成功");
                                ShapeUtils.shapeFillet(tvSoldOut,22,R.color.colorb9b9b9);
                                tvSoldOut.setText("已订阅");
                            }
                        }
                    });
                }
                break;
        }
    }

}
