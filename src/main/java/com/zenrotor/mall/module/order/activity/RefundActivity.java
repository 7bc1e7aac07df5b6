/*
 * Lets the user apply for a refund or a return of one order goods. initView shows the goods row
 * and its total, a reason chooser whose reasons the presenter gives for the mode and status, and a
 * four-column picture grid. initData asks for the pre-refund info, which getPreRefundSuccess
 * stores and shows as the amount. submit needs a chosen reason and that info, builds a
 * PostTuikuan, and either has the presenter upload the pictures first or sends the application at
 * once. On success the page posts RefundSuccessEvent and closes.
 */
package com.zenrotor.mall.module.order.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.emun.BQJPremissionEnum;
import com.zenrotor.mall.emun.RefundTypeEnum;
import com.zenrotor.mall.event.RefundSuccessEvent;
import com.zenrotor.mall.module.main.adapter.ChoosPhotoAdapter;
import com.zenrotor.mall.module.main.entity.ChoosePhotoBean;
import com.zenrotor.mall.module.order.adapter.OrderListGoodsAdapter;
import com.zenrotor.mall.module.order.contact.RefundView;
import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.module.order.entity.PreRefundInfoBean;
import com.zenrotor.mall.module.order.presenter.RefundPresenter;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.zenrotor.mall.old.bean.PostTuikuan;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.popupwindow.PremissionPopupWindow;
import com.zenrotor.mall.view.popupwindow.RefundOrReturnDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 申请退款 / 退货退款 of one order goods (mode "refund_only" or "cancel"): reason, description and
 * pictures; the amount is what the server says the goods' refund comes to.
 */
public class RefundActivity extends KBaseActivity<RefundPresenter> implements RefundView, EasyPermissions.PermissionCallbacks {

    private static final int PRC_PHOTO_PICKER = 1;
    /**
     * Shown as the reason label until a reason is picked. submit compares the label with it to
     * tell that none was chosen.
     */
    private static final String REASON_HINT = "请选择退款原因";

    private TextView tvRefundReason;
    private TextView tvRefundMoney;
    private EditText etRefundDesc;
    private ChoosPhotoAdapter choosPhotoAdapter;
    private final List<ChoosePhotoBean> choosePhotoBeanList = new ArrayList<>();
    private RefundOrReturnDialog refundOrReturnDialog;
    /**
     * Null until getPreRefundSuccess runs, and submit does nothing while it is null.
     */
    private PreRefundInfoBean preRefundInfo;

    /**
     * status is the order's (or the goods') status, which picks the reasons offered. erpStatus is
     * passed by the callers but not needed here.
     */
    public static void jumpRefundActivity(Activity activity, OrderBean.RowsBean.GoodsListBean goods, String orderId,
                                          String mode, String status, String orderCode, String erpStatus) {
        Intent intent = new Intent(activity, RefundActivity.class);
        intent.putExtra("goods", goods);
        intent.putExtra("orderId", orderId);
        intent.putExtra("mode", mode);
        intent.putExtra("status", status);
        intent.putExtra("orderCode", orderCode);
        activity.startActivity(intent);
    }

    /**
     * The goods extra must hold a GoodsListBean. initView and initData both read fields of it, so
     * a missing extra makes them throw.
     */
    private OrderBean.RowsBean.GoodsListBean getGoods() {
        return (OrderBean.RowsBean.GoodsListBean) getIntent().getSerializableExtra("goods");
    }

    private String getMode() {
        return getIntent().getStringExtra("mode");
    }

