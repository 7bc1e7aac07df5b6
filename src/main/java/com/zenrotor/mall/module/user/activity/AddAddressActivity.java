/*
 * Screen for entering a new delivery address or editing one passed in the launching Intent. When a
 * PutAddressBean is supplied, initView pre-fills the fields from it. The user can pick province,
 * city and area from a popup, or fill fields by having the presenter parse pasted text. Province,
 * city and area live in three string fields shared by initView, the picker callback and the parse
 * callback, and those fields, not the label text, are what gets submitted. After a successful save
 * the presenter calls back, which disables the button, then one second later posts an
 * AddressChangedEvent and closes the screen.
 */
package com.zenrotor.mall.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.event.AddressChangedEvent;
import com.zenrotor.mall.module.user.contact.AddAddressView;
import com.zenrotor.mall.module.user.entity.OneKeyAddressBean;
import com.zenrotor.mall.module.user.presenter.AddAddressPresenter;
import com.zenrotor.mall.old.MyUtils.PutAddressBean;
import com.zenrotor.mall.old.MyUtils.SoftInputUtils;
import com.zenrotor.mall.utils.ShapeUtils;
import com.zenrotor.mall.view.popupwindow.picker.CityPickerPopupWindow;
import com.zenrotor.mall.view.popupwindow.picker.bean.AddressBean;
import com.zenrotor.mall.view.popupwindow.picker.helper.OnCityItemClickListener;
import com.lxj.xpopup.XPopup;
import com.suke.widget.SwitchButton;

import org.simple.eventbus.EventBus;

/**
 * 添加地址
 */
public class AddAddressActivity extends KBaseActivity<AddAddressPresenter>  implements AddAddressView {
    @BindView(R.id.et_address_json)
    EditText etAddressJson;
    @BindView(R.id.tv_address_json)
    TextView tvAddressJson;
    @BindView(R.id.et_receiver_user_name)
    EditText etReceiverUserName;
    @BindView(R.id.et_receiver_phone)
    EditText etReceiverPhone;
    @BindView(R.id.tv_choose_area)
    TextView tvChooseArea;
    @BindView(R.id.ll_choose_area)
    LinearLayout llChooseArea;
    @BindView(R.id.et_details_address)
    EditText etDetailsAddress;
    @BindView(R.id.sb_defalut)
    SwitchButton sbDefault;
    @BindView(R.id.btn_add_address)
    TextView btnAddAddress;
    @BindView(R.id.tv_clear)
    TextView tvClear;

    /**
     * Region parts sent on submit; set from the passed-in bean, the picker or the parse result,
     * and null until one of those supplies them.
     */
    private String provinceStr ;
    private String cityStr ;
    private String areaStr ;

    /**
     * Bound to the main looper so the delayed event post and finish in addOrModifySuccess run on
     * the UI thread.
     */
    private Handler handler  = new Handler(Looper.getMainLooper());


