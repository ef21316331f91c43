/*
 * STAND-IN for the app's HTTP server (which can't be had here): a small working replacement on a
 * loopback port, built on the JDK's com.sun.net.httpserver. It answers the /api/v9/ endpoints of
 * ApiService / HttpsApiService that the account, Me, upload, attendance, report and task jobs call,
 * in the {"code","msg","result"} shape the app's HttpResponse parses (plain JSON, so
 * FixJsonResponseBodyConverter falls back from the native de-obfuscation). It keeps what the app
 * sends (users, organizations, schools, classes, students, sign-ins, reports, tasks, uploaded
 * files) in memory, seeded from seed.json beside this file. Sessions are a "sid" cookie.
 * Uploads: multipart to c_upload/* and upload/img/*, and object-storage PUTs (path style, to the
 * EndPoint that c_upload/get_sts_token returns); stored files are served back by GET.
 * The other version's older API (HttpService: /api/ paths outside v9/v3) answers in its own shape
 * ({"status", ...}, no envelope): StandInApi.old.
 * Start: StandInServer.start(0) and point the app at it with HttpConfig.setServer(url) or
 * -Do5wang.server=<url>; `java ... com.jj.o5wang.server.StandInServer [port]` runs it alone.
 */
package com.jj.o5wang.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInServer {

    private static final Gson GSON = new Gson();
    private static StandInServer sRunning;

    private final HttpServer http;
    private final String url;
    final StandInStore store;
    private final Map<String, Integer> sessions = new ConcurrentHashMap<>();

    private StandInServer(int port) throws IOException {
        store = new StandInStore(loadSeed());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Starts one server for the process (port 0: any free port); a second call returns it. */
    public static synchronized StandInServer start(int port) throws IOException {
        if (sRunning == null) sRunning = new StandInServer(port);
        return sRunning;
    }

    public static synchronized void stop() {
        if (sRunning != null) {
            sRunning.http.stop(0);
            sRunning = null;
        }
    }

    public String url() {
        return url;
    }

    public StandInStore store() {
        return store;
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("stand-in server on " + s.url());
    }

    /** seed.json, with the parts' seed files (StandInParts.SEEDS) merged in: their arrays add records, the rest is set. */
    private static JsonObject loadSeed() throws IOException {
        JsonObject seed = loadSeed("seed.json");
        for (String name : StandInParts.SEEDS) {
            for (Map.Entry<String, JsonElement> e : loadSeed(name).entrySet()) {
                JsonElement have = seed.get(e.getKey());
                if (have != null && have.isJsonArray() && e.getValue().isJsonArray()) {
                    have.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
                } else {
                    seed.add(e.getKey(), e.getValue());
                }
            }
        }
        return seed;
    }

    private static JsonObject loadSeed(String name) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream(name);
        if (in == null) {
            String dir = System.getProperty("o5wang.server.seed.dir", "stubs/com/jj/o5wang/server");
            in = Files.newInputStream(Paths.get(dir, name));
        }
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------- plumbing

    /** One request: its path below /api/v9/, its parameters (query, form, multipart) and files. */
    static final class Req {
        String method, path, sid;
        /** The other version's child: its "bid" header. */
        String bid;
        Integer uid;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            // /api/v3/ is the older API base that CheckService polls; both take the same endpoints.
            if (path.startsWith("/api/v9/") || path.startsWith("/api/v3/")) {
                Req r = parse(ex, path.substring("/api/v9/".length()), body);
                Object result;
                int code = 0;
                String msg = "";
                try {
                    result = StandInApi.dispatch(this, r);
                } catch (Fail f) {
                    result = null;
                    code = f.code;
                    msg = f.getMessage();
                }
                if (r.sid != null) {
                    ex.getResponseHeaders().add("Set-Cookie", "sid=" + r.sid + "; Path=/");
                }
                JsonObject o = new JsonObject();
                o.addProperty("code", code);
                o.addProperty("msg", msg);
                o.add("result", GSON.toJsonTree(result));
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/")) {
                // the other version's older API (HttpService): its own answer shape, no envelope
                Req r = parse(ex, path.substring("/api/".length()), body);
                send(ex, 200, "application/json; charset=utf-8",
                        GSON.toJson(StandInApi.old(this, r)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/print/preview")) {
                byte[] page = StandInCheckAndWrongBook.previewPage(this, ex.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
                send(ex, 200, "text/html; charset=utf-8", page);
            } else if (path.equals("/check/analysis")) {
                send(ex, 200, "text/html; charset=utf-8", StandInFen.checkPage(this, ex.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/tpl/")) {
                String page = StandInCheckAndWrongBook.templatePage(path.substring(5), ex.getRequestURI().getRawQuery());
                if (page == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/jigou/class_circle")) {
                send(ex, 200, "text/html; charset=utf-8", StandInApi.classCirclePage(this, ex.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/app_wrong_book/question_detail")) {
                send(ex, 200, "text/html; charset=utf-8", StandInCheckAndWrongBook.questionPage(this, ex.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/share")) {
                send(ex, 200, "text/html; charset=utf-8", StandInFen.sharePage(store, ex.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/tingxie")) {
                send(ex, 200, "text/html; charset=utf-8", StandInFenStudy.tingxiePage(store, ex.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/about/")) {
                String page = "<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h3>"
                        + store.aboutPage(path) + "</h3></body></html>";
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else if ("PUT".equals(ex.getRequestMethod()) || "POST".equals(ex.getRequestMethod())) {
                store.files.put(path, body);
                ex.getResponseHeaders().add("ETag", "\"" + md5(body) + "\"");
                ex.getResponseHeaders().add("x-oss-request-id", UUID.randomUUID().toString());
                send(ex, 200, "text/plain", new byte[0]);
            } else {
                if (path.equals(StandInFen.CAPTCHA)) StandInFen.newCaptcha(store);
                byte[] f = store.files.get(path);
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/octet-stream", f);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Req parse(HttpExchange ex, String path, byte[] body) {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = path;
        query(ex.getRequestURI().getRawQuery(), r.p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            query(new String(body, StandardCharsets.UTF_8), r.p);
        } else if (type != null && type.startsWith("multipart/")) {
            multipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), body, r);
        }
        r.bid = ex.getRequestHeaders().getFirst("bid");
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String c : cookie.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("sid")) r.uid = sessions.get(kv[1]);
            }
        }
        return r;
    }

    /** Logs uid in: a new session id goes back as the sid cookie. */
    void login(Req r, int uid) {
        r.sid = UUID.randomUUID().toString();
        sessions.put(r.sid, uid);
        r.uid = uid;
    }

    void logout(Req r) {
        sessions.values().removeIf(v -> v.equals(r.uid));
        r.uid = null;
    }

    private static void query(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            String[] p = kv.split("=", 2);
            into.put(dec(p[0]), p.length > 1 ? dec(p[1]) : "");
        }
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void multipart(String boundary, byte[] body, Req r) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher n = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!n.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) r.files.put(n.group(1), bytes);
            else r.p.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream o = ex.getResponseBody()) {
                o.write(data);
            }
        }
        ex.close();
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }
}
