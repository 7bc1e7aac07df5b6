/*
 * Wires the header holder of MineEvaluateActivity to the views of an inflated header. The
 * constructor looks up each view by id, stores it in the matching holder field and attaches a
 * click listener to the copy-invite-code text that calls the holder's onClick. unbind reverses
 * this by clearing every field and detaching that listener. The holder's fields are filled only
 * between construction and unbind, and unbind can succeed once.
 */
package com.zenrotor.mall.module.inside.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;
import com.zenrotor.mall.old.MyUtils.RatingBars;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineEvaluateActivity$HeaderViewHoder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private MineEvaluateActivity.HeaderViewHoder target;

  /**
   * Kept only so that unbind can remove the click listener from the same view it was added to.
   */
  private View view7f09064a;

  /**
   * Each lookup throws IllegalStateException naming the quoted field when the id is absent from
   * source or the view has the wrong type, so the header layout must contain all nineteen views.
   */
  public MineEvaluateActivity$HeaderViewHoder_ViewBinding(final MineEvaluateActivity.HeaderViewHoder target,
      View source) {
    this.target = target;

    View view;
    target.imgHeadPic = Utils.findRequiredViewAsType(source, R.id.img_head_pic, "field 'imgHeadPic'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    // The copy text is both a field and a click target. It is found once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_invite_code_copy, "field 'tvInviteCodeCopy' and method 'onClick'");
    target.tvInviteCodeCopy = Utils.castView(view, R.id.tv_invite_code_copy, "field 'tvInviteCodeCopy'", TextView.class);
    view7f09064a = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // released, so taps in quick succession are not all forwarded to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rbStartUpdateSpeed = Utils.findRequiredViewAsType(source, R.id.rb_start_update_speed, "field 'rbStartUpdateSpeed'", RatingBars.class);
    target.tvUpdateSpeed = Utils.findRequiredViewAsType(source, R.id.tv_update_speed, "field 'tvUpdateSpeed'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.rbDealWithQuestion = Utils.findRequiredViewAsType(source, R.id.rb_deal_with_question, "field 'rbDealWithQuestion'", RatingBars.class);
    target.tvDealWithQuestion = Utils.findRequiredViewAsType(source, R.id.tv_deal_with_question, "field 'tvDealWithQuestion'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
    target.rbDealWithAttitude = Utils.findRequiredViewAsType(source, R.id.rb_deal_with_attitude, "field 'rbDealWithAttitude'", RatingBars.class);
    target.tvDealWithAttitude = Utils.findRequiredViewAsType(source, R.id.tv_deal_with_attitude, "field 'tvDealWithAttitude'", TextView.class);
    target.imgHonorLevelOne = Utils.findRequiredViewAsType(source, R.id.img_honor_level_one, "field 'imgHonorLevelOne'", ImageView.class);
    target.imgHonorLevelTwo = Utils.findRequiredViewAsType(source, R.id.img_honor_level_two, "field 'imgHonorLevelTwo'", ImageView.class);
    target.imgHonorLevelThree = Utils.findRequiredViewAsType(source, R.id.img_honor_level_three, "field 'imgHonorLevelThree'", ImageView.class);
    target.imgHonorLevelFour = Utils.findRequiredViewAsType(source, R.id.img_honor_level_four, "field 'imgHonorLevelFour'", ImageView.class);
    target.imgHonorLevelFive = Utils.findRequiredViewAsType(source, R.id.img_honor_level_five, "field 'imgHonorLevelFive'", ImageView.class);
    target.rbReturnVisit = Utils.findRequiredViewAsType(source, R.id.rb_return_visit, "field 'rbReturnVisit'", RatingBars.class);
    target.tvReturnVisit = Utils.findRequiredViewAsType(source, R.id.tv_return_visit, "field 'tvReturnVisit'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading the field into a local lets the method null this.target before clearing the views; a
    // second call finds null and throws.
    MineEvaluateActivity.HeaderViewHoder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to header views. Any later use of them
    // through the holder throws NullPointerException.
    target.imgHeadPic = null;
    target.tvNickName = null;
    target.tvInviteCode = null;
    target.tvInviteCodeCopy = null;
    target.rbStartUpdateSpeed = null;
    target.tvUpdateSpeed = null;
    target.tvTotal = null;
    target.rbDealWithQuestion = null;
    target.tvDealWithQuestion = null;
    target.tvAvg = null;
    target.rbDealWithAttitude = null;
    target.tvDealWithAttitude = null;
    target.imgHonorLevelOne = null;
    target.imgHonorLevelTwo = null;
    target.imgHonorLevelThree = null;
    target.imgHonorLevelFour = null;
    target.imgHonorLevelFive = null;
    target.rbReturnVisit = null;
    target.tvReturnVisit = null;

    // Detaching the listener releases the anonymous class, which captures target, from the view.
    view7f09064a.setOnClickListener(null);
    view7f09064a = null;
  }
}
