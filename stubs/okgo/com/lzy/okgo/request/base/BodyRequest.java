// Replacement for the OkGo 3 library: a request with a body (given body, multipart with files, or a url-encoded form).
package com.lzy.okgo.request.base;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Multipart is chosen only when files were added, whereas OkGo's isMultipart can force it, and the
 * body goes out unwrapped, so nothing here reports upload progress as OkGo does.
 */
@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private final String method;
    private RequestBody requestBody;
    private boolean spliceUrl;
    private final List<String> fileKeys = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    protected BodyRequest(String url, String method) {
        super(url);
        this.method = method;
    }

    public R upRequestBody(RequestBody body) {
        requestBody = body;
        return (R) this;
    }

    /** Also puts the params on the query string. */
    public R isSpliceUrl(boolean isSpliceUrl) {
        spliceUrl = isSpliceUrl;
        return (R) this;
    }

    public R addFileParams(String key, List<File> list) {
        if (key != null && list != null) {
            for (File f : list) {
                fileKeys.add(key);
                files.add(f);
            }
        }
        return (R) this;
    }

    @Override
    protected okhttp3.Request generateRequest() {
        return newBuilder(spliceUrl ? urlWithParams() : url).method(method, body()).build();
    }

    private RequestBody body() {
        if (requestBody != null) return requestBody;
        if (!files.isEmpty()) {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : params.entrySet()) {
                for (String v : e.getValue()) b.addFormDataPart(e.getKey(), v);
            }
            for (int i = 0; i < files.size(); i++) {
                File f = files.get(i);
                String type = URLConnection.guessContentTypeFromName(f.getName());
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                b.addFormDataPart(fileKeys.get(i), f.getName(), RequestBody.create(mediaType, f));
            }
            return b.build();
        }
        FormBody.Builder b = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            for (String v : e.getValue()) b.add(e.getKey(), v);
        }
        return b.build();
    }
}
