/*
 * Connects MediaPlayerActivity's annotated fields to the views in its layout and routes four
 * clickable views to its onClick. The one-argument constructor searches the activity window's
 * decor view. The two-argument one looks up each id under the given source view, requiring it to
 * exist and be of the declared type, and assigns it to the matching field. unbind reverses this:
 * it nulls every bound field, removes the four click listeners and drops the activity reference; a
 * second call throws IllegalStateException.
 */
package com.zenrotor.mall.module.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;
import com.youth.banner.Banner;

public class MediaPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private MediaPlayerActivity target;

  /**
   * These four references are kept only so unbind can detach the click listeners from them.
   */
  private View imgShareClickView;
  private View imgMediaControllerClickView;
  private View imgPageLeftClickView;
  private View imgPageRightClickView;

  public MediaPlayerActivity_ViewBinding(MediaPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MediaPlayerActivity_ViewBinding(final MediaPlayerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field description when the id is missing or the view has
    // another type.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvCurrentDuration = Utils.findRequiredViewAsType(source, R.id.tv_current_duration, "field 'tvCurrentDuration'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    // Clickable views are found first and cast separately, so the same view can be both stored in
    // the field and given a listener.
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onClick'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which passes
    // the clicked view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_media_controller, "field 'imgMediaController' and method 'onClick'");
    target.imgMediaController = Utils.castView(view, R.id.img_media_controller, "field 'imgMediaController'", ImageView.class);
    imgMediaControllerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgMedia = Utils.findRequiredViewAsType(source, R.id.img_media, "field 'imgMedia'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_page_left, "field 'imgPageLeft' and method 'onClick'");
    target.imgPageLeft = Utils.castView(view, R.id.img_page_left, "field 'imgPageLeft'", ImageView.class);
    imgPageLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_page_right, "field 'imgPageRight' and method 'onClick'");
    target.imgPageRight = Utils.castView(view, R.id.img_page_right, "field 'imgPageRight'", ImageView.class);
    imgPageRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBannerContainer = Utils.findRequiredViewAsType(source, R.id.ll_banner_container, "field 'llBannerContainer'", LinearLayout.class);
    target.bannerGoodsImg = Utils.findRequiredViewAsType(source, R.id.banner_goods, "field 'bannerGoodsImg'", Banner.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
  }

  @Override
  public void unbind() {
    MediaPlayerActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of working on views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.tvCurrentDuration = null;
    target.seekBar = null;
    target.tvDuration = null;
    target.imgShare = null;
    target.imgMediaController = null;
    target.imgMedia = null;
    target.imgPageLeft = null;
    target.imgPageRight = null;
    target.llBannerContainer = null;
    target.bannerGoodsImg = null;
    target.tvGoodsPrice = null;
    target.tvGoodsName = null;

    // Listeners are removed so these views no longer hold references back to the activity.
    imgShareClickView.setOnClickListener(null);
    imgShareClickView = null;
    imgMediaControllerClickView.setOnClickListener(null);
    imgMediaControllerClickView = null;
    imgPageLeftClickView.setOnClickListener(null);
    imgPageLeftClickView = null;
    imgPageRightClickView.setOnClickListener(null);
    imgPageRightClickView = null;
  }
}
