/*
 * Binds SellOrderSearchActivity's seven annotated fields to views in its layout and sends clicks
 * on the search text, the back icon and the eye icon to the activity's onClick. The constructor
 * requires each id to exist with the expected class and keeps the three clickable views. unbind
 * nulls the fields, removes those listeners and throws if it is called a second time.
 */
package com.zenrotor.mall.module.inside.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SellOrderSearchActivity_ViewBinding implements Unbinder {
  private SellOrderSearchActivity target;

  private View tvSearchClickView;

  private View imgSerachBackClickView;

  private View imgSellOrderSearchEyeClickView;

  /**
   * Looks up the views under the window's decor view, so this only works after the activity's
   * content view has been set.
   */
  public SellOrderSearchActivity_ViewBinding(SellOrderSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SellOrderSearchActivity_ViewBinding(final SellOrderSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another class, so the
    // search layout must keep all seven ids.
    target.etSerachKeyword = Utils.findRequiredViewAsType(source, R.id.et_serach_keyword, "field 'etSerachKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClickView = view;
    // The debouncing listener collapses rapid repeat taps into one onClick call. Without it, a
    // double tap on search would send the same page-1 request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcySeach = Utils.findRequiredViewAsType(source, R.id.rcy_seach, "field 'rcySeach'", RecyclerView.class);
    target.swrSearch = Utils.findRequiredViewAsType(source, R.id.swr_search, "field 'swrSearch'", SmartRefreshLayout.class);
    target.llOrderSearchContainer = Utils.findRequiredViewAsType(source, R.id.ll_order_search_container, "field 'llOrderSearchContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_serach_back, "field 'imgSerachBack' and method 'onClick'");
    target.imgSerachBack = Utils.castView(view, R.id.img_serach_back, "field 'imgSerachBack'", ImageView.class);
    imgSerachBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sell_order_search_eye, "field 'imgSellOrderSearchEye' and method 'onClick'");
    target.imgSellOrderSearchEye = Utils.castView(view, R.id.img_sell_order_search_eye, "field 'imgSellOrderSearchEye'", ImageView.class);
    imgSellOrderSearchEyeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target before nulling the fields makes a second unbind fail at the null check
    // instead of nulling the fields again.
    SellOrderSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSerachKeyword = null;
    target.tvSearch = null;
    target.rcySeach = null;
    target.swrSearch = null;
    target.llOrderSearchContainer = null;
    target.imgSerachBack = null;
    target.imgSellOrderSearchEye = null;

    // Removing the listeners drops each view's reference back to the activity held through the
    // captured target.
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
    imgSerachBackClickView.setOnClickListener(null);
    imgSerachBackClickView = null;
    imgSellOrderSearchEyeClickView.setOnClickListener(null);
    imgSellOrderSearchEyeClickView = null;
  }
}