    /**
     * A null putAddressBean opens an empty form; a bean with an address id makes submit modify
     * that address; a bean without one still pre-fills but submits as a new address.
     */
    public static void jumpAddAddressActivity(Context context , PutAddressBean putAddressBean) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("address",putAddressBean);
        context.startActivity(intent);
    }

    /**
     * Reads the bean back from the Intent on each call; null when the screen was opened without
     * one.
     */
    private PutAddressBean getAddressBean(){
        return (PutAddressBean)getIntent().getSerializableExtra("address");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initView() {
        initToolBar(true, "添加新地址");
        ShapeUtils.shapeFillet(this.tvAddressJson,6.0F, R.color.coloreb6f82);
        // Pre-fill only when a bean was passed; the cursor is moved to the end of each filled
        // field so typing appends to the text.
        if(getAddressBean()!=null){
            provinceStr = getAddressBean().getProvince();
            cityStr = getAddressBean().getCity();
            areaStr = getAddressBean().getArea();

            if(!TextUtils.isEmpty(getAddressBean().getReceiveName())){
                etReceiverUserName.setText(getAddressBean().getReceiveName());
                etReceiverUserName.setSelection(etReceiverUserName.getText().length());
            }

            if(!TextUtils.isEmpty(getAddressBean().getReceivePhone())){
                etReceiverPhone.setText(getAddressBean().getReceivePhone());
                etReceiverPhone.setSelection(etReceiverPhone.getText().length());
            }

            // The label shows the three parts run together with no separator, e.g. province A,
            // city B and area C show as ABC.
            tvChooseArea.setText(getAddressBean().getProvince()+getAddressBean().getCity()+getAddressBean().getArea());


            if(!TextUtils.isEmpty(getAddressBean().getAddress())){
                etDetailsAddress.setText(getAddressBean().getAddress());
                etDetailsAddress.setSelection(getAddressBean().getAddress().length());
            }
            sbDefault.setChecked(getAddressBean().getDef());
        }

    }

    @Override
    protected void initData() {

    }

    /**
     * The picker writes the full names of the chosen province, city and area into the shared
     * fields, replacing values from the bean or a parse, and refreshes the label; cancelling
     * leaves them unchanged.
     */
    private void showChooseAddressDialog() {
        new XPopup.Builder(getContext())
                .asCustom(new CityPickerPopupWindow(getContext(), new OnCityItemClickListener() {
                    @Override
                    public void onSelected(AddressBean provinceBean, AddressBean cityBean, AddressBean areaBean) {
                        super.onSelected(provinceBean, cityBean, areaBean);
                        provinceStr = provinceBean.getFullname();
                        cityStr = cityBean.getFullname();
                        areaStr = areaBean.getFullname();
                        tvChooseArea.setText(provinceStr+cityStr+areaStr);
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }
                })).show();
    }

    @Override
    public AddAddressPresenter initPresenter() {
        return new AddAddressPresenter(this);
    }

    @OnClick({R.id.tv_address_json, R.id.ll_choose_area,R.id.btn_add_address, R.id.tv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address_json://一键解析
                // Sends the raw pasted text to the presenter; the parsed result comes back through
                // bindAddressParseAddressResult.
                presenter.oneKeyAddressParse(etAddressJson.getText().toString());
                break;
            case R.id.ll_choose_area:
                this.showChooseAddressDialog();
                break;
            case R.id.btn_add_address://添加新地址
                // Modify only when a bean with a non-empty address id was passed; both other cases
                // create a new address with the same field values.
                if(getAddressBean()!=null){
                    if(!TextUtils.isEmpty(getAddressBean().getAddressId())){
                        presenter.modifyAddress(etReceiverUserName.getText().toString(),getAddressBean().getAddressId(),etReceiverPhone.getText().toString(),
                                provinceStr, cityStr, areaStr,etDetailsAddress.getText().toString(), sbDefault.isChecked(), getAddressBean().isZzSendFlag());
                    }else{
                        presenter.addNewAddress(etReceiverUserName.getText().toString(),etReceiverPhone.getText().toString(),
                                provinceStr, cityStr, areaStr,etDetailsAddress.getText().toString(), sbDefault.isChecked());
                    }
                }else{
                    presenter.addNewAddress(etReceiverUserName.getText().toString(),etReceiverPhone.getText().toString(),
                            provinceStr, cityStr, areaStr,etDetailsAddress.getText().toString(), sbDefault.isChecked());
                }

                break;
            case R.id.tv_clear:
                // Clears only the paste box; fields already filled from a parse keep their values.
                etAddressJson.setText("");
                break;
        }
    }


    @Override
    public void addOrModifySuccess(com.zenrotor.mall.module.order.entity.AddressBean addressBean) {
         // Disabling the button blocks a second submit during the one-second delay before the
         // screen closes.
         btnAddAddress.setEnabled(false);
         handler.postDelayed(new Runnable() {
             @Override
             public void run() {
                 // Subscribers on the event bus receive the saved address before this screen
                 // finishes.
                 EventBus.getDefault().post(new AddressChangedEvent(addressBean));
                 finish();
             }
         },1000);
    }

    /**
     * On each touch-down, if SoftInputUtils decides the keyboard should be hidden for this touch
     * and hiding succeeds, the event is consumed and never reaches the views; otherwise normal
     * dispatch continues.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (SoftInputUtils.isShouldHideInput(v, event)) {
                if (SoftInputUtils.hideInputMethod(this, v,this)) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }


    /**
     * Only parts the parse returned non-empty are applied, so missing parts keep their previous
     * values; e.g. a result with only a mobile number changes the phone field and leaves name,
     * region and detail address as they were.
     */
    @Override
    public void bindAddressParseAddressResult(OneKeyAddressBean oneKeyAddressBean) {
        if (!TextUtils.isEmpty(oneKeyAddressBean.getName())) {
            etReceiverUserName.setText(oneKeyAddressBean.getName());
            etReceiverUserName.setSelection(oneKeyAddressBean.getName().length());
        }

        if (!TextUtils.isEmpty(oneKeyAddressBean.getMobile())) {
            etReceiverPhone.setText(oneKeyAddressBean.getMobile());
            etReceiverPhone.setSelection(oneKeyAddressBean.getMobile().length());
        }

        if (!TextUtils.isEmpty(oneKeyAddressBean.getProvince())) {
            provinceStr = oneKeyAddressBean.getProvince();
        }

        if (!TextUtils.isEmpty(oneKeyAddressBean.getCity())) {
            cityStr = oneKeyAddressBean.getCity();
        }

        if (!TextUtils.isEmpty(oneKeyAddressBean.getArea())) {
            areaStr = oneKeyAddressBean.getArea();
        }

        // Null parts are shown as empty here, so a result with province P and no earlier city or
        // area shows just P.
        tvChooseArea.setText((provinceStr == null ? "" : provinceStr) + (cityStr == null ? "" : cityStr) + (areaStr == null ? "" : areaStr));

        if(!TextUtils.isEmpty(oneKeyAddressBean.getAddr())){
            etDetailsAddress.setText(oneKeyAddressBean.getAddr());
            etDetailsAddress.setSelection(oneKeyAddressBean.getAddr().length());
        }
    }


}
