/*
 * Single callback the diary-publish screen receives when publishing succeeds.
 */
package com.zenrotor.mall.module.main.contact;

import com.zenrotor.mall.base.IKBaseView;

/**
 * Description : View-IP-知识日记IP攻略发表日记
 */
public interface IpDiaryPublishView extends IKBaseView {
    void ipDiaryPublishSuccess();
}
