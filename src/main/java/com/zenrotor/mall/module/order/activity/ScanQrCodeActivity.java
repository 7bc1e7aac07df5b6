/*
 * Runs a full-screen QR scanner and returns the decoded text to the caller. initView puts a
 * CaptureFragment into the container with analyzeCallback, and the same callback also decodes an
 * image picked from the gallery. Either path builds a result Intent with a result type and a
 * string, then finishes. The buttons toggle the flashlight, open the gallery or close the screen
 * without a result.
 */
package com.zenrotor.mall.module.order.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.BasePresenter;
import com.zenrotor.mall.base.GlideEngine;
import com.zenrotor.mall.base.ImageFileCropEngine;
import com.zenrotor.mall.base.KBaseActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.orhanobut.logger.Logger;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;

public class ScanQrCodeActivity extends KBaseActivity {

    @BindView(R.id.img_flashlight)
    ImageView imgFlashlight;
    @BindView(R.id.img_gallery)
    ImageView imgGallery;
    @BindView(R.id.img_close)
    ImageView imgClose;

    private boolean lightEnable = false;
    private static final int REQUEST_IMAGE = 1001;

    /**
     * Both outcomes finish with RESULT_OK, so callers tell success from failure by
     * CodeUtils.RESULT_TYPE and not by the result code.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
            bundle.putString(CodeUtils.RESULT_STRING, result);
            resultIntent.putExtras(bundle);
            ScanQrCodeActivity.this.setResult(RESULT_OK, resultIntent);
            ScanQrCodeActivity.this.finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            // A failed scan still sends RESULT_STRING, set to an empty string, so readers of the
            // result get a non-null value.
            bundle.putString(CodeUtils.RESULT_STRING, "");
            resultIntent.putExtras(bundle);
            ScanQrCodeActivity.this.setResult(RESULT_OK, resultIntent);
            ScanQrCodeActivity.this.finish();
        }
    };

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected void initView() {
        CaptureFragment captureFragment = new CaptureFragment();
        // The capture fragment is given the fragment_scan_camera layout before it is attached to
        // fl_zxing_container.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.fragment_scan_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    public BasePresenter initPresenter() {
        // This screen uses no presenter and returns null.
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_scan_qr_code;
    }

    @OnClick({R.id.img_flashlight, R.id.img_gallery, R.id.img_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_gallery:
                openAblum();
                break;
            case R.id.img_flashlight:
                // 开启或关闭闪光
                if (!lightEnable) {
                    lightEnable = true;
                    CodeUtils.isLightEnable(lightEnable);
                    imgFlashlight.setImageResource(R.mipmap.ic_flashlight_light);
                } else {
                    lightEnable = false;
                    CodeUtils.isLightEnable(lightEnable);
                    imgFlashlight.setImageResource(R.mipmap.ic_flashlight_normal);
                }

                break;
            case R.id.img_close:
                // Closing finishes the screen without calling setResult, so the caller receives no
                // result extras.
                finish();
                break;
        }
    }

    private void openAblum() {
        // Exactly one image is picked and passed through the crop engine before it is decoded.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCropEngine(new ImageFileCropEngine())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        Logger.d(result.toString());
                        // setMinSelectNum(1) is why result.get(0) is expected to exist. The
                        // cropped file at getCutPath() is decoded, and the outcome goes through
                        // the same callback as a camera scan.
                        CodeUtils.analyzeBitmap(result.get(0).getCutPath(), analyzeCallback);
                    }

                    @Override
                    public void onCancel() {
                    }
                });

    }
}
