/*
 * Bottom sheet that lists the member's saved addresses page by page and lets them pick one or pick
 * a region through a city picker. Either choice is posted as an OtherAddressEvent on the EventBus,
 * and the sheet closes. onCreate sets up the views and loads page 1. The adapter's load-more hook
 * increments page and calls getData again, and the callback replaces or appends rows depending on
 * page. page is the shared cursor, rolled back when a later page returns no data.
 */
package com.zenrotor.mall.view.popupwindow.picker;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.event.OtherAddressEvent;
import com.zenrotor.mall.model.BQJListResponse;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.order.entity.AddressBean;
import com.zenrotor.mall.module.user.api.ModuleUserApi;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ScreenUtils;
import com.zenrotor.mall.utils.ShapeUtils;
import com.zenrotor.mall.view.adapter.AddressPickerAdapter;
import com.zenrotor.mall.view.popupwindow.picker.helper.OnCityItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lzy.okgo.model.Response;

import org.simple.eventbus.EventBus;

public class AddressPickerPopupWindow extends BottomPopupView implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * One-based cursor sent with the list request: 1 means a fresh load that replaces the list,
     * and anything higher appends.
     */
    int page = 1;
    ImageView imgClose;
    RecyclerView rcvAddressList;
    AddressPickerAdapter addressPickerAdapter;
    TextView tvOtherAddress;
    TextView tvEmptyAddress;
    private String mAddressId;

    public AddressPickerPopupWindow(Context context, String addressId) {
        super(context);
        this.mAddressId = addressId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        getData();
    }

    private void getData() {
        ModuleUserApi.userAddressList(BQJSPUtils.getMemberId(getContext()), page, new JsonCallback<BQJResponse<BQJListResponse<AddressBean>>>() {
            @Override
            public void onSuccess(Response<BQJResponse<BQJListResponse<AddressBean>>> response) {
                // A response with no data on page 1 changes nothing; on a later page it counts as
                // a failure.
                if (response != null && response.body().getData() != null) {
                    // On page 1, an empty or missing row list swaps the list for the empty-address
                    // message. Otherwise the rows replace the adapter contents, and load-more
                    // stays enabled only while the server reports another page.
                    if (page == 1) {
                        if (response.body().getData().getRows() == null || response.body().getData().getRows().size() == 0) {
                            tvEmptyAddress.setVisibility(View.VISIBLE);
                            rcvAddressList.setVisibility(View.GONE);
                        } else {
                            addressPickerAdapter.setNewData(response.body().getData().getRows());
                            addressPickerAdapter.setEnableLoadMore(response.body().getData().isHasNextPage());
                            if (!response.body().getData().isHasNextPage()) {
                                addressPickerAdapter.loadMoreEnd();
                            }
                            addressPickerAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Ends the load-more spinner before appending rows; loadMoreEnd on the
                        // last page stops scrolling from triggering further requests.
                        addressPickerAdapter.loadMoreComplete();
                        addressPickerAdapter.addData(response.body().getData().getRows());
                        addressPickerAdapter.setEnableLoadMore(response.body().getData().isHasNextPage());
                        if (!response.body().getData().isHasNextPage()) {
                            addressPickerAdapter.loadMoreEnd();
                        }
                        addressPickerAdapter.notifyDataSetChanged();
                    }
                } else if (page > 1) {
                    page--;
                    addressPickerAdapter.loadMoreFail();
                }
            }
        });
    }

    void initView() {
        imgClose = findViewById(R.id.img_close);
        rcvAddressList = findViewById(R.id.rcv_address_list);
        tvOtherAddress = findViewById(R.id.tv_other_address);
        tvEmptyAddress = findViewById(R.id.tv_empty_address);
        ShapeUtils.shapeFillet(tvOtherAddress, 22, R.color.coloreb6f82);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rcvAddressList.setLayoutManager(layoutManager);
        addressPickerAdapter = new AddressPickerAdapter(mAddressId);
        rcvAddressList.setAdapter(addressPickerAdapter);
        // Ties scrolling to the end of rcvAddressList to onLoadMoreRequested.
        addressPickerAdapter.setOnLoadMoreListener(this, rcvAddressList);
        addressPickerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AddressBean addressBean = (AddressBean) adapter.getItem(position);
                // Marks the tapped address by id in the adapter, then posts the full saved
                // AddressBean and closes.
                addressPickerAdapter.check(addressBean.getAddressId());
                EventBus.getDefault().post(new OtherAddressEvent(addressBean));
                dismiss();
            }
        });
        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOtherAddress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the city picker as its own popup, and this sheet is dismissed straight
                // afterwards rather than waiting for a pick.
                new XPopup.Builder(getContext()).asCustom(new CityPickerPopupWindow(getContext(), new OnCityItemClickListener() {
                    @Override
                    public void onSelected(final com.zenrotor.mall.view.popupwindow.picker.bean.AddressBean province, com.zenrotor.mall.view.popupwindow.picker.bean.AddressBean city, com.zenrotor.mall.view.popupwindow.picker.bean.AddressBean area) {
                        super.onSelected(province, city, area);
                        // Copies only the full names from the picker's region beans into the order
                        // module's AddressBean, with def false and no address id.
                        AddressBean addressBean = new AddressBean();
                        addressBean.setProvince(province.getFullname());
                        addressBean.setCity(city.getFullname());
                        addressBean.setArea(area.getFullname());
                        addressBean.setDef(false);
                        EventBus.getDefault().post(new OtherAddressEvent(addressBean));
                        AddressPickerPopupWindow.this.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }
                })).show();
                dismiss();
            }
        });
    }

    @Override
    protected int getPopupHeight() {
        // The preferred and maximum heights are both 85% of screen height; for example, a 2000px
        // screen gives 1700px.
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.85);
    }

    @Override
    protected int getMaxHeight() {
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.85);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the cursor before fetching; getData's failure branch undoes this if the page
        // brings no data.
        page++;
        getData();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_address_picker;
    }
}
