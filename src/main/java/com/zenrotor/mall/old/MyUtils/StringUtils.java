package com.zenrotor.mall.old.MyUtils;

import okhttp3.MediaType;

/**
 * Media type of the JSON request bodies.
 */
public class StringUtils {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
}
