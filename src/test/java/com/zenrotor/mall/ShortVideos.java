/*
 * Static helpers on the backend store's shortVideos list for the short-video tests. They read a
 * video's browse count, append extra home videos and remove them again, each step under the
 * store's lock.
 */
package com.zenrotor.mall;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

import backend.Store;

/**
 * The short videos of the backend stand-in, read and filled for the short-video tests.
 */
public final class ShortVideos {
    private ShortVideos() {
    }

    public static long browseCount(String videoId) {
        Store store = TestBackend.get().store();
        synchronized (store) {
            JsonElement n = store.find("shortVideos", "videoId", videoId).get("browseCount");
            // A video without a browseCount field reads as 0.
            return n == null ? 0 : n.getAsLong();
        }
    }

    /** Adds count home videos "p1".."p<count>" shown at fromType, after the seeded ones. */
    public static void addHomeVideos(String fromType, int count) {
        Store store = TestBackend.get().store();
        synchronized (store) {
            // Ids run p1..p<count>, all tied to goods 101 and a single fromType, and are appended
            // after the seeded videos. A count of 0 adds nothing.
            for (int i = 1; i <= count; i++) {
                JsonObject v = new JsonObject();
                v.addProperty("videoId", "p" + i);
                v.addProperty("goodsId", "101");
                v.addProperty("title", "更多视频" + i);
                v.addProperty("videoUrl", TestBackend.get().baseUrl() + "/static/video-p" + i + ".mp4");
                v.addProperty("videoType", "homeVideo");
                JsonArray from = new JsonArray();
                from.add(fromType);
                v.add("fromTypes", from);
                store.list("shortVideos").add(v);
            }
        }
    }

    public static void removeAddedVideos() {
        Store store = TestBackend.get().store();
        synchronized (store) {
            // Removes through the iterator while walking the list. Every video whose id starts
            // with "p" is removed, which matches the ids addHomeVideos gives.
            for (Iterator<JsonElement> it = store.list("shortVideos").iterator(); it.hasNext(); ) {
                if (it.next().getAsJsonObject().get("videoId").getAsString().startsWith("p")) it.remove();
            }
        }
    }
}
