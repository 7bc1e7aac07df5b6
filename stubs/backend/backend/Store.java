// Stand-in for the app's backend service: its in-memory data (the JSON tree of the data file, changed
// in place by the requests), the sign-in tokens it issued and the files uploaded to it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class Store {
    private final JsonObject data;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Upload> uploads = new LinkedHashMap<>();

    /** A file sent in a multipart request. */
    public static final class Upload {
        public final String field, fileName, contentType;
        public final byte[] bytes;

        Upload(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    Store(JsonObject data) {
        this.data = data;
    }

    /** A top-level entry of the data: "advert", "settings"... */
    public synchronized JsonElement get(String name) {
        return data.get(name);
    }

    /** A collection of the data ("members", "goods", "addresses"...), created empty when missing. */
    public synchronized JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The first object of a collection whose key holds this value, or null. */
    public synchronized JsonObject find(String list, String key, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && o.has(key) && value.equals(o.get(key).getAsString())) return o;
        }
        return null;
    }

    public synchronized JsonObject member(String id) {
        return find("members", "id", id);
    }

    /** The member the token was issued to, or null once that account is cancelled. */
    public synchronized JsonObject memberByToken(String token) {
        return active(member(tokens.get(token)));
    }

    /** The member whose account this phone signs in to, or null: a cancelled account's phone starts anew. */
    public synchronized JsonObject memberByPhone(String phone) {
        for (JsonElement e : list("members")) {
            JsonObject m = active(e.getAsJsonObject());
            if (m != null && m.has("userName") && m.get("userName").getAsString().equals(phone)) return m;
        }
        return null;
    }

    private static JsonObject active(JsonObject member) {
        return member == null || member.has("cancelled") && member.get("cancelled").getAsBoolean() ? null : member;
    }

    /** Issues a new access token for the member. */
    public synchronized String newToken(String memberId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, memberId);
        return token;
    }

    /** The next numeric id of a collection: one more than the largest number in its key. */
    public synchronized String nextId(String list, String key) {
        long max = 0;
        for (JsonElement e : list(list)) {
            try {
                max = Math.max(max, Long.parseLong(e.getAsJsonObject().get(key).getAsString()));
            } catch (RuntimeException ignored) {
                // not a numeric id
            }
        }
        return String.valueOf(max + 1);
    }

    synchronized String keep(Upload file) {
        String name = (uploads.size() + 1) + "-" + file.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, file);
        return name;
    }

    /** An uploaded file by the name in its URL (…/backend/upload/<name>), or null. */
    public synchronized Upload upload(String name) {
        return uploads.get(name);
    }
}
