package com.zenrotor.mall.module.main.presenter;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.contact.GoodsClassView;
import com.zenrotor.mall.module.main.entity.GoodsSkuBean;
import com.zenrotor.mall.module.main.entity.HomeGoodsBean;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.lzy.okgo.model.Response;

/**
 * Presenter of one category's goods grid: the goods list of the category and the SKUs for the
 * add-cart icon.
 */
public class GoodsClassPresenter extends KBasePresenter<GoodsClassView> {
    public GoodsClassPresenter(GoodsClassView view) {
        super(view);
    }

    @Override
    protected void init() {
    }

    /**
     * 分类商品列表: the same list as the "see more" page, limited to the category.
     */
    public void getGoodsListByFilter(int page, String homeType, String sortType, String otherType, String categoryId) {
        ModuleMainApiManager.getGoodsListByFilter(BQJSPUtils.getMemberId(view.getContext()), page, homeType, sortType, otherType, "", categoryId,
                new JsonCallback<BQJResponse<HomeGoodsBean>>(view.getContext()) {
                    @Override
                    public void onSuccess(Response<BQJResponse<HomeGoodsBean>> response) {
                        if (view == null) {
                            return;
                        }
                        if (response.body().getCode() == 0) {
                            view.bindGoodsListDataToUI(response.body().getData().getRows());
                        } else {
                            view.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Loads the SKUs of the goods; only code 0 with status 200 opens the chooser. spec is not sent.
     */
    public void snapUp(String pic, double price, String goodsId, int type, int stock, String name, String spec) {
        ModuleMainApiManager.goodsSku(goodsId, BQJSPUtils.getMemberId(view.getContext()), new JsonCallback<BQJResponse<GoodsSkuBean>>() {
            @Override
            public void onSuccess(Response<BQJResponse<GoodsSkuBean>> response) {
                if (view == null) {
                    return;
                }
                if (response.body().getStatus() == 200 && response.body().getCode() == 0) {
                    view.snapUpSuccess(response.body().getData(), goodsId, pic, price, type, stock, name);
                }
            }
        });
    }
}