    private String getOrderStatus() {
        return getIntent().getStringExtra("status");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    public RefundPresenter initPresenter() {
        return new RefundPresenter(this);
    }

    @Override
    protected void initView() {
        // The title is 申请 followed by the description RefundTypeEnum gives for the mode.
        initToolBar(true, "申请" + RefundTypeEnum.getDesc(getMode()));
        tvRefundReason = findViewById(R.id.tv_refund_reason);
        tvRefundMoney = findViewById(R.id.tv_refund_money);
        etRefundDesc = findViewById(R.id.et_refund_desc);
        OrderBean.RowsBean.GoodsListBean goods = getGoods();
        ((TextView) findViewById(R.id.tv_order_num)).setText("订单号:" + getIntent().getStringExtra("orderCode"));
        RecyclerView rcvOrderGoods = findViewById(R.id.rcv_order_goods);
        OrderListGoodsAdapter goodsAdapter = new OrderListGoodsAdapter(getOrderStatus());
        rcvOrderGoods.setLayoutManager(new LinearLayoutManager(this));
        rcvOrderGoods.setAdapter(goodsAdapter);
        // The adapter gets a one-item mutable list holding only this goods. The total below is
        // price times count, so price 20 and count 3 show 共3件商品 with DF of 60.
        goodsAdapter.setNewData(new ArrayList<>(Collections.singletonList(goods)));
        ((TextView) findViewById(R.id.tv_total_money)).setText("共" + goods.getCount() + "件商品  合计：¥"
                + DoubleArith.DF(DoubleArith.mul(goods.getPrice(), goods.getCount())));

        tvRefundReason.setText(REASON_HINT);
        // The dialog is built once with the reason list for this mode and status. Picking a reason
        // writes it into the label, which submit later reads.
        refundOrReturnDialog = new RefundOrReturnDialog(this, "退款原因", presenter.getRefundReason(getMode(), getOrderStatus()),
                reason -> tvRefundReason.setText(reason));
        findViewById(R.id.ll_refund_reason).setOnClickListener(v -> new XPopup.Builder(this).asCustom(refundOrReturnDialog).show());

        RecyclerView rcvAddPicture = findViewById(R.id.rcv_add_picture);
        choosPhotoAdapter = new ChoosPhotoAdapter();
        rcvAddPicture.setLayoutManager(new GridLayoutManager(this, 4));
        rcvAddPicture.setAdapter(choosPhotoAdapter);
        choosPhotoAdapter.setNewData(choosePhotoBeanList);
        choosPhotoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the add cell, type 0, opens the picker; taps on a chosen picture do nothing
            // here.
            ChoosePhotoBean bean = (ChoosePhotoBean) adapter.getItem(position);
            if (bean != null && bean.getType() == 0) {
                choicePhotoWrapper();
            }
        });
        choosPhotoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (adapter.getItem(position) != null && view.getId() == R.id.img_delete) {
                // Removes by adapter position from the backing list, so both must list the
                // pictures in the same order.
                choosePhotoBeanList.remove(position);
                choosPhotoAdapter.setNewData(choosePhotoBeanList);
            }
        });

        findViewById(R.id.tv_refund_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.tv_refund_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        presenter.getPreRefundInfo(getGoods().getId());
    }

    @Override
    public void getPreRefundSuccess(PreRefundInfoBean preRefundInfoBean) {
        preRefundInfo = preRefundInfoBean;
        // The shown amount is refund price plus post fee. For example, refundPrice 99.5 and
        // postFee 10 give ¥ with DF of 109.5, then （含运费¥ with DF of 10）. With postFee 0 the suffix
        // is left off.
        String money = "¥" + DoubleArith.DF(DoubleArith.add(preRefundInfoBean.getRefundPrice(), preRefundInfoBean.getPostFee()));
        if (preRefundInfoBean.getPostFee() > 0) {
            money += "（含运费¥" + DoubleArith.DF(preRefundInfoBean.getPostFee()) + "）";
        }
        tvRefundMoney.setText(money);
    }

    private void submit() {
        // If the label still reads the hint, no reason was chosen, and the toast repeats the hint.
        if (REASON_HINT.equals(tvRefundReason.getText().toString())) {
            ToastUtils.showShortToast(this, REASON_HINT);
            return;
        }
        // The amount comes from the server's pre-refund info; without it there is nothing to apply for.
        if (preRefundInfo == null) {
            return;
        }
        OrderBean.RowsBean.GoodsListBean goods = getGoods();
        PostTuikuan postTuikuan = new PostTuikuan();
        // Only the refund price goes into the amount, not the post fee that the label adds to it.
        postTuikuan.setAmount(String.valueOf(preRefundInfo.getRefundPrice()));
        postTuikuan.setChannel("APP");
        // The description is sent as typed, without trimming, and may be empty.
        postTuikuan.setDescribe(etRefundDesc.getText().toString());
        postTuikuan.setGoodsId(goods.getGoodsId());
        postTuikuan.setGoodsNumber(String.valueOf(goods.getCount()));
        postTuikuan.setOrderId(getIntent().getStringExtra("orderId"));
        postTuikuan.setOrderGoodsId(goods.getId());
        postTuikuan.setReason(tvRefundReason.getText().toString());
        postTuikuan.setReFundType(getMode());
        // With pictures, the presenter uploads them first and is handed the application along with
        // them. Without any, the application goes straight to orderChangeGoods.
        if (choosPhotoAdapter.getPictureCount() > 0) {
            presenter.mutilyImageUpload(choosPhotoAdapter.getPictureList(), postTuikuan);
        } else {
            presenter.orderChangeGoods(postTuikuan);
        }
    }

    /**
     * The order pages reload on RefundSuccessEvent.
     */
    @Override
    public void orderRefundSuccess() {
        EventBus.getDefault().post(new RefundSuccessEvent());
        finish();
    }

    /**
     * After the user grants all three permissions, EasyPermissions calls this method again, which
     * is why onPermissionsGranted is empty.
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Each pick allows up to five pictures, however many are already chosen.
            choosPhotoAdapter.pickPictures(this, 5);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result is what lets EasyPermissions call onPermissionsDenied or rerun
        // choicePhotoWrapper.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        // Any denial of the photo request shows a popup that only its own controls can close,
        // since touching outside and pressing back are turned off.
        if (requestCode == PRC_PHOTO_PICKER) {
            CenterPopupView centerPopupView = new PremissionPopupWindow(this, BQJPremissionEnum.WRITE_SD_CARD.getTitle(), BQJPremissionEnum.WRITE_SD_CARD.getContent());
            new XPopup.Builder(centerPopupView.getContext())
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(centerPopupView)
                    .show();
        }
    }
}
