/*
 * Presenter for the shopping cart screen; it deletes, edits and lists cart items for the member id
 * stored by BQJSPUtils. Each method makes one request through ModuleMainApiManager. Where the
 * result matters, the reply goes back into ShoppingCartView: a successful delete calls
 * shoppingCartDeleteSuccess, and a successful listing binds the rows and the total. Edits are sent
 * with no handling of the reply.
 */
package com.zenrotor.mall.module.main.presenter;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.contact.ShoppingCartView;
import com.zenrotor.mall.module.main.entity.ShoppingCartBean;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ShoppingCartPresenter extends KBasePresenter<ShoppingCartView> {
    public ShoppingCartPresenter(ShoppingCartView view) {
        super(view);
    }

    @Override
    protected void init() {

    }


    /**
     * 删除购物车物品
     * */
    public void deleteShoppingCart(List<String> cartIds) {
        //去掉集合中的[ ]
        String id_list = cartIds.toString().replace("[", "").replace("]", "").replace(" ", "");
        // id_list is the list's toString with the brackets and all spaces removed. For example,
        // ["12", "34"] prints as "[12, 34]" and is sent as "12,34"; an empty list is sent as an
        // empty string.
        ModuleMainApiManager.shoppingCartDelete(BQJSPUtils.getMemberId(view.getContext()), id_list, new JsonCallback<BQJResponse<Object>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                if (view == null) {
                    return;
                }
                // The toast and the success callback happen only on code 0, and any other reply is
                // dropped without a message.
                if (response.body().getCode() == 0) {
                    ToastUtils.showShortToast(view.getContext(), "删除宝贝成功");
                    view.shoppingCartDeleteSuccess();
                }
            }
        });
    }

    /**
     * 更改购物车内容
     * */
    public void modifyShoppingCart(String editShoppingCartJsonString){
        // The caller passes the edited cart already serialized to JSON. The reply is ignored, so
        // the view never learns whether the change was accepted.
        ModuleMainApiManager.modifyShoppingCartGoods(BQJSPUtils.getMemberId(view.getContext()), editShoppingCartJsonString, new JsonCallback<BQJResponse<Object>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
            }
        });
    }
    /**
     * 查询购物车物品
     * */
    public void shoppingCartList(){
        ModuleMainApiManager.getShoppingCart(BQJSPUtils.getMemberId(view.getContext()), new JsonCallback<BQJResponse<ShoppingCartBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<ShoppingCartBean>> response) {
                if (view == null) {
                    return;
                }
                // Binding needs both business code 0 and status 200. The row list and the total
                // from getFiTotal are passed together.
                if (response.body().getCode() == 0 && response.body().getStatus() == 200) {
                    view.bindShoppingCartDataToUI(response.body().getData().getRows(),response.body().getData().getFiTotal());
                }
            }
        });
    }
}
