/*
 * Shows a bottom popup that displays one goods item from a ShareGoodsBean and offers sharing it,
 * saving an image of it, copying its link or cancelling. onCreate binds the views, fills them
 * through initView, then requests image bytes from ModuleMainApiManager.getWxApplet and loads them
 * into the QR code view. onClick routes the five bound controls. Sharing renders the cslShareCache
 * layout to a bitmap and passes it to ShareUtils. Saving captures llGoodsInfo to a PNG and adds it
 * to the system album. Copying puts the share URL on the clipboard. The bean is set in the
 * constructor and read by every step, so it must not be null.
 */
package com.zenrotor.mall.view.popupwindow;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.library.YLCircleImageView;
import com.zenrotor.mall.R;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.net.ByteCallback;
import com.zenrotor.mall.old.MyUtils.ImageUtils;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.DownLoadFileUtils;
import com.zenrotor.mall.utils.LoginManager;
import com.zenrotor.mall.utils.ShapeUtils;
import com.zenrotor.mall.utils.ShareUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.entity.ShareGoodsBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lxj.xpopup.core.BottomPopupView;
import com.lzy.okgo.model.Response;

import java.util.Random;

/**
 * desc: 分享
 */
public class ShareGoodsPopupWindow extends BottomPopupView {
    /**
     * Source of every displayed value and every share parameter, read by initView, onCreate and
     * onClick.
     */
    private ShareGoodsBean shareGoodsBean;

    public ShareGoodsPopupWindow(Context context, ShareGoodsBean shareGoodsBean) {
        super(context);
        this.shareGoodsBean = shareGoodsBean;
    }

