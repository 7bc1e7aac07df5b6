/*
 * Drives the goods detail screen. It fetches the goods detail, SKU options, share info, delivery
 * result for an address and smart recommendations through ModuleMainApiManager, and hands each
 * reply to the GoodsDetailsView. getGoodsDetails stores its reply in goodsDetailsBean and drdType,
 * and goodsSubcribe and goodsAddressDrd later read that stored bean, so a detail reply has to
 * arrive before they can work. For customer service, getUserInfo picks either a profile fetched
 * from the server or a fixed guest profile, and initV5Chat writes it into V5ClientConfig and opens
 * the V5 chat. That chat then calls this presenter back through the chat listener methods, which
 * set the chat title.
 */
package com.zenrotor.mall.module.main.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.interfaces.GoodsInfoDataChangedListenner;
import com.zenrotor.mall.module.main.activity.WebActivity;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.contact.GoodsDetailsView;
import com.zenrotor.mall.module.main.entity.GoodsAddressDrdBean;
import com.zenrotor.mall.module.main.entity.GoodsDetailsBean;
import com.zenrotor.mall.module.main.entity.GoodsSkuBean;
import com.zenrotor.mall.module.main.entity.HomeGoodsBean;
import com.zenrotor.mall.module.main.entity.ShareInfoBean;
import com.zenrotor.mall.module.main.entity.V5InfoBean;
import com.zenrotor.mall.module.order.entity.AddressBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.EmptyUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import com.v5kf.client.lib.V5ClientAgent;
import com.v5kf.client.lib.V5ClientConfig;
import com.v5kf.client.lib.entity.V5Message;
import com.v5kf.client.ui.ClientChatActivity;
import com.v5kf.client.ui.callback.OnChatActivityListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the presenter of the detail view and as the V5 chat activity listener; of the chat
 * callbacks, only the connect and serving-status ones do anything.
 */
public class GoodsDetailsPresenter extends KBasePresenter<GoodsDetailsView> implements OnChatActivityListener {

    /**
     * Delivery type from the latest detail or address reply; it starts at 0, which is also the
     * value goodsAddressDrd reports when the goods is not flagged as in stock.
     */
    private int drdType = 0;
    /**
     * Rows from the latest successful smart-recommendation reply; null until
     * getSmartRecommendGoodsList succeeds.
     */
    private List<HomeGoodsBean.GoodsBean> homeGoodsBeanList;
    /**
     * Latest goods detail reply; null until getGoodsDetails succeeds, and read without a null
     * check by goodsAddressDrd.
     */
    private GoodsDetailsBean goodsDetailsBean;

