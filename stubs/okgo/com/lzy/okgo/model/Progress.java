// Replacement for the OkGo 3 library: progress of an upload or download.
package com.lzy.okgo.model;

public class Progress {
    public float fraction;
    public long currentSize;
    public long totalSize;
}
