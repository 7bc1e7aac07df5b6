/*
 * Screen for entering the courier company and tracking number of a return shipment. The user can
 * type both values, pick the company from a dialog, or scan a code. Scanning checks the storage
 * and camera permissions and asks for any that are missing. It then opens ScanQrCodeActivity for a
 * result. The scanned text goes to presenter.getExpressCompanyByCode, which fills both fields back
 * through bindScanResultDataToUI. Submit packs the two fields and the "orderId" extra into a
 * PutReOrder and sends it to presenter.writeExpress as JSON. inputExpressSuccess then closes the
 * screen.
 */
package com.zenrotor.mall.module.order.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.emun.BQJPremissionEnum;
import com.zenrotor.mall.module.order.contact.InputExpressView;
import com.zenrotor.mall.module.order.presenter.InputExpressPresenter;
import com.zenrotor.mall.old.bean.PutReOrder;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.popupwindow.ChooseExpressConpanyDialog;
import com.zenrotor.mall.view.popupwindow.PremissionPopupWindow;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class InputExpressActivity extends KBaseActivity<InputExpressPresenter> implements InputExpressView, EasyPermissions.PermissionCallbacks {
    /**
     * Request code that tags the scanner's result so onActivityResult can tell it apart from other
     * results.
     */
    private static final int REQUEST_CODE = 10001;
    private static final int PRC_PHOTO_PICKER = 1;

    @BindView(R.id.img_scan_qr_code)
    ImageView imgScanQrCode;

    @BindView(R.id.tv_express_name)
    TextView tvExpressName;

    @BindView(R.id.ll_choose_express_company)
    LinearLayout llChooseExpressCompany;

    @BindView(R.id.et_express_num)
    EditText etExpressNum;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Entry point for this screen; the id given here is read back by getOrderId and later sent as
     * the refund id on submit.
     */
    public static void jumpInputExpressActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, InputExpressActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);

    }

    private String getOrderId() {
        // Returns null if the activity was started without the "orderId" extra.
        return getIntent().getStringExtra("orderId");
    }

    @Override
    public InputExpressPresenter initPresenter() {
        return new InputExpressPresenter(this);
    }

    /**
     * Nothing is loaded when the screen opens; all data comes from user input or a scan.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        initToolBar(true, "填写快递");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_input_express;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied and re-runs the annotated scanQrCode.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // scanQrCode opens the scanner itself once all three permissions are granted; a partial
        // grant opens it here only with the camera.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA) || !EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            return;
        }
        startActivityForResult(new Intent(this, ScanQrCodeActivity.class), REQUEST_CODE);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only denials for the scanner's permission request show the camera popup, which can be
        // closed neither by an outside touch nor by the back button.
        if (PRC_PHOTO_PICKER == requestCode) {
            CenterPopupView centerPopupView = new PremissionPopupWindow(this, BQJPremissionEnum.CAMERA.getTitle(), BQJPremissionEnum.CAMERA.getContent());
            new XPopup.Builder(centerPopupView.getContext())
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(centerPopupView)
                    .show();
        }
    }

    /**
     * Once every permission requested under PRC_PHOTO_PICKER is granted, EasyPermissions calls
     * this method again, so the scanner opens without a second tap.
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void scanQrCode() {
        String[] perm = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perm)) {
            startActivityForResult(new Intent(this, ScanQrCodeActivity.class), REQUEST_CODE);
        } else {
            // The rationale message is shown by EasyPermissions when it needs to explain the
            // request; the scanner opens later through the permission callbacks.
            EasyPermissions.requestPermissions(this, "扫描快递单号需要访问您的相机相册权限",
                    PRC_PHOTO_PICKER, perm);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent, for example when the scanner is left without a result, is ignored;
        // resultCode is not checked.
        if (requestCode == REQUEST_CODE && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type: 1 = scan succeeded, 2 = scan failed
            if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                String result = bundle.getString(CodeUtils.RESULT_STRING);
                // The presenter resolves the company from the scanned text and answers through
                // bindScanResultDataToUI.
                presenter.getExpressCompanyByCode(result);
            } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                // Any RESULT_TYPE other than success or failure is ignored silently.
                ToastUtils.showShortToast(this, "解析二维码失败");
            }
        }
    }

    @Override
    public void bindScanResultDataToUI(String expressName, String expressNum) {
        tvExpressName.setText(expressName);
        etExpressNum.setText(expressNum);
    }

    @Override
    public void inputExpressSuccess() {
        // Closing the screen sets no result, so the caller learns nothing from this activity
        // directly.
        finish();
    }


    @OnClick({R.id.img_scan_qr_code, R.id.ll_choose_express_company, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_scan_qr_code:
                scanQrCode();
                break;
            case R.id.ll_choose_express_company:
                // The dialog receives the current company text, and its callback writes the chosen
                // name back into tvExpressName.
                new XPopup.Builder(getContext())
                        .dismissOnTouchOutside(true)
                        .asCustom(new ChooseExpressConpanyDialog(getContext(),
                                tvExpressName.getText().toString(),
                                new ChooseExpressConpanyDialog.ChoosedCallBack() {
                                    @Override
                                    public void onChoosed(String companyName) {
                                        tvExpressName.setText(companyName);
                                    }
                                })).show();
                break;
            case R.id.tv_submit:
                // Both fields are sent exactly as they stand; empty text is not rejected here.
                PutReOrder putReOrder = new PutReOrder();
                putReOrder.setExpressName(tvExpressName.getText().toString());
                putReOrder.setRefundId(getOrderId());
                putReOrder.setSendcode(etExpressNum.getText().toString());
                // The request is turned into a JSON string before the presenter sees it.
                presenter.writeExpress(new Gson().toJson(putReOrder));
                break;
        }
    }
}
