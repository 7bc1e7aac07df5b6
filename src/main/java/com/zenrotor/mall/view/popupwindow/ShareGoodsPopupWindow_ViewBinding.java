/*
 * Connects a ShareGoodsPopupWindow to its views and click handler, and undoes the connection on
 * unbind. The constructor looks up each required view by id in the source view, casts it to the
 * field's type and stores it on the popup. For the five clickable controls it also keeps the found
 * view in a private field and installs a listener that calls the popup's onClick. unbind clears
 * the popup's fields, detaches those listeners and may run only once.
 */
package com.zenrotor.mall.view.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.zenrotor.mall.R;

public class ShareGoodsPopupWindow_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private ShareGoodsPopupWindow target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the popup's
   * own fields have been cleared.
   */
  private View shareWxClickView;
  private View saveScreenShotClickView;
  private View copyLinkClickView;
  private View cancelClickView;
  private View saveQrCodeClickView;

  public ShareGoodsPopupWindow_ViewBinding(ShareGoodsPopupWindow target) {
    // The popup is itself a View, so it serves as the root in which all ids are looked up.
    this(target, target);
  }

  public ShareGoodsPopupWindow_ViewBinding(final ShareGoodsPopupWindow target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.llGoodsInfo = Utils.findRequiredViewAsType(source, R.id.ll_goods_info, "field 'llGoodsInfo'", LinearLayout.class);
    target.imgGoodsPic = Utils.findRequiredViewAsType(source, R.id.img_goods_pic, "field 'imgGoodsPic'", YLCircleImageView.class);
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'imgLayout'", ConstraintLayout.class);
    target.imgGoodsQrCode = Utils.findRequiredViewAsType(source, R.id.img_goods_qr_code, "field 'imgGoodsQrCode'", ImageView.class);
    target.llQrCode = Utils.findRequiredViewAsType(source, R.id.ll_qr_code, "field 'llQrCode'", LinearLayout.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvSalesCount = Utils.findRequiredViewAsType(source, R.id.tv_sales_count, "field 'tvSalesCount'", TextView.class);
    View view;
    // The view is found once as a plain View and then cast, so the same reference serves both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.ll_share_wx, "field 'llShareWx' and method 'onClick'");
    target.llShareWx = Utils.castView(view, R.id.ll_share_wx, "field 'llShareWx'", LinearLayout.class);
    shareWxClickView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern for the save-screenshot control, which reaches saveScreenShot through onClick.
    view = Utils.findRequiredView(source, R.id.ll_save_screen_shot, "field 'llSaveScreenShot' and method 'onClick'");
    target.llSaveScreenShot = Utils.castView(view, R.id.ll_save_screen_shot, "field 'llSaveScreenShot'", LinearLayout.class);
    saveScreenShotClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Copy-link control; onClick uses the view's id to choose the clipboard branch.
    view = Utils.findRequiredView(source, R.id.ll_copy_link, "field 'llCopyLink' and method 'onClick'");
    target.llCopyLink = Utils.castView(view, R.id.ll_copy_link, "field 'llCopyLink'", LinearLayout.class);
    copyLinkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel control; its branch in onClick only dismisses the popup.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Save-QR control, routed to the same save branch as the screenshot control.
    view = Utils.findRequiredView(source, R.id.tv_save_qr_code, "field 'tvSaveQRCode' and method 'onClick'");
    target.tvSaveQRCode = Utils.castView(view, R.id.tv_save_qr_code, "field 'tvSaveQRCode'", TextView.class);
    saveQrCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views have no click handler, so each needs only a typed lookup; each lookup is
    // independent of the others, so their order does not matter.
    target.cslShareCache = Utils.findRequiredViewAsType(source, R.id.csl_share_cache, "field 'cslShareCache'", ConstraintLayout.class);
    target.imgCacheGoodsPic = Utils.findRequiredViewAsType(source, R.id.img_cache_goods_pic, "field 'imgCacheGoodsPic'", YLCircleImageView.class);
    target.tvSuperisePriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_suprise_price_title, "field 'tvSuperisePriceTitle'", TextView.class);
    target.tvSuperisePrice = Utils.findRequiredViewAsType(source, R.id.tv_suprise_price, "field 'tvSuperisePrice'", TextView.class);
    target.tvRunOn = Utils.findRequiredViewAsType(source, R.id.tv_run_on, "field 'tvRunOn'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareGoodsPopupWindow target = this.target;
    // A second unbind throws instead of failing later on the cleared click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds the popup.
    this.target = null;

    target.llGoodsInfo = null;
    target.imgGoodsPic = null;
    target.imgLayout = null;
    target.imgGoodsQrCode = null;
    target.llQrCode = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.llPrice = null;
    target.tvSalesCount = null;
    target.llShareWx = null;
    target.llSaveScreenShot = null;
    target.llCopyLink = null;
    target.tvCancel = null;
    target.tvSaveQRCode = null;
    target.cslShareCache = null;
    target.imgCacheGoodsPic = null;
    target.tvSuperisePriceTitle = null;
    target.tvSuperisePrice = null;
    target.tvRunOn = null;

    // Removing the listeners matters because each anonymous listener captures the popup; without
    // this step the views would keep the popup reachable.
    shareWxClickView.setOnClickListener(null);
    shareWxClickView = null;
    saveScreenShotClickView.setOnClickListener(null);
    saveScreenShotClickView = null;
    copyLinkClickView.setOnClickListener(null);
    copyLinkClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    saveQrCodeClickView.setOnClickListener(null);
    saveQrCodeClickView = null;
  }
}
