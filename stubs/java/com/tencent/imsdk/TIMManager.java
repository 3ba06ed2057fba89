// Stand-in for the Tencent IM SDK v4 (legacy TIM API), whose AAR is native code talking to Tencent's servers: a small
// client of the stand-in server's relay, holding only the members this app calls. The relay lives at the app's
// manifest meta-data "URL" (see stubs/java/stubserver/Relay.java): im/login checks identifier + userSig,
// im/sync long-polls for new messages and each conversation's read state, im/read reports reading. The state
// is applied and every callback is run on the main thread; a daemon thread polls while logged in.
package com.tencent.imsdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TIMManager {
    private static final int ERR_NETWORK = 6200;
    private static final TIMManager instance = new TIMManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient http = new OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS).build();
    private final ExecutorService io = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "TIM-io");
            t.setDaemon(true);
            return t;
        }
    });
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private final List<TIMMessageListener> listeners = new ArrayList<>();
    private String base;
    private volatile String identifier, userSig;
    /** Raised by each login and logout; a poller or reply of an older session is dropped. */
    private volatile int session;
    private volatile Call polling;
    private long appliedSeq;

    /** A failure the relay answered (error code and message). */
    private static class Failure extends Exception {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static TIMManager getInstance() {
        return instance;
    }

    /**
     * The sdkAppId argument is ignored here, whereas the Tencent SDK uses the app id to identify
     * the app to its servers; only the manifest's "URL" is read, and a trailing slash is added
     * when missing so that paths such as "im/login" join onto it.
     */
    public void init(Context context, int sdkAppId) {
        try {
            String url = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("URL");
            base = url.endsWith("/") ? url : url + "/";
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void login(final String identifier, final String userSig, final TIMCallBack cb) {
        final int s = ++session;
        cancelPolling();
        io.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    post("im/login", "identifier", identifier, "userSig", userSig);
                    final JsonObject first = post("im/sync", "identifier", identifier, "userSig", userSig, "since", "0", "rev", "-1");
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            if (s != session) {
                                return;
                            }
                            conversations.clear();
                            appliedSeq = 0;
                            TIMManager.this.identifier = identifier;
                            TIMManager.this.userSig = userSig;
                            apply(first, false);
                            startPolling(s, identifier, userSig, appliedSeq, first.get("rev").getAsLong());
                            cb.onSuccess();
                        }
                    });
                } catch (Failure e) {
                    fail(cb, e.code, e.getMessage());
                } catch (IOException e) {
                    fail(cb, ERR_NETWORK, String.valueOf(e));
                }
            }
        });
    }

    public void logout(final TIMCallBack cb) {
        session++;
        cancelPolling();
        identifier = null;
        userSig = null;
        onMain(new Runnable() {
            @Override
            public void run() {
                conversations.clear();
                appliedSeq = 0;
                if (cb != null) {
                    cb.onSuccess();
                }
            }
        });
    }

    /** The C2C conversation with peer, created empty when there is none yet. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        TIMConversation c = conversations.get(peer);
        if (c == null) {
            c = new TIMConversation(peer);
            conversations.put(peer, c);
        }
        return c;
    }

    /** For TIMManagerExt.getConversationList: conversations with a message, the latest first. */
    public List<TIMConversation> conversationList() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation c : conversations.values()) {
            if (c.getLastMsg() != null) {
                list.add(c);
            }
        }
        Collections.sort(list, new Comparator<TIMConversation>() {
            @Override
            public int compare(TIMConversation a, TIMConversation b) {
                return Long.compare(b.getLastMsg().seq, a.getLastMsg().seq);
            }
        });
        return list;
    }

    void onMain(Runnable r) {
        main.post(r);
    }

    private void fail(final TIMCallBack cb, final int code, final String desc) {
        if (cb != null) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    cb.onError(code, desc);
                }
            });
        }
    }

    /** Tells the relay that the peer's messages up to seq are read. */
    void read(final String peer, final long seq, final TIMCallBack cb) {
        final String id = identifier, sig = userSig;
        if (id == null || seq == 0) {
            if (cb != null) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        cb.onSuccess();
                    }
                });
            }
            return;
        }
        io.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    post("im/read", "identifier", id, "userSig", sig, "peer", peer, "seq", String.valueOf(seq));
                    if (cb != null) {
                        onMain(new Runnable() {
                            @Override
                            public void run() {
                                cb.onSuccess();
                            }
                        });
                    }
                } catch (Failure e) {
                    fail(cb, e.code, e.getMessage());
                } catch (IOException e) {
                    fail(cb, ERR_NETWORK, String.valueOf(e));
                }
            }
        });
    }

    private void startPolling(final int s, final String id, final String sig, final long since, final long rev) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                long seq = since, r = rev;
                while (s == session) {
                    try {
                        final JsonObject sync = post("im/sync", "identifier", id, "userSig", sig,
                                "since", String.valueOf(seq), "rev", String.valueOf(r));
                        r = sync.get("rev").getAsLong();
                        for (JsonElement m : sync.getAsJsonArray("messages")) {
                            seq = Math.max(seq, m.getAsJsonObject().get("seq").getAsLong());
                        }
                        onMain(new Runnable() {
                            @Override
                            public void run() {
                                if (s == session) {
                                    apply(sync, true);
                                }
                            }
                        });
                    } catch (Exception e) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ie) {
                            return;
                        }
                    }
                }
            }
        }, "TIM-poll");
        t.setDaemon(true);
        t.start();
    }

    private void cancelPolling() {
        Call c = polling;
        if (c != null) {
            c.cancel();
        }
    }

    /** Adds the new messages to their conversations, takes over unread counts and read receipts, tells the listeners. */
    private void apply(JsonObject sync, boolean notify) {
        List<TIMMessage> fresh = new ArrayList<>();
        for (JsonElement e : sync.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            long seq = m.get("seq").getAsLong();
            if (seq <= appliedSeq) {
                continue;
            }
            appliedSeq = seq;
            boolean self = m.get("from").getAsString().equals(identifier);
            TIMConversation c = getConversation(TIMConversationType.C2C, m.get(self ? "to" : "from").getAsString());
            TIMMessage msg = new TIMMessage(c, seq, m.get("time").getAsLong(), self,
                    m.get("data").getAsString().getBytes(StandardCharsets.UTF_8));
            if (!m.get("online").getAsBoolean()) {
                c.messages.add(msg);
            }
            fresh.add(msg);
        }
        for (JsonElement e : sync.getAsJsonArray("convs")) {
            JsonObject o = e.getAsJsonObject();
            TIMConversation c = getConversation(TIMConversationType.C2C, o.get("peer").getAsString());
            c.unread = o.get("unread").getAsLong();
            c.peerRead = o.get("peerRead").getAsLong();
        }
        if (notify && !fresh.isEmpty()) {
            for (TIMMessageListener l : new ArrayList<>(listeners)) {
                l.onNewMessages(fresh);
            }
        }
    }

    /** A form POST to the relay; answers the envelope's result or throws its error. */
    private JsonObject post(String path, String... keyValues) throws IOException, Failure {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        Call call = http.newCall(new Request.Builder().url(base + path).post(form.build()).build());
        if (path.equals("im/sync")) {
            polling = call;
        }
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            JsonObject o = JsonParser.parseString(response.body().string()).getAsJsonObject();
            JsonElement error = o.get("error");
            if (error != null && !error.isJsonNull()) {
                throw new Failure(error.getAsJsonObject().get("code").getAsInt(), error.getAsJsonObject().get("msg").getAsString());
            }
            return o.getAsJsonObject("result");
        }
    }
}
