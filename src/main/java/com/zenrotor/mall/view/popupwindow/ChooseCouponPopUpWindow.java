/*
 * A bottom sheet that lists coupons and lets the user pick at most one of them. The constructor
 * only stores the list, an optional preselected coupon and the callback. onCreate binds the views
 * and then initView wires the adapter and both listeners. The chosen state lives on the
 * MineCouponBean objects in the adapter's data. Tapping a row's check icon sets it to exactly one
 * item, and checking the checkbox clears it on every item. The OK button hands the adapter's
 * chosen coupon to the callback and dismisses; the close icon only dismisses.
 */
package com.zenrotor.mall.view.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.module.user.adapter.MineCouponAdapter;
import com.zenrotor.mall.utils.EmptyUtils;
import com.zenrotor.mall.view.entity.MineCouponBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luliang.shapeutils.DevShapeUtils;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

public class ChooseCouponPopUpWindow extends BottomPopupView {

    @BindView(R.id.rcv_coupon_list)
    RecyclerView rcvCouponList;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ll_choose_coupon)
    LinearLayout llChooseCoupon;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    MineCouponAdapter mineCouponAdapter;
    private List<MineCouponBean> couponBeans;
    private onCouponChoose couponChoose;
    private MineCouponBean mineCouponBean;

    /**
     * Only stores the arguments; the bound views do not exist until onCreate runs, so nothing here
     * touches the UI.
     */
    public ChooseCouponPopUpWindow(Context context, List<MineCouponBean> couponBeans, MineCouponBean mineCouponBean, onCouponChoose couponChoose) {
        super(context);
        this.couponBeans = couponBeans;
        this.couponChoose = couponChoose;
        this.mineCouponBean = mineCouponBean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must come before initView, because initView reads every @BindView field and they
        // are null until bound.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        DevShapeUtils.shape(0).solid(R.color.colorbc)
                .tlRadius(10)
                .trRadius(10)
                .into(llChooseCoupon);
        // Vertical scrolling is turned off for the list's own layout manager, so the list itself
        // never scrolls vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcvCouponList.setLayoutManager(layoutManager);
        mineCouponAdapter = new MineCouponAdapter(true);
        mineCouponAdapter.setNewData(couponBeans);
        mineCouponAdapter.notifyDataSetChanged();
        rcvCouponList.setAdapter(mineCouponAdapter);
        // A preselection is applied only when one was passed in; with null the adapter keeps
        // whatever choice flags the beans already carry.
        if (mineCouponBean != null) {
            mineCouponAdapter.setChoosedCoupon(mineCouponBean);
        }
        mineCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MineCouponBean couponBean = (MineCouponBean) adapter.getItem(position);
                // Ignores clicks whose position no longer maps to an item.
                if (couponBean == null) return;
                switch (view.getId()) {
                    case R.id.img_check:
                        setChecked(position);
                        break;
                }

            }

        });
        // Checking the box locks it, so a tap cannot uncheck it; only setChecked makes it
        // clickable again. The box therefore acts as the "none of the coupons" state, and checking
        // it clears every coupon's choice flag.
        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbCheck.setClickable(false);
                    if (mineCouponAdapter == null) return;
                    if (EmptyUtils.isEmpty(mineCouponAdapter.getData())) return;
                    for (int i = 0; i < mineCouponAdapter.getData().size(); i++) {
                        mineCouponAdapter.getData().get(i).setChoose(false);
                        mineCouponAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    /**
     * 设置选择的优惠券
     */
    public void setChecked(int position) {
        // With 4 items and position 2, items 0, 1 and 3 become unchosen and item 2 chosen. The
        // checkbox is unchecked and made clickable again. Its listener sees isChecked false and
        // does nothing. A position outside the list clears every item and leaves the checkbox
        // alone.
        List<MineCouponBean> data = mineCouponAdapter.getData();
        if (EmptyUtils.isEmpty(data)) return;
        for (int i = 0; i < data.size(); i++) {
            if (position == i) {
                cbCheck.setChecked(false);
                cbCheck.setClickable(true);
                data.get(i).setChoose(true);
            } else {
                data.get(i).setChoose(false);
            }
        }
        mineCouponAdapter.setNewData(data);
        mineCouponAdapter.notifyDataSetChanged();


    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_choose_coupon;
    }

    @OnClick({R.id.tv_ok, R.id.img_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // couponChoose is called without a null check, so the constructor must receive a
                // callback. The result is whatever the adapter reports as chosen at the moment of
                // the click.
                couponChoose.onChoose(mineCouponAdapter.getChoosedCoupon());
                dismiss();
                break;
            case R.id.img_close:
                dismiss();
                break;

        }
    }

    public interface onCouponChoose {
        void onChoose(MineCouponBean chooseBean);
    }
}
