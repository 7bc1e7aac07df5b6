/*
 * Callbacks a presenter uses to push an evaluation screen's brand comment header and each page of
 * comments into the UI, and to report a failed page.
 */
package com.zenrotor.mall.module.main.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.module.main.entity.GoodsEvaluateBean;

/**
 * Description : View-首页-更多评价
 */
public interface GoodsEvaluateView extends IKBaseView {
    void bindEvaluateHeaderDataToUI(GoodsEvaluateBean.BrandCommentBean brandCommentBean);

    void bindEvaluateDataToUI(GoodsEvaluateBean.CommentPageBean commentPageBean);

    /** The request for a page failed. */
    void loadMoreFail();
}
