/*
 * Connects a SearchAgentActivity.HeaderViewHoder to the views of its inflated header layout and
 * sends two of those views' clicks back to it. The constructor looks up each required view by id
 * and stores it in the holder's fields. It also keeps the two clickable views so that unbind can
 * remove their listeners later. unbind reverses all of this and may run only once per binding.
 */
package com.zenrotor.mall.module.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * SearchAgentActivity$HeaderViewHoder_ViewBinding类 绑定视图 对象
 */
public class SearchAgentActivity$HeaderViewHoder_ViewBinding implements Unbinder {
   /**
    * Set in the constructor and nulled by unbind; a null value here marks the binding as already
    * cleared.
    */
   private SearchAgentActivity.HeaderViewHoder target;

   /**
    * The two clickable views are held here as well as in the target, so unbind can still reach
    * them to remove their listeners after the target's fields are nulled.
    */
   private View inviteCodeCopyView;
   private View imgAgentMoreInfoView;

   public SearchAgentActivity$HeaderViewHoder_ViewBinding(final SearchAgentActivity.HeaderViewHoder target,
                                                          View source) {
      this.target = target;

      // Each required lookup throws if source has no view with that id or the view has another
      // type; the quoted text names the field in that error.
      target.imgAgentHeadPic = Utils.findRequiredViewAsType(source, R.id.img_agent_head_pic, "field 'imgAgentHeadPic'",
            CircleImageView.class);
      target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
      target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'",
            TextView.class);
      View view;
      // This view is both a field and a click source, so it is looked up once and then cast. Its
      // listener passes the clicked view to the holder's onClick, which switches on its id.
      view = Utils.findRequiredView(source, R.id.tv_invite_code_copy, "field 'tvInviteCodeCopy' and method 'onClick'");
      target.tvInviteCodeCopy = Utils.castView(view, R.id.tv_invite_code_copy, "field 'tvInviteCodeCopy'",
            TextView.class);
      inviteCodeCopyView = view;
      // ButterKnife's debouncing listener ignores further clicks on debounced views until a reset
      // posted to the main thread has run.
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
      target.tvHonorLevel = Utils.findRequiredViewAsType(source, R.id.tv_honor_level, "field 'tvHonorLevel'",
            TextView.class);
      target.imgHonorLevelOne = Utils.findRequiredViewAsType(source, R.id.img_honor_level_one, "field 'imgHonorLevelOne'",
            ImageView.class);
      target.imgHonorLevelTwo = Utils.findRequiredViewAsType(source, R.id.img_honor_level_two, "field 'imgHonorLevelTwo'",
            ImageView.class);
      target.imgHonorLevelThree = Utils.findRequiredViewAsType(source, R.id.img_honor_level_three,
            "field 'imgHonorLevelThree'", ImageView.class);
      target.imgHonorLevelFour = Utils.findRequiredViewAsType(source, R.id.img_honor_level_four, "field 'imgHonorLevelFour'",
            ImageView.class);
      target.imgHonorLevelFive = Utils.findRequiredViewAsType(source, R.id.img_honor_level_five, "field 'imgHonorLevelFive'",
            ImageView.class);
      // Same pattern as the copy view: found once, cast into the field and wired to the same
      // onClick.
      view = Utils.findRequiredView(source, R.id.img_agent_more_info, "field 'imgAgentMoreInfo' and method 'onClick'");
      target.imgAgentMoreInfo = Utils.castView(view, R.id.img_agent_more_info, "field 'imgAgentMoreInfo'",
            ImageView.class);
      imgAgentMoreInfoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
   }

   @Override
   public void unbind() {
      // The target is read into a local before the field is nulled, so a second call finds null
      // and throws instead of clearing twice.
      SearchAgentActivity.HeaderViewHoder target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.imgAgentHeadPic = null;
      target.tvUserName = null;
      target.tvInviteCode = null;
      target.tvInviteCodeCopy = null;
      target.tvHonorLevel = null;
      target.imgHonorLevelOne = null;
      target.imgHonorLevelTwo = null;
      target.imgHonorLevelThree = null;
      target.imgHonorLevelFour = null;
      target.imgHonorLevelFive = null;
      target.imgAgentMoreInfo = null;

      // Listeners come off only after the fields are cleared; until this point the views are still
      // reachable through these two fields.
      inviteCodeCopyView.setOnClickListener(null);
      inviteCodeCopyView = null;
      imgAgentMoreInfoView.setOnClickListener(null);
      imgAgentMoreInfoView = null;
   }
}
