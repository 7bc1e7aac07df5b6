/*
 * Presenter for the home page's "more" screen: it sends three user actions to ModuleMainApiManager
 * and routes each asynchronous reply back to HomePageMoreView or to the list adapter. Setting a
 * sale reminder adds the goods id to the app-wide MyApplication.remindIds collection and refreshes
 * one adapter row. Fetching SKUs hands the reply, together with the caller's goods details, back
 * to the view. Paging the filtered goods list either binds rows or reports a load-more failure.
 * The presenter keeps no state of its own, and each callback reads the view field at the moment it
 * fires.
 */
package com.zenrotor.mall.module.main.presenter;

import com.zenrotor.mall.MyApplication;
import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.contact.HomePageMoreView;
import com.zenrotor.mall.module.main.entity.GoodsSkuBean;
import com.zenrotor.mall.module.main.entity.HomeGoodsBean;
import com.zenrotor.mall.module.main.entity.SnapUpNoticeBean;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.old.MyUtils.SharedPreferencesHelper;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class HomePageMorePresenter extends KBasePresenter<HomePageMoreView> {
    public HomePageMorePresenter(HomePageMoreView view) {
        super(view);
    }

    @Override
    protected void init() {}

    /**
     * 抢购提醒
     */
    public void snapUpNotice(SnapUpNoticeBean snapUpNoticeBean, int position, BaseQuickAdapter mAdapter) {
        // The registration id read from the shared-preference key "id" (empty string when missing)
        // goes to the endpoint as a separate argument, next to the registrationId carried inside
        // the bean.
        String registrationId = (String) SharedPreferencesHelper.getInstance(view.getContext()).getSharedPreference("id", "");
        Map<String, String> map = new HashMap<>();
        map.put("title", snapUpNoticeBean.getTitle());
        map.put("goodsId", snapUpNoticeBean.getGoodsId());
        map.put("msgContent", snapUpNoticeBean.getMsgContent());
        map.put("msgType", snapUpNoticeBean.getMsgType());
        map.put("registrationId", snapUpNoticeBean.getRegistrationId());
        map.put("dateTime", snapUpNoticeBean.getDateTime());
        ModuleMainApiManager.snapUpNotice(registrationId, map, new JsonCallback<BQJResponse<Object>>() {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                // Nothing below runs once the view is null, so a late reply never reaches a
                // missing screen.
                if (view == null) {
                    return;
                }
                // The goods id is added before notifyItemChanged, so any rebind that the notify
                // triggers already sees the id in MyApplication.remindIds.
                MyApplication.remindIds.add(snapUpNoticeBean.getGoodsId());
                mAdapter.notifyItemChanged(position);
                // Whatever message the server returns is shown as the toast text.
                ToastUtils.showShortToast(view.getContext(),response.body().getMessage());
            }
        });
    }

    /**
     * 特卖商品抢购
     * */
    public void snapUp(String image, double originalPrice, String goodsId, int isNewPeople, int stockQty, String goodsName) {
        // Only goodsId and the stored member id go to the server; the other arguments are held by
        // the callback and passed back unchanged to snapUpSuccess.
        ModuleMainApiManager.goodsSku(goodsId, BQJSPUtils.getMemberId(view.getContext()), new JsonCallback<BQJResponse<GoodsSkuBean>>() {
            @Override
            public void onSuccess(Response<BQJResponse<GoodsSkuBean>> response) {
                if (view == null) {
                    return;
                }
                // Both the HTTP-level status 200 and business code 0 are required; any other reply
                // is dropped, and the view then gets no call at all.
                if (response.body().getStatus() == 200 && response.body().getCode() == 0) {
                    view.snapUpSuccess(response.body().getData(), goodsId, image, originalPrice, isNewPeople, stockQty, goodsName);
                }
            }
        });
    }

    /**
     * 首页-更多-商品列表接口
     * */
    public void getGoodsListByFilter(int currentPage, String homeType, String sortType, String otherType, String goodSearchType, String goodCategory){
        // The page number and the four filter strings are sent exactly as given, together with the
        // stored member id.
        ModuleMainApiManager.getGoodsListByFilter(BQJSPUtils.getMemberId(view.getContext()), currentPage, homeType, sortType, otherType, goodSearchType, goodCategory, new JsonCallback<BQJResponse<HomeGoodsBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<HomeGoodsBean>> response) {
                if (view == null) {
                    return;
                }
                // Only the business code is checked here; any non-zero code turns into
                // loadMoreFail instead of binding rows.
                if (response.body().getCode() == 0) {
                    view.bindGoodsListDataToUI(response.body().getData().getRows());
                } else {
                    view.loadMoreFail();
                }
            }
        });
    }

}
