/*
 * Binds SearchAgentActivity's view fields to views found by id under a root view, wires two of
 * those views to the activity's onClick(View), and undoes all of it in unbind(). The constructor
 * must run after the activity's layout is in place, because each required lookup fails when its id
 * is absent. unbind() may be called only once.
 */
package com.zenrotor.mall.module.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchAgentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(). A null value afterwards marks the bindings as cleared.
   */
  private SearchAgentActivity target;

  /**
   * Kept so unbind() can detach the click listener from the back image view.
   */
  private View viewImgSerachBack;

  /**
   * Kept so unbind() can detach the click listener from the search text view.
   */
  private View viewTvSearch;

  public SearchAgentActivity_ViewBinding(SearchAgentActivity target) {
    // Uses the window's decor view as the lookup root, so the ids may sit anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public SearchAgentActivity_ViewBinding(final SearchAgentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_serach_back, "field 'imgSerachBack' and method 'onClick'");
    target.imgSerachBack = Utils.castView(view, R.id.img_serach_back, "field 'imgSerachBack'", ImageView.class);
    viewImgSerachBack = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSerachKeyword = Utils.findRequiredViewAsType(source, R.id.et_serach_keyword, "field 'etSerachKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcySeach = Utils.findRequiredViewAsType(source, R.id.rcy_seach, "field 'rcySeach'", RecyclerView.class);
    target.swrSearch = Utils.findRequiredViewAsType(source, R.id.swr_search, "field 'swrSearch'", SmartRefreshLayout.class);
    target.searchToolbar = Utils.findRequiredViewAsType(source, R.id.search_toolbar, "field 'searchToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SearchAgentActivity target = this.target;
    // Reading and nulling target first makes a second unbind() throw here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSerachBack = null;
    target.etSerachKeyword = null;
    target.tvSearch = null;
    target.rcySeach = null;
    target.swrSearch = null;
    target.searchToolbar = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the activity.
    viewImgSerachBack.setOnClickListener(null);
    viewImgSerachBack = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
