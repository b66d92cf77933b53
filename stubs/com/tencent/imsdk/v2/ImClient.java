// Stands in for the Tencent IM SDK's connection to its service (com.tencent.imsdk.v2; the served SDK is native
// only): JSON over HTTP to the IM service of the backend replacement, at the base URL the app itself uses
// (ApiURL). Calls run on a worker thread and call back on the main thread; while logged in, a polling thread
// brings new messages, conversation changes, the forced offline and the expired signature to the listeners.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import com.dalnoza.rxhttp.api.ApiURL;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each login gets a session key that the request helpers attach, and one poll thread per login
 * keeps running only while that key is still the current session. A later login or a logout
 * therefore retires an older poll without signalling it, and dispatch drops any reply that arrives
 * after its key was retired.
 */
final class ImClient {
    static final int ERR_NETWORK = 9501, ERR_NOT_LOGGED_IN = 6014;
    static final Gson GSON = new Gson();
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "im-worker");
        t.setDaemon(true);
        return t;
    });

    static volatile String session, loginUser;
    static V2TIMSDKListener sdkListener;
    static V2TIMConversationListener conversationListener;
    static final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    /** Conversations the app has seen, to tell new ones from changed ones (main thread). */
    private static final Set<String> seen = new HashSet<>();

    private ImClient() {
    }

    static class Err extends Exception {
        final int code;

        Err(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    /** A JSON body from key/value pairs; null values are left out. */
    static JsonObject body(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) j.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return j;
    }

    static HashMap<String, byte[]> bytes(Map<String, String> custom) {
        HashMap<String, byte[]> map = new HashMap<>();
        if (custom != null) custom.forEach((k, v) -> map.put(k, v.getBytes(StandardCharsets.UTF_8)));
        return map;
    }

    static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static JsonElement post(String op, JsonObject body) throws Err {
        return post(op, body, session);
    }

    /** Posts to /im/<op> in the given session; the reply's data. */
    static JsonElement post(String op, JsonObject body, String key) throws Err {
        if (key == null && !op.equals("login")) throw new Err(ERR_NOT_LOGGED_IN, "not logged in");
        return send(op, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8), key, null);
    }

    /** Uploads a file; its URL on the service. */
    static String upload(String path) throws Err {
        try {
            File f = new File(path);
            return send("upload", "application/octet-stream", Files.readAllBytes(f.toPath()), session, f.getName())
                    .getAsJsonObject().get("url").getAsString();
        } catch (IOException e) {
            throw new Err(ERR_NETWORK, "can't read " + path);
        }
    }

    private static JsonElement send(String op, String type, byte[] bytes, String key, String fileName) throws Err {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(ApiURL.getBaseURL() + "/im/" + op).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            c.setRequestProperty("Content-Type", type);
            if (key != null) c.setRequestProperty("ImSession", key);
            if (fileName != null) c.setRequestProperty("File-Name", URLEncoder.encode(fileName, "UTF-8"));
            try (OutputStream out = c.getOutputStream()) {
                out.write(bytes);
            }
            JsonObject reply;
            try (InputStream in = c.getInputStream()) {
                reply = GSON.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            }
            if (reply.get("code").getAsInt() != 0) throw new Err(reply.get("code").getAsInt(), reply.get("desc").getAsString());
            return reply.get("data");
        } catch (IOException e) {
            throw new Err(ERR_NETWORK, "network error: " + e.getMessage());
        }
    }

    /** Runs the call on the worker; the data, as type, goes to the callback on the main thread. */
    static <T> void call(String op, JsonObject body, Type type, V2TIMValueCallback<T> cb) {
        WORKER.execute(() -> {
            try {
                JsonElement data = post(op, body);
                T value = type == null ? null : GSON.fromJson(data, type);
                main(() -> {
                    if (cb != null) cb.onSuccess(value);
                });
            } catch (Err e) {
                main(() -> {
                    if (cb != null) cb.onError(e.code, e.getMessage());
                });
            }
        });
    }

    static void call(String op, JsonObject body, V2TIMCallback cb) {
        call(op, body, null, cb == null ? null : new V2TIMValueCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                cb.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                cb.onError(code, desc);
            }
        });
    }

    static void run(Runnable r) {
        WORKER.execute(r);
    }

    static void download(String url, String path, V2TIMDownloadCallback cb) {
        WORKER.execute(() -> {
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(path)) {
                long n = in.transferTo(out);
                main(() -> {
                    // Progress is reported once, after the whole file is written, with current
                    // equal to total; the Tencent SDK reports progress while the download runs.
                    cb.onProgress(new V2TIMElem.V2ProgressInfo(n, n));
                    cb.onSuccess();
                });
            } catch (IOException e) {
                main(() -> cb.onError(ERR_NETWORK, "download failed: " + e.getMessage()));
            }
        });
    }

    // Login and the polling thread.

    static void login(String userID, String userSig) throws Err {
        if (session != null) logout();
        JsonObject r = post("login", body("userID", userID, "userSig", userSig), null).getAsJsonObject();
        String key = r.get("session").getAsString();
        session = key;
        loginUser = userID;
        main(seen::clear);
        Thread t = new Thread(() -> poll(key, r.get("now").getAsLong()), "im-poll");
        t.setDaemon(true);
        t.start();
    }

    static void logout() {
        String key = session;
        session = null;
        loginUser = null;
        try {
            post("logout", new JsonObject(), key);
        } catch (Err ignored) {
            // the session ends here whether or not the service heard of it
        }
    }

    private static void poll(String key, long since) {
        Type messages = new TypeToken<List<V2TIMMessage>>() {}.getType();
        Type conversations = new TypeToken<List<V2TIMConversation>>() {}.getType();
        while (key.equals(session)) {
            try {
                JsonObject r = post("poll", body("since", since), key).getAsJsonObject();
                if (r.has("kicked") || r.has("expired")) {
                    boolean kicked = r.has("kicked");
                    if (key.equals(session)) {
                        session = null;
                        loginUser = null;
                    }
                    main(() -> {
                        if (sdkListener == null) return;
                        if (kicked) sdkListener.onKickedOffline();
                        else sdkListener.onUserSigExpired();
                    });
                    return;
                }
                since = r.get("now").getAsLong();
                List<V2TIMMessage> news = GSON.fromJson(r.get("messages"), messages);
                List<V2TIMConversation> changed = GSON.fromJson(r.get("conversations"), conversations);
                if (!news.isEmpty() || !changed.isEmpty()) main(() -> dispatch(key, news, changed));
                Thread.sleep(500);
            } catch (Err e) {
                // Any failed poll ends polling for good once onConnectFailed has gone out; nothing
                // here retries or reconnects, unlike the Tencent SDK, which reconnects by itself.
                main(() -> {
                    if (sdkListener != null && key.equals(session)) sdkListener.onConnectFailed(e.code, e.getMessage());
                });
                return;
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void dispatch(String key, List<V2TIMMessage> news, List<V2TIMConversation> changed) {
        if (!key.equals(session)) return;
        for (V2TIMMessage m : news) for (V2TIMAdvancedMsgListener l : msgListeners) l.onRecvNewMessage(m);
        List<V2TIMConversation> added = new ArrayList<>(), updated = new ArrayList<>();
        for (V2TIMConversation c : changed) (seen.add(c.getConversationID()) ? added : updated).add(c);
        if (conversationListener == null) return;
        if (!added.isEmpty()) conversationListener.onNewConversation(added);
        if (!updated.isEmpty()) conversationListener.onConversationChanged(updated);
    }

    /** Conversations listed to the app count as seen (main thread). */
    static void seen(List<V2TIMConversation> list) {
        for (V2TIMConversation c : list) seen.add(c.getConversationID());
    }
}
