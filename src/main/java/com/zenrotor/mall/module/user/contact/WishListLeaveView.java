/*
 * Callbacks through which the UI is told that a wish leave was submitted and receives the category
 * strings to show.
 */
package com.zenrotor.mall.module.user.contact;

import com.zenrotor.mall.base.IKBaseView;

import java.util.List;

public interface WishListLeaveView extends IKBaseView {
    void submitWishLeaveSuccess();

    void bindWishCateDataToUI(List<String> cateList);
}
