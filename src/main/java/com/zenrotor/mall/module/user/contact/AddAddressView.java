package com.zenrotor.mall.module.user.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.module.order.entity.AddressBean;
import com.zenrotor.mall.module.user.entity.OneKeyAddressBean;

/**
 * Callbacks of the add/edit address page: the saved address, and the parts a one-key parse found.
 */
public interface AddAddressView extends IKBaseView {
    void addOrModifySuccess(AddressBean addressBean);

    void bindAddressParseAddressResult(OneKeyAddressBean oneKeyAddressBean);
}
