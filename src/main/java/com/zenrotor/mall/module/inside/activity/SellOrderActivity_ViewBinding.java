/*
 * Binds the views of SellOrderActivity's layout to the activity's fields and sends clicks on eight
 * of them to the activity's single onClick method. The two-argument constructor looks up each id
 * under the given root view and casts it to the field's type. For every clickable view it also
 * keeps a private reference, so unbind can later detach the listener it attached. Calling unbind
 * nulls every bound field on the activity and then removes those listeners. A second call throws,
 * because the target reference is cleared first.
 */
package com.zenrotor.mall.module.inside.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SellOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes this field the marker that the bindings are already
   * gone.
   */
  private SellOrderActivity target;

  /**
   * References to the clickable views are held here, apart from the activity's own fields, because
   * unbind nulls those fields before it removes the listeners.
   */
  private View llChoosedDateClickView;

  private View imgSearchClickView;

  private View llFilterDateClickView;

  private View llDirectlyClickView;

  private View llCultureClickView;

  private View llTeamClickView;

  private View llInvalidClickView;

  private View imgSellOrderEyeClickView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or every required lookup below fails.
   */
  public SellOrderActivity_ViewBinding(SellOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent under source or the view is not of the
   * requested class. A layout change that drops or retypes one of these ids therefore fails at
   * bind time rather than at first use.
   */
  public SellOrderActivity_ViewBinding(final SellOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once, cast into the activity field, stored for unbind and then
    // given a listener. All eight listeners forward to the same target.onClick, which has to tell
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_choosed_date, "field 'llChoosedDate' and method 'onClick'");
    target.llChoosedDate = Utils.castView(view, R.id.ll_choosed_date, "field 'llChoosedDate'", LinearLayout.class);
    llChoosedDateClickView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onClick'");
    target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
    imgSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that take no listener use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.tvChoosedDate = Utils.findRequiredViewAsType(source, R.id.tv_choosed_date, "field 'tvChoosedDate'", TextView.class);
    target.tvFilterDate = Utils.findRequiredViewAsType(source, R.id.tv_filter_date, "field 'tvFilterDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_filter_date, "field 'llFilterDate' and method 'onClick'");
    target.llFilterDate = Utils.castView(view, R.id.ll_filter_date, "field 'llFilterDate'", LinearLayout.class);
    llFilterDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvDirectyly = Utils.findRequiredViewAsType(source, R.id.tv_directyly, "field 'tvDirectyly'", TextView.class);
    // viewDirectly, viewCulture, viewTeam and viewInvalid are bound as plain View, so no cast is
    // checked for them.
    target.viewDirectly = Utils.findRequiredView(source, R.id.view_directly, "field 'viewDirectly'");
    view = Utils.findRequiredView(source, R.id.ll_directly, "field 'llDirectly' and method 'onClick'");
    target.llDirectly = Utils.castView(view, R.id.ll_directly, "field 'llDirectly'", LinearLayout.class);
    llDirectlyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCulture = Utils.findRequiredViewAsType(source, R.id.tv_culture, "field 'tvCulture'", TextView.class);
    target.viewCulture = Utils.findRequiredView(source, R.id.view_culture, "field 'viewCulture'");
    view = Utils.findRequiredView(source, R.id.ll_culture, "field 'llCulture' and method 'onClick'");
    target.llCulture = Utils.castView(view, R.id.ll_culture, "field 'llCulture'", LinearLayout.class);
    llCultureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    target.viewTeam = Utils.findRequiredView(source, R.id.view_team, "field 'viewTeam'");
    view = Utils.findRequiredView(source, R.id.ll_team, "field 'llTeam' and method 'onClick'");
    target.llTeam = Utils.castView(view, R.id.ll_team, "field 'llTeam'", LinearLayout.class);
    llTeamClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInvalid = Utils.findRequiredViewAsType(source, R.id.tv_invalid, "field 'tvInvalid'", TextView.class);
    target.viewInvalid = Utils.findRequiredView(source, R.id.view_invalid, "field 'viewInvalid'");
    view = Utils.findRequiredView(source, R.id.ll_invalid, "field 'llInvalid' and method 'onClick'");
    target.llInvalid = Utils.castView(view, R.id.ll_invalid, "field 'llInvalid'", LinearLayout.class);
    llInvalidClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and its refresh container are bound without listeners; the activity attaches its
    // own.
    target.rcvSellOrder = Utils.findRequiredViewAsType(source, R.id.rcv_sell_order, "field 'rcvSellOrder'", RecyclerView.class);
    target.swrSellOrder = Utils.findRequiredViewAsType(source, R.id.swr_sell_order, "field 'swrSellOrder'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_sell_order_eye, "field 'imgSellOrderEye' and method 'onClick'");
    target.imgSellOrderEye = Utils.castView(view, R.id.img_sell_order_eye, "field 'imgSellOrderEye'", ImageView.class);
    imgSellOrderEyeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTotalMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_money_title, "field 'tvTotalMoneyTitle'", TextView.class);
    target.llTabTitle = Utils.findRequiredViewAsType(source, R.id.ll_tab_title, "field 'llTabTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so its fields can still be nulled after this.target
    // is cleared.
    SellOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any activity code that reads these fields gets null instead of a view.
    target.llChoosedDate = null;
    target.imgSearch = null;
    target.tvChoosedDate = null;
    target.tvFilterDate = null;
    target.llFilterDate = null;
    target.tvTotalMoney = null;
    target.tvDirectyly = null;
    target.viewDirectly = null;
    target.llDirectly = null;
    target.tvCulture = null;
    target.viewCulture = null;
    target.llCulture = null;
    target.tvTeam = null;
    target.viewTeam = null;
    target.llTeam = null;
    target.tvInvalid = null;
    target.viewInvalid = null;
    target.llInvalid = null;
    target.rcvSellOrder = null;
    target.swrSellOrder = null;
    target.imgSellOrderEye = null;
    target.tvTotalMoneyTitle = null;
    target.llTabTitle = null;

    // The anonymous listeners capture the target, so removing them from the views drops the link
    // from each view back to the activity through this binding.
    llChoosedDateClickView.setOnClickListener(null);
    llChoosedDateClickView = null;
    imgSearchClickView.setOnClickListener(null);
    imgSearchClickView = null;
    llFilterDateClickView.setOnClickListener(null);
    llFilterDateClickView = null;
    llDirectlyClickView.setOnClickListener(null);
    llDirectlyClickView = null;
    llCultureClickView.setOnClickListener(null);
    llCultureClickView = null;
    llTeamClickView.setOnClickListener(null);
    llTeamClickView = null;
    llInvalidClickView.setOnClickListener(null);
    llInvalidClickView = null;
    imgSellOrderEyeClickView.setOnClickListener(null);
    imgSellOrderEyeClickView = null;
  }
}
