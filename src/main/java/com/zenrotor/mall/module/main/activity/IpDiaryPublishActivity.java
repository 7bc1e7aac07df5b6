/*
 * Lets the user compose and publish a post. The user picks gallery media into a grid, can pick and
 * crop one cover image, chooses one category tag, and sets visibility, push and comment options
 * before everything goes to the presenter. The screen is opened through
 * jumpIpDiaryPublishActivity, whose two intent extras decide in initView which option rows are
 * shown. Both pickers first check storage and camera permissions through EasyPermissions request
 * codes, and a denied request opens an explanatory popup. choosePhotoBeanList is shared by the
 * picker callback, the delete handler and the grid adapter, whose picture and video counts set the
 * picker limits, and a successful publish closes the screen.
 */
package com.zenrotor.mall.module.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.GlideEngine;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.emun.BQJPremissionEnum;
import com.zenrotor.mall.module.main.adapter.ChoosPhotoAdapter;
import com.zenrotor.mall.module.main.contact.IpDiaryPublishView;
import com.zenrotor.mall.module.main.entity.ChoosePhotoBean;
import com.zenrotor.mall.module.main.presenter.IpDiaryPublishPresenter;
import com.zenrotor.mall.utils.ShapeUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.popupwindow.IpDiaryCommentAuthPopupWindow;
import com.zenrotor.mall.view.popupwindow.IpDiaryLookAuthPopupWindow;
import com.zenrotor.mall.view.popupwindow.PremissionPopupWindow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 发布种草画面
 */

