/*
 * Connects CityPickerPopupWindow's annotated fields and onClick method to views in its inflated
 * layout, in the form ButterKnife generates. The constructor looks up each id under the source
 * view, casts it to the field's type and stores it on the target. It gives the four clickable
 * views a debouncing listener that forwards to target.onClick. unbind later reverses every step,
 * and the clickable views are kept in fields only so their listeners can be removed then.
 */
package com.zenrotor.mall.view.popupwindow.picker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class CityPickerPopupWindow_ViewBinding implements Unbinder {
  private CityPickerPopupWindow target;

  private View imgCloseView;
  private View tvProvinceView;
  private View tvCityView;
  private View tvAreaView;

  /**
   * Uses the popup itself as the root view to search, since CityPickerPopupWindow is a view.
   */
  public CityPickerPopupWindow_ViewBinding(CityPickerPopupWindow target) {
    this(target, target);
  }

  public CityPickerPopupWindow_ViewBinding(final CityPickerPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, naming the field and method
    // from this description string in the message.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onClick'");
    target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
    tvProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // selectedLine and bqjListView take no clicks, so only their fields are assigned and no view
    // reference is kept.
    target.selectedLine = Utils.findRequiredView(source, R.id.selected_line, "field 'selectedLine'");
    target.bqjListView = Utils.findRequiredViewAsType(source, R.id.bqj_list_view, "field 'bqjListView'", BQJListView.class);
  }

  @Override
  public void unbind() {
    CityPickerPopupWindow target = this.target;
    // A second unbind throws because target is already null; clearing target right after the check
    // is what makes that happen.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvArea = null;
    target.selectedLine = null;
    target.bqjListView = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
  }
}
