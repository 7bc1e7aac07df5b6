/*
 * Finds InputExpressActivity's three clickable views and two input views under a root view and
 * stores them in the activity's fields. Clicks on the three clickable views go through debouncing
 * listeners to the activity's onClick. unbind nulls the fields and detaches the listeners, and
 * throws if it is called a second time.
 */
package com.zenrotor.mall.module.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class InputExpressActivity_ViewBinding implements Unbinder {
  private InputExpressActivity target;

  private View view7f090258;

  private View view7f0902de;

  private View view7f0906e1;

  public InputExpressActivity_ViewBinding(InputExpressActivity target) {
    // The decor view is used as the lookup root, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public InputExpressActivity_ViewBinding(final InputExpressActivity target, View source) {
    this.target = target;

    View view;
    // The id is looked up once, cast into the field, kept for unbind and then given its listener.
    view = Utils.findRequiredView(source, R.id.img_scan_qr_code, "field 'imgScanQrCode' and method 'onClick'");
    target.imgScanQrCode = Utils.castView(view, R.id.img_scan_qr_code, "field 'imgScanQrCode'", ImageView.class);
    view7f090258 = view;
    // Repeat clicks that come in while a previous click is still being handled are dropped, so a
    // double tap on scan or submit acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvExpressName and etExpressNum only get bound; they have no listeners to remove later.
    target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tvExpressName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_express_company, "field 'llChooseExpressCompany' and method 'onClick'");
    target.llChooseExpressCompany = Utils.castView(view, R.id.ll_choose_express_company, "field 'llChooseExpressCompany'", LinearLayout.class);
    view7f0902de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etExpressNum = Utils.findRequiredViewAsType(source, R.id.et_express_num, "field 'etExpressNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f0906e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputExpressActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgScanQrCode = null;
    target.tvExpressName = null;
    target.llChooseExpressCompany = null;
    target.etExpressNum = null;
    target.tvSubmit = null;

    // Removing the listeners drops the views' references to listeners that capture the activity.
    view7f090258.setOnClickListener(null);
    view7f090258 = null;
    view7f0902de.setOnClickListener(null);
    view7f0902de = null;
    view7f0906e1.setOnClickListener(null);
    view7f0906e1 = null;
  }
}
