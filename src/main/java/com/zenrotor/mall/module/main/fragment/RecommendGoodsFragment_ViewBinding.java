/*
 * Connects a RecommendGoodsFragment to its inflated layout. The constructor looks up each required
 * view under source, casts it onto the fragment's fields, and wires two of them to the fragment's
 * onClick. Those two views are also kept here so that unbind can detach their listeners. unbind
 * works once after construction; a second call throws.
 */
package com.zenrotor.mall.module.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class RecommendGoodsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null is the state that marks these bindings as
   * already released.
   */
  private RecommendGoodsFragment target;

  private View view7f090330;

  private View view7f0906c1;

  @UiThread
  public RecommendGoodsFragment_ViewBinding(final RecommendGoodsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source, and the
    // quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_recommend_more, "field 'llRecommendMore' and method 'onClick'");
    target.llRecommendMore = Utils.castView(view, R.id.ll_recommend_more, "field 'llRecommendMore'", LinearLayout.class);
    // Kept so that unbind can still reach this view to remove the listener after the fragment's
    // field has been nulled.
    view7f090330 = view;
    // The debouncing listener drops a click that arrives before the previous one has finished
    // dispatching, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcyRecommend = Utils.findRequiredViewAsType(source, R.id.rcy_recommend, "field 'rcyRecommend'", RecyclerView.class);
    target.rcvDetailsDesc = Utils.findRequiredViewAsType(source, R.id.rcv_details_desc, "field 'rcvDetailsDesc'", RecyclerView.class);
    target.rcvSmartRecommend = Utils.findRequiredViewAsType(source, R.id.rcv_smart_recommend, "field 'rcvSmartRecommend'", RecyclerView.class);
    target.llGoodsDesc = Utils.findRequiredViewAsType(source, R.id.ll_goods_desc, "field 'llGoodsDesc'", LinearLayout.class);
    target.llGoodsDescTitle = Utils.findRequiredViewAsType(source, R.id.ll_goods_desc_title, "field 'llGoodsDescTitle'", LinearLayout.class);
    target.imgDetailsSmartRecommend = Utils.findRequiredViewAsType(source, R.id.img_details_smart_recommend, "field 'imgDetailsSmartRecommend'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_see_more_smart_recommend, "field 'tvSeeMoreSmartRecommend' and method 'onClick'");
    target.tvSeeMoreSmartRecommend = Utils.castView(view, R.id.tv_see_more_smart_recommend, "field 'tvSeeMoreSmartRecommend'", TextView.class);
    view7f0906c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendGoodsFragment target = this.target;
    // The field is read into a local and nulled first, so a repeated unbind stops at this check
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRecommendMore = null;
    target.rcyRecommend = null;
    target.rcvDetailsDesc = null;
    target.rcvSmartRecommend = null;
    target.llGoodsDesc = null;
    target.llGoodsDescTitle = null;
    target.imgDetailsSmartRecommend = null;
    target.tvSeeMoreSmartRecommend = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the bound
    // views stop referencing it.
    view7f090330.setOnClickListener(null);
    view7f090330 = null;
    view7f0906c1.setOnClickListener(null);
    view7f0906c1 = null;
  }
}
