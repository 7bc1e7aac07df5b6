/*
 * Builds the wish-list message screen. The user writes text, picks exactly one category tag and
 * may attach up to 6 photos. initView sets up a 4-column photo grid with its click handlers.
 * initData asks the presenter for system settings and creates the photo list. bindWishCateDataToUI
 * later fills the tag layout. Taps on the "add" entry go through a permission check to the gallery
 * picker, whose results are inserted into the shared photo list. The submit button validates the
 * input and passes text, category data and the adapter's pictures to the presenter.
 */
package com.zenrotor.mall.module.user.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.GlideEngine;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.emun.BQJPremissionEnum;
import com.zenrotor.mall.module.main.adapter.ChoosPhotoAdapter;
import com.zenrotor.mall.module.main.entity.ChoosePhotoBean;
import com.zenrotor.mall.module.user.contact.WishListLeaveView;
import com.zenrotor.mall.module.user.presenter.WishListLeavePresenter;
import com.zenrotor.mall.utils.EmptyUtils;
import com.zenrotor.mall.utils.ShapeUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.popupwindow.PremissionPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class WishListLeaveActivity extends KBaseActivity<WishListLeavePresenter> implements EasyPermissions.PermissionCallbacks, WishListLeaveView {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.et_leave)
    EditText etLeave;
    @BindView(R.id.tfl_cate)
    TagFlowLayout tflCate;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @BindView(R.id.rcv_add_picture)
    RecyclerView rcvAddPicture;
    private static final int PRC_PHOTO_PICKER = 1;

    /**
     * Starts the screen with no extras; everything it shows is loaded after launch through the
     * presenter.
     */
    public static void jumpWishListLeaveActivity(Activity mContext) {
        Intent intent = new Intent(mContext, WishListLeaveActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wish_list_leave;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将请求权限回调分发到 EasyPermissions 库中
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Example: read and write storage granted but camera refused fails both checks, so the gallery
     * still opens here.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // choicePhotoWrapper opens the album itself once all three permissions are granted; a
        // partial grant opens it here only with both storage permissions.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA) || !EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        this.chooseResource();
    }


    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Any denial under the photo request code shows a popup built from the CAMERA entry of
        // BQJPremissionEnum, which cannot be dismissed by touching outside it or by the back key.
        if (PRC_PHOTO_PICKER == requestCode) {
            PremissionPopupWindow pw = new PremissionPopupWindow(WishListLeaveActivity.this, BQJPremissionEnum.CAMERA.getTitle(), BQJPremissionEnum.CAMERA.getContent());
            new XPopup.Builder(pw.getContext())
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(pw)
                    .show();
        }
    }

    /**
     * EasyPermissions calls this method again once every permission requested under
     * PRC_PHOTO_PICKER is granted, so a full grant opens the gallery without a second tap.
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        // 拍照需要用到相机和手机存储权限（读写和拍照）
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 已经同意过这个权限
            chooseResource();
        } else {
            // 没有申请过权限，现在去申请
            /**
             *@param host Context对象
             *@param rationale  权限弹窗上的提示语。
             *@param requestCode  请求权限的唯一标识码
             *@param perms 一次请求的多个权限
             */
            EasyPermissions.requestPermissions(this, "心愿榜留言添加图片需要以下权限:\n\n1.访问手机设备上的相册照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }

    /**
     * Opens an image-only gallery. The remaining allowance is 6 minus the pictures already in the
     * adapter, e.g. with 2 chosen the user may pick up to 4 more. Picks arrive in onResult; a
     * cancel changes nothing.
     */
    private void chooseResource() {

        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxVideoSelectNum(0)
                .isWithSelectVideoImage(false)
                .setMaxSelectNum(6 - choosPhotoAdapter.getPictureCount())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        //图片内容
                        if (result != null && result.size() > 0) {
                            for (LocalMedia localMedia : result) {
                                // Each pick is inserted at index 0, so new pictures come before
                                // older ones and a batch lands in reverse order: picking A then B
                                // into an empty list gives [B, A]. Type 1 marks a picture, unlike
                                // the type 0 entries whose tap opens this picker.
                                choosePhotoBeanList.add(0, new ChoosePhotoBean(1, localMedia.getPath(), localMedia.getRealPath(), localMedia.getMimeType()));
                            }
                        // The same list is set on the adapter again after every change, so
                        // getPictureCount and getPictureList reflect it on the next pick or
                        // submit.
                        choosPhotoAdapter.setNewData(choosePhotoBeanList);
                        choosPhotoAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });

    }

    /**
     * The adapter is built in initView and the list in initData; add and delete both edit this
     * list and then re-set it on the adapter.
     */
    ChoosPhotoAdapter choosPhotoAdapter;
    List<ChoosePhotoBean> choosePhotoBeanList;

    @Override
    protected void initView() {
        initToolBar(true, "心愿榜留言");

        // Four photo cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        this.choosPhotoAdapter = new ChoosPhotoAdapter();
        rcvAddPicture.setLayoutManager(gridLayoutManager);
        rcvAddPicture.setAdapter(choosPhotoAdapter);
        choosPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only type 0 entries open the picker; picture entries (type 1, created in
                // chooseResource) ignore the tap.
                if (((ChoosePhotoBean) adapter.getItem(position)).getType() == 0) {
                    choicePhotoWrapper();
                }
            }
        });

        choosPhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A null item at the tapped position ends the handler before anything is removed.
                if (((ChoosePhotoBean) adapter.getItem(position)) == null) {
                    return;
                }

                //删除图片或视频
                if (view.getId() == R.id.img_delete) {
                    // The adapter position is used directly as the list index, so the adapter must
                    // show choosePhotoBeanList in the same order with no rows ahead of it.
                    choosePhotoBeanList.remove(position);
                    choosPhotoAdapter.setNewData(choosePhotoBeanList);
                    choosPhotoAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    protected void initData() {
        // Requests the system settings; the category tags appear when bindWishCateDataToUI is
        // called with their names, and onClick reads the same settings again at submit time.
        presenter.getSystemSetting();

        // Dereferences choosPhotoAdapter, so initView must have run before this method.
        choosePhotoBeanList = new ArrayList<>();
        choosPhotoAdapter.setNewData(choosePhotoBeanList);
        choosPhotoAdapter.notifyDataSetChanged();
    }

    @Override
    public WishListLeavePresenter initPresenter() {
        return new WishListLeavePresenter(this);
    }

    @Override
    public void bindWishCateDataToUI(List<String> list) {
        // A null or empty list leaves the tag layout without an adapter, and submission then
        // always stops at the category check.
        if (list != null && list.size() > 0) {
            // Only one tag can be selected at a time, so onClick treats the first selected index
            // as the only one.
            tflCate.setMaxSelectCount(1);
            tflCate.setAdapter(new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(
                            R.layout.item_search_history, null);
                    tv.setText(o);
                    // Every tag starts in the gray text and gray stroke look that unSelected
                    // restores.
                    tv.setTextColor(getResources().getColor(R.color.color66));
                    ShapeUtils.shapeStroke666666(tv, 12);
                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    // Selecting switches the tag to the highlight color and stroke; unSelected
                    // switches it back.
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
            });
        }
    }

    @Override
    public void submitWishLeaveSuccess() {
        ToastUtils.showShortToast(this, "留言成功");
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void onClick() {
        // Checks run in order (empty text, length, category), and the first failing one shows its
        // toast and stops the submit.
        String leaveStr = etLeave.getText().toString();
        List<Integer> integerList = new ArrayList<>(tflCate.getSelectedList());

        if (EmptyUtils.isEmpty(leaveStr)){
            ToastUtils.showShortToast(this, "请输入留言内容");
            return;
        }

        // Length counts UTF-16 chars, so exactly 100 passes and 101 is refused.
        if (leaveStr.length() > 100){
            ToastUtils.showShortToast(this, "留言内容最多100字");
            return;
        }

        if (integerList.size() == 0){
            ToastUtils.showShortToast(this, "请至少选择一个商品分类");
            return;
        }

        // cateId is the tag's position, not a server id. It indexes the data of the first settings
        // entry, so that data must follow the tag list's order: selecting the third tag sends
        // getData().get(2).
        int cateId = integerList.get(0);
        presenter.wishListLeave(leaveStr,presenter.getSettingBeanList().get(0).getData().get(cateId), choosPhotoAdapter.getPictureList());
    }
}