    public GoodsDetailsPresenter(GoodsDetailsView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    public int getDrdType() {
        return drdType;
    }

    public void setDrdType(int drdType) {
        this.drdType = drdType;
    }

    public List<HomeGoodsBean.GoodsBean> getHomeGoodsBeanList() {
        return homeGoodsBeanList;
    }

    public void setHomeGoodsBeanList(List<HomeGoodsBean.GoodsBean> homeGoodsBeanList) {
        this.homeGoodsBeanList = homeGoodsBeanList;
    }

    public GoodsDetailsBean getGoodsDetailsBean() {
        return goodsDetailsBean;
    }

    /**
     * Binds the share data only when the reply code is 0; any other code and any transport error
     * bind null, so the view handles both failure cases through one call.
     */
    public void getShareInfo() {
        ModuleMainApiManager.getShareInfo(new JsonCallback<BQJResponse<ShareInfoBean>>() {
            @Override
            public void onSuccess(Response<BQJResponse<ShareInfoBean>> response) {
                if (response.body().getCode() == 0) {
                    view.bindShareInfoDataToUI(response.body().getData());
                } else {
                    view.bindShareInfoDataToUI(null);
                }
            }

            @Override
            public void onError(Response<BQJResponse<ShareInfoBean>> response) {
                // The inherited JsonCallback error handling runs first, and only then is null
                // bound to the view.
                super.onError(response);
                view.bindShareInfoDataToUI(null);
            }
        });
    }

    public void setGoodsDetailsBean(GoodsDetailsBean goodsDetailsBean) {
        this.goodsDetailsBean = goodsDetailsBean;
    }

    @Override
    public void onChatActivityCreate(ClientChatActivity clientChatActivity) {

    }

    /**
     * Runs when the chat connects: it sets a fixed chat title and then notifies the view if it is
     * still attached.
     */
    @Override
    public void onChatActivityConnect(ClientChatActivity clientChatActivity) {
        clientChatActivity.setChatTitle("示例商城客服");
        if (null != view)
            view.onChatActivityConnect();
    }

    @Override
    public void onChatActivityStart(ClientChatActivity clientChatActivity) {

    }

    @Override
    public void onChatActivityStop(ClientChatActivity clientChatActivity) {

    }

    @Override
    public void onChatActivityDestroy(ClientChatActivity clientChatActivity) {

    }

    @Override
    public void onChatActivityReceiveMessage(ClientChatActivity clientChatActivity, V5Message v5Message) {

    }

    /**
     * Maps the serving status to a chat title. Queue and robot share one title. A human worker
     * gets a title built from the worker name held in V5ClientConfig. Trust mode has its own
     * title. There is no default branch, so any other status leaves the title unchanged.
     */
    @Override
    public void onChatActivityServingStatusChange(ClientChatActivity clientChatActivity, V5ClientAgent.ClientServingStatus clientServingStatus) {
        switch (clientServingStatus) {
            case clientServingStatusQueue:
            case clientServingStatusRobot:
                clientChatActivity.setChatTitle("机器人服务中");
                break;
            case clientServingStatusWorker:
                String string = V5ClientConfig.getInstance(clientChatActivity.getApplicationContext()).getWorkerName();
                clientChatActivity.setChatTitle(string + "为您服务");
                break;
            case clientServingStatusInTrust:
                clientChatActivity.setChatTitle("机器人托管中");
                break;
        }
    }

    /**
     * For a logged-in user, the chat opens only when the V5 profile reply has code 0; any other
     * code or an error opens nothing here. A visitor skips the request, and a guest profile is
     * built locally and passed straight to initV5Chat.
     */
    public void getUserInfo(GoodsDetailsBean.GoodsDetailResultBean goodsDetailResultBean) {
        if (BQJSPUtils.isLogin(view.getContext())) {
            ModuleMainApiManager.getV5Info(new JsonCallback<BQJResponse<V5InfoBean>>() {
                @Override
                public void onSuccess(Response<BQJResponse<V5InfoBean>> response) {
                    if (response.body().getCode() == 0) {
                        initV5Chat(response.body().getData(), goodsDetailResultBean);
                    }
                }
            });
        } else {
            V5InfoBean v5InfoBean = new V5InfoBean("游客", "游客", "", "", false, "");
            initV5Chat(v5InfoBean, goodsDetailResultBean);
        }
    }

    /**
     * All settings are written into V5ClientConfig before startV5ChatActivityWithBundle is called,
     * and the listeners are registered right after the start call.
     */
    private void initV5Chat(V5InfoBean userV5InfoBean, GoodsDetailsBean.GoodsDetailResultBean goodsDetailResultBean) {
        //设置性别
        V5ClientConfig v5ClientConfig = V5ClientConfig.getInstance(view.getContext());
        // The constant is the receiver of equals, so a null gender falls through safely: male maps
        // to 1, female to 2, and anything else, null included, to 0.
        if ("male".equals(userV5InfoBean.getGender())) {
            v5ClientConfig.setGender(1);
        } else if ("female".equals(userV5InfoBean.getGender())) {
            v5ClientConfig.setGender(2);
        } else {
            v5ClientConfig.setGender(0);
        }
        //设置客户昵称
        StringBuilder nickName = new StringBuilder();
        // The nickname is an optional new prefix, then an optional level followed by a dash, then
        // the nickname. For example, a new flag of true, level VIP2 and nickname Tom give
        // 新-VIP2-Tom; with no level and the flag false it is just Tom.
        if (userV5InfoBean.getNewFlag())
            nickName.append("新-");
        if (!EmptyUtils.isEmpty(userV5InfoBean.getV5Level())) {
            nickName.append(userV5InfoBean.getV5Level());
            nickName.append("-");
        }
        nickName.append(userV5InfoBean.getNickName());
        //客户头像
        v5ClientConfig.setAvatar(userV5InfoBean.getAvatarUrl());
        //设置客户昵称
        v5ClientConfig.setNickname(nickName.toString());
        // The open id is taken from the locally stored phone number, and only for profiles whose
        // member id is not the guest literal.
        if (!"游客".equals(userV5InfoBean.getMemberId())) {
            v5ClientConfig.setOpenId(BQJSPUtils.getPhone(view.getContext()));
        }
        // Options handed to the chat activity: 10 messages loaded on open and on each refresh,
        // with voice and avatars turned on.
        Bundle bundle = new Bundle();
        bundle.putInt("numOfMessagesOnRefresh", 10);
        bundle.putInt("numOfMessagesOnOpen", 10);
        bundle.putBoolean("enableVoice", true);
        bundle.putBoolean("showAvatar", true);

        //客户信息
        JSONObject jsonData = new JSONObject();
        // The base info holds fixed location and language values, not anything from the user
        // profile. A JSONException only prints its stack trace, and the partly filled object is
        // still set.
        try {
            jsonData.put("country", "中国");
            jsonData.put("province", "浙江");
            jsonData.put("city", "杭州");
            jsonData.put("language", "zh-cn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        v5ClientConfig.setBaseInfo(jsonData);

        JSONObject userInfo = new JSONObject();
        try {
            // The goods price, name and first banner image (when there is one) are attached to the
            // chat as user info.
            userInfo.put("商品价格", goodsDetailResultBean.getPrice());
            userInfo.put("商品名称", goodsDetailResultBean.getName());
            // The emptiness check guards the get(0) call, so an empty or missing banner list
            // leaves out the image entry instead of throwing.
            if (!EmptyUtils.isEmpty(goodsDetailResultBean.getBanner()))
                userInfo.put("商品主图", goodsDetailResultBean.getBanner().get(0).getImagePath());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        v5ClientConfig.setUserInfo(userInfo);

        V5ClientAgent.getInstance().startV5ChatActivityWithBundle(view.getContext(), bundle);
        // This registration is what routes chat lifecycle events to onChatActivityConnect and
        // onChatActivityServingStatusChange above.
        V5ClientAgent.getInstance().setChatActivityListener(GoodsDetailsPresenter.this);
        // Each outgoing message is returned unchanged.
        V5ClientAgent.getInstance().setUserWillSendMessageListener(message -> message);
        // Article links open WebActivity with an empty title, and plain URL links open it with a
        // fixed title. Every link type, handled or not, returns true. The view's context is cast
        // to Activity, so it has to be one.
        V5ClientAgent.getInstance().setURLClickListener((context, type, url) -> {
            switch (type) {
                case clientLinkTypeArticle:
                    WebActivity.jumpWebActivity((Activity) view.getContext(), "", url);
                    break;
                case clientLinkTypeURL:
                    WebActivity.jumpWebActivity((Activity) view.getContext(), "V5智能客服", url);
                    break;
            }
            return true;
        });
    }

    /**
     * Sends only the goods id, the member id and superTeamCode. The values pos, errorType,
     * superGroupFlag and btnType are not sent; they are handed back to getGoodsSpaceSuccess with
     * the SKU data. A reply without both code 0 and status 200 is dropped without notifying the
     * view.
     */
    public void getGoodsSspace(String goodsId, int pos, int errorType, boolean superGroupFlag, int btnType, String superTeamCode) {
        ModuleMainApiManager.goodsSku(goodsId, BQJSPUtils.getMemberId(view.getContext()), superTeamCode, new JsonCallback<BQJResponse<GoodsSkuBean>>() {
            @Override
            public void onSuccess(Response<BQJResponse<GoodsSkuBean>> response) {
                if (view == null)
                    return;
                if (response.body().getCode() == 0
                        && response.body().getStatus() == 200)
                    view.getGoodsSpaceSuccess(response.body().getData(), pos, errorType, superGroupFlag, btnType);
            }
        });
    }

    /**
     * Without a stored detail result, this returns before any request is made. The request sends
     * the stored goods id and name, and a toast appears only for code 0; other codes give no
     * message here.
     */
    public void goodsSubcribe() {
        if (null == goodsDetailsBean || null == goodsDetailsBean.getGoodsDetailResult())
            return;
        ModuleMainApiManager.goodsSubcribe(goodsDetailsBean.getGoodsDetailResult().getGoodsId(),
                goodsDetailsBean.getGoodsDetailResult().getName(),
                new DialogCallback<BQJResponse<Object>>(view.getContext()) {
                    @Override
                    public void onSuccess(Response<BQJResponse<Object>> response) {
                        if (response.body().getCode() == 0) {
                            ToastUtils.showShortToast(view.getContext(), "订阅成功");
                        }
                    }
                });
    }

    /**
     * Relies on a detail reply already stored by getGoodsDetails. If the goods is not flagged as
     * in stock, the listener is told type 0 at once and nothing is requested. Otherwise, the two
     * inventory figures, the address region and its zz send flag are sent. A code-0 reply updates
     * drdType before the listener receives the same value.
     */
    public void goodsAddressDrd(AddressBean addressBean, GoodsInfoDataChangedListenner infoDataChangedListenner) {
        if (!getGoodsDetailsBean().getGoodsDetailResult().isStockFlag()) {
            infoDataChangedListenner.onGoodsDrdInfoDataChanged(0, addressBean);
            return;
        }
        ModuleMainApiManager.goodsAddressDrd(BQJSPUtils.getMemberId(view.getContext()), this.goodsDetailsBean.getGoodsDetailResult().getGuangzhouInventory(), this.goodsDetailsBean.getGoodsDetailResult().getZhengzhouInventory(),
                addressBean.getProvince(), addressBean.getCity(), addressBean.getArea(), addressBean.isZzSendFlag(), new JsonCallback<BQJResponse<GoodsAddressDrdBean>>() {
                    @Override
                    public void onSuccess(Response<BQJResponse<GoodsAddressDrdBean>> response) {
                        if (null == response)
                            return;
                        if (response.body().getCode() == 0) {
                            GoodsDetailsPresenter.this.setDrdType(response.body().getData().getDrdType());
                            infoDataChangedListenner.onGoodsDrdInfoDataChanged(response.body().getData().getDrdType(), addressBean);
                        }
                    }
                });
    }

    /**
     * Fetches the detail for goods id s under superTeamCode and errorType, then passes the reply
     * to the view in a fixed sequence.
     */
    public void getGoodsDetails(String s, String superTeamCode, int errorType) {
        ModuleMainApiManager.getGoodsDetails(s, superTeamCode, errorType, BQJSPUtils.getMemberId(view.getContext()), new DialogCallback<BQJResponse<GoodsDetailsBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<GoodsDetailsBean>> response) {
                if (view == null || response.body() == null || response.body().getData() == null)
                    return;
                // The reply and its drdType are stored first, because the stock flag on the next
                // lines is read back through goodsDetailsBean, and later calls such as
                // goodsAddressDrd depend on it.
                setGoodsDetailsBean(response.body().getData());
                setDrdType(response.body().getData().getDrdType());
                // The join notice is shown only when the reply carries super-team member data.
                if (null != response.body().getData().getMemberWithSuperTeam()) {
                    view.showJoinSuperGroupNotice(response.body().getData().getMemberWithSuperTeam());
                }
                final GoodsDetailsBean.GoodsDetailResultBean mGoodsDetailResultBean = response.body().getData().getGoodsDetailResult();
                view.setGoodsBannerInfoData(goodsDetailsBean.getGoodsDetailResult().isStockFlag(), mGoodsDetailResultBean.getVideoUrl(), mGoodsDetailResultBean.getBanner());
                view.bindShiftOnCountDownDataToUI(mGoodsDetailResultBean.getCountdown(),
                        mGoodsDetailResultBean.getShowStatus(),
                        mGoodsDetailResultBean.getGoodsType(),
                        mGoodsDetailResultBean.isSuperTeamFlag(),
                        mGoodsDetailResultBean.getGoodsStatus()
                );
                view.setGoodsInfoData(response.body().getData().getGoodsDetailResult(), response.body().getData().getCartCount());
                view.setGoodsDetailsDesc(response.body().getData().getGoodsDetailResult().getDetailList());
                // The activity line is built and sent even when the list is empty, so the view
                // always receives a value for it.
                buildActivityStr(response.body().getData().getActivityList());
                view.setLinkClientServiceVisable(response.body().getData().isContactFlag());
                view.setRecommondData(response.body().getData().getRecommendList());
            }
        });
    }

    /**
     * Joins the non-empty activity contents with commas and drops the trailing comma. For example,
     * entries A, a null bean, an empty content and B give "A,B". A null or empty list, or one with
     * only blank entries, sends an empty string.
     */
    private void buildActivityStr(List<GoodsDetailsBean.ActivityListBean> activityList) {
        String activityStr = "";
        if (!EmptyUtils.isEmpty(activityList)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < activityList.size(); i++) {
                GoodsDetailsBean.ActivityListBean bean = activityList.get(i);
                if (null == bean || TextUtils.isEmpty(bean.getContent())) {
                    continue;
                }
                stringBuilder.append(bean.getContent());
                stringBuilder.append(",");
            }
            if (!TextUtils.isEmpty(stringBuilder.toString()) && stringBuilder.toString().endsWith(","))
                activityStr = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
        }
        view.setActvityInfoUIData(activityStr);
    }

    /**
     * Calls the endpoint with the fixed arguments 1 and 6. On code 0 with status 200, the rows are
     * cached in homeGoodsBeanList before they are handed to the view; any other reply is ignored.
     */
    public void getSmartRecommendGoodsList() {
        ModuleMainApiManager.smartRecommendGoodsList(1, 6, new JsonCallback<BQJResponse<HomeGoodsBean>>() {
            @Override
            public void onSuccess(Response<BQJResponse<HomeGoodsBean>> response) {
                if (view == null)
                    return;
                if (response.body().getCode() == 0
                        && response.body().getStatus() == 200) {
                    GoodsDetailsPresenter.this.setHomeGoodsBeanList(response.body().getData().getRows());
                    view.bindSmartRecommendGoodsList(response.body().getData().getRows());
                }
            }
        });
    }
}
