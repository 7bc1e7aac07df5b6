// Replacement for the OkGo 3 library: writes the response body to a file and returns it, reporting download progress.
package com.lzy.okgo.callback;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback() {
        this(null, null);
    }

    public FileCallback(String destFileName) {
        this(null, destFileName);
    }

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = destFileDir != null ? new File(destFileDir)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Here the default name comes only from the url's last path segment, falling back to
        // "download"; OkGo's FileCallback first looks at the Content-Disposition header.
        String name = destFileName;
        if (name == null) {
            List<String> segments = response.request().url().pathSegments();
            name = segments.get(segments.size() - 1);
            if (name.isEmpty()) name = "download";
        }
        dir.mkdirs();
        File file = new File(dir, name);
        final Progress progress = new Progress();
        progress.totalSize = response.body().contentLength();
        Handler main = new Handler(Looper.getMainLooper());
        byte[] buf = new byte[8192];
        float reported = 0;
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                progress.currentSize += n;
                progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
                if (progress.fraction - reported >= 0.01f) {
                    reported = progress.fraction;
                    final Progress p = copy(progress);
                    main.post(() -> downloadProgress(p));
                }
            }
        }
        progress.fraction = 1;
        final Progress p = copy(progress);
        main.post(() -> downloadProgress(p));
        return file;
    }

    private static Progress copy(Progress from) {
        Progress p = new Progress();
        p.fraction = from.fraction;
        p.currentSize = from.currentSize;
        p.totalSize = from.totalSize;
        return p;
    }
}
