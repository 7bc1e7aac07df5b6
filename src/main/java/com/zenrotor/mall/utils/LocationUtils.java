package com.zenrotor.mall.utils;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One-shot device location through the AMap location SDK. The callback hears only a successful
 * fix with an address; a failed fix (no permission, no network, SDK not agreed) is logged and
 * the callback is not called.
 */
public class LocationUtils implements AMapLocationListener {
    private static final String TAG = "LocationUtils";
    private static LocationUtils instance;

    private final Context context;
    private AMapLocationClient client;
    private AddressCallback addressCallback;

    public interface AddressCallback {
        void onGetAddress(AMapLocation mapLocation);
    }

    private LocationUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    /**
     * Keeps the callback and starts locating once.
     */
    public void setAddressCallback(AddressCallback callback) {
        addressCallback = callback;
        try {
            if (client == null) {
                client = new AMapLocationClient(context);
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setOnceLocation(true);
                option.setNeedAddress(true);
                client.setLocationOption(option);
                client.setLocationListener(this);
            }
            client.startLocation();
        } catch (Exception e) {
            Log.w(TAG, "location client unavailable", e);
        }
    }

    /**
     * Drops the callback and stops locating, so no later result reaches a closed screen.
     */
    public void cleareAddressCallback() {
        addressCallback = null;
        if (client != null) {
            client.stopLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null || location.getErrorCode() != 0) {
            Log.w(TAG, "location failed: " + (location == null ? "no result" : location.getErrorCode() + " " + location.getErrorInfo()));
            return;
        }
        if (addressCallback != null) {
            addressCallback.onGetAddress(location);
        }
    }
}
