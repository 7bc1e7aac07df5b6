/*
 * Shows a full-width popup with a horizontal carousel of upcoming product previews over an
 * activity, and dims that activity's window while it exists. The constructor stores the activity
 * and rows and then calls init. init inflates the layout, configures the carousel and hands the
 * rows to the adapter. Taps on an item's child views open FlutterBoost pages: either a list page,
 * or a detail page carrying that row's id. The close image and the dismiss listener both lead to
 * the overridden dismiss, which restores full window opacity.
 */
package com.zenrotor.mall.view.popupwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.azoft.carousellayoutmanager.CenterScrollListener;
import com.zenrotor.mall.R;
import com.zenrotor.mall.module.main.entity.PreSaleBean;
import com.zenrotor.mall.old.adapter.CarousellayoutAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;

import java.util.HashMap;
import java.util.List;

/**
 * 弹窗-新品预告
 */
public class PreSalePopupWindow extends PopupWindow {


    /**
     * Rows shown in the carousel; init hands this list to the adapter as it is.
     */
    private List<PreSaleBean.RowsBean> preSaleDataList;
    private Activity mContext;

    /**
     * Everything is built here, but the caller still has to show the popup. The activity window is
     * already dimmed once construction finishes and stays dimmed until dismiss runs.
     */
    public PreSalePopupWindow(Activity context, List<PreSaleBean.RowsBean> presales) {
        super(context);
        this.mContext = context;
        this.preSaleDataList = presales;
        init();
    }

    /**
     * 设置透明度
     */
    public void backgroundAlpha(float alpha) {
        // The alpha applies to the whole activity window, not to the popup, and takes effect only
        // when the attributes are written back with setAttributes.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        mContext.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // Runs after the popup closes and sets alpha back to 1, undoing the 0.5 set in init.
        super.dismiss();
        backgroundAlpha(1f);
    }


    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.xpyg_pp, null);
        setContentView(view);
        // Dims the host activity to half opacity so the popup stands out; dismiss sets it back.
        backgroundAlpha(0.5f);
        // Outside touches, together with the non-null background drawable set below, let a tap
        // outside the popup close it.
        setOutsideTouchable(true);
        setTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // -1 and -2 are the framework's MATCH_PARENT and WRAP_CONTENT, so the popup spans the full
        // width and is only as tall as its content.
        setWidth(-1);
        setHeight(-2);
        RecyclerView recyclerView = view.findViewById(R.id.rcv_presale);
        CarousellayoutAdapter adapter = new CarousellayoutAdapter();
        CarouselLayoutManager layoutManager = new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // The zoom listener scales items by their distance from the centre, and at most two items
        // are laid out on view at once.
        layoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());
        layoutManager.setMaxVisibleItems(2);
        // The rows are handed to the adapter and a full refresh is forced so the carousel draws
        // them at once.
        adapter.setNewData(preSaleDataList);
        adapter.notifyDataSetChanged();
        // After a scroll ends, the nearest item is snapped to the centre of the carousel.
        recyclerView.addOnScrollListener(new CenterScrollListener());
        ImageView imgCancel = view.findViewById(R.id.img_close);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up by adapter position, but only the image branch below reads
                // it.
                PreSaleBean.RowsBean itemData = (PreSaleBean.RowsBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.xpyg_moretv:
                        {
                            HashMap<String,Object> params = new HashMap<>();
                            // The list page receives only sourceType 1 and no item id.
                            params.put("sourceType",1);
                            FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                    .pageName("flutterroute://mall/me/home_new_goods_prediction")
                                    .arguments(params)
                                    .build();
                            FlutterBoost.instance().open(options);
                        }
                        break;
                    case R.id.img_goods_pic:
                        {
                            HashMap<String,Object> params = new HashMap<>();
                            // The detail page receives the tapped row's preId, with the same
                            // sourceType 1 as the list page.
                            params.put("id",itemData.getPreId());
                            params.put("sourceType",1);
                            FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                    .pageName("flutterroute://mall/main/new_product_prediciton_details")
                                    .arguments(params)
                                    .build();
                            FlutterBoost.instance().open(options);
                        }
                        break;
                }
            }
        });
        imgCancel.setOnClickListener(v -> dismiss());
        // Every dismissal notifies this listener, which calls the overridden dismiss again so the
        // window opacity ends up at 1.
        setOnDismissListener(() -> dismiss());
    }
}
