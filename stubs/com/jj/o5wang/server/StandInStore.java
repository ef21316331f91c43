/*
 * STAND-IN server data (see StandInServer): what the app sent, kept in memory as JSON records,
 * first filled from seed.json.
 */
package com.jj.o5wang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInStore {

    /** config: c_config/v1 (a test may set what the server would, e.g. a questionnaire pop-up) */
    public final JsonObject config, about, wxkf;
    public final List<JsonObject> users = list(), companies = list(), schools = list(), classes = list(),
            students = list(), signIns = list(), reports = list(), classDaily = list(), tasks = list(),
            needBooks = list(), needBookContents = list(), popClicks = list(), homeworks = list(), subjects = list(),
            groups = list(), dailyConfig = list(), classDailyConfig = list();
    /** Last SMS code sent per mobile number (the stand-in's "phone"). */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Uploaded files by URL path. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(2000);
    /** fen (the other version): its config, textbook versions, crash logs and push registrations. */
    public final JsonObject fenConfig;
    public final List<JsonObject> versions = list(), logs = list(), pushIds = list();

    /** Tables of the other parts' records (StandInParts), by name, first filled from the seed's array of that name. */
    private final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<>();
    private final JsonObject seed;

    StandInStore(JsonObject seed) {
        this.seed = seed;
        config = seed.getAsJsonObject("config");
        about = seed.getAsJsonObject("about");
        wxkf = seed.getAsJsonObject("wxkf");
        fill(users, seed, "users");
        for (JsonObject u : users) {
            u.addProperty("password", StandInServer.md5(str(u, "password").getBytes(StandardCharsets.UTF_8)));
        }
        fill(companies, seed, "companies");
        fill(schools, seed, "schools");
        fill(classes, seed, "classes");
        fill(students, seed, "students");
        fenConfig = seed.getAsJsonObject("config_v2");
        fill(versions, seed, "versions");
        fill(subjects, seed, "subjects");
        fill(dailyConfig, seed, "daily_config");
        fill(homeworks, seed, "homeworks");
        // a seeded homework's photo is a page of its lines, drawn once
        for (JsonObject hw : homeworks) {
            for (JsonElement e : hw.getAsJsonArray("imgs")) {
                JsonObject img = e.getAsJsonObject();
                if (!img.has("lines")) continue;
                List<String> lines = new ArrayList<>();
                for (JsonElement l : img.getAsJsonArray("lines")) lines.add(l.getAsString());
                files.put(str(img, "img"), StandInFenStudy.pageImage("", lines));
                img.addProperty("img2", str(img, "img"));
            }
        }
    }

    /** A table by name (created on first use from the seed's array of that name, else empty). */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> {
            List<JsonObject> l = list();
            fill(l, seed, k);
            return l;
        });
    }

    /** An object of the seed by name (a part's settings), or null. */
    public JsonObject seedObject(String name) {
        return seed.getAsJsonObject(name);
    }

    private static List<JsonObject> list() {
        return new CopyOnWriteArrayList<>();
    }

    private static void fill(List<JsonObject> into, JsonObject seed, String key) {
        JsonArray a = seed.getAsJsonArray(key);
        if (a != null) for (JsonElement e : a) into.add(e.getAsJsonObject().deepCopy());
    }

    String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    int newUid() {
        return ids.incrementAndGet();
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    public JsonObject user(Integer uid) {
        if (uid == null) return null;
        for (JsonObject u : users) if (num(u, "uid") == uid) return u;
        return null;
    }

    static JsonObject find(List<JsonObject> in, String key, String value) {
        for (JsonObject o : in) if (str(o, key).equals(value)) return o;
        return null;
    }

    static List<JsonObject> all(List<JsonObject> in, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : in) if (str(o, key).equals(value)) out.add(o);
        return out;
    }

    String aboutPage(String path) {
        if (path.startsWith("/about/user")) return "用户协议";
        if (path.startsWith("/about/zyjl_privacy_child")) return "儿童隐私政策";
        if (path.startsWith("/about/zyjl_privacy")) return "隐私政策";
        if (path.startsWith("/about/third_party")) return "第三方信息共享清单";
        if (path.startsWith("/about/remove_user")) return "注销账号须知";
        return "关于";
    }
}
