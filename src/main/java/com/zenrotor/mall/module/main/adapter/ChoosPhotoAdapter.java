package com.zenrotor.mall.module.main.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.GlideEngine;
import com.zenrotor.mall.module.main.entity.ChoosePhotoBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The pictures or the video picked for a form, with the add cell (a ChoosePhotoBean of type 0)
 * kept last while there is room: up to 9 pictures or 1 video. The host's list is the adapter's
 * data, add cell included, so a position indexes both; the host opens the picker on the add cell
 * (pickPictures) and removes an entry on its img_delete.
 */
public class ChoosPhotoAdapter extends BaseQuickAdapter<ChoosePhotoBean, BaseViewHolder> {
    private static final int MAX_PICTURE_COUNT = 9;
    private static final int MAX_VIDEO_COUNT = 1;

    public ChoosPhotoAdapter() {
        super(R.layout.item_choose_photo);
    }

    /**
     * Shows the host's list, with the add cell moved to its end, or left out once the pictures or
     * the video fill the form.
     */
    @Override
    public void setNewData(List<ChoosePhotoBean> data) {
        if (data != null) {
            for (Iterator<ChoosePhotoBean> it = data.iterator(); it.hasNext(); ) {
                if (it.next().getType() == 0) {
                    it.remove();
                }
            }
            if (files(data, false).size() < MAX_PICTURE_COUNT && files(data, true).size() < MAX_VIDEO_COUNT) {
                data.add(new ChoosePhotoBean(0, null, null, null));
            }
        }
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoosePhotoBean item) {
        ImageView imgPhoto = helper.getView(R.id.img_photo);
        if (item.getType() == 0) {
            imgPhoto.setImageResource(R.mipmap.ic_add_picture);
            helper.getView(R.id.img_delete).setVisibility(View.GONE);
            helper.getView(R.id.img_video_flag).setVisibility(View.GONE);
        } else {
            Glide.with(mContext).load(item.getPath()).into(imgPhoto);
            helper.getView(R.id.img_delete).setVisibility(View.VISIBLE);
            helper.getView(R.id.img_video_flag).setVisibility(isVideo(item) ? View.VISIBLE : View.GONE);
            helper.addOnClickListener(R.id.img_delete);
        }
    }

    /**
     * Opens the album for up to max pictures; those picked go in front of the list, the last
     * picked first.
     */
    public void pickPictures(Activity activity, int max) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(max)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        for (LocalMedia media : result) {
                            mData.add(0, new ChoosePhotoBean(1, media.getPath(), media.getRealPath(), media.getMimeType()));
                        }
                        setNewData(mData);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private static boolean isVideo(ChoosePhotoBean bean) {
        return PictureMimeType.isHasVideo(bean.getMimeType());
    }

    public int getPictureCount() {
        return getPictureList().size();
    }

    public int getVideoCount() {
        return getVideoList().size();
    }

    /**
     * The picked pictures as files, in the order shown.
     */
    public List<File> getPictureList() {
        return files(mData, false);
    }

    /**
     * The picked video as a file (a list of at most one).
     */
    public List<File> getVideoList() {
        return files(mData, true);
    }

    private static List<File> files(List<ChoosePhotoBean> beans, boolean video) {
        List<File> files = new ArrayList<>();
        for (ChoosePhotoBean bean : beans) {
            if (bean.getType() == 1 && isVideo(bean) == video) {
                files.add(new File(bean.getRealPath()));
            }
        }
        return files;
    }
}
