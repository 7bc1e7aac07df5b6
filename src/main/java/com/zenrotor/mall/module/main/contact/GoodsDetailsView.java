package com.zenrotor.mall.module.main.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.module.inside.entity.GoodsRecommendBean;
import com.zenrotor.mall.module.main.entity.GoodsDetailsBean;
import com.zenrotor.mall.module.main.entity.GoodsSkuBean;
import com.zenrotor.mall.module.main.entity.HomeGoodsBean;
import com.zenrotor.mall.module.main.entity.ShareInfoBean;

import java.util.List;

/**
 * Description : View-首页-商品详情
 */
public interface GoodsDetailsView extends IKBaseView {
    //商品详情
    void bindShiftOnCountDownDataToUI(long currentTime,String flagStr,String timeValue,
                                      boolean activityGoodsFlag,String activityGoodsId);

    /**
     * Unlike WishGoodsDetailsView, a boolean stockFlag is passed here as well as the video URL, so
     * the two banner setters cannot share one implementation.
     */
    void setGoodsBannerInfoData(boolean stockFlag,String videoUrl, List<GoodsDetailsBean.GoodsDetailResultBean.BannerBean> bannerlist);

    /**
     * The product type travels as a separate int next to the detail data, not inside it.
     */
    void setGoodsInfoData(GoodsDetailsBean.GoodsDetailResultBean data, int goodsType);

    /**
     * Activity info reaches the view as one JSON string, not as a typed bean.
     */
    void setActvityInfoUIData(String json);

    void setGoodsDetailsDesc(List<GoodsDetailsBean.GoodsDetailResultBean.GoodsDescListBean> goodsDescList);

    void setRecommondData(List<GoodsRecommendBean> recommeds);

    //获取商品规格信息成功回调
    void getGoodsSpaceSuccess(GoodsSkuBean goodsSkuBean, int adviceFlag, int type,
                              boolean activityFlag,int goodsEntrance);

    /**
     * 设置客服链接显隐
     *
     * @param visibility boolean
     */
    void setLinkClientServiceVisable(boolean visibility);

    /**
     * 加入超级拼团升级包成功后更新弹窗
     *
     * @param memberWithSuperTeamBean 超级拼团会员与权益商品信息bean类
     */
    void showJoinSuperGroupNotice(GoodsDetailsBean.MemberWithSuperTeamBean memberWithSuperTeamBean);

    /**
     * 分享文案信息
     *
     * @param shareInfoBean shareInfoBean
     */
    void bindShareInfoDataToUI(ShareInfoBean shareInfoBean);

    /**
     * 聊天SDK连接成功
     */
    void onChatActivityConnect();

    /**
     * 显示智能推荐商品列表
     * @param evaluateList evaluateList
     */
    void bindSmartRecommendGoodsList(List<HomeGoodsBean.GoodsBean> evaluateList);
}
