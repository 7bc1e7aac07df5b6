/*
 * Screen for asking to exchange one order item. It reads the item and order details from launch
 * extras, shows them, and lets the user pick a reason, attach photos and keep the original address
 * or choose a new one. A new address comes back as an EventBus event tagged "hh13"; the activity
 * registers in initView and unregisters in onDestroy. choosePhotoBeanList is created in initData
 * and is shared by the picker callback, the delete handler and the photo adapter. submit validates
 * the form, builds a PostTuikuan and hands it to the presenter, and the presenter's success
 * callback closes the screen.
 */
package com.zenrotor.mall.module.order.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.GlideEngine;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.emun.BQJPremissionEnum;
import com.zenrotor.mall.module.main.adapter.ChoosPhotoAdapter;
import com.zenrotor.mall.module.main.entity.ChoosePhotoBean;
import com.zenrotor.mall.module.order.adapter.OrderListGoodsAdapter;
import com.zenrotor.mall.module.order.contact.ChangeView;
import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.module.order.presenter.ChangePresenter;
import com.zenrotor.mall.module.user.activity.AddressManagerActivity;
import com.zenrotor.mall.old.bean.Event_Address;
import com.zenrotor.mall.old.bean.PostTuikuan;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.entity.RefundOrReturnReasonBean;
import com.zenrotor.mall.view.popupwindow.PremissionPopupWindow;
import com.zenrotor.mall.view.popupwindow.RefundOrReturnDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 申请换货的具体实现view
 */
public class ChangeActivity extends KBaseActivity<ChangePresenter> implements ChangeView, EasyPermissions.PermissionCallbacks {


