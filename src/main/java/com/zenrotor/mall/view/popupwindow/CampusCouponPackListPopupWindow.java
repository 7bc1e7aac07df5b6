/*
 * Shows a centered popup that lists coupon packs and sends the user to a shopping screen when a
 * coupon's use button is tapped. The constructor stores the coupon list. onCreate binds the views
 * with ButterKnife, then initView sizes the container and list from the coupon count, attaches a
 * vertical adapter and fills it. initView needs the bound views, so it must run after
 * ButterKnife.bind. Width is capped by getMaxWidth, and the close image dismisses the popup.
 */
package com.zenrotor.mall.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.module.main.activity.GoodsSearchActivity;
import com.zenrotor.mall.module.main.activity.MainPageActivity;
import com.zenrotor.mall.utils.DisplayUtils;
import com.zenrotor.mall.view.adapter.CouponPackListAdapter;
import com.zenrotor.mall.view.entity.MineCouponBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

public class CampusCouponPackListPopupWindow extends CenterPopupView {

    @BindView(R.id.rl_container)
    LinearLayout rlContainer;
    @BindView(R.id.rcv_big_pack)
    RecyclerView rcvBigPack;
    @BindView(R.id.img_close)
    ImageView imgClose;

    /**
     * Coupons supplied by the caller and read in initView; a null list would fail at the first
     * size() check.
     */
    List<MineCouponBean> mineCouponBeans;

    public CampusCouponPackListPopupWindow(Context context, List<MineCouponBean> mineCouponBeans) {
        super(context);
        this.mineCouponBeans = mineCouponBeans;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_campus_coupon_pack_list;
    }

    @Override
    protected void onCreate() {
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Both casts assume the container's parent is a FrameLayout and the list's parent is a
        // LinearLayout in the popup layout; any other parent type throws ClassCastException.
        FrameLayout.LayoutParams cnsParams = (FrameLayout.LayoutParams) rlContainer.getLayoutParams();
        LinearLayout.LayoutParams recParams = (LinearLayout.LayoutParams) rcvBigPack.getLayoutParams();

        // With two or more coupons the container is 500 and the list 300 through dip2px; with one
        // or none they are 380 and 180, so a single pack gets a shorter dialog.
        if (mineCouponBeans.size() > 1) {
            cnsParams.height = DisplayUtils.dip2px(getContext(), 500);
            recParams.height = DisplayUtils.dip2px(getContext(), 300);
        } else {
            cnsParams.height = DisplayUtils.dip2px(getContext(), 380);
            recParams.height = DisplayUtils.dip2px(getContext(), 180);
        }

        rlContainer.setLayoutParams(cnsParams);
        rcvBigPack.setLayoutParams(recParams);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rcvBigPack.setLayoutManager(linearLayoutManager);
        CouponPackListAdapter couponPackListAdapter = new CouponPackListAdapter();
        rcvBigPack.setAdapter(couponPackListAdapter);

        // This uses the same two-coupon threshold as the height check above: a blank footer 120
        // pixels tall is added after the last card only when the taller layout is in use.
        if (mineCouponBeans.size() >= 2) {
            View footerView = new View(getContext());
            footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
            couponPackListAdapter.addFooterView(footerView);
        }

        couponPackListAdapter.setNewData(mineCouponBeans);
        couponPackListAdapter.notifyDataSetChanged();

        couponPackListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item ends the handler without navigating.
                MineCouponBean mineCouponBean = (MineCouponBean) adapter.getItem(position);
                if (mineCouponBean == null) {
                    return;
                }

                if (view.getId() == R.id.tv_use_at_onece) {
                    // A goods range of exactly "all" opens the main page at index 0; any other
                    // range, including null, opens goods search with the coupon template id and
                    // range. Both paths cast the context to Activity and dismiss the popup after
                    // launching.
                    if ("all".equals(mineCouponBean.getGoodsRange())) {
                        MainPageActivity.jumpMainPageActivity((Activity) getContext(), 0);
                        dismiss();
                    } else {
                        GoodsSearchActivity.jumpGoodsSearchActivity((Activity) getContext(), 3, -1, mineCouponBean.getCouponTemplateId(), mineCouponBean.getGoodsRange());
                        dismiss();
                    }
                }
            }
        });
    }

    @OnClick(R.id.img_close)
    public void onClick() {
        dismiss();
    }

    @Override
    protected int getMaxWidth() {
        return DisplayUtils.dip2px(getContext(), 316f);
    }
}
