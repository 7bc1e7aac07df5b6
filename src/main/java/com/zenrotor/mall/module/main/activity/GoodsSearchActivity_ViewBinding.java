/*
 * Finds each of the activity's views under a root view, assigns them to its fields, and attaches
 * click listeners to four of them; unbind reverses both steps. The lookups use
 * Utils.findRequiredView and its typed variants, which throw when an id is missing or its view has
 * the wrong type. In that case the description string names the field in the error.
 */
package com.zenrotor.mall.module.main.activity;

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
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds GoodsSearchActivity's views. Back, the list style switch and search go to onClick(View);
 * the clear-history icon goes to the no-argument onClick().
 */
public class GoodsSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks a binding that is already cleared.
   */
  private GoodsSearchActivity target;

  /**
   * These four fields keep the clickable views (back, list style switch, search, clear history) so
   * unbind can reach them after the activity's fields are nulled.
   */
  private View view7f09025b;

  private View view7f090244;

  private View view7f0906bc;

  private View view7f090213;

  public GoodsSearchActivity_ViewBinding(GoodsSearchActivity target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root for every lookup; the one-argument constructor passes the decor view.
   */
  public GoodsSearchActivity_ViewBinding(final GoodsSearchActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup, so one found view both fills the field and gets the
    // listener.
    View view;
    target.searchToolbar = Utils.findRequiredViewAsType(source, R.id.search_toolbar, "field 'searchToolbar'", Toolbar.class);
    // The description also names the onClick method because this view carries a listener.
    view = Utils.findRequiredView(source, R.id.img_serach_back, "field 'imgSerachBack' and method 'onClick'");
    // castView checks the view already found against the field's type instead of looking it up a
    // second time.
    target.imgSerachBack = Utils.castView(view, R.id.img_serach_back, "field 'imgSerachBack'", ImageView.class);
    view7f09025b = view;
    // Debounced, so a fast double tap counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, so the three views that share onClick(View) reach one method
        // with different arguments.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_list_style_change, "field 'imgListStyleChange' and method 'onClick'");
    target.imgListStyleChange = Utils.castView(view, R.id.img_list_style_change, "field 'imgListStyleChange'", ImageView.class);
    view7f090244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A view with no listener is found and typed in a single call.
    target.etSerachKeyword = Utils.findRequiredViewAsType(source, R.id.et_serach_keyword, "field 'etSerachKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view7f0906bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcySeachList = Utils.findRequiredViewAsType(source, R.id.rcy_seach_list, "field 'rcySeachList'", RecyclerView.class);
    target.rcySeachGrid = Utils.findRequiredViewAsType(source, R.id.rcy_seach_grid, "field 'rcySeachGrid'", RecyclerView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.img_clear_history, "field 'imgClearHistory' and method 'onClick'");
    target.imgClearHistory = Utils.castView(view, R.id.img_clear_history, "field 'imgClearHistory'", ImageView.class);
    view7f090213 = view;
    // This handler takes no view, so the no-argument onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.llHistoryRecord = Utils.findRequiredViewAsType(source, R.id.ll_history_record, "field 'llHistoryRecord'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are.
    GoodsSearchActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing it here is what makes the check above catch a second call.
    this.target = null;

    // Each bound field is set back to null so the activity no longer refers to the views.
    target.searchToolbar = null;
    target.imgSerachBack = null;
    target.imgListStyleChange = null;
    target.etSerachKeyword = null;
    target.tvSearch = null;
    target.rcySeachList = null;
    target.rcySeachGrid = null;
    target.flowlayout = null;
    target.imgClearHistory = null;
    target.llHistoryRecord = null;

    // Removing the listeners drops the views' references to the activity.
    view7f09025b.setOnClickListener(null);
    // Each stored view is dropped after its listener is removed, so this object holds no views
    // either.
    view7f09025b = null;
    view7f090244.setOnClickListener(null);
    view7f090244 = null;
    view7f0906bc.setOnClickListener(null);
    view7f0906bc = null;
    view7f090213.setOnClickListener(null);
    view7f090213 = null;
  }
}
