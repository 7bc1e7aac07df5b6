// Replacement for the OkGo 3 library: turns the okhttp response into the callback's type (background thread).
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
