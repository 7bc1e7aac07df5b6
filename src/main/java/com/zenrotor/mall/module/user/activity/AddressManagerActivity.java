/*
 * Shows the member's addresses in a paged list and lets the member set a default, edit, delete,
 * add or pick one. The field page is shared by every load. A pull to refresh, an address change
 * event, a new default and a deletion each reset it to 1, and a load-more raises it.
 * getAddressList replaces the list on page 1 and appends on later pages. The activity registers
 * with EventBus when its views are set up and unregisters in onDestroy. It listens for
 * AddressChangedEvent, and when typego is "1" it also posts one.
 */
package com.zenrotor.mall.module.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenrotor.mall.R;
import com.zenrotor.mall.base.BasePresenter;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.event.AddressChangedEvent;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.order.entity.AddressBean;
import com.zenrotor.mall.module.order.entity.OrderAddressBean;
import com.zenrotor.mall.module.user.api.ModuleUserApi;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.old.MyUtils.PutAddressBean;
import com.zenrotor.mall.old.bean.Event_Address;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.CustomRefreshHeader;
import com.zenrotor.mall.view.EmptyView;
import com.zenrotor.mall.view.dialog.BQJDialog;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.util.List;

/**
 * 地址管理: the member's addresses, 20 a page, with default, edit, delete and add. The "typego"
 * extra says what a tap on an address does: "-1" nothing (managing only), "1" hands it to the
 * order confirm page (AddressChangedEvent), "2" returns it with the "orderId" extra as the
 * "address" result (OrderAddressBean), "13" hands it to the exchange page (Event_Address, tag
 * "hh13").
 */
