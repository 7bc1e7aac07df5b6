// Replacement for the AndroidVideoCache library: instead of a local proxy, getProxyUrl returns the
// path of a whole cached copy in the app's cache folder when there is one; otherwise it returns the
// original URL and fills the cache in the background (okhttp to a temp file, renamed when
// complete).
package com.danikula.videocache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpProxyCacheServer {
    private final File dir;
    private final OkHttpClient client = new OkHttpClient();
    private final Set<String> loading = new HashSet<>();

    public HttpProxyCacheServer(Context context) {
        dir = new File(context.getCacheDir(), "video-cache");
    }

    public String getProxyUrl(String url) {
        if (url == null || !url.startsWith("http")) return url;
        File file = new File(dir, name(url));
        if (file.exists()) return file.getAbsolutePath();
        synchronized (loading) {
            if (!loading.add(url)) return url;
        }
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                done(url);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File tmp = new File(dir, file.getName() + ".download");
                try (Response r = response; InputStream in = r.body().byteStream()) {
                    if (r.isSuccessful() && (dir.isDirectory() || dir.mkdirs())) {
                        try (OutputStream out = new FileOutputStream(tmp)) {
                            byte[] buf = new byte[8192];
                            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                        }
                        tmp.renameTo(file);
                    }
                } catch (IOException e) {
                    tmp.delete();
                } finally {
                    done(url);
                }
            }
        });
        return url;
    }

    private void done(String url) {
        synchronized (loading) {
            loading.remove(url);
        }
    }

    private static String name(String url) {
        try {
            return new BigInteger(1, MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))).toString(16);
        } catch (Exception e) {
            return Integer.toHexString(url.hashCode());
        }
    }
}
