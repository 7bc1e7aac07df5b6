/*
 * Connects GoodsDetailsActivity to its layout. The constructor looks up each view by resource id
 * under a root view, stores it in the activity's field, and gives clickable views a debouncing
 * listener that calls the activity's onClick or onClickWithOutLogin. References to those clickable
 * views are kept here so unbind can clear both the activity fields and the listeners. Binding
 * needs the layout already in place. unbind may run only once; a second call throws.
 */
package com.zenrotor.mall.module.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here as its already-cleared marker.
   */
  private GoodsDetailsActivity target;

  /**
   * Each BoundView field keeps the view that received a click listener. This lets unbind detach
   * the listener even after the activity's own field has been nulled.
   */
  private View imgDetailsShareBoundView;

  private View imgDetailsCartsBoundView;

  private View btnAddShopCatNowBoundView;

  private View btnBuyingNowBoundView;

  private View imgBackBoundView;

  private View imgDetailsGoHomeBoundView;

  private View btnOneTeamBuyBoundView;

  private View btnRedeptionBoundView;

  private View btnMatchBuyBoundView;

  private View tvSoldOutBoundView;

  private View llLinkServiceBoundView;

  private View llCartsBoundView;

  private View llShareBoundView;

  private View llSuperGroupBoundView;

  private View llOriginPriceBuyBoundView;

  private View tvAddCartNowBoundView;

  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    // Uses the window's decor view as the search root. The activity's content view must already be
    // set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable view, which is looked up, cast, remembered and
    // given a listener before the next one.
    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view is not a
    // RelativeLayout. A layout change therefore fails here rather than as a later null.
    target.alContent = Utils.findRequiredViewAsType(source, R.id.al_content, "field 'alContent'", RelativeLayout.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The lookup message names both the field and the click method, so a missing id points at the
    // binding that needs it.
    view = Utils.findRequiredView(source, R.id.img_details_share, "field 'imgDetailsShare' and method 'onClick'");
    target.imgDetailsShare = Utils.castView(view, R.id.img_details_share, "field 'imgDetailsShare'", ImageView.class);
    imgDetailsShareBoundView = view;
    // DebouncingOnClickListener ignores clicks that follow too soon after one it has accepted. A
    // rapid double tap therefore reaches the activity's handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every click-bound view here routes to either onClick or onClickWithOutLogin. The
        // activity must tell the views apart from clickedView.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_details_carts, "field 'imgDetailsCarts' and method 'onClick'");
    target.imgDetailsCarts = Utils.castView(view, R.id.img_details_carts, "field 'imgDetailsCarts'", ImageView.class);
    imgDetailsCartsBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without a listener are only looked up and assigned. They get no BoundView field,
    // because unbind has no listener to detach from them.
    target.scrollerDetails = Utils.findRequiredViewAsType(source, R.id.scroller_details, "field 'scrollerDetails'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_shop_cat_now, "field 'btnAddShopCatNow' and method 'onClick'");
    target.btnAddShopCatNow = Utils.castView(view, R.id.btn_add_shop_cat_now, "field 'btnAddShopCatNow'", Button.class);
    btnAddShopCatNowBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buying_now, "field 'btnBuyingNow' and method 'onClick'");
    target.btnBuyingNow = Utils.castView(view, R.id.btn_buying_now, "field 'btnBuyingNow'", Button.class);
    btnBuyingNowBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // allBuyingNow and btnPanicBuying are plain lookups; no handler is bound to them in this
    // class.
    target.allBuyingNow = Utils.findRequiredViewAsType(source, R.id.all_buying_now, "field 'allBuyingNow'", LinearLayout.class);
    target.btnPanicBuying = Utils.findRequiredViewAsType(source, R.id.btn_panic_buying, "field 'btnPanicBuying'", Button.class);
    // Back is routed to onClickWithOutLogin rather than onClick. Keep each view on the method it
    // is bound to now, since the two handlers are separate entry points in the activity.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClickWithOutLogin'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickWithOutLogin(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_details_go_home, "field 'imgDetailsGoHome' and method 'onClickWithOutLogin'");
    target.imgDetailsGoHome = Utils.castView(view, R.id.img_details_go_home, "field 'imgDetailsGoHome'", ImageView.class);
    imgDetailsGoHomeBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickWithOutLogin(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_one_team_buy, "field 'btnOneTeamBuy' and method 'onClick'");
    target.btnOneTeamBuy = Utils.castView(view, R.id.btn_one_team_buy, "field 'btnOneTeamBuy'", Button.class);
    btnOneTeamBuyBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_redeption, "field 'btnRedeption' and method 'onClick'");
    target.btnRedeption = Utils.castView(view, R.id.btn_redeption, "field 'btnRedeption'", Button.class);
    btnRedeptionBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_match_buy, "field 'btnMatchBuy' and method 'onClick'");
    target.btnMatchBuy = Utils.castView(view, R.id.btn_match_buy, "field 'btnMatchBuy'", Button.class);
    btnMatchBuyBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tvSoldOut is a TextView, yet it routes clicks to onClick like the buttons, so tapping it
    // reaches the same handler.
    view = Utils.findRequiredView(source, R.id.tv_sold_out, "field 'tvSoldOut' and method 'onClick'");
    target.tvSoldOut = Utils.castView(view, R.id.tv_sold_out, "field 'tvSoldOut'", TextView.class);
    tvSoldOutBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The field name and id differ here: tv_client_service fills llLinkService and is cast to
    // TextView. tv_shopping_cart and tv_share below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.tv_client_service, "field 'llLinkService' and method 'onClickWithOutLogin'");
    target.llLinkService = Utils.castView(view, R.id.tv_client_service, "field 'llLinkService'", TextView.class);
    llLinkServiceBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickWithOutLogin(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopping_cart, "field 'llCarts' and method 'onClick'");
    target.llCarts = Utils.castView(view, R.id.tv_shopping_cart, "field 'llCarts'", TextView.class);
    llCartsBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'llShare' and method 'onClick'");
    target.llShare = Utils.castView(view, R.id.tv_share, "field 'llShare'", TextView.class);
    llShareBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // llSuperGroupBuy is only looked up. The separate ll_super_group view just below carries the
    // click listener.
    target.llSuperGroupBuy = Utils.findRequiredViewAsType(source, R.id.ll_super_group_buy, "field 'llSuperGroupBuy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_super_group, "field 'llSuperGroup' and method 'onClick'");
    target.llSuperGroup = Utils.castView(view, R.id.ll_super_group, "field 'llSuperGroup'", LinearLayout.class);
    llSuperGroupBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_origin_price_buy, "field 'llOriginPriceBuy' and method 'onClick'");
    target.llOriginPriceBuy = Utils.castView(view, R.id.ll_origin_price_buy, "field 'llOriginPriceBuy'", LinearLayout.class);
    llOriginPriceBuyBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvSuperGroupDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_super_group_discount_price, "field 'tvSuperGroupDiscountPrice'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_cart_now, "field 'tvAddCartNow' and method 'onClick'");
    target.tvAddCartNow = Utils.castView(view, R.id.tv_add_cart_now, "field 'tvAddCartNow'", TextView.class);
    tvAddCartNowBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvJoinSuperGroupNotice = Utils.findRequiredViewAsType(source, R.id.tv_join_super_group_notice, "field 'tvJoinSuperGroupNotice'", TextView.class);
    target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tv_cart_count, "field 'tvCartCount'", TextView.class);
    // The two cart-count TextViews come from different ids, and both must exist in the layout for
    // binding to succeed.
    target.tvDetailsCartCount = Utils.findRequiredViewAsType(source, R.id.tv_details_cart_count, "field 'tvDetailsCartCount'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field. The rest of the method can still reach
    // the activity, while a repeated unbind sees null and throws.
    GoodsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity holds no view references from this binding, so activity code that
    // runs later must treat these fields as null.
    target.alContent = null;
    target.rlToolbar = null;
    target.tvTitle = null;
    target.imgDetailsShare = null;
    target.imgDetailsCarts = null;
    target.scrollerDetails = null;
    target.btnAddShopCatNow = null;
    target.btnBuyingNow = null;
    target.allBuyingNow = null;
    target.btnPanicBuying = null;
    target.imgBack = null;
    target.imgDetailsGoHome = null;
    target.btnOneTeamBuy = null;
    target.btnRedeption = null;
    target.btnMatchBuy = null;
    target.tvSoldOut = null;
    target.llLinkService = null;
    target.llCarts = null;
    target.llShare = null;
    target.llSuperGroupBuy = null;
    target.llSuperGroup = null;
    target.llOriginPriceBuy = null;
    target.tvSuperGroupDiscountPrice = null;
    target.tvOriginPrice = null;
    target.tvAddCartNow = null;
    target.tvJoinSuperGroupNotice = null;
    target.tvCartCount = null;
    target.tvDetailsCartCount = null;

    // Listeners are removed through the remembered views, because the activity fields are already
    // null. This drops each listener's reference back to target.
    imgDetailsShareBoundView.setOnClickListener(null);
    imgDetailsShareBoundView = null;
    imgDetailsCartsBoundView.setOnClickListener(null);
    imgDetailsCartsBoundView = null;
    btnAddShopCatNowBoundView.setOnClickListener(null);
    btnAddShopCatNowBoundView = null;
    btnBuyingNowBoundView.setOnClickListener(null);
    btnBuyingNowBoundView = null;
    imgBackBoundView.setOnClickListener(null);
    imgBackBoundView = null;
    imgDetailsGoHomeBoundView.setOnClickListener(null);
    imgDetailsGoHomeBoundView = null;
    btnOneTeamBuyBoundView.setOnClickListener(null);
    btnOneTeamBuyBoundView = null;
    btnRedeptionBoundView.setOnClickListener(null);
    btnRedeptionBoundView = null;
    btnMatchBuyBoundView.setOnClickListener(null);
    btnMatchBuyBoundView = null;
    tvSoldOutBoundView.setOnClickListener(null);
    tvSoldOutBoundView = null;
    llLinkServiceBoundView.setOnClickListener(null);
    llLinkServiceBoundView = null;
    llCartsBoundView.setOnClickListener(null);
    llCartsBoundView = null;
    llShareBoundView.setOnClickListener(null);
    llShareBoundView = null;
    llSuperGroupBoundView.setOnClickListener(null);
    llSuperGroupBoundView = null;
    llOriginPriceBuyBoundView.setOnClickListener(null);
    llOriginPriceBuyBoundView = null;
    tvAddCartNowBoundView.setOnClickListener(null);
    tvAddCartNowBoundView = null;
  }
}