public class IpDiaryPublishActivity extends KBaseActivity<IpDiaryPublishPresenter> implements EasyPermissions.PermissionCallbacks, IpDiaryPublishView {
    /**
     * Each permission wrapper uses its own request code, so only the matching
     * @AfterPermissionGranted method runs after a grant.
     */
    private static final int PRC_PHOTO_PICKER = 1;
    /**
     * Request code for the cover-image picker; onPermissionsDenied handles it the same way as the
     * grid picker code.
     */
    private static final int PRC_FACE_PICKER = 2;

    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.et_share_title)
    EditText etShareTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Backing list for the media grid, created in initData. New picks are inserted at index 0 and
     * deletions remove by the adapter's position, which assumes the adapter shows this list in the
     * same order.
     */
    List<ChoosePhotoBean> choosePhotoBeanList;
    ChoosPhotoAdapter choosPhotoAdapter;
    @BindView(R.id.tv_auth_look)
    TextView tvAuthLook;
    @BindView(R.id.ll_auth_look)
    LinearLayout llAuthLook;
    @BindView(R.id.img_auth_push)
    ImageView imgAuthPush;
    @BindView(R.id.ll_auth_push)
    LinearLayout llAuthPush;
    @BindView(R.id.tv_auth_comment)
    TextView tvAuthComment;
    @BindView(R.id.ll_auth_comment)
    LinearLayout llAuthComment;
    @BindView(R.id.rcv_add_picture)
    RecyclerView rcvAddPicture;
    @BindView(R.id.fl_type)
    TagFlowLayout flowLayout;
    @BindView(R.id.img_share_picture_add)
    ImageView imgSharePictureAdd;

    /**
     * Publish options passed unchanged to the presenter. pushFlag starts off and is flipped by the
     * switch image, commentFlag starts on and is set by the comment popup, and authLook starts as
     * "all" and is replaced by the value the visibility popup returns.
     */
    private boolean pushFlag = false;
    private boolean commentFlag = true;
    private String authLook = "all";
    /**
     * Category labels shown in the tag layout. Publish sends the selected index plus one, so the
     * first label is sent as 1 and the eighth as 8.
     */
    List<String> type = new ArrayList<String>(Arrays.asList("日常分享",
            "买家秀",
            "穿搭",
            "塑形",
            "美食",
            "护肤",
            "母婴",
            "教育")
    );

    /**
     * Starts this screen from the given activity. The extra keys "isOfficial" and "agent" must
     * match the keys the two readers below use.
     */
    public static void jumpIpDiaryPublishActivity(Activity context, boolean isOfficial, boolean isAgent) {
        Intent intent = new Intent(context, IpDiaryPublishActivity.class);
        intent.putExtra("isOfficial", isOfficial);
        intent.putExtra("agent", isAgent);
        context.startActivity(intent);
    }

    /**
     * Both readers default to false, so a launch without extras hides both the push row and the
     * visibility row.
     */
    private boolean isOfficial() {
        return this.getIntent().getBooleanExtra("isOfficial", false);
    }

    private boolean isAgent() {
        return this.getIntent().getBooleanExtra("agent", false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and, once every permission is held, re-runs the
        // @AfterPermissionGranted method for that code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void initView() {
        initToolBar(true, "发布种草");
        // The push row is shown only to official users, while the visibility row is shown to
        // agents or official users.
        if (isOfficial()) {
            llAuthPush.setVisibility(View.VISIBLE);
        } else {
            llAuthPush.setVisibility(View.GONE);
        }
        if (isAgent() || isOfficial()) {
            llAuthLook.setVisibility(View.VISIBLE);
        } else {
            llAuthLook.setVisibility(View.GONE);
        }

        // Four-column grid of the chosen media.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        choosPhotoAdapter = new ChoosPhotoAdapter();
        rcvAddPicture.setLayoutManager(manager);
        rcvAddPicture.setAdapter(choosPhotoAdapter);
        choosPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChoosePhotoBean bean = (ChoosePhotoBean) adapter.getItem(position);
                // Only items of type 0 open the picker. Picked media are added with type 1, so
                // tapping a chosen item does nothing here.
                if (bean.getType() == 0) {
                    choicePhotoWrapper();
                }
            }
        });
        choosPhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ChoosePhotoBean bean = (ChoosePhotoBean) adapter.getItem(position);
                // Guards against a position that has no item, so the delete case never removes the
                // wrong index.
                if (bean == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.img_delete:
                        // Removes the item at this position from the backing list, then rebinds
                        // and redraws the grid so it shows the shortened list.
                        choosePhotoBeanList.remove(position);
                        choosPhotoAdapter.setNewData(choosePhotoBeanList);
                        choosPhotoAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        // Only one category can be selected at a time, so the set read on publish holds at most
        // one index.
        flowLayout.setMaxSelectCount(1);
        TagAdapter adapter = new TagAdapter<String>(type) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with no parent and styled with the grey text and stroke that unSelected
                // restores.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_search_history, null);
                tv.setText(s);
                tv.setTextColor(getResources().getColor(R.color.color66));
                ShapeUtils.shapeStroke666666(tv, 12);
                return tv;
            }

            // A selected tag switches to the accent colour and stroke, and unSelected brings back
            // the grey styling from getView.
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                ((TextView) view).setTextColor(getResources().getColor(R.color.coloreb6f82));
                ShapeUtils.shapeStrokeeb6f82(view, 12);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                ((TextView) view).setTextColor(getResources().getColor(R.color.color66));
                ShapeUtils.shapeStroke666666(view, 12);
            }
        };
        // Preselects index 0, so the publish check passes unless the user clears the selection.
        adapter.setSelectedList(0);

        flowLayout.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Dereferences choosPhotoAdapter, so it needs initView to have created the adapter first.
        choosePhotoBeanList = new ArrayList<>();
        choosPhotoAdapter.setNewData(choosePhotoBeanList);
        choosPhotoAdapter.notifyDataSetChanged();
    }

    @Override
    public IpDiaryPublishPresenter initPresenter() {
        return new IpDiaryPublishPresenter(this);
    }

    @OnClick({R.id.tv_publish,
            R.id.ll_auth_comment,
            R.id.ll_auth_look,
            R.id.img_auth_push,
            R.id.img_share_picture_add,
            R.id.tv_auth_look})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_publish:
                // Publish needs one selected tag. Example: if the third label (index 2) is
                // selected, the category sent is 3. The presenter also gets the visibility value,
                // push and comment flags, content, title, and the adapter's picture and video
                // lists.
                Set<Integer> position = flowLayout.getSelectedList();
                List<Integer> selectPosition = new ArrayList<>(position);
                if (selectPosition.size() == 0) {
                    ToastUtils.showShortToast(this, "请选择类型");
                    return;
                }
                presenter.publishIpDiary(authLook, pushFlag, commentFlag, etContent.getText().toString(),
                        etShareTitle.getText().toString(), selectPosition.get(0) + 1, choosPhotoAdapter.getPictureList(), choosPhotoAdapter.getVideoList());
                break;
            case R.id.img_auth_push:
                // Flips the push flag and swaps the switch drawable to match the new state.
                if (pushFlag) {
                    pushFlag = false;
                    imgAuthPush.setBackgroundResource(R.drawable.kaiguan1);
                } else {
                    pushFlag = true;
                    imgAuthPush.setBackgroundResource(R.drawable.kaiguan);
                }
                break;
            case R.id.ll_auth_comment:
                // Opens the comment popup with the current flag. Its callback stores the choice
                // and shows it on the row as a yes or no label.
                new XPopup.Builder(this).asCustom(new IpDiaryCommentAuthPopupWindow(this, commentFlag,
                        new IpDiaryCommentAuthPopupWindow.onAuthChangedListenner() {
                            @Override
                            public void onChanged(boolean flag) {
                                commentFlag = flag;
                                tvAuthComment.setText(commentFlag ? "是" : "否");
                            }
                        })).show();
                break;
            case R.id.ll_auth_look:
                // The visibility popup returns a display name, which is shown on the row, and a
                // value, which is kept in authLook for publishing.
                new XPopup.Builder(this).asCustom(new IpDiaryLookAuthPopupWindow(this, authLook, new IpDiaryLookAuthPopupWindow.onAuthChangedListenner() {
                    @Override
                    public void onChanged(String name, String value) {
                        tvAuthLook.setText(name);
                        authLook = value;
                    }
                })).show();
                break;
            // The cover slot goes through its own permission check and then to the single-image
            // cropping picker.
            case R.id.img_share_picture_add:
                chooseFaceImageWrapper();
                break;
        }
    }

    /**
     * No work is needed here, because on a full grant EasyPermissions re-runs the wrapper
     * annotated with that request code.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        //拒绝授权，请求
        if (PRC_PHOTO_PICKER == requestCode || PRC_FACE_PICKER == requestCode) {
            CenterPopupView view = new PremissionPopupWindow(this, BQJPremissionEnum.CAMERA.getTitle(), BQJPremissionEnum.CAMERA.getContent());
            new XPopup.Builder(view.getContext())
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false) // 点击返回键不消失
                    .asCustom(view)
                    .show();
        }
    }

    /**
     * Opens the grid picker at once if storage and camera access are held. Otherwise it requests
     * them under PRC_PHOTO_PICKER, so a later grant re-enters this method and reaches
     * chooseResource.
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            chooseResource();
        } else {
            EasyPermissions.requestPermissions(this, "发布种草添加图片需要以下权限:\n\n1.访问手机设备上的相册照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }

    /**
     * Same check as choicePhotoWrapper, but under PRC_FACE_PICKER, so a grant re-enters this
     * method and reaches chooseFaceImage.
     */
    @AfterPermissionGranted(PRC_FACE_PICKER)
    private void chooseFaceImageWrapper() {
        String[] perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            chooseFaceImage();
        } else {
            EasyPermissions.requestPermissions(this, "发布种草添加图片需要以下权限:\n\n1.访问手机设备上的相册照片\n\n2.拍照", PRC_FACE_PICKER, perms);
        }
    }

    /**
     * Lets the grid hold either up to nine pictures or one video, never both. With 3 pictures,
     * only images are shown, the video limit is 0 and 9 - 3 = 6 more are allowed. With nothing
     * chosen, all types are shown with limits of 1 video and 9 pictures. With 1 video chosen, both
     * limits are 0.
     */
    private void chooseResource() {
        PictureSelector.create(this)
                .openGallery(choosPhotoAdapter.getPictureCount() > 0 ? SelectMimeType.ofImage() : SelectMimeType.ofAll())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxVideoSelectNum(choosPhotoAdapter.getPictureCount() > 0 ? 0 : 1 - choosPhotoAdapter.getVideoCount())
                .setMaxSelectNum(choosPhotoAdapter.getVideoCount() > 0 ? 0 : 9 - choosPhotoAdapter.getPictureCount())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            for (LocalMedia localMedia : result) {
                                // Each result gets type 1 and keeps its path, real path and MIME
                                // type. Because each one goes to index 0, a batch ends up in the
                                // reverse of the returned order.
                                choosePhotoBeanList.add(0, new ChoosePhotoBean(1, localMedia.getPath(), localMedia.getRealPath(), localMedia.getMimeType()));
                            }
                            choosPhotoAdapter.setNewData(choosePhotoBeanList);
                            choosPhotoAdapter.notifyDataSetChanged();
                        }
                    }

                    // Cancelling leaves the grid unchanged.
                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Picks one image and sends it through a uCrop step, and the cropped file becomes the cover.
     */
    private void chooseFaceImage() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .setCropEngine(new CropFileEngine() {
                    @Override
                    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
                        // Builds the crop request from the picker's source and destination URIs,
                        // with drag and smooth-to-centre cropping turned on.
                        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
                        UCrop.Options options = new UCrop.Options();
                        options.isCropDragSmoothToCenter(true);
                        options.isDragCropImages(true);
                        options.isDarkStatusBarBlack(true);
                        uCrop.withOptions(options);
                        uCrop.setImageEngine(new UCropImageEngine() {
                            @Override
                            public void loadImage(Context context, String url, ImageView imageView) {
                                Glide.with(context).load(url).into(imageView);
                            }

                            @Override
                            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                                // Skips loading when GlideEngine rejects the context, and in that
                                // case the callback is never called.
                                if (!GlideEngine.assertValidRequest(context)) {
                                    return;
                                }
                                // Decodes the image as a bitmap limited to the size uCrop asks for
                                // and hands it to uCrop's callback, or hands null if loading
                                // fails.
                                Glide.with(context)
                                        .asBitmap()
                                        .override(maxWidth, maxHeight)
                                        .load(url)
                                        .into(new CustomTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                if (call != null) {
                                                    call.onCall(resource);
                                                }
                                            }

                                            @Override
                                            public void onLoadCleared(Drawable placeholder) {
                                                // this method will be called when the load is cancelled.
                                            }

                                            @Override
                                            public void onLoadFailed(Drawable errorDrawable) {
                                                if (call != null) {
                                                    call.onCall(null);
                                                }
                                            }
                                        });
                            }
                        });
                        // Fixes the crop frame at 5:4 and caps the output at 750 by 600. Since 750
                        // / 600 = 1.25 = 5/4, a full-size result fills the cap exactly.
                        uCrop.withAspectRatio(5, 4);
                        uCrop.withMaxResultSize(750, 600);
                        // Starts the crop from the picker's fragment with the picker's request
                        // code, so the result goes back to the picker, which then calls forResult.
                        uCrop.start(fragment.getActivity(), fragment, requestCode);
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            // Shows the cropped file in the cover slot and disables the slot so a
                            // second cover cannot be picked, then sends the same path to the
                            // presenter for upload.
                            Glide.with(IpDiaryPublishActivity.this).load(result.get(0).getCutPath()).into(imgSharePictureAdd);
                            imgSharePictureAdd.setEnabled(false);
                            imgSharePictureAdd.setClickable(false);
                            presenter.uploadFaceImage(result.get(0).getCutPath());
                        }
                    }

                    // Cancelling keeps the cover slot enabled, so the user can try again.
                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Called by the presenter after a publish succeeds, and closes the screen.
     */
    @Override
    public void ipDiaryPublishSuccess() {
        finish();
    }

    @Override
    protected int setLayoutId() {
        // Layout that holds every id the binding class looks up.
        return R.layout.activity_ip_diary_publish;
    }

}
