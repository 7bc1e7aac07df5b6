/*
 * Backs the goods search screen with three server actions: registering a snap-up reminder, loading
 * SKU options before a snap-up, and searching. goodsSearch picks its endpoint from pos: 2 pages
 * through new products, and any other value runs a keyword search with a sort field and order.
 * Replies go to GoodsSearchView, and goods ids from reminder replies are also added to the
 * app-wide MyApplication.remindIds collection.
 */
package com.zenrotor.mall.module.main.presenter;

import com.zenrotor.mall.MyApplication;
import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.contact.GoodsSearchView;
import com.zenrotor.mall.module.main.entity.GoodsSkuBean;
import com.zenrotor.mall.module.main.entity.HomeGoodsBean;
import com.zenrotor.mall.module.main.entity.PreSaleBean;
import com.zenrotor.mall.module.main.entity.SnapUpNoticeBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class GoodsSearchPresenter extends KBasePresenter<GoodsSearchView> {
    public GoodsSearchPresenter(GoodsSearchView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    /**
     * Copies the six reminder fields into a string map that is sent with the member id; a null
     * field is put in as a null value, which HashMap accepts.
     */
    public void snapUpNotice(final SnapUpNoticeBean snapUpNoticeBean) {
        Map<String, String> map = new HashMap<>();
        map.put("title", snapUpNoticeBean.getTitle());
        map.put("goodsId", snapUpNoticeBean.getGoodsId());
        map.put("msgContent", snapUpNoticeBean.getMsgContent());
        map.put("msgType", snapUpNoticeBean.getMsgType());
        map.put("registrationId", snapUpNoticeBean.getRegistrationId());
        map.put("dateTime", snapUpNoticeBean.getDateTime());
        ModuleMainApiManager.snapUpNotice(BQJSPUtils.getMemberId(view.getContext()),
                map, new JsonCallback<BQJResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<BQJResponse<Object>> response) {
                        // Every reply that reaches onSuccess records the goods id in
                        // MyApplication.remindIds. While the view is attached it also shows the
                        // server message as a toast and calls remindSuccess.
                        MyApplication.remindIds.add(snapUpNoticeBean.getGoodsId());
                        if (view == null) {
                            return;
                        }
                        // The toast shows the server's message whatever the reply code is, since
                        // the code is not checked on this path.
                        ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                        view.remindSuccess();
                    }
                });
    }

    /**
     * Only the goods id and member id are sent. The image, price, position, inventory and name are
     * handed back to snapUpSuccess together with the SKU data. The reply is dropped unless the
     * code is 0, the status is 200 and the view is attached.
     */
    public void snapUp(String img1, double price, String goodsId, int pos, int totalInventory, String name) {
        ModuleMainApiManager.goodsSku(goodsId, BQJSPUtils.getMemberId(view.getContext()), new JsonCallback<BQJResponse<GoodsSkuBean>>() {
            @Override
            public void onSuccess(Response<BQJResponse<GoodsSkuBean>> response) {
                if (response.body().getCode() == 0
                        && response.body().getStatus() == 200 && view != null)
                    view.snapUpSuccess(response.body().getData(), goodsId, img1, price, pos, totalInventory, name);
            }
        });
    }

    public void goodsSearch(String s, int currPage, int pos, String sortField, String sortOrderAsc) {
        // A pos of 2 selects the new-product listing with the search text and page; sortField and
        // sortOrderAsc are not used on that path.
        if (pos == 2) {
            ModuleMainApiManager.getNewProductByPage(currPage, s, BQJSPUtils.getMemberId(view.getContext()),
                    new DialogCallback<BQJResponse<PreSaleBean>>(view.getContext()) {
                        @Override
                        public void onSuccess(Response<BQJResponse<PreSaleBean>> response) {
                            if (response.body().getStatus() == 200
                                    && response.body().getCode() == 0) {
                                // On the new-product path, a failure code or an empty or missing
                                // row list returns without calling loadMoreFail, unlike the
                                // keyword path.
                                if (view == null || response.body().getData() == null || response.body().getData().getRows() == null || response.body().getData().getRows().size() <= 0) {
                                    return;
                                }
                                // When the reply carries eggs data, its dialog is shown before the
                                // pre-sale window.
                                if (response.body().getData().getEggsMapBean() != null) {
                                    view.showSearchEggsDialog(response.body().getData().getEggsMapBean());
                                }
                                view.showPreSaleWindow(response.body().getData().getRows());
                            }
                        }
                    });
        } else {
            ModuleMainApiManager.goodsSearch(s, currPage, BQJSPUtils.getMemberId(view.getContext()), sortField, sortOrderAsc,
                    new DialogCallback<BQJResponse<HomeGoodsBean>>(view.getContext()) {
                        @Override
                        public void onSuccess(Response<BQJResponse<HomeGoodsBean>> response) {
                            // A wrong code, a wrong status or missing data calls loadMoreFail if
                            // the view is attached. A null or empty rows list with valid data
                            // still goes to goodsSearchSuccess.
                            if (view == null || response.body().getCode() != 0
                                    || response.body().getStatus() != 200
                                    || null == response.body().getData()) {
                                if (view != null) {
                                    view.loadMoreFail();
                                }
                                return;
                            }
                            // The eggs dialog appears only when the reply carries one, and it is
                            // shown before the rows are bound.
                            if (null != response.body().getData().getEggsMap()) {
                                view.showSearchEggsDialog(response.body().getData().getEggsMap());
                            }
                            view.goodsSearchSuccess(response.body().getData().getRows());
                        }
                    });
        }
    }
}
