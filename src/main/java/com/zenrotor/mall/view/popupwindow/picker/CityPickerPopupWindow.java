/*
 * Presents a three-level province, city and district picker inside a bottom popup, filling one
 * shared list view from the parsed address tree. Row taps go through selectedList, which records
 * the choice on the current level's adapter, builds the next level's adapter from the chosen
 * item's child list and posts that list to mHandler. The handler stores the list, swaps the
 * adapter and advances tabIndex only when the list is non-empty. The shared tabIndex field decides
 * which adapter a row tap reads, how the tabs are styled and where the animated underline goes.
 * Picking a district reads back the selected province and city by adapter position, reports all
 * three to the listener and dismisses the popup.
 */
package com.zenrotor.mall.view.popupwindow.picker;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.utils.ScreenUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.popupwindow.picker.adapter.AreaAdapter;
import com.zenrotor.mall.view.popupwindow.picker.adapter.CityAdapter;
import com.zenrotor.mall.view.popupwindow.picker.adapter.ProvinceAdapter;
import com.zenrotor.mall.view.popupwindow.picker.bean.AddressBean;
import com.zenrotor.mall.view.popupwindow.picker.helper.DistrictParseHelper;
import com.zenrotor.mall.view.popupwindow.picker.helper.OnCityItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;

public class CityPickerPopupWindow extends BottomPopupView {

