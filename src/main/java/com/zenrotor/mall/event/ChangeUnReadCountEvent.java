/*
 * Carries an unread count and a needRefreshApi flag, both set in the constructor and changeable
 * through setters, as one posted value with no logic of its own.
 */
package com.zenrotor.mall.event;

public class ChangeUnReadCountEvent {
    int unReadCount;
    boolean needRefreshApi;

    public ChangeUnReadCountEvent(int unReadCount,boolean needRefreshApi) {
        this.unReadCount = unReadCount;
        this.needRefreshApi = needRefreshApi;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public boolean isNeedRefreshApi() {
        return needRefreshApi;
    }

    public void setNeedRefreshApi(boolean needRefreshApi) {
        this.needRefreshApi = needRefreshApi;
    }
}