    /**
     * Assigned by ButterKnife.bind in onCreate through the generated binding class, so every bound
     * field is null before onCreate runs.
     */
    @BindView(R.id.ll_goods_info)
    LinearLayout llGoodsInfo;
    @BindView(R.id.img_goods_pic)
    YLCircleImageView imgGoodsPic;
    @BindView(R.id.img_layout)
    ConstraintLayout imgLayout;
    @BindView(R.id.img_goods_qr_code)
    ImageView imgGoodsQrCode;
    @BindView(R.id.ll_qr_code)
    LinearLayout llQrCode;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_sales_count)
    TextView tvSalesCount;
    @BindView(R.id.ll_share_wx)
    LinearLayout llShareWx;
    @BindView(R.id.ll_save_screen_shot)
    LinearLayout llSaveScreenShot;
    @BindView(R.id.ll_copy_link)
    LinearLayout llCopyLink;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_save_qr_code)
    TextView tvSaveQRCode;
    /**
     * Layout that is drawn into the bitmap for sharing, separate from the visible card llGoodsInfo
     * that the save action captures.
     */
    @BindView(R.id.csl_share_cache)
    ConstraintLayout cslShareCache;
    @BindView(R.id.img_cache_goods_pic)
    YLCircleImageView imgCacheGoodsPic;
    @BindView(R.id.tv_suprise_price_title)
    TextView tvSuperisePriceTitle;
    @BindView(R.id.tv_suprise_price)
    TextView tvSuperisePrice;
    @BindView(R.id.tv_run_on)
    TextView tvRunOn;

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_share_goods;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding has to happen before initView, because initView writes into the bound views.
        ButterKnife.bind(this);
        initView();
        // Sends the member id from BQJSPUtils with the goods id, type and source type; only
        // onSuccess is overridden, so a failed request leaves the QR view unchanged and never
        // shows the save button here.
        ModuleMainApiManager.getWxApplet(getContext(), BQJSPUtils.getMemberId(getContext()), shareGoodsBean.getGoodsId(), shareGoodsBean.getGoodsType(), shareGoodsBean.getSourceType(), new ByteCallback() {
            @Override
            public void onSuccess(Response<byte[]> response) {
                Glide.with(getContext()).load(response.body()).into(imgGoodsQrCode);
                // The save-QR button is made visible only once the bytes have been handed to
                // Glide.
                tvSaveQRCode.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initView() {
        tvGoodsName.setText(shareGoodsBean.getGoodsName());
        tvGoodsPrice.setText(String.valueOf(shareGoodsBean.getGoodsPrice()));
        // Shows the sales count after a fixed label; the price text below gets a currency sign as
        // a prefix.
        tvSalesCount.setText("销量:" + shareGoodsBean.getSalesCount());
        ShapeUtils.shapeFilletStroke(tvSaveQRCode, 11, R.color.white, 1, R.color.colore26b70);
        ShapeUtils.shapeFilletStroke(tvSuperisePriceTitle, 5, R.color.white, 1, R.color.coloreb6f82);
        ShapeUtils.shapeFillet(tvRunOn, 18, R.color.coloreb6f82);
        // One Glide load fills both the visible picture and the copy inside cslShareCache, so the
        // shared bitmap carries the same image; a SimpleTarget receives the Drawable instead of
        // binding it to a single view.
        Glide.with(getContext()).load(shareGoodsBean.getGoodsImgPic()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                imgGoodsPic.setImageDrawable(resource);
                imgCacheGoodsPic.setImageDrawable(resource);
            }
        });
        tvSuperisePrice.setText("￥" + shareGoodsBean.getGoodsPrice());
        llGoodsInfo.setDrawingCacheEnabled(true);
        llGoodsInfo.buildDrawingCache();
    }

    /**
     * The bitmap takes the view's current width and height, so the view must already be laid out
     * with a non-zero size; RGB_565 stores 2 bytes per pixel and has no alpha channel.
     */
    private Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    @OnClick({R.id.ll_share_wx, R.id.ll_save_screen_shot, R.id.ll_copy_link, R.id.tv_cancel, R.id.tv_save_qr_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_share_wx:
                // Sharing needs a logged-in member; otherwise the login page opens and the popup
                // closes.
                if (BQJSPUtils.isLogin(getContext())) {
                    Bitmap bitmap = viewToBitmap(cslShareCache);
                    String nickName;
                    // An empty or null nickname falls back to a fixed "your friend" phrase in the
                    // share title.
                    if (!TextUtils.isEmpty(shareGoodsBean.getNickName())) {
                        nickName = shareGoodsBean.getNickName();
                    } else {
                        nickName = "你的好友";
                    }
                    // "exchange" goods pass their type as the fifth argument; other goods pass
                    // "storeId" joined to the store id, so store id 12 gives "storeId12", or ""
                    // when there is no store id.
                    if ("exchange".equals(shareGoodsBean.getGoodsType())) {
                        ShareUtils.shareGoodsForMini(getContext(), shareGoodsBean.getGoodsId(), nickName + "向你分享了一个热卖好物" + shareGoodsBean.getGoodsName(), bitmap, shareGoodsBean.getGoodsType(), shareGoodsBean.getShareUrl(), shareGoodsBean.getSourceType());
                    } else {
                        //分享店铺的,带上店铺id
                        if (!TextUtils.isEmpty(shareGoodsBean.getStoreId())) {
                            ShareUtils.shareGoodsForMini(getContext(), shareGoodsBean.getGoodsId(), nickName + "向你分享了一个热卖好物" + shareGoodsBean.getGoodsName(), bitmap, "storeId" + shareGoodsBean.getStoreId(), shareGoodsBean.getShareUrl(), shareGoodsBean.getSourceType());
                        } else {
                            ShareUtils.shareGoodsForMini(getContext(), shareGoodsBean.getGoodsId(), nickName + "向你分享了一个热卖好物" + shareGoodsBean.getGoodsName(), bitmap, "", shareGoodsBean.getShareUrl(), shareGoodsBean.getSourceType());
                        }
                    }
                    dismiss();
                } else {
                    LoginManager.jumpLoginPage(getContext());
                }
                // Reached on both branches, so the popup closes whether the member shared or was
                // sent to log in.
                dismiss();
                break;
            // Both save buttons run the same capture, so the saved image is always the llGoodsInfo
            // card.
            case R.id.tv_save_qr_code:
            case R.id.ll_save_screen_shot:
                saveScreenShot();
                break;
            case R.id.ll_copy_link:
                // Puts the share URL on the clipboard as plain text under the label "Label", then
                // confirms with a toast.
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", shareGoodsBean.getShareUrl()));
                ToastUtils.showShortToast(getContext(), "复制成功");
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * The drawing cache is copied into a new Bitmap before the cache is disabled, because
     * disabling it destroys the cached bitmap. The file goes into a folder under external storage.
     * Its name is "bqj", the current millis, a random number in 0 to 999999, then ".png"; for
     * example millis 1000 and random 42 give "bqj100042.png". The random part keeps two saves
     * within the same millisecond from sharing a name.
     */
    private void saveScreenShot() {
        llGoodsInfo.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(llGoodsInfo.getDrawingCache());
        llGoodsInfo.setDrawingCacheEnabled(false);
        String path = Environment.getExternalStorageDirectory().getPath() + "/baiqiujie/download";
        String name = "bqj" + System.currentTimeMillis() + new Random().nextInt(1000000) + ".png";
        DownLoadFileUtils.saveImgToSystemAlbum(ImageUtils.savePhoto(bitmap, path, name), getContext());
        ToastUtils.showShortToast(getContext(), "图片保存成功，请前往相册查看");
    }
}
