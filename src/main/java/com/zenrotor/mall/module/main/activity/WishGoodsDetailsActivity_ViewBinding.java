/*
 * Binds the wish-goods details screen's views into the WishGoodsDetailsActivity fields, using
 * ButterKnife's Utils lookups, and routes four clickable views to the activity's single onClick
 * method. The constructor does all lookups and listener setup in one pass. unbind later clears
 * every field and removes the four listeners, and it may run only once.
 */
package com.zenrotor.mall.module.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class WishGoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  private WishGoodsDetailsActivity target;

  /**
   * The clicked* fields keep the four views that got click listeners, so unbind can detach them
   * without looking them up again. unbind dereferences them without a null check and relies on the
   * constructor having set all four.
   */
  private View clickedImgBackView;
  private View clickedImgDetailsGoHomeView;
  private View clickedRlSeeSkuView;
  private View clickedLlWishRightNowView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups below throw.
   */
  public WishGoodsDetailsActivity_ViewBinding(WishGoodsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired* call throws IllegalStateException naming the field when the id is absent
   * from source, and the typed variants also fail when the view has a different class. A layout
   * missing any of these sixteen ids cannot be bound.
   */
  public WishGoodsDetailsActivity_ViewBinding(final WishGoodsDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.scrollerDetails = Utils.findRequiredViewAsType(source, R.id.scroller_details, "field 'scrollerDetails'", NestedScrollView.class);
    // Views that carry both a field and a click handler are looked up once as a plain View and
    // then cast, so the same instance gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    clickedImgBackView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before doClick runs. All four
    // listeners call the same target.onClick, so that method has to tell the views apart from the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_details_go_home, "field 'imgDetailsGoHome' and method 'onClick'");
    target.imgDetailsGoHome = Utils.castView(view, R.id.img_details_go_home, "field 'imgDetailsGoHome'", ImageView.class);
    clickedImgDetailsGoHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvWishCount = Utils.findRequiredViewAsType(source, R.id.tv_wish_count, "field 'tvWishCount'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.llClock = Utils.findRequiredViewAsType(source, R.id.ll_clock, "field 'llClock'", LinearLayout.class);
    target.tvLastShiftOnDate = Utils.findRequiredViewAsType(source, R.id.tv_last_shift_on_date, "field 'tvLastShiftOnDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_see_sku, "field 'rlSeeSku' and method 'onClick'");
    target.rlSeeSku = Utils.castView(view, R.id.rl_see_sku, "field 'rlSeeSku'", RelativeLayout.class);
    clickedRlSeeSkuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wish_right_now, "field 'llWishRightNow' and method 'onClick'");
    target.llWishRightNow = Utils.castView(view, R.id.ll_wish_right_now, "field 'llWishRightNow'", LinearLayout.class);
    clickedLlWishRightNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvWish = Utils.findRequiredViewAsType(source, R.id.tv_wish, "field 'tvWish'", TextView.class);
    target.imgHeart = Utils.findRequiredViewAsType(source, R.id.img_heart, "field 'imgHeart'", ImageView.class);
    target.rcvDetailsDesc = Utils.findRequiredViewAsType(source, R.id.rcv_details_desc, "field 'rcvDetailsDesc'", RecyclerView.class);
    target.llGoodsDesc = Utils.findRequiredViewAsType(source, R.id.ll_goods_desc, "field 'llGoodsDesc'", LinearLayout.class);
    target.llLastShiftDate = Utils.findRequiredViewAsType(source, R.id.ll_last_shift_date, "field 'llLastShiftDate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WishGoodsDetailsActivity target = this.target;
    // A second unbind fails fast here instead of silently nulling fields of an activity that is
    // already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the binding holds no reference to the activity once it
    // returns.
    this.target = null;

    target.scrollerDetails = null;
    target.imgBack = null;
    target.imgDetailsGoHome = null;
    target.rlToolbar = null;
    target.tvGoodsPrice = null;
    target.tvWishCount = null;
    target.tvGoodsName = null;
    target.llClock = null;
    target.tvLastShiftOnDate = null;
    target.rlSeeSku = null;
    target.llWishRightNow = null;
    target.tvWish = null;
    target.imgHeart = null;
    target.rcvDetailsDesc = null;
    target.llGoodsDesc = null;
    target.llLastShiftDate = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by views
    // that may outlive it.
    clickedImgBackView.setOnClickListener(null);
    clickedImgBackView = null;
    clickedImgDetailsGoHomeView.setOnClickListener(null);
    clickedImgDetailsGoHomeView = null;
    clickedRlSeeSkuView.setOnClickListener(null);
    clickedRlSeeSkuView = null;
    clickedLlWishRightNowView.setOnClickListener(null);
    clickedLlWishRightNowView = null;
  }
}