    // tab 选项
    public static final int INDEX_INVALID = -1;
    public static final int INDEX_TAB_PROVINCE = 0;
    public static final int INDEX_TAB_CITY = 1;
    public static final int INDEX_TAB_AREA = 2;
    /**
     * Current level shown in the list, one of the INDEX_TAB_* values. selectedList reads it to
     * decide which adapter a tapped row belongs to, so it must always match the adapter installed
     * on bqjListView.
     */
    private int tabIndex = 0;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.selected_line)
    View selectedLine;
    @BindView(R.id.bqj_list_view)
    BQJListView bqjListView;
    OnCityItemClickListener mCityItemClickListener;
    private DistrictParseHelper parseHelper;
    /**
     * Only mHandler sets cityList and areaList, so they stay null until the first province or city
     * is picked. updateTabVisible and callback treat null and empty the same way.
     */
    private ArrayList<AddressBean> provinceList = null;
    private ArrayList<AddressBean> cityList = null;
    private ArrayList<AddressBean> areaList = null;
    private ProvinceAdapter mProvinceAdapter;//省份
    private CityAdapter mCityAdapter;//城市
    private AreaAdapter mAreaAdapter;//县区
    /**
     * Bound to the looper of the thread that builds the popup, so a list posted from selectedList
     * is installed after the click handler returns. For the city and district cases an empty child
     * list leaves tabIndex unchanged, so the user stays on the current level. In every case the
     * tab styles and underline are then refreshed from tabIndex.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                case INDEX_TAB_PROVINCE:
                    provinceList = (ArrayList<AddressBean>) msg.obj;
                    mProvinceAdapter.notifyDataSetChanged();
                    bqjListView.setAdapter(mProvinceAdapter);
                    break;
                case INDEX_TAB_CITY:
                    cityList = (ArrayList<AddressBean>) msg.obj;
                    mCityAdapter.notifyDataSetChanged();
                    if (cityList != null && !cityList.isEmpty()) {
                        bqjListView.setAdapter(mCityAdapter);
                        tabIndex = INDEX_TAB_CITY;
                    }
                    break;
                case INDEX_TAB_AREA:
                    areaList = (ArrayList<AddressBean>) msg.obj;
                    mAreaAdapter.notifyDataSetChanged();
                    if (areaList != null && !areaList.isEmpty()) {
                        bqjListView.setAdapter(mAreaAdapter);
                        tabIndex = INDEX_TAB_AREA;
                    }
                    break;
            }
            updateTabsStyle(tabIndex);
            updateIndicator();
            return true;
        }
    });

    public CityPickerPopupWindow(Context context, OnCityItemClickListener onCityItemClickListener) {
        super(context);
        this.mCityItemClickListener = onCityItemClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must come first because initView and the handler use the bound views. The helper
        // is kept across onCreate calls and parsed only while its province list is empty, so a
        // populated helper is not parsed again.
        ButterKnife.bind(this);
        tabIndex = 0;
        if (parseHelper == null) {
            parseHelper = new DistrictParseHelper();
        }
        if (parseHelper.getProvinceBeanArrayList().isEmpty()) {
            parseHelper.initData(getContext());
        }
        initView();
    }


    private void initView() {
        bqjListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                selectedList(position);
            }
        });
        // Starts on the province level: style -1 shows only the province tab, and the underline
        // moves under it once layout has run.
        updateIndicator();
        updateTabsStyle(-1);
        setProvinceListData();
    }

    /**
     * Routes a row tap by tabIndex. A province or city pick resets the next level's label to the
     * prompt text, marks the row on its adapter, builds the next adapter from the item's
     * getNextList and posts that list with the next level's code. A district pick ends the flow
     * through callback.
     */
    private void selectedList(int position) {
        switch (tabIndex) {
            case INDEX_TAB_AREA://选中区县
                AddressBean areaBean = mAreaAdapter.getItem(position);
                if (areaBean != null) {
                    callback(areaBean);
                }
                break;
            case INDEX_TAB_CITY://选中城市
                AddressBean item = mCityAdapter.getItem(position);
                if (item != null) {
                    tvCity.setText("" + item.getFullname());
                    tvArea.setText("请选择");
                    mCityAdapter.updateSelectedPosition(position);
                    mCityAdapter.notifyDataSetChanged();
                    //显示区县列表
                    mAreaAdapter = new AreaAdapter(getContext(), item.getNextList());
                    mHandler.sendMessage(Message.obtain(mHandler, INDEX_TAB_AREA, item.getNextList()));
                }
                break;
            case INDEX_TAB_PROVINCE://选中省份
                AddressBean bean1 = mProvinceAdapter.getItem(position);
                if (bean1 != null) {
                    tvProvince.setText("" + bean1.getFullname());
                    tvCity.setText("请选择");
                    mProvinceAdapter.updateSelectedPosition(position);
                    mProvinceAdapter.notifyDataSetChanged();
                    // Dropping the district adapter and list stops updateTabVisible from showing a
                    // district tab left over from the previous province.
                    mAreaAdapter = null;
                    areaList = null;
                    //显示城市列表
                    mCityAdapter = new CityAdapter(getContext(), bean1.getNextList());
                    mHandler.sendMessage(Message.obtain(mHandler, INDEX_TAB_CITY, bean1.getNextList()));
                }
                break;
        }
    }

    /**
     * Reads the parsed provinces. On a null or empty result it shows a parse-failure toast and
     * returns before mProvinceAdapter is created, so the adapter stays null.
     */
    private void setProvinceListData() {
        provinceList = parseHelper.getProvinceBeanArrayList();
        if (provinceList == null || provinceList.isEmpty()) {
            ToastUtils.showShortToast(getContext(), "解析本地城市数据失败！");
            return;
        }
        mProvinceAdapter = new ProvinceAdapter(getContext(), provinceList);
        bqjListView.setAdapter(mProvinceAdapter);
    }

    /**
     * Shows each tab exactly when its level's list is non-empty. For example, after picking a
     * province whose city list is empty, only the province tab stays visible.
     */
    private void updateTabVisible() {
        tvProvince.setVisibility(provinceList != null && !provinceList.isEmpty() ? View.VISIBLE : View.GONE);
        tvCity.setVisibility(cityList != null && !cityList.isEmpty() ? View.VISIBLE : View.GONE);
        tvArea.setVisibility(areaList != null && !areaList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Tab taps revisit a level already reached. Each sets tabIndex, reinstalls that level's stored
     * adapter if one exists and scrolls to its selected row, where a position of -1 means nothing
     * has been picked yet. Text colors stay as they are because updateTabsStyle is not called
     * here.
     */
    @OnClick({R.id.img_close, R.id.tv_province, R.id.tv_city, R.id.tv_area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_province://查看省
                tabIndex = INDEX_TAB_PROVINCE;
                if (mProvinceAdapter != null) {
                    bqjListView.setAdapter(mProvinceAdapter);
                    if (mProvinceAdapter.getSelectedPosition() != -1) {
                        bqjListView.setSelection(mProvinceAdapter.getSelectedPosition());
                    }
                }
                updateTabVisible();
                updateIndicator();
                break;
            case R.id.tv_city://查看市
                tabIndex = INDEX_TAB_CITY;
                if (mCityAdapter != null) {
                    bqjListView.setAdapter(mCityAdapter);
                    if (mCityAdapter.getSelectedPosition() != -1) {
                        bqjListView.setSelection(mCityAdapter.getSelectedPosition());
                    }
                }
                updateTabVisible();
                updateIndicator();
                break;
            case R.id.tv_area://查看区县
                tabIndex = INDEX_TAB_AREA;
                if (mAreaAdapter != null) {
                    bqjListView.setAdapter(mAreaAdapter);
                    if (mAreaAdapter.getSelectedPosition() != -1) {
                        bqjListView.setSelection(mAreaAdapter.getSelectedPosition());
                    }
                }
                updateTabVisible();
                updateIndicator();
                break;
        }
    }

    /**
     * Posting defers the animation until after the pending layout pass, so the tab's X and
     * measured width reflect its current visibility and text when tabSelectedIndicatorAnimation
     * reads them.
     */
    private void updateIndicator() {
        post(new Runnable() {
            @Override
            public void run() {
                switch (tabIndex) {
                    case INDEX_TAB_PROVINCE:
                        tabSelectedIndicatorAnimation(tvProvince).start();
                        break;
                    case INDEX_TAB_CITY:
                        tabSelectedIndicatorAnimation(tvCity).start();
                        break;
                    case INDEX_TAB_AREA:
                        tabSelectedIndicatorAnimation(tvArea).start();
                        break;
                }
            }
        });
    }

    /**
     * Moves the underline from its current X to the tab's X while resizing its layout width from
     * the current value to the tab's measured width, both under one interpolator. For example, a
     * line at X 0 and width 120 heading for a tab at X 150 with width 90 ends at X 150 and width
     * 90. The setLayoutParams call on each frame triggers the relayout.
     */
    private AnimatorSet tabSelectedIndicatorAnimation(final TextView tab) {
        ObjectAnimator indicatorXAnimator =
                ObjectAnimator.ofFloat(
                        selectedLine, "X", selectedLine.getX(), tab.getX());

        final ViewGroup.LayoutParams params = selectedLine.getLayoutParams();
        ValueAnimator indicatorWidthAnimator =
                ValueAnimator.ofInt(params.width, tab.getMeasuredWidth());
        indicatorWidthAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        params.width = (int) animation.getAnimatedValue();
                        selectedLine.setLayoutParams(params);
                    }
                });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.playTogether(indicatorXAnimator, indicatorWidthAnimator);
        return animatorSet;
    }

    /**
     * The parameter shadows the field tabIndex. The current level's tab gets #333333, earlier
     * levels get #eb6f82 and later tabs are hidden, and -1 is treated like the province level.
     */
    private void updateTabsStyle(int tabIndex) {
        switch (tabIndex) {
            case -1:
            case INDEX_TAB_PROVINCE:
                tvProvince.setTextColor(Color.parseColor("#333333"));
                tvProvince.setVisibility(View.VISIBLE);
                tvCity.setVisibility(View.GONE);
                tvArea.setVisibility(View.GONE);
                break;
            case INDEX_TAB_CITY:
                tvProvince.setTextColor(Color.parseColor("#eb6f82"));
                tvCity.setTextColor(Color.parseColor("#333333"));
                tvProvince.setVisibility(View.VISIBLE);
                tvCity.setVisibility(View.VISIBLE);
                tvArea.setVisibility(View.GONE);
                break;
            case INDEX_TAB_AREA:
                tvProvince.setTextColor(Color.parseColor("#eb6f82"));
                tvCity.setTextColor(Color.parseColor("#eb6f82"));
                tvArea.setTextColor(Color.parseColor("#333333"));
                tvProvince.setVisibility(View.VISIBLE);
                tvCity.setVisibility(View.VISIBLE);
                tvArea.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Recovers the province and city by indexing provinceList and cityList with their adapters'
     * selected positions. It passes null for any level with no list, no adapter or no selection.
     * The listener from the constructor is called before dismiss, with no null check on it.
     */
    private void callback(AddressBean areaBean) {
        AddressBean provinceBean = null;
        AddressBean cityBean = null;
        if (provinceList != null && !provinceList.isEmpty() && mProvinceAdapter != null && mProvinceAdapter.getSelectedPosition() != -1) {
            provinceBean = provinceList.get(mProvinceAdapter.getSelectedPosition());
        }
        if (cityList != null && !cityList.isEmpty() && mCityAdapter != null && mCityAdapter.getSelectedPosition() != -1) {
            cityBean = cityList.get(mCityAdapter.getSelectedPosition());
        }
        mCityItemClickListener.onSelected(provinceBean, cityBean, areaBean);
        dismiss();
    }

    /**
     * 80 percent of the screen height, truncated, so a 2340-pixel screen gives 1872.
     */
    @Override
    protected int getPopupHeight() {
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.8);
    }

    /**
     * Same 80 percent figure as getPopupHeight, so the maximum equals the requested height.
     */
    @Override
    protected int getMaxHeight() {
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.8);
    }

    /**
     * Layout inflated as the popup body; it must contain every id that the view binding class
     * looks up.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_city_picker;
    }
}