    /**
     * Request code that links the permission request to the annotated choicePhotoWrapper and to
     * onPermissionsDenied.
     */
    private static final int PRC_PHOTO_PICKER = 1;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.rcv_order_goods)
    RecyclerView rcvOrderGoods;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_change_count)
    TextView tvChangeCount;
    @BindView(R.id.tv_change_reason)
    TextView tvChangeReason;
    @BindView(R.id.rcv_add_picture)
    RecyclerView rcvAddPicture;
    @BindView(R.id.rb_yes)
    RadioButton rbYes;
    @BindView(R.id.rb_no)
    RadioButton rbNo;
    @BindView(R.id.tv_change_address)
    TextView tvChangeAddress;
    @BindView(R.id.tv_origin_address)
    TextView tvOriginAddress;
    @BindView(R.id.ll_is_origin_address)
    LinearLayout llIsOriginAddress;
    @BindView(R.id.tv_receiver_name_and_phone)
    TextView tvReceiverNameAndPhone;
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;
    @BindView(R.id.ll_address_info)
    LinearLayout llAddressInfo;
    @BindView(R.id.et_change_desc)
    EditText etChangeDesc;
    @BindView(R.id.tv_change_cancel)
    TextView tvChangeCancel;
    @BindView(R.id.tv_change_submit)
    TextView tvChangeSubmit;
    /**
     * Built once in initView and shown again each time the reason row is tapped.
     */
    private RefundOrReturnDialog refundOrReturnDialog;
    /**
     * Flipped by the two radio listeners. submit uses it to decide whether a new address is
     * required and sends it as the address flag.
     */
    private boolean isOriginAddress = true;
    ChoosPhotoAdapter choosPhotoAdapter;
    /**
     * Backing list of photo tiles. The picker adds to it, the delete handler removes from it, and
     * it is handed back to the adapter after each change.
     */
    List<ChoosePhotoBean> choosePhotoBeanList;
    @BindView(R.id.ll_change_reason)
    LinearLayout llChangeReason;

    /**
     * Packs the extras that the getters below read back, so the key strings on both sides must
     * match. The goods item is read back as a Serializable.
     */
    public static void jumpChangeActivity(Activity context, OrderBean.RowsBean.GoodsListBean goodsListBean, String orderId, String type, String orderCode, String orderStatus, String originAddress) {
        Intent intent = new Intent(context, ChangeActivity.class);
        intent.putExtra("goodsListBean", goodsListBean);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", type);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("orderStatus", orderStatus);
        intent.putExtra("originAddress", originAddress);
        context.startActivity(intent);
    }

    /**
     * Each getter rereads the launch intent on every call and returns null if that extra was not
     * supplied.
     */
    private OrderBean.RowsBean.GoodsListBean getGoodsList() {
        return (OrderBean.RowsBean.GoodsListBean) getIntent().getSerializableExtra("goodsListBean");
    }

    private String getOrderId() {
        return getIntent().getStringExtra("orderId");
    }

    private String getType() {
        return getIntent().getStringExtra("type");
    }

    private String getOrderCode() {
        return getIntent().getStringExtra("orderCode");
    }

    private String getOrderStatus() {
        return getIntent().getStringExtra("orderStatus");
    }

    private String getOriginAddress() {
        return getIntent().getStringExtra("originAddress");
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_change;
    }

    /**
     * Registers for events first so the address result can arrive later. The two radio listeners
     * mirror each other and keep exactly one button checked.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        initToolBar(true, "申请换货");
        rbYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Trace of a tap on rbNo: its listener runs with true and calls
                // rbYes.setChecked(false). That runs this listener's else branch, which calls
                // rbNo.setChecked(true); rbNo is already checked, so no further callback fires and
                // isOriginAddress ends false.
                if (checked) {//原地址为true
                    ChangeActivity.this.rbNo.setChecked(false);
                    tvOriginAddress.setVisibility(View.VISIBLE);
                    tvOriginAddress.setText(getOriginAddress());
                    llAddressInfo.setVisibility(View.GONE);
                    llIsOriginAddress.setVisibility(View.GONE);
                    isOriginAddress = true;
                    // Clears any new address entered earlier, because submit concatenates these
                    // views into the address it sends.
                    tvReceiverNameAndPhone.setText("");
                    tvReceiverAddress.setText("");
                } else {
                    ChangeActivity.this.rbNo.setChecked(true);
                    tvOriginAddress.setVisibility(View.GONE);
                    llAddressInfo.setVisibility(View.VISIBLE);
                    llIsOriginAddress.setVisibility(View.VISIBLE);
                    isOriginAddress = false;
                }
            }
        });
        rbNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {//原地址为false
                    ChangeActivity.this.rbYes.setChecked(false);
                    tvOriginAddress.setVisibility(View.GONE);
                    llAddressInfo.setVisibility(View.VISIBLE);
                    llIsOriginAddress.setVisibility(View.VISIBLE);
                    isOriginAddress = false;
                } else {
                    ChangeActivity.this.rbYes.setChecked(true);
                    tvOriginAddress.setVisibility(View.VISIBLE);
                    tvOriginAddress.setText(getOriginAddress());
                    llAddressInfo.setVisibility(View.GONE);
                    llIsOriginAddress.setVisibility(View.GONE);
                    isOriginAddress = true;
                    tvReceiverNameAndPhone.setText("");
                    tvReceiverAddress.setText("");
                }
            }
        });
        tvOriginAddress.setText(getOriginAddress());
        // Starts the label on the first reason of the same list the dialog offers. get(0) throws
        // if that list is empty.
        tvChangeReason.setText(RefundOrReturnReasonBean.getChangeReasonDataForWaitReceiver().get(0).getReason());
        refundOrReturnDialog = new RefundOrReturnDialog(this, "换货原因", RefundOrReturnReasonBean.getChangeReasonDataForWaitReceiver(), new RefundOrReturnDialog.OnReasonChecked() {
            @Override
            public void onReasonChecked(String reason) {
                tvChangeReason.setText(reason);
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        choosPhotoAdapter = new ChoosPhotoAdapter();
        rcvAddPicture.setLayoutManager(gridLayoutManager);
        rcvAddPicture.setAdapter(choosPhotoAdapter);

        choosPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChoosePhotoBean choosePhotoBean = (ChoosePhotoBean) adapter.getItem(position);
                // Type 0 marks the add tile. Picked photos are created with type 1, so tapping a
                // photo does nothing here.
                if (choosePhotoBean.getType() == 0) {//点击的添加多媒体信息
                    choicePhotoWrapper();
                }
            }
        });
        choosPhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ChoosePhotoBean choosePhotoBean = (ChoosePhotoBean) adapter.getItem(position);
                // Guards against a null item from the adapter.
                if (choosePhotoBean == null) return;
                if (view.getId() == R.id.img_delete) {//点击了x
                    // Takes the adapter position as the index into choosePhotoBeanList.
                    choosePhotoBeanList.remove(position);
                    choosPhotoAdapter.setNewData(choosePhotoBeanList);
                    choosPhotoAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Opens the gallery for images only, with at most five per pick. Results are added to the
     * shared list.
     */
    private void chooseResource() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxVideoSelectNum(0)
                .setMaxSelectNum(5)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            for (LocalMedia localMedia : result) {
                                // Each result is inserted at index 0, so new photos go before
                                // earlier ones and in reverse picker order: picking A then B gives
                                // [B, A, earlier photos].
                                choosePhotoBeanList.add(0, new ChoosePhotoBean(1, localMedia.getPath(), localMedia.getRealPath(), localMedia.getMimeType()));
                            }
                            choosPhotoAdapter.setNewData(choosePhotoBeanList);
                            choosPhotoAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    protected void initData() {
        // Wraps the single item in a list so the order goods adapter can display it.
        List<OrderBean.RowsBean.GoodsListBean> list = new ArrayList<>();
        list.add(getGoodsList());
        OrderListGoodsAdapter orderListGoodsAdapter = new OrderListGoodsAdapter(getOrderStatus());
        rcvOrderGoods.setLayoutManager(new LinearLayoutManager(this));
        rcvOrderGoods.setAdapter(orderListGoodsAdapter);
        orderListGoodsAdapter.setNewData(list);
        orderListGoodsAdapter.notifyDataSetChanged();
        // The total is unit price times count and prints as a double; for example price 12.5 and
        // count 2 show "合计：¥25.0".
        tvTotalMoney.setText("共" + getGoodsList().getCount() + "件商品  合计：¥" + getGoodsList().getPrice() * Double.valueOf(getGoodsList().getCount()));
        tvOrderNum.setText("订单号:" + getOrderCode());
        tvChangeCount.setText(String.valueOf(getGoodsList().getCount()));
        // Created here, so the photo callbacks depend on this having run before a pick or a
        // delete.
        choosePhotoBeanList = new ArrayList<>();
        choosPhotoAdapter.setNewData(choosePhotoBeanList);
        choosPhotoAdapter.notifyDataSetChanged();
    }

    /**
     * Handles address events posted with tag "hh13" on the posting thread. It fills the two text
     * views that submit joins into the new address.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "hh13")
    private void hh_13(Event_Address event) {
        tvReceiverNameAndPhone.setText(event.name + " " + event.phone);
        tvReceiverAddress.setText(event.province + event.city + event.area + event.houseNumber);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity is torn down, so no event reaches destroyed views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public ChangePresenter initPresenter() {
        return new ChangePresenter(this);
    }

    @OnClick({R.id.tv_change_submit, R.id.tv_change_cancel, R.id.ll_is_origin_address, R.id.ll_change_reason})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change_submit://提交换货信息
                submit();
                break;
            case R.id.tv_change_cancel:
                finish();
                break;
            case R.id.ll_is_origin_address://跳转地址选择
                // Opens address management with "13"; the chosen address comes back through hh_13.
                AddressManagerActivity.jumpAddressManagerActivity(this, "13");
                break;
            case R.id.ll_change_reason://弹出原因选择
                // Shows the same dialog instance each time, and its callback writes the choice
                // into tvChangeReason.
                new XPopup
                        .Builder(this)
                        .asCustom(refundOrReturnDialog)
                        .show();
                break;
        }
    }

    /**
     * Checks run in a fixed order. A missing order id or goods item returns silently, while a
     * placeholder reason or a missing new address shows a toast and returns.
     */
    private void submit() {
        if (TextUtils.isEmpty(getOrderId())) return;
        if (getGoodsList() == null) return;
        if ("请选择换货原因".equals(tvChangeReason.getText().toString())) {
            ToastUtils.showShortToast(this, "请选择退款原因");
            return;
        }
        // Applies only when a new address is chosen; both text views empty counts as no address.
        if (!isOriginAddress && TextUtils.isEmpty(tvReceiverNameAndPhone.getText().toString() + tvReceiverAddress.getText().toString())) {
            ToastUtils.showShortToast(this, "请选择换货新地址");
            return;
        }
        PostTuikuan postTuikuan = new PostTuikuan();
        // Amount is the unit price as text; the quantity goes separately in goodsNumber.
        postTuikuan.setAmount(getGoodsList().getPrice() + "");
        postTuikuan.setChannel("APP");
        postTuikuan.setDescribe(etChangeDesc.getText().toString());
        postTuikuan.setGoodsId(getGoodsList().getGoodsId());
        postTuikuan.setGoodsNumber(getGoodsList().getCount() + "");
        postTuikuan.setOrderId(getOrderId());
        postTuikuan.setReason(tvChangeReason.getText().toString());
        postTuikuan.setReFundType(getType());
        postTuikuan.setAddrFlag(isOriginAddress);
        // Holds name, phone and address run together. The radio listeners clear these views when
        // the original address is chosen again.
        postTuikuan.setOriginalAddr(tvReceiverNameAndPhone.getText().toString() + tvReceiverAddress.getText().toString());
        postTuikuan.setOrderGoodsId(getGoodsList().getId());
        // With photos, the presenter first uploads the picture list and carries postTuikuan with
        // it. Without photos, the exchange request is sent directly.
        if (choosPhotoAdapter.getPictureCount() > 0) {
            presenter.mutilyImageUpload(choosPhotoAdapter.getPictureList(), postTuikuan);
        } else {
            presenter.orderChangeGoods(postTuikuan);
        }
    }

    /**
     * EasyPermissions calls this method again once all permissions for this request code are
     * granted, so the picker opens without a second tap. That is why onPermissionsGranted is left
     * empty.
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            chooseResource();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }

    /**
     * Forwards the system result to EasyPermissions, which then calls onPermissionsGranted,
     * onPermissionsDenied and the annotated method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        // Shows a permission dialog that cannot be closed by touching outside it or by pressing
        // back. It uses the WRITE_SD_CARD texts for all three requested permissions.
        if (requestCode == PRC_PHOTO_PICKER) {
            CenterPopupView centerPopupView = new PremissionPopupWindow(this, BQJPremissionEnum.WRITE_SD_CARD.getTitle(), BQJPremissionEnum.WRITE_SD_CARD.getContent());
            new XPopup
                    .Builder(centerPopupView.getContext())
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(centerPopupView)
                    .show();
        }
    }

    /**
     * Presenter callback after the exchange request succeeds; it closes the screen.
     */
    @Override
    public void orderChangeGoodsSuccess() {
        finish();
    }
}
