// Replacement for the OkGo 3 library: an ordered set of header names and values (null values are dropped).
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) headersMap.put(key, value);
    }

    public void clear() {
        headersMap.clear();
    }
}
