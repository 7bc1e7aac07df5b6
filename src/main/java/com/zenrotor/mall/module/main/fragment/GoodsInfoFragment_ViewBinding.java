/*
 * Binds the views of the goods-info layout onto fields of GoodsInfoFragment and later releases
 * them. The constructor looks up each view in the given source view by id and casts it to its
 * field's type. For four views (attention, evaluate, one-team count and rule, and address info) it
 * also installs a click listener that forwards to target.onClick. Those four views are kept in
 * fields so that unbind can detach their listeners. The constructor runs once with the inflated
 * root, and unbind may run only once after it; a second call throws IllegalStateException.
 */
package com.zenrotor.mall.module.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GoodsInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  private GoodsInfoFragment target;

  /**
   * Keeps the attention view so unbind can remove its click listener; the next three view fields
   * do the same for the evaluate, one-team rule and address views.
   */
  private View view7f0902cb;

  private View view7f090303;

  private View view7f0904cb;

  private View view7f0902c4;

  /**
   * Every lookup uses findRequiredView or findRequiredViewAsType, so a layout missing any of these
   * ids throws here, with a message naming the field passed as the string argument, instead of
   * leaving a null field.
   */
  public GoodsInfoFragment_ViewBinding(final GoodsInfoFragment target, View source) {
    this.target = target;

    View view;
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    target.tvCouponUsedPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_used_price, "field 'tvCouponUsedPrice'", TextView.class);
    target.llSalesPrice = Utils.findRequiredViewAsType(source, R.id.ll_sales_price, "field 'llSalesPrice'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvExpressPrice = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'tvExpressPrice'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.rcyGoodsLable = Utils.findRequiredViewAsType(source, R.id.rcy_goods_lable, "field 'rcyGoodsLable'", RecyclerView.class);
    // Each clickable view is fetched once, cast into its field, remembered for unbind and then
    // given a listener; the local `view` is reused for all four.
    view = Utils.findRequiredView(source, R.id.ll_attention, "field 'llAttention' and method 'onClick'");
    target.llAttention = Utils.castView(view, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
    view7f0902cb = view;
    // DebouncingOnClickListener hands the click to doClick and suppresses repeat clicks that
    // arrive before the first has been handled; all four listeners call the same target.onClick,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.imgAttention = Utils.findRequiredViewAsType(source, R.id.img_attention, "field 'imgAttention'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_goods_evaluate, "field 'llGoodsEvaluate' and method 'onClick'");
    target.llGoodsEvaluate = Utils.castView(view, R.id.ll_goods_evaluate, "field 'llGoodsEvaluate'", LinearLayout.class);
    view7f090303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvEvaluateCount = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_count, "field 'tvEvaluateCount'", TextView.class);
    target.llEvaluateUser = Utils.findRequiredViewAsType(source, R.id.ll_evaluate_user, "field 'llEvaluateUser'", LinearLayout.class);
    target.imgEvaluateUserAvator = Utils.findRequiredViewAsType(source, R.id.img_evaluate_user_avator, "field 'imgEvaluateUserAvator'", CircleImageView.class);
    target.tvEvaluateUser = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_user, "field 'tvEvaluateUser'", TextView.class);
    target.tvEvaluateContent = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_content, "field 'tvEvaluateContent'", TextView.class);
    target.tvSuperGroupFlag = Utils.findRequiredViewAsType(source, R.id.tv_super_group, "field 'tvSuperGroupFlag'", TextView.class);
    target.llOneTeamPrice = Utils.findRequiredViewAsType(source, R.id.ll_one_team_price, "field 'llOneTeamPrice'", LinearLayout.class);
    target.tvOneTeamPrice = Utils.findRequiredViewAsType(source, R.id.tv_one_team_price, "field 'tvOneTeamPrice'", TextView.class);
    target.tvCostPrice = Utils.findRequiredViewAsType(source, R.id.tv_cost_price, "field 'tvCostPrice'", TextView.class);
    target.tvOneTeamCount = Utils.findRequiredViewAsType(source, R.id.tv_one_team_count, "field 'tvOneTeamCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_one_team_count_and_rule, "field 'rlOneTeamCountAndRule' and method 'onClick'");
    target.rlOneTeamCountAndRule = Utils.castView(view, R.id.rl_one_team_count_and_rule, "field 'rlOneTeamCountAndRule'", RelativeLayout.class);
    view7f0904cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvOneTeamRule = Utils.findRequiredViewAsType(source, R.id.tv_one_team_rule, "field 'tvOneTeamRule'", TextView.class);
    target.llModelStyle = Utils.findRequiredViewAsType(source, R.id.ll_model_style, "field 'llModelStyle'", LinearLayout.class);
    target.rlModelStyle = Utils.findRequiredViewAsType(source, R.id.rl_model_style, "field 'rlModelStyle'", RelativeLayout.class);
    target.rcvModelStyle = Utils.findRequiredViewAsType(source, R.id.rcv_model_style, "field 'rcvModelStyle'", RecyclerView.class);
    target.imgTodayArrive = Utils.findRequiredViewAsType(source, R.id.img_today_arrive, "field 'imgTodayArrive'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_address_info, "field 'llAddressInfo' and method 'onClick'");
    target.llAddressInfo = Utils.castView(view, R.id.ll_address_info, "field 'llAddressInfo'", LinearLayout.class);
    view7f0902c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tv_address_info, "field 'tvAddressInfo'", TextView.class);
    target.llOtherBrandPrice = Utils.findRequiredViewAsType(source, R.id.ll_other_brand_price, "field 'llOtherBrandPrice'", LinearLayout.class);
    target.tvOtherBrandPrice = Utils.findRequiredViewAsType(source, R.id.tv_other_brand_price, "field 'tvOtherBrandPrice'", TextView.class);
    target.tvCutMoney = Utils.findRequiredViewAsType(source, R.id.tv_cut_money, "field 'tvCutMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the fragment's view fields can
    // still be nulled below.
    GoodsInfoFragment target = this.target;
    // A second call finds the field already null and throws, instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views, so the view tree can be
    // released while the fragment object lives on.
    target.tvActivity = null;
    target.tvCouponUsedPrice = null;
    target.llSalesPrice = null;
    target.tvPrice = null;
    target.tvGoodsName = null;
    target.tvExpressPrice = null;
    target.tvSales = null;
    target.tvStock = null;
    target.rcyGoodsLable = null;
    target.llAttention = null;
    target.imgAttention = null;
    target.llGoodsEvaluate = null;
    target.tvEvaluateCount = null;
    target.llEvaluateUser = null;
    target.imgEvaluateUserAvator = null;
    target.tvEvaluateUser = null;
    target.tvEvaluateContent = null;
    target.tvSuperGroupFlag = null;
    target.llOneTeamPrice = null;
    target.tvOneTeamPrice = null;
    target.tvCostPrice = null;
    target.tvOneTeamCount = null;
    target.rlOneTeamCountAndRule = null;
    target.tvOneTeamRule = null;
    target.llModelStyle = null;
    target.rlModelStyle = null;
    target.rcvModelStyle = null;
    target.imgTodayArrive = null;
    target.llAddressInfo = null;
    target.tvAddressInfo = null;
    target.llOtherBrandPrice = null;
    target.tvOtherBrandPrice = null;
    target.tvCutMoney = null;

    // Listeners are cleared after the fields; each anonymous listener captures target, so a
    // listener left on a view would keep the fragment reachable from the view tree.
    view7f0902cb.setOnClickListener(null);
    view7f0902cb = null;
    view7f090303.setOnClickListener(null);
    view7f090303 = null;
    view7f0904cb.setOnClickListener(null);
    view7f0904cb = null;
    view7f0902c4.setOnClickListener(null);
    view7f0902c4 = null;
  }
}
