/*
 * Looks up fifteen of the dialog's views inside a source view, casts each to its widget type and
 * stores it in the dialog's fields, then wires five of them to the dialog's single OnClick(View)
 * handler. All binding happens in the constructor, so the dialog's fields are filled only once it
 * returns. unbind reverses this by nulling those fields and detaching the five listeners, and it
 * may run only once. The saved View fields let unbind reach the clickable views after the dialog's
 * own fields have been cleared.
 */
package com.zenrotor.mall.view.popupwindow;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.zenrotor.mall.R;
import com.wuhenzhizao.sku.view.SkuSelectScrollView;

public class MutilSkuChooseDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled here; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private MutilSkuChooseDialog target;

  /**
   * This and the four View fields below keep the clickable views apart from the dialog's fields,
   * so their listeners can still be removed after those fields are nulled.
   */
  private View gwcppImgView;

  private View gwcppGobackView;

  private View gwcppAddView;

  private View gwcppDeleteView;

  private View gwcppBtnView;

  public MutilSkuChooseDialog_ViewBinding(MutilSkuChooseDialog target) {
    // The dialog itself serves as the search root, which compiles only because the dialog type is
    // a View.
    this(target, target);
  }

  public MutilSkuChooseDialog_ViewBinding(final MutilSkuChooseDialog target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, with the quoted field and method names in the
    // message; castView throws the same way if the view is not a YLCircleImageView.
    view = Utils.findRequiredView(source, R.id.gwcpp_img, "field 'gwcppImg' and method 'OnClick'");
    target.gwcppImg = Utils.castView(view, R.id.gwcpp_img, "field 'gwcppImg'", YLCircleImageView.class);
    gwcppImgView = view;
    // The debouncing listener drops a tap that arrives while an earlier click is still being
    // handled. The tapped view is passed on so OnClick can branch on its id, since all five
    // clickable views share that one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gwcpp_goback, "field 'gwcppGoback' and method 'OnClick'");
    target.gwcppGoback = Utils.castView(view, R.id.gwcpp_goback, "field 'gwcppGoback'", ImageView.class);
    gwcppGobackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views without a click binding are found and cast in a single call.
    target.gwcppPrice = Utils.findRequiredViewAsType(source, R.id.gwcpp_price, "field 'gwcppPrice'", TextView.class);
    target.tvInventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'tvInventory'", TextView.class);
    target.gwcppXuanze = Utils.findRequiredViewAsType(source, R.id.gwcpp_xuanze, "field 'gwcppXuanze'", TextView.class);
    target.gwcppRl1 = Utils.findRequiredViewAsType(source, R.id.gwcpp_rl1, "field 'gwcppRl1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.gwcpp_add, "field 'gwcppAdd' and method 'OnClick'");
    target.gwcppAdd = Utils.castView(view, R.id.gwcpp_add, "field 'gwcppAdd'", TextView.class);
    gwcppAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.gwcppEdt = Utils.findRequiredViewAsType(source, R.id.gwcpp_edt, "field 'gwcppEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.gwcpp_delete, "field 'gwcppDelete' and method 'OnClick'");
    target.gwcppDelete = Utils.castView(view, R.id.gwcpp_delete, "field 'gwcppDelete'", TextView.class);
    gwcppDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.gwcppWywy = Utils.findRequiredViewAsType(source, R.id.gwcpp_wywy, "field 'gwcppWywy'", RelativeLayout.class);
    // Bound as a plain View, so no cast is made and any widget type is accepted.
    target.viewCountDownDivider = Utils.findRequiredView(source, R.id.view_count_down_divider, "field 'viewCountDownDivider'");
    view = Utils.findRequiredView(source, R.id.gwcpp_btn, "field 'gwcppBtn' and method 'OnClick'");
    target.gwcppBtn = Utils.castView(view, R.id.gwcpp_btn, "field 'gwcppBtn'", Button.class);
    gwcppBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.gwcppBc = Utils.findRequiredViewAsType(source, R.id.gwcpp_bc, "field 'gwcppBc'", LinearLayout.class);
    target.scrollSkuList = Utils.findRequiredViewAsType(source, R.id.scroll_sku_list, "field 'scrollSkuList'", SkuSelectScrollView.class);
    target.tvActivityDetails = Utils.findRequiredViewAsType(source, R.id.tv_acitivity_details, "field 'tvActivityDetails'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied into a local before the field is cleared, so the rest of the method can still reach
    // the dialog.
    MutilSkuChooseDialog target = this.target;
    // A second call finds the field already null and fails here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gwcppImg = null;
    target.gwcppGoback = null;
    target.gwcppPrice = null;
    target.tvInventory = null;
    target.gwcppXuanze = null;
    target.gwcppRl1 = null;
    target.gwcppAdd = null;
    target.gwcppEdt = null;
    target.gwcppDelete = null;
    target.gwcppWywy = null;
    target.viewCountDownDivider = null;
    target.gwcppBtn = null;
    target.gwcppBc = null;
    target.scrollSkuList = null;
    target.tvActivityDetails = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the dialog.
    gwcppImgView.setOnClickListener(null);
    gwcppImgView = null;
    gwcppGobackView.setOnClickListener(null);
    gwcppGobackView = null;
    gwcppAddView.setOnClickListener(null);
    gwcppAddView = null;
    gwcppDeleteView.setOnClickListener(null);
    gwcppDeleteView = null;
    gwcppBtnView.setOnClickListener(null);
    gwcppBtnView = null;
  }
}
