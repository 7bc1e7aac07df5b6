/*
 * Attaches a ShoppingCartFragment to its layout. The constructor resolves eleven required views
 * under source onto the fragment's fields and gives three of them a debouncing listener that
 * forwards to the fragment's onClick. Those three views are also held here, so unbind can remove
 * their listeners after clearing the fragment's fields. unbind is valid once after construction,
 * and a second call throws IllegalStateException.
 */
package com.zenrotor.mall.module.main.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null is the flag that rejects a second unbind.
   */
  private ShoppingCartFragment target;

  private View view7f090214;

  private View view7f090211;

  private View view7f0900c9;

  @UiThread
  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
    // Clickable views are first fetched as plain View so that the same object can be cast into the
    // field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.img_clear_shopping_cart, "field 'imgClearShoppingCart' and method 'onClick'");
    target.imgClearShoppingCart = Utils.castView(view, R.id.img_clear_shopping_cart, "field 'imgClearShoppingCart'", ImageView.class);
    view7f090214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.elvShoppingCart = Utils.findRequiredViewAsType(source, R.id.elv_shopping_cart, "field 'elvShoppingCart'", ExpandableListView.class);
    // A view with this id that is not a SmartRefreshLayout fails here with an exception that names
    // the field.
    target.swrShoppingCart = Utils.findRequiredViewAsType(source, R.id.swr_shopping_cart, "field 'swrShoppingCart'", SmartRefreshLayout.class);
    target.llEmptyShoppingCart = Utils.findRequiredViewAsType(source, R.id.ll_empty_shopping_cart, "field 'llEmptyShoppingCart'", LinearLayout.class);
    // Bound without a listener here. The fragment's onClick forwards taps on the check-all icon to
    // it through performClick.
    target.llCheckAll = Utils.findRequiredViewAsType(source, R.id.ll_check_all, "field 'llCheckAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_check_all, "field 'imgCheckAll' and method 'onClick'");
    target.imgCheckAll = Utils.castView(view, R.id.img_check_all, "field 'imgCheckAll'", ImageView.class);
    view7f090211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_order, "field 'btnSubmitOrder' and method 'onClick'");
    target.btnSubmitOrder = Utils.castView(view, R.id.btn_submit_order, "field 'btnSubmitOrder'", TextView.class);
    view7f0900c9 = view;
    // All three listeners call the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tv_cart_count, "field 'tvCartCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRootView = null;
    target.imgClearShoppingCart = null;
    target.elvShoppingCart = null;
    target.swrShoppingCart = null;
    target.llEmptyShoppingCart = null;
    target.llCheckAll = null;
    target.imgCheckAll = null;
    target.tvTotalMoney = null;
    target.btnSubmitOrder = null;
    target.llHeader = null;
    target.tvCartCount = null;

    // Listener removal relies on these saved views, since the fragment's own fields were nulled
    // just above.
    view7f090214.setOnClickListener(null);
    view7f090214 = null;
    view7f090211.setOnClickListener(null);
    view7f090211 = null;
    view7f0900c9.setOnClickListener(null);
    view7f0900c9 = null;
  }
}
