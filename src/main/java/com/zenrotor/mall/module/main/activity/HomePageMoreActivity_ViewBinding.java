/*
 * Looks up every view HomePageMoreActivity uses inside a root view, stores each in the activity's
 * field and hooks eight of them to a debounced listener that forwards the tap to the activity. All
 * lookups run in the constructor, so a missing id or a view of the wrong class fails at once
 * through ButterKnife's Utils rather than later on first use. unbind undoes this in two steps: it
 * clears the activity's fields, then detaches the listeners through the eight private view
 * references kept for that purpose. Construct once after the layout exists, and unbind at most
 * once.
 */
package com.zenrotor.mall.module.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds HomePageMoreActivity's views. Back, search, the sort and filter headers, the category and
 * the list style switch all go to onClick(View), which tells them apart by id.
 */
public class HomePageMoreActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its being null is what marks the binding as
   * already unbound.
   */
  private HomePageMoreActivity target;

  /**
   * This and the seven view fields after it hold, in order, img_back, ll_search, tv_synthesis,
   * tv_sales, ll_price, ll_filter, tv_category and img_list_style_change, the views given a click
   * listener, so unbind can remove each listener.
   */
  private View view7f090207;

  private View view7f090339;

  private View view7f0906e9;

  private View view7f0906b5;

  private View view7f090329;

  private View view7f0902fd;

  private View view7f0905df;

  private View view7f090244;

  public HomePageMoreActivity_ViewBinding(HomePageMoreActivity target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is searched for every id below, so it must contain the whole screen; the one-argument
   * constructor passes the decor view, while any other root can be given directly.
   */
  public HomePageMoreActivity_ViewBinding(final HomePageMoreActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description only ends up in the exception message when the id is missing, naming
    // both the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    // castView checks the view against ImageView and throws if the layout used another class for
    // this id.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view7f090207 = view;
    // Debounced, so a fast double tap sorts or opens a popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound with findRequiredViewAsType, like this toolbar, get a field but no listener.
    target.searchToolBar = Utils.findRequiredViewAsType(source, R.id.search_toolbar, "field 'searchToolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view7f090339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_synthesis, "field 'tvSynthesis' and method 'onClick'");
    target.tvSynthesis = Utils.castView(view, R.id.tv_synthesis, "field 'tvSynthesis'", TextView.class);
    view7f0906e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sales, "field 'tvSales' and method 'onClick'");
    target.tvSales = Utils.castView(view, R.id.tv_sales, "field 'tvSales'", TextView.class);
    view7f0906b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The price text and image are bound without listeners; only ll_price below gets one.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.imgPrice = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'imgPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onClick'");
    target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    view7f090329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.imgFilter = Utils.findRequiredViewAsType(source, R.id.img_filter, "field 'imgFilter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onClick'");
    target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    view7f0902fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both the grid and the list RecyclerView are bound; nothing here decides which one is
    // visible.
    target.llDropDown = Utils.findRequiredViewAsType(source, R.id.ll_drop_down, "field 'llDropDown'", LinearLayout.class);
    target.swrHomePageMore = Utils.findRequiredViewAsType(source, R.id.swr_home_page_more, "field 'swrHomePageMore'", SmartRefreshLayout.class);
    target.rcyHomePageMoreGrid = Utils.findRequiredViewAsType(source, R.id.rcy_home_page_more_grid, "field 'rcyHomePageMoreGrid'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'tvCategory' and method 'onClick'");
    target.tvCategory = Utils.castView(view, R.id.tv_category, "field 'tvCategory'", TextView.class);
    view7f0905df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewMask and imgReturnTop are taken as plain View with no cast, so any view class in the
    // layout fits these ids.
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
    view = Utils.findRequiredView(source, R.id.img_list_style_change, "field 'imgListStyleChange' and method 'onClick'");
    target.imgListStyleChange = Utils.castView(view, R.id.img_list_style_change, "field 'imgListStyleChange'", ImageView.class);
    view7f090244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcyHomePageMoreList = Utils.findRequiredViewAsType(source, R.id.rcy_home_page_more_list, "field 'rcyHomePageMoreList'", RecyclerView.class);
    target.imgReturnTop = Utils.findRequiredView(source, R.id.img_return_top, "field 'imgReturnTop'");
  }

  @Override
  public void unbind() {
    HomePageMoreActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object lives on.
    target.imgBack = null;
    target.searchToolBar = null;
    target.llSearch = null;
    target.tvSynthesis = null;
    target.tvSales = null;
    target.tvPrice = null;
    target.imgPrice = null;
    target.llPrice = null;
    target.tvFilter = null;
    target.imgFilter = null;
    target.llFilter = null;
    target.llDropDown = null;
    target.swrHomePageMore = null;
    target.rcyHomePageMoreGrid = null;
    target.tvCategory = null;
    target.viewMask = null;
    target.imgListStyleChange = null;
    target.rcyHomePageMoreList = null;
    target.imgReturnTop = null;

    // Removing the listeners drops the views' references to the activity.
    view7f090207.setOnClickListener(null);
    // Only reached on the first unbind, since the check above throws on any later call, so these
    // view fields are never dereferenced after being nulled.
    view7f090207 = null;
    view7f090339.setOnClickListener(null);
    view7f090339 = null;
    view7f0906e9.setOnClickListener(null);
    view7f0906e9 = null;
    view7f0906b5.setOnClickListener(null);
    view7f0906b5 = null;
    view7f090329.setOnClickListener(null);
    view7f090329 = null;
    view7f0902fd.setOnClickListener(null);
    view7f0902fd = null;
    view7f0905df.setOnClickListener(null);
    view7f0905df = null;
    view7f090244.setOnClickListener(null);
    view7f090244 = null;
  }
}
