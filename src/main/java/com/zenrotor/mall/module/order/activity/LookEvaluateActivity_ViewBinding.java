/*
 * Fills a LookEvaluateActivity's fields with thirteen views from its layout, eight of them
 * StarRatingView, and clears them again. The one-argument constructor searches the window's decor
 * view, so the content view must be set first; unbind nulls the fields once and throws if called
 * again.
 */
package com.zenrotor.mall.module.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;
import com.zenrotor.mall.old.MyUtils.StarRatingView;
import com.zenrotor.mall.view.NineGridView;

public class LookEvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null means the bindings are already cleared.
   */
  private LookEvaluateActivity target;

  public LookEvaluateActivity_ViewBinding(LookEvaluateActivity target) {
    // Works only after the activity's content layout is set, because every lookup below searches
    // this decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LookEvaluateActivity_ViewBinding(LookEvaluateActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing from
    // source or the view has another class, so a layout edit fails at bind time rather than as a
    // later NullPointerException.
    target.srvNewSpeed = Utils.findRequiredViewAsType(source, R.id.srv_new_speed, "field 'srvNewSpeed'", StarRatingView.class);
    target.srvFashion = Utils.findRequiredViewAsType(source, R.id.srv_fashion, "field 'srvFashion'", StarRatingView.class);
    target.srvQuality = Utils.findRequiredViewAsType(source, R.id.srv_quality, "field 'srvQuality'", StarRatingView.class);
    target.srvMadeInChina = Utils.findRequiredViewAsType(source, R.id.srv_made_in_china, "field 'srvMadeInChina'", StarRatingView.class);
    target.tvBrandEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_brand_evaluate, "field 'tvBrandEvaluate'", TextView.class);
    target.imgClientServiceAvatar = Utils.findRequiredViewAsType(source, R.id.img_client_service_avatar, "field 'imgClientServiceAvatar'", ImageView.class);
    target.ngImg = Utils.findRequiredViewAsType(source, R.id.ng_img, "field 'ngImg'", NineGridView.class);
    target.tvClientServiceName = Utils.findRequiredViewAsType(source, R.id.tv_client_service_name, "field 'tvClientServiceName'", TextView.class);
    target.srvReplySpeed = Utils.findRequiredViewAsType(source, R.id.srv_reply_speed, "field 'srvReplySpeed'", StarRatingView.class);
    target.srvDealWithQuestion = Utils.findRequiredViewAsType(source, R.id.srv_deal_with_question, "field 'srvDealWithQuestion'", StarRatingView.class);
    target.srvDealWithManner = Utils.findRequiredViewAsType(source, R.id.srv_deal_with_manner, "field 'srvDealWithManner'", StarRatingView.class);
    target.srvReturnVisit = Utils.findRequiredViewAsType(source, R.id.srv_return_visit, "field 'srvReturnVisit'", StarRatingView.class);
    target.tvClientServiceEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_client_service_evaluate, "field 'tvClientServiceEvaluate'", TextView.class);
  }

  @Override
  public void unbind() {
    LookEvaluateActivity target = this.target;
    // Taking and clearing the reference first makes a second unbind throw rather than silently
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object may live on;
    // calling a method on any of them after this throws NullPointerException.
    target.srvNewSpeed = null;
    target.srvFashion = null;
    target.srvQuality = null;
    target.srvMadeInChina = null;
    target.tvBrandEvaluate = null;
    target.imgClientServiceAvatar = null;
    target.ngImg = null;
    target.tvClientServiceName = null;
    target.srvReplySpeed = null;
    target.srvDealWithQuestion = null;
    target.srvDealWithManner = null;
    target.srvReturnVisit = null;
    target.tvClientServiceEvaluate = null;
  }
}
