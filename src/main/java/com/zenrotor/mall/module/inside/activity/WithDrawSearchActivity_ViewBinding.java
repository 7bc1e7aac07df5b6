/*
 * Connects the annotated fields and the onClick handler of WithDrawSearchActivity to the views of
 * its layout, and releases them again. The constructor finds each required view by ID under the
 * given root and casts it to the field's type. It also attaches listeners to the back image and
 * the search text that forward clicks to target.onClick. unbind may run once: it clears the
 * activity's view fields and removes both listeners, so the views no longer refer to the activity.
 */
package com.zenrotor.mall.module.inside.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WithDrawSearchActivity_ViewBinding implements Unbinder {
  private WithDrawSearchActivity target;

  /**
   * Clicked views are kept so unbind can remove their listeners.
   */
  private View imgSearchBackView;

  private View tvSearchView;

  @UiThread
  public WithDrawSearchActivity_ViewBinding(WithDrawSearchActivity target) {
    // The window's decor view serves as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawSearchActivity_ViewBinding(final WithDrawSearchActivity target, View source) {
    this.target = target;

    target.searchToolBar = Utils.findRequiredViewAsType(source, R.id.search_toolbar, "field 'searchToolBar'", Toolbar.class);
    View view;
    // findRequiredView throws when the ID is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_serach_back, "field 'imgSearchBack' and method 'onClick'");
    target.imgSearchBack = Utils.castView(view, R.id.img_serach_back, "field 'imgSearchBack'", ImageView.class);
    imgSearchBackView = view;
    // The debouncing listener drops click events that arrive in quick succession, so one tap leads
    // to one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_serach_keyword, "field 'etSearchKeyword'", EditText.class);
    target.swrSearch = Utils.findRequiredViewAsType(source, R.id.swr_search, "field 'swrSearch'", SmartRefreshLayout.class);
    target.rcvSearch = Utils.findRequiredViewAsType(source, R.id.rcy_seach, "field 'rcvSearch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawSearchActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchToolBar = null;
    target.imgSearchBack = null;
    target.tvSearch = null;
    target.etSearchKeyword = null;
    target.swrSearch = null;
    target.rcvSearch = null;

    imgSearchBackView.setOnClickListener(null);
    imgSearchBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
