/*
 * Crops a picked picture with uCrop at a 1:1 ratio, with dragging on and the crop area settling
 * back to center. The crop screen starts from the fragment's activity, and its result goes back to
 * that fragment under the request code it was given.
 */
package com.zenrotor.mall.base;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;

/**
 * PictureSelector's crop step: the picked picture is cropped square with uCrop before it is
 * handed back.
 */
public class ImageFileCropEngine implements CropFileEngine {

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
        UCrop.Options options = new UCrop.Options();
        options.isCropDragSmoothToCenter(true);
        options.isDragCropImages(true);
        uCrop.withOptions(options);
        uCrop.withAspectRatio(1, 1);
        // The result arrives in the fragment's onActivityResult under requestCode.
        uCrop.start(fragment.getActivity(), fragment, requestCode);
    }
}
