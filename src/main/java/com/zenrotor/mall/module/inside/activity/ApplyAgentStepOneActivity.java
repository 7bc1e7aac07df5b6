/*
 * Collects front and back identity-card photos plus agreement consent, uploads them through the
 * presenter and then moves on to step two. A tap on either photo area records the target in
 * isFront, then choicePhotoWrapper checks storage and camera permissions before choosePicture
 * opens a single-image gallery. The picker callback stores the chosen file path in identityFront
 * or identityReverse and shows a preview. The next-step button validates both paths and the
 * checkbox and calls uploadIdentityImage, and uploadIdentitySuccess then opens
 * ApplyAgentStepTwoActivity with the returned URLs.
 */
package com.zenrotor.mall.module.inside.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.GlideEngine;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.emun.BQJPremissionEnum;
import com.zenrotor.mall.module.inside.contact.ApplyAgentStepOneView;
import com.zenrotor.mall.module.inside.presenter.ApplyAgentStepOnePresenter;
import com.zenrotor.mall.module.main.activity.WebActivity;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.popupwindow.PremissionPopupWindow;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ApplyAgentStepOneActivity extends KBaseActivity<ApplyAgentStepOnePresenter> implements EasyPermissions.PermissionCallbacks,
        ApplyAgentStepOneView {

    @BindView(R.id.v_step_one_right)
    View vStepOneRight;
    @BindView(R.id.img_identity)
    ImageView imgIdentity;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.v_step_two_left)
    View vStepTwoLeft;
    @BindView(R.id.img_perfect_info)
    ImageView imgPerfectInfo;
    @BindView(R.id.tv_perfect_info)
    TextView tvPerfectInfo;
    @BindView(R.id.v_step_two_right)
    View vStepTwoRight;
    @BindView(R.id.img_wait_check)
    ImageView imgWaitCheck;
    @BindView(R.id.tv_wait_check)
    TextView tvWaitCheck;
    @BindView(R.id.v_step_three_left)
    View vStepThreeLeft;
    @BindView(R.id.img_identity_front)
    ImageView imgIdentityFront;
    @BindView(R.id.ll_identity_front)
    LinearLayout llIdentityFront;
    @BindView(R.id.img_identity_reserve)
    ImageView imgIdentityReserve;
    @BindView(R.id.ll_identity_reverse)
    LinearLayout llIdentityReverse;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    @BindView(R.id.tv_agent_protocol)
    TextView tvAgentProtocol;
    @BindView(R.id.cb_aggree)
    CheckBox cbAggree;
    @BindView(R.id.ll_check_aggrement)
    LinearLayout llCheckAggrement;

    private static final int PRC_PHOTO_PICKER = 1;

    /**
     * Local file paths of the chosen images, empty until a picture is picked; the next-step checks
     * read them.
     */
    private String identityFront;
    private String identityReverse;

    /**
     * Chooses which slot the next picked image fills; onClick sets it before the picker opens,
     * because the result callback arrives later and reads it then.
     */
    private boolean isFront = true;

    public static void jumpApplyAgentStepOneActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ApplyAgentStepOneActivity.class));
    }

    /**
     * EasyPermissions calls this method again once every requested permission is granted, so the
     * picker opens without a second tap.
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };

        if (EasyPermissions.hasPermissions(ApplyAgentStepOneActivity.this, perms)) {
            choosePicture();
        } else {
            EasyPermissions.requestPermissions(ApplyAgentStepOneActivity.this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions dispatch to onPermissionsGranted,
        // onPermissionsDenied and the annotated rerun; without it nothing follows the system
        // dialog.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, ApplyAgentStepOneActivity.this);
    }

    /**
     * Left empty because a grant already reruns choicePhotoWrapper through the annotation.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == PRC_PHOTO_PICKER) {
            // The popup uses the WRITE_SD_CARD title and content and cannot be dismissed by an
            // outside touch or the back key.
            CenterPopupView popupView = new PremissionPopupWindow(ApplyAgentStepOneActivity.this,
                    BQJPremissionEnum.WRITE_SD_CARD.getTitle(), BQJPremissionEnum.WRITE_SD_CARD.getContent());
            new XPopup.Builder(popupView.getContext())
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(popupView)
                    .show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        initToolBar(true, "客服申请");

        // The listener writes the new state back to the box; CompoundButton notifies only on a
        // real change, so setting the same value does not fire the listener again.
        cbAggree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbAggree.setChecked(true);
                } else {
                    cbAggree.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_apply_agent_step_one;
    }

    private void choosePicture() {
        // Opens the image gallery with video selection set to zero and at most one image.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxVideoSelectNum(0)
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> arrayList) {
                        // A null or empty result, like a cancel, leaves the earlier selection and
                        // preview unchanged.
                        if (arrayList != null && arrayList.size() > 0) {
                            if (isFront) {
                                // The real path is kept for upload, while the preview loads
                                // getPath.
                                identityFront = arrayList.get(0).getRealPath();
                                imgIdentityFront.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                Glide.with(ApplyAgentStepOneActivity.this).load(arrayList.get(0).getPath()).into(imgIdentityFront);
                            } else {
                                identityReverse = arrayList.get(0).getRealPath();
                                imgIdentityReserve.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                Glide.with(ApplyAgentStepOneActivity.this).load(arrayList.get(0).getPath()).into(imgIdentityReserve);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public ApplyAgentStepOnePresenter initPresenter() {
        return new ApplyAgentStepOnePresenter(this);
    }

    @OnClick({R.id.ll_identity_front,
            R.id.ll_identity_reverse,
            R.id.btn_next_step,
            R.id.tv_agent_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_identity_front:
                isFront = true;
                choicePhotoWrapper();
                break;
            case R.id.ll_identity_reverse:
                isFront = false;
                choicePhotoWrapper();
                break;
            case R.id.btn_next_step:
                // Checks run in order (front, reverse, agreement), and the first failure shows its
                // toast and stops.
                if (TextUtils.isEmpty(identityFront)) {
                    ToastUtils.showShortToast(this, "请上传身份证正面照片");
                    return;
                }
                if (TextUtils.isEmpty(identityReverse)) {
                    ToastUtils.showShortToast(this, "请上传身份证反面照片");
                    return;
                }
                if (!cbAggree.isChecked()) {
                    ToastUtils.showShortToast(this, "请先勾选分销商服务协议");
                    return;
                }
                // Navigation waits for the presenter to report success through
                // uploadIdentitySuccess.
                presenter.uploadIdentityImage(identityFront, identityReverse);
                break;
            case R.id.tv_agent_protocol:
                // Opens the distributor agreement page in WebActivity under its title.
                WebActivity.jumpWebActivity(this, "示例商城分销商协议", "https://backend.mall.example/register/user_register_protocol.html");
                break;
            default:
                break;
        }
    }

    @Override
    public void uploadIdentitySuccess(String imgFrontUrl, String imgReverseUrl) {
        // Passes the two uploaded URLs and an empty fourth argument; this screen is not finished,
        // so it stays in the back stack.
        ApplyAgentStepTwoActivity.jumpApplyAgentStepTwoActivity(this, imgFrontUrl, imgReverseUrl, "");
    }
}
