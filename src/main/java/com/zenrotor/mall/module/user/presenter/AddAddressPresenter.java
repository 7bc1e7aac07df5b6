/*
 * Sends the address page's requests: a one-key parse of pasted text, and adding or editing an
 * address. Adding posts a flat string map and editing sends a PutAddressBean, but both use
 * saveCallback, so the result handling is the same. Each callback returns early when view is null.
 * The member id is read from BQJSPUtils at call time.
 */
package com.zenrotor.mall.module.user.presenter;

import com.lzy.okgo.model.Response;
import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.user.api.ModuleUserApi;
import com.zenrotor.mall.module.user.contact.AddAddressView;
import com.zenrotor.mall.module.user.entity.AddAddressResultBean;
import com.zenrotor.mall.module.user.entity.OneKeyAddressBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.old.MyUtils.PutAddressBean;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;

import java.util.HashMap;

/**
 * Adds or edits a delivery address of the signed-in member, and parses a pasted address text.
 * The server checks the fields and names what is wrong; its message is shown.
 */
public class AddAddressPresenter extends KBasePresenter<AddAddressView> {

    public AddAddressPresenter(AddAddressView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    /**
     * 一键解析地址
     */
    public void oneKeyAddressParse(String addressInfo) {
        // Only the parse result reaches the page; on any failure the user sees the server's
        // message instead.
        ModuleUserApi.oneKeyParseAddress(addressInfo, new DialogCallback<BQJResponse<OneKeyAddressBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<OneKeyAddressBean>> response) {
                if (view == null) {
                    return;
                }
                // Code 0 with null data also falls to the message branch, so the page never binds
                // null.
                if (response.body().getCode() == 0 && response.body().getData() != null) {
                    view.bindAddressParseAddressResult(response.body().getData());
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }

    /**
     * 新增地址
     */
    public void addNewAddress(String name, String phone, String province, String city, String area, String detail, boolean isDefault) {
        HashMap<String, String> params = new HashMap<>();
        params.put("receiveName", name);
        params.put("receivePhone", phone);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("address", detail);
        // The map holds only strings, so the flag is sent as "true" or "false".
        params.put("def", String.valueOf(isDefault));
        ModuleUserApi.addNewAddress(BQJSPUtils.getMemberId(view.getContext()), params, saveCallback());
    }

    /**
     * 修改地址
     */
    public void modifyAddress(String name, String addressId, String phone, String province, String city, String area, String detail, boolean isDefault, boolean zzSendFlag) {
        // Editing also carries addressId, to pick the address, and zzSendFlag, which adding does
        // not send.
        PutAddressBean bean = new PutAddressBean();
        bean.setAddressId(addressId);
        bean.setReceiveName(name);
        bean.setReceivePhone(phone);
        bean.setProvince(province);
        bean.setCity(city);
        bean.setArea(area);
        bean.setAddress(detail);
        bean.setDef(isDefault);
        bean.setZzSendFlag(zzSendFlag);
        ModuleUserApi.modifyAddress(BQJSPUtils.getMemberId(view.getContext()), bean, saveCallback());
    }

    /**
     * Shows the server's message either way; only a saved address goes on to the page.
     */
    private DialogCallback<BQJResponse<AddAddressResultBean>> saveCallback() {
        // A fresh callback per request, built with the view's context at the time of the call.
        return new DialogCallback<BQJResponse<AddAddressResultBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<AddAddressResultBean>> response) {
                if (view == null) {
                    return;
                }
                // The toast comes before the code check, so a success message shows too.
                ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                if (response.body().getCode() == 0) {
                    // The page receives the address as saved, which includes the id the server
                    // gave it.
                    view.addOrModifySuccess(response.body().getData());
                }
            }
        };
    }
}
