/*
 * Shows a centered XPopup dialog that lists coupon beans in a vertical RecyclerView. onCreate
 * binds the views and then runs initView. initView sizes the container and the list by item count,
 * attaches a CouponPackListAdapter with the beans, and handles taps on each item's use-now child.
 * A coupon whose goods range is "all" opens the main page at tab 0. Any other coupon opens goods
 * search with its template id and range. Either tap dismisses the dialog. The bean list must be
 * non-null, because initView calls size() on it.
 */
package com.zenrotor.mall.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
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

public class CouponPackListPopupWindow extends CenterPopupView {
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.rcv_big_pack)
    RecyclerView rcvBigPack;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    /**
     * The list is stored as given and read only in initView, so items added after onCreate show up
     * only if the adapter is told of them elsewhere.
     */
    List<MineCouponBean> mineCouponBeans;

    public CouponPackListPopupWindow(@NonNull Context context, List<MineCouponBean> mineCouponBeans) {
        super(context);
        this.mineCouponBeans = mineCouponBeans;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must come before initView, because initView reads rlContainer and rcvBigPack.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The casts require the container's parent to be a FrameLayout and the list's parent a
        // LinearLayout; any other parent layout throws ClassCastException here.
        FrameLayout.LayoutParams  frameParams = (FrameLayout.LayoutParams) rlContainer.getLayoutParams();
        LinearLayout.LayoutParams  layoutParams = (LinearLayout.LayoutParams) rcvBigPack.getLayoutParams();
        // Two or more beans give a 500dp container with a 300dp list; one bean, or an empty list,
        // gives 380dp with 180dp.
        if (mineCouponBeans.size() > 1) {
            frameParams.height = DisplayUtils.dip2px(getContext(), 500);
            layoutParams.height = DisplayUtils.dip2px(getContext(), 300);
        } else {
            frameParams.height = DisplayUtils.dip2px(getContext(), 380);
            layoutParams.height = DisplayUtils.dip2px(getContext(), 180);
        }
        rlContainer.setLayoutParams(frameParams);
        rcvBigPack.setLayoutParams(layoutParams);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rcvBigPack.setLayoutManager(layoutManager);
        CouponPackListAdapter adapter = new CouponPackListAdapter();
        rcvBigPack.setAdapter(adapter);
        // This is the same threshold as size() > 1 above, so only the taller layout gets a blank
        // 120-pixel footer (pixels, not dp) below the last card.
        if (mineCouponBeans.size() >= 2) {
            View footView = new View(getContext());
            footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
            adapter.addFooterView(footView);
        }
        adapter.setNewData(mineCouponBeans);
        adapter.notifyDataSetChanged();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MineCouponBean mineCouponBean = (MineCouponBean) adapter.getItem(position);
                // A null item ends the handler, so a click that cannot be matched to a bean does
                // nothing.
                if (mineCouponBean == null) {
                    return;
                }
                // Only the use-now child is acted on; taps on other child views registered by the
                // adapter are ignored.
                if (view.getId() == R.id.tv_use_at_onece) {
                    if ("all".equals(mineCouponBean.getGoodsRange())) {
                        // The cast assumes the popup was built with an Activity context; any other
                        // Context throws ClassCastException here.
                        MainPageActivity.jumpMainPageActivity(((Activity)getContext()), 0);
                        dismiss();
                    } else {
                        GoodsSearchActivity.jumpGoodsSearchActivity(((Activity)getContext()), 3, -1,
                                mineCouponBean.getCouponTemplateId(), mineCouponBean.getGoodsRange());
                        dismiss();
                    }
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_coupon_pack_list;
    }

    @Override
    protected int getMaxWidth() {
        // Caps the dialog at 316dp wide, converted to pixels for the current display density.
        return DisplayUtils.dip2px(getContext(), 316);
    }

    @OnClick(R.id.img_close)
    public void onClick() {
        dismiss();
    }
}
