/*
 * Read-only shop state set by parsing: storeStatus names the state, and startTime, endTime and
 * countDown give its timing. countDown is its own key, not derived here from the other two times.
 */
package com.zenrotor.mall.module.main.entity;

/**
 * Flagship shop state read by FlagShipShopStatusEnum. Times are epoch milliseconds.
 */
public class MineShopInfoBean {
    private String storeStatus;
    private String storeName;
    private long startTime;
    private long endTime;
    private long countDown;

    public String getStoreStatus() {
        return storeStatus;
    }

    public String getStoreName() {
        return storeName;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getCountDown() {
        return countDown;
    }
}
