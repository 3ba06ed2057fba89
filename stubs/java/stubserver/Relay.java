// Stand-in for the Tencent IM service as the app's backend uses it: a message relay. The server puts each
// message in once; it shows up in the conversations of both peers (the sender's copy is isSelf), with a
// sequence id, a timestamp in seconds, the receiver's unread count and the sender's read receipt. The IM SDK
// stand-in (com.tencent.imsdk) pulls it with im/sync and reports reading with im/read. All methods run
// under the server's lock.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Relay {
    public static class Msg {
        public long seq, time;
        public String from, to, data;
        /** Online-only (command) messages are handed to the listener but kept out of conversations. */
        public boolean online;
    }

    public final List<Msg> msgs = new ArrayList<>();
    /** "reader|peer" → highest seq of peer's messages the reader has read. */
    private final Map<String, Long> readSeq = new HashMap<>();
    private final Object lock;
    private long seq, rev;
    private boolean closed;

    Relay(Object lock) {
        this.lock = lock;
    }

    Msg send(String from, String to, String data, boolean online) {
        Msg m = new Msg();
        m.seq = ++seq;
        m.time = System.currentTimeMillis() / 1000;
        m.from = from;
        m.to = to;
        m.data = data;
        m.online = online;
        msgs.add(m);
        changed();
        return m;
    }

    void markRead(String reader, String peer, long upTo) {
        String k = reader + "|" + peer;
        Long old = readSeq.get(k);
        readSeq.put(k, Math.max(old == null ? 0 : old, Math.min(upTo, seq)));
        changed();
    }

    /** Marks everything the peers sent to the reader as read (all peers when peer is null). */
    void markAllRead(String reader, String peer) {
        for (Msg m : msgs) {
            if (m.to.equals(reader) && (peer == null || m.from.equals(peer))) {
                markRead(reader, m.from, m.seq);
            }
        }
    }

    private void changed() {
        rev++;
        lock.notifyAll();
    }

    void close() {
        closed = true;
        lock.notifyAll();
    }

    public long unread(String me, String peer) {
        Long read = readSeq.get(me + "|" + peer);
        int n = 0;
        for (Msg m : msgs) {
            n += !m.online && m.from.equals(peer) && m.to.equals(me) && m.seq > (read == null ? 0 : read) ? 1 : 0;
        }
        return n;
    }

    /**
     * Waits (at most waitMs) until something changed after knownRev, then answers the messages of id after
     * since and the read state of each of id's conversations.
     */
    JsonObject sync(String id, long since, long knownRev, long waitMs) throws InterruptedException {
        long end = System.currentTimeMillis() + waitMs;
        while (rev <= knownRev && !closed && System.currentTimeMillis() < end) {
            lock.wait(Math.max(1, end - System.currentTimeMillis()));
        }
        JsonArray list = new JsonArray();
        Set<String> peers = new LinkedHashSet<>();
        for (Msg m : msgs) {
            if (!m.from.equals(id) && !m.to.equals(id)) {
                continue;
            }
            if (!m.online) {
                peers.add(m.from.equals(id) ? m.to : m.from);
            }
            if (m.seq > since) {
                JsonObject o = new JsonObject();
                o.addProperty("seq", m.seq);
                o.addProperty("from", m.from);
                o.addProperty("to", m.to);
                o.addProperty("time", m.time);
                o.addProperty("data", m.data);
                o.addProperty("online", m.online);
                list.add(o);
            }
        }
        JsonArray convs = new JsonArray();
        for (String peer : peers) {
            Long peerRead = readSeq.get(peer + "|" + id);
            JsonObject c = new JsonObject();
            c.addProperty("peer", peer);
            c.addProperty("unread", unread(id, peer));
            c.addProperty("peerRead", peerRead == null ? 0 : peerRead);
            convs.add(c);
        }
        JsonObject o = new JsonObject();
        o.addProperty("rev", rev);
        o.add("messages", list);
        o.add("convs", convs);
        return o;
    }
}
