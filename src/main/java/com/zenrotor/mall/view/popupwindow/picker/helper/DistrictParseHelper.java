package com.zenrotor.mall.view.popupwindow.picker.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.zenrotor.mall.view.popupwindow.picker.bean.AddressBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads the local province / city / district data (assets/district.json: provinces, each with its
 * cities in nextList, each city with its districts).
 */
public class DistrictParseHelper {
    private static final String DISTRICT_FILE = "district.json";

    private ArrayList<AddressBean> provinceBeanArrayList = new ArrayList<>();

    public ArrayList<AddressBean> getProvinceBeanArrayList() {
        return provinceBeanArrayList;
    }

    /**
     * Parses the data file; an unreadable file leaves the province list empty.
     */
    public void initData(Context context) {
        try (InputStream in = context.getAssets().open(DISTRICT_FILE);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            ArrayList<AddressBean> list = new Gson().fromJson(reader, new TypeToken<ArrayList<AddressBean>>() {
            }.getType());
            provinceBeanArrayList = list == null ? new ArrayList<AddressBean>() : list;
        } catch (IOException | JsonParseException e) {
            Logger.d("DistrictParseHelper: " + e);
            provinceBeanArrayList = new ArrayList<>();
        }
    }
}