public class AddressManagerActivity extends KBaseActivity<BasePresenter> implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * A page with fewer rows than this is treated as the last one.
     */
    private static final int PAGE_SIZE = 20;
    private SmartRefreshLayout srfAddress;
    private AddressAdapter addressAdapter;
    /**
     * The 1-based number of the page last requested. It is lowered again when a later page fails.
     */
    private int page = 1;

    public static void jumpAddressManagerActivity(Activity activity, String typego) {
        Intent intent = new Intent(activity, AddressManagerActivity.class);
        intent.putExtra("typego", typego);
        activity.startActivity(intent);
    }

    private String getTypego() {
        // Null when the extra was not given.
        return getIntent().getStringExtra("typego");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_address_manager;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Only "-1" gets the managing title. Any other value, or no value, gets the choosing
        // title.
        initToolBar(true, "-1".equals(getTypego()) ? "地址管理" : "选择收货地址");
        // Saving on the add/edit page posts AddressChangedEvent; the list reloads on it.
        EventBus.getDefault().register(this);
        srfAddress = findViewById(R.id.srf_address);
        srfAddress.setRefreshHeader(new CustomRefreshHeader(this));
        // The header closes after a fixed 1000 ms delay, not when the answer arrives.
        srfAddress.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getAddressList();
            srfAddress.finishRefresh(1000);
        });
        RecyclerView rcvAddress = findViewById(R.id.rcv_address);
        rcvAddress.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        addressAdapter = new AddressAdapter();
        addressAdapter.setEmptyView(new EmptyView.Builder(this).logo(R.mipmap.ic_empty_data).title("还没有收货地址哦~").build());
        rcvAddress.setAdapter(addressAdapter);
        addressAdapter.setOnLoadMoreListener(this, rcvAddress);
        // A tap on the row itself picks the address. The controls inside the row are handled by
        // the child listener below.
        addressAdapter.setOnItemClickListener((adapter, view, position) -> chooseAddress(addressAdapter.getItem(position)));
        addressAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AddressBean address = addressAdapter.getItem(position);
            if (address == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.ll_set_default:
                    // Tapping the default control of the current default sends no request.
                    if (!address.getDef()) {
                        setDefaultAddress(address);
                    }
                    break;
                case R.id.tv_edit:
                    // Edit passes a copy of the address, and add passes null.
                    AddAddressActivity.jumpAddAddressActivity(this, toPutAddressBean(address));
                    break;
                case R.id.tv_delete:
                    confirmDelete(address);
                    break;
                default:
                    break;
            }
        });
        findViewById(R.id.tv_add_address).setOnClickListener(v -> AddAddressActivity.jumpAddAddressActivity(this, null));
    }

    @Override
    protected void initData() {
        getAddressList();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initView, so the destroyed activity stops receiving
        // address events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any address change event reloads the list from the first page.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    private void addressChanged(AddressChangedEvent event) {
        page = 1;
        getAddressList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request. The failure branch of getAddressList lowers it again.
        page++;
        getAddressList();
    }

    private void getAddressList() {
        ModuleUserApi.getAddressList(BQJSPUtils.getMemberId(this), null, page, new JsonCallback<BQJResponse<com.zenrotor.mall.module.user.entity.AddressBean>>() {
            @Override
            public void onSuccess(Response<BQJResponse<com.zenrotor.mall.module.user.entity.AddressBean>> response) {
                // An answer that arrives while the activity is finishing is dropped.
                if (isFinishing()) {
                    return;
                }
                // Example: if page 3 fails, page goes back to 2, so the next load-more asks for
                // page 3 again. A failed first page only shows the message and keeps the current
                // list.
                if (response.body().getCode() != 0 || response.body().getData() == null) {
                    ToastUtils.showShortToast(AddressManagerActivity.this, response.body().getMessage());
                    if (page > 1) {
                        page--;
                        addressAdapter.loadMoreFail();
                    }
                    return;
                }
                List<AddressBean> rows = response.body().getData().getRows();
                // Page 1 replaces the whole list, so a reload after a change drops the pages
                // loaded before it.
                if (page == 1) {
                    addressAdapter.setNewData(rows);
                } else {
                    addressAdapter.loadMoreComplete();
                    if (rows != null) {
                        addressAdapter.addData(rows);
                    }
                }
                // Example: 45 addresses arrive as 20, 20 and 5, and the short third page ends
                // loading. With exactly 40, the third page is empty or null and ends it the same
                // way. The true argument hides the end footer.
                if (rows == null || rows.size() < PAGE_SIZE) {
                    addressAdapter.loadMoreEnd(true);
                }
                addressAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setDefaultAddress(AddressBean address) {
        // Sends true to make the address the default, then reloads from page 1 so every row's
        // default mark is redrawn from the server.
        ModuleUserApi.setDefaultAddress(BQJSPUtils.getMemberId(this), address.getAddressId(), true, new JsonCallback<BQJResponse<Object>>() {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                if (response.body().getCode() == 0) {
                    page = 1;
                    getAddressList();
                } else {
                    ToastUtils.showShortToast(AddressManagerActivity.this, response.body().getMessage());
                }
            }
        });
    }

    private void confirmDelete(AddressBean address) {
        // The address is deleted only when the dialog's confirm button is pressed. The cancel
        // button does nothing.
        new BQJDialog(this).setTitle("删除地址")
                .setMessage("确定删除该收货地址吗？")
                .setYes("删除")
                .setNo("取消")
                .setOnClickBottomListener(new BQJDialog.OnClickBottomListener() {
                    @Override
                    public void onYesClick() {
                        deleteAddress(address);
                    }

                    @Override
                    public void onNoClick() {
                    }
                })
                .show();
    }

    private void deleteAddress(AddressBean address) {
        ModuleUserApi.deleteAddress(BQJSPUtils.getMemberId(this), address.getAddressId(), new JsonCallback<BQJResponse<Object>>() {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                // The message is shown either way. Only success reloads the list.
                ToastUtils.showShortToast(AddressManagerActivity.this, response.body().getMessage());
                if (response.body().getCode() == 0) {
                    page = 1;
                    getAddressList();
                }
            }
        });
    }

    /**
     * Hands the tapped address to the page that opened this one, as typego says.
     */
    private void chooseAddress(AddressBean address) {
        if (address == null) {
            return;
        }
        // String.valueOf turns a missing extra into "null", which falls to the default case, so it
        // behaves like "-1".
        switch (String.valueOf(getTypego())) {
            case "1":
                EventBus.getDefault().post(new AddressChangedEvent(address));
                finish();
                break;
            case "2":
                // Passes through the orderId extra of the opening intent, together with the
                // zzSendFlag of the address.
                OrderAddressBean orderAddress = new OrderAddressBean(getIntent().getStringExtra("orderId"), address.getReceiveName(),
                        address.getReceivePhone(), address.getProvince(), address.getCity(), address.getArea(), address.getAddress(),
                        address.isZzSendFlag());
                setResult(RESULT_OK, new Intent().putExtra("address", orderAddress));
                finish();
                break;
            case "13":
                // Posted with the tag "hh13", so only subscribers that use that tag receive it.
                EventBus.getDefault().post(new Event_Address(address.getReceiveName(), address.getReceivePhone(), address.getProvince(),
                        address.getCity(), address.getArea(), address.getAddress()), "hh13");
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Copies each field the add/edit page takes, including the address id and the default flag.
     */
    private static PutAddressBean toPutAddressBean(AddressBean address) {
        PutAddressBean bean = new PutAddressBean();
        bean.setAddressId(address.getAddressId());
        bean.setReceiveName(address.getReceiveName());
        bean.setReceivePhone(address.getReceivePhone());
        bean.setProvince(address.getProvince());
        bean.setCity(address.getCity());
        bean.setArea(address.getArea());
        bean.setAddress(address.getAddress());
        bean.setDef(address.getDef());
        bean.setZzSendFlag(address.isZzSendFlag());
        return bean;
    }

    /**
     * One address a row: receiver, phone, full address, and the default / edit / delete controls.
     */
    private static class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
        AddressAdapter() {
            super(R.layout.item_address_manager);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, AddressBean item) {
            // The three controls are registered here for the child click listener set in initView.
            // The default text and the image below both follow getDef.
            helper.setText(R.id.tv_receiver_name, item.getReceiveName())
                    .setText(R.id.tv_receiver_phone, item.getReceivePhone())
                    .setText(R.id.tv_address, item.getProvince() + item.getCity() + item.getArea() + item.getAddress())
                    .setText(R.id.tv_default, item.getDef() ? "默认地址" : "设为默认")
                    .addOnClickListener(R.id.ll_set_default, R.id.tv_edit, R.id.tv_delete);
            ImageView imgDefault = helper.getView(R.id.img_default);
            imgDefault.setImageResource(item.getDef() ? R.mipmap.ic_address_checked : R.mipmap.ic_address_unchcked);
        }
    }
}
