// Stand-in for the app's own backend, which can't be had: a small working replacement on 127.0.0.1 that
// answers every DatingApi path, file upload and download, the data files named in the config, the
// agreement page, and the relay the IM SDK stand-in talks to. State lives in memory, seeded from stubs/data.
// Run alone: java -cp <classes + Gson> stubserver.StubServer [port]; tests start it in-process.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    private static final String[] DATA_FILES = {"location.json", "occupation.json", "vehicle.json", "school.json", "agreement.html", "latest.apk"};

    public final int port;
    /** "http://127.0.0.1:port/" */
    public final String base;
    public final Store store;
    public final Api api;
    public final Relay relay;
    /** Every call runs under this lock (the relay waits on it). */
    public final Object lock = new Object();
    private final File dataDir;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public StubServer(int port) throws IOException {
        this(port, new File("stubs/data"));
    }

    /** port 0 picks a free port (see {@link #port}). */
    public StubServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = http.getAddress().getPort();
        base = "http://127.0.0.1:" + this.port + "/";
        store = new Store(dataDir, base);
        relay = new Relay(lock);
        api = new Api(store, relay);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    public void start() {
        http.start();
        System.out.println("stubserver listening on " + base);
    }

    public void stop() {
        synchronized (lock) {
            relay.close();
        }
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code made for this phone (null when none is pending). */
    public String getLastCode(String phone) {
        synchronized (lock) {
            return api.codes.get(phone);
        }
    }

    public Store.User getUser(long userId) {
        synchronized (lock) {
            return store.users.get(userId);
        }
    }

    public static void main(String[] args) throws IOException {
        new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 18089).start();
    }

    private void handle(HttpExchange ex) throws IOException {
        // The raw target: getPath() would read "//api/..." as a host name.
        String path = ex.getRequestURI().toString().replaceFirst("[?#].*", "").replaceAll("/+", "/").replaceFirst("^/", "");
        try {
            if (ex.getRequestMethod().equals("GET")) {
                get(ex, path);
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            JsonElement result;
            if (path.equals("api/files/upload")) {
                result = upload(ex.getRequestHeaders().getFirst("Content-Type"), body);
            } else {
                Map<String, String> form = form(new String(body, StandardCharsets.UTF_8));
                synchronized (lock) {
                    result = api.call(path, form);
                }
            }
            JsonObject o = new JsonObject();
            o.add("result", result);
            o.add("error", JsonNull.INSTANCE);
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
        } catch (Api.Fail f) {
            JsonObject err = new JsonObject();
            err.addProperty("code", f.code);
            err.addProperty("msg", f.msg);
            JsonObject o = new JsonObject();
            o.add("result", f.result == null ? JsonNull.INSTANCE : f.result);
            o.add("error", err);
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
        } catch (InterruptedException e) {
            send(ex, 503, "text/plain", new byte[0]);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void get(HttpExchange ex, String path) throws IOException {
        byte[] bytes = null;
        if (path.startsWith("files/u/")) {
            synchronized (lock) {
                bytes = uploads.get(path.substring(6));
            }
        } else if (path.matches("files/[\\w.-]+")) {
            bytes = readFile(new File(new File(dataDir, "img"), path.substring(6)));
        } else if (path.startsWith("data/") && Arrays.asList(DATA_FILES).contains(path.substring(5))) {
            bytes = readFile(new File(dataDir, path.substring(5)));
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, type(path), bytes);
        }
    }

    private static byte[] readFile(File f) throws IOException {
        return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
    }

    private static String type(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "json":
                return "application/json; charset=utf-8";
            case "html":
                return "text/html; charset=utf-8";
            case "png":
                return "image/png";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "amr":
                return "audio/amr";
            case "mp3":
                return "audio/mpeg";
            case "m4a":
            case "aac":
                return "audio/mp4";
            default:
                return "application/octet-stream";
        }
    }

    /** Stores the file parts (file, file0..file5) and answers their URLs in part order. */
    private JsonElement upload(String contentType, byte[] body) throws Api.Fail {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!m.find()) {
            throw new Api.Fail(10004, "上传格式错误");
        }
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        List<String[]> names = new ArrayList<>();
        List<byte[]> files = new ArrayList<>();
        String type = "";
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd);
            if (next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (name != null && name.matches("file\\d?") && fileName != null) {
                names.add(new String[]{name, fileName});
                files.add(data);
            } else if ("type".equals(name)) {
                type = new String(data, StandardCharsets.UTF_8).trim();
            }
            pos = next;
        }
        if (!type.matches("[1-7]")) {
            throw new Api.Fail(10004, "上传类型无效");
        }
        if (files.isEmpty()) {
            throw new Api.Fail(10004, "没有收到文件");
        }
        JsonArray urls = new JsonArray();
        synchronized (lock) {
            for (int i = 0; i < files.size(); i++) {
                String fileName = names.get(i)[1];
                String ext = fileName.matches(".*\\.\\w{1,5}") ? fileName.substring(fileName.lastIndexOf('.')).toLowerCase() : "";
                String key = "u/" + type + "-" + (uploads.size() + 1) + ext;
                uploads.put(key, files.get(i));
                urls.add(store.url("files/" + key));
            }
        }
        return urls;
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static Map<String, String> form(String body) throws UnsupportedEncodingException {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
