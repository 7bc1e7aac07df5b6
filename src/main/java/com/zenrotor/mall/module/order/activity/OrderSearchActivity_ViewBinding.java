/*
 * Fills OrderSearchActivity's fields for the toolbar, keyword box, results list and refresh
 * layout, and routes the back icon and the search text to the activity's onClick(View). The two
 * clickable views are also kept privately, so unbind can remove their listeners after clearing the
 * activity's fields. Binding comes first, and unbind may then run once.
 */
package com.zenrotor.mall.module.order.activity;

import android.view.View;
import android.widget.EditText;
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
 * Binds OrderSearchActivity's views. Back and search go to onClick(View).
 */
public class OrderSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor; unbind reads and clears it.
   */
  private OrderSearchActivity target;

  /**
   * The back icon and search text views are kept here, so unbind can reach them after the
   * activity's fields are null.
   */
  private View view7f09025b;

  private View view7f0906bc;

  public OrderSearchActivity_ViewBinding(OrderSearchActivity target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups stop at the first missing or mistyped id, leaving the remaining fields unset.
   */
  public OrderSearchActivity_ViewBinding(final OrderSearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchToolbar = Utils.findRequiredViewAsType(source, R.id.search_toolbar, "field 'searchToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.img_serach_back, "field 'imgSerachBack' and method 'onClick'");
    target.imgSerachBack = Utils.castView(view, R.id.img_serach_back, "field 'imgSerachBack'", ImageView.class);
    view7f09025b = view;
    // Debounced, so a fast double tap counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both clicks forward the view itself, so onClick must tell back from search by that view.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view7f0906bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and the refresh layout get no listeners here.
    target.etSerachKeyword = Utils.findRequiredViewAsType(source, R.id.et_serach_keyword, "field 'etSerachKeyword'", EditText.class);
    target.rcySeach = Utils.findRequiredViewAsType(source, R.id.rcy_seach, "field 'rcySeach'", RecyclerView.class);
    target.swrSearch = Utils.findRequiredViewAsType(source, R.id.swr_search, "field 'swrSearch'", SmartRefreshLayout.class);
    target.llOrderSearchContainer = Utils.findRequiredViewAsType(source, R.id.ll_order_search_container, "field 'llOrderSearchContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity stays reachable after the field is cleared.
    OrderSearchActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchToolbar = null;
    target.imgSerachBack = null;
    target.tvSearch = null;
    target.etSerachKeyword = null;
    target.rcySeach = null;
    target.swrSearch = null;
    target.llOrderSearchContainer = null;

    // Removing the listeners drops the views' references to the activity.
    view7f09025b.setOnClickListener(null);
    view7f09025b = null;
    // This view is non-null here, since a constructed binding always set both kept views.
    view7f0906bc.setOnClickListener(null);
    view7f0906bc = null;
  }
}
