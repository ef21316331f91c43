/*
 * STAND-IN server (see StandInServer): the other version com.fenledex.jj: its start, books and answers, search, accounts, homework, reading, uploads, payments.
 * Its seed data is in seed-fen.json beside seed.json.
 * Accounts are the store's users (the same names and passwords as the live app); the login picture's code
 * (GET /check/captcha, drawn here) holds until a login uses it.
 */
package com.jj.o5wang.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.jj.o5wang.server.StandInApi.fail;
import static com.jj.o5wang.server.StandInApi.me;
import static com.jj.o5wang.server.StandInStore.find;
import static com.jj.o5wang.server.StandInStore.num;
import static com.jj.o5wang.server.StandInStore.str;

final class StandInFen {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** The login picture's path (outside /api/: HttpConfig.host() + "/check/captcha"). */
    static final String CAPTCHA = "/check/captcha";

    static Object dispatch(StandInServer srv, StandInServer.Req r) {
        StandInStore db = srv.store;
        String path = r.path;
        String[] p = path.split("/");
        if (path.startsWith("sms/")) {
            // the number goes out obscured by the app's native security library, which isn't here: no number reaches this
            throw fail("手机号不正确");
        }
        if (path.startsWith("user/profile/bind_mobile/")) {
            JsonObject u = me(db, r);
            String sent = db.smsCodes.get(p[3]);
            if (sent == null || !sent.equals(p[4])) throw fail("验证码错误");
            db.smsCodes.remove(p[3]);
            u.addProperty("mobile", p[3]);
            return null;
        }
        if (path.startsWith("user/profile/set_push_status/")) {
            me(db, r).addProperty("push", p[3]);
            return null;
        }
        if (path.startsWith("user/profile/set_role2/")) {
            me(db, r).addProperty("fen_role", p[3]);
            return null;
        }
        if (path.startsWith("user/profile/ucenter/")) {
            JsonObject u = db.user(Integer.parseInt(p[3]));
            if (u == null) throw fail("用户不存在");
            JsonObject o = new JsonObject();
            o.addProperty("username", str(u, "name").isEmpty() ? str(u, "username") : str(u, "name"));
            o.addProperty("headimgurl", "");
            o.addProperty("gradename", gradeName(num(u, "grade_id")));
            o.addProperty("has_concern", r.uid != null && concern(db, r.uid, num(u, "uid")) != null ? 1 : 0);
            o.addProperty("show_article", 0);
            return o;
        }
        if (path.startsWith("notice/read_system_message/") || path.startsWith("notice/del_system_message/")) {
            JsonObject u = me(db, r);
            JsonObject m = StandInApi.mine(db.table("fen_messages"), p[2]);
            String key = path.contains("/read_") ? "read" : "deleted";
            if (m.getAsJsonArray(key) == null) m.add(key, new com.google.gson.JsonArray());
            m.getAsJsonArray(key).add(num(u, "uid"));
            return null;
        }
        if (path.startsWith("user/friend/my_concern/") || path.startsWith("user/friend/concern_me/")) {
            // {"code","msg","result"} with the users followed (my_concern) or following (concern_me)
            JsonObject u = me(db, r);
            boolean mine = path.contains("my_concern");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : db.table("fen_concerns")) {
                if (num(c, mine ? "uid" : "fuid") != num(u, "uid")) continue;
                JsonObject other = db.user(num(c, mine ? "fuid" : "uid"));
                JsonObject o = new JsonObject();
                o.addProperty("uid", String.valueOf(num(other, "uid")));
                o.addProperty("username", str(other, "name").isEmpty() ? str(other, "username") : str(other, "name"));
                o.addProperty("headimg", "");
                o.addProperty("dateline", str(c, "dateline"));
                out.add(o);
            }
            return page(out, Integer.parseInt(p[3]), Integer.parseInt(p[4]));
        }
        if (path.startsWith("book/detail/")) return bookDetail(srv, onlyBook(db, p[2]));
        if (path.startsWith("book/funcs/")) {
            volume(db, p[2]);
            JsonObject box = new JsonObject();
            box.addProperty("type", "answer");
            box.addProperty("id", 1);
            JsonObject group = new JsonObject();
            group.addProperty("name", "答案");
            group.add("boxes", new com.google.gson.JsonArray());
            group.getAsJsonArray("boxes").add(box);
            JsonObject o = new JsonObject();
            o.addProperty("book_id", p[2]);
            o.addProperty("user_book", 0);
            o.add("lists", new com.google.gson.JsonArray());
            o.getAsJsonArray("lists").add(group);
            return o;
        }
        if (path.startsWith("book/answer_v4/")) {
            // the answer pages as pictures: each page of the seed's text drawn, then the pages users uploaded
            JsonObject v = volume(db, p[2]);
            com.google.gson.JsonArray pages = new com.google.gson.JsonArray();
            com.google.gson.JsonArray texts = v.getAsJsonArray("answers");
            for (int i = 0; i < texts.size(); i++) {
                String file = "/files/fen-answer-" + p[2] + "-" + (i + 1) + ".png";
                if (!db.files.containsKey(file)) db.files.put(file, draw(640, 900, "#FFFFFF", texts.get(i).getAsString()));
                pages.add(srv.url() + file);
            }
            for (JsonObject a : StandInStore.all(db.table("fen_uploaded_answers"), "bookid", p[2])) {
                if (num(a, "status") == 1) pages.add(StandInApi.fileUrl(srv, str(a, "img")));
            }
            if (pages.size() == 0) throw fail("暂无答案");
            JsonObject o = new JsonObject();
            o.addProperty("style", 0);
            o.add("answer", pages);
            o.addProperty("max_page", pages.size());
            o.add("menu", new com.google.gson.JsonArray());
            return o;
        }
        if (path.startsWith("user/friend/")) {
            JsonObject u = me(db, r);
            int fuid = intArg(r, "fuid");
            if (path.equals("user/friend/make_friend")) {
                if (db.user(fuid) == null || fuid == num(u, "uid")) throw fail("用户不存在");
                if (concern(db, num(u, "uid"), fuid) == null) {
                    JsonObject c = new JsonObject();
                    c.addProperty("uid", num(u, "uid"));
                    c.addProperty("fuid", fuid);
                    c.addProperty("dateline", StandInServer.today());
                    db.table("fen_concerns").add(c);
                }
                return null;
            }
            if (path.equals("user/friend/cancel_concern")) {
                db.table("fen_concerns").remove(concern(db, num(u, "uid"), fuid));
                return null;
            }
        }
        switch (path) {
            // ---- accounts
            case "login/username": {
                JsonObject c = captcha(db);
                if (str(c, "code").isEmpty() || !str(c, "code").equalsIgnoreCase(r.s("code"))) throw fail("验证码错误");
                c.addProperty("code", "");
                JsonObject u = find(db.users, "username", r.s("username"));
                if (u == null || !str(u, "password").equals(r.s("password"))) throw fail("用户名或密码错误");
                srv.login(r, num(u, "uid"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("uid", String.valueOf(num(u, "uid")));
                m.put("grade_id", num(u, "grade_id"));
                return m;
            }
            case "login/out":
                srv.logout(r);
                return null;
            case "register/mobile": {
                String sent = db.smsCodes.get(r.s("mobile"));
                if (sent == null || !sent.equals(r.s("vcode"))) throw fail("验证码错误");
                if (find(db.users, "username", r.s("mobile")) != null) throw fail("该手机号已注册");
                db.smsCodes.remove(r.s("mobile"));
                JsonObject u = StandInApi.newUser(db, r.s("mobile"));
                u.addProperty("mobile", r.s("mobile"));
                u.addProperty("password", r.s("password"));
                srv.login(r, num(u, "uid"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("uid", num(u, "uid"));
                return m;
            }
            case "login/reset_password": {
                String sent = db.smsCodes.get(r.s("mobile"));
                if (sent == null || !sent.equals(r.s("vcode"))) throw fail("验证码错误");
                JsonObject u = find(db.users, "mobile", r.s("mobile"));
                if (u == null) throw fail("该手机号未注册");
                db.smsCodes.remove(r.s("mobile"));
                u.addProperty("password", r.s("password"));
                return null;
            }
            case "login/remove_user": {
                db.users.remove(me(db, r));
                srv.logout(r);
                return null;
            }
            case "login/bind_weixin": {
                if (r.s("code").isEmpty()) throw fail("授权失败");
                JsonObject other = find(db.users, "wx_code", r.s("code"));
                if (other != null && other != me(db, r)) throw fail("该微信已绑定其他账号");
                me(db, r).addProperty("wx_code", r.s("code"));
                return null;
            }
            case "user/profile/get_push_status":
                return me(db, r).has("push") ? str(me(db, r), "push") : "1";
            case "user/profile/set_realname_grade": {
                JsonObject u = me(db, r);
                if (r.s("realname").trim().isEmpty()) throw fail("请填写姓名");
                u.addProperty("name", r.s("realname").trim());
                if (!r.s("gradeid").isEmpty()) u.addProperty("grade_id", Integer.parseInt(r.s("gradeid")));
                return null;
            }
            case "notice/get_system_message": {
                JsonObject u = me(db, r);
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject m : db.table("fen_messages")) {
                    if (num(m, "uid") != 0 && num(m, "uid") != num(u, "uid")) continue;
                    if (m.getAsJsonArray("deleted") != null && m.getAsJsonArray("deleted").contains(new JsonPrimitive(num(u, "uid")))) continue;
                    JsonObject o = m.deepCopy();
                    o.remove("deleted");
                    o.remove("read");
                    o.addProperty("isread", m.getAsJsonArray("read") != null && m.getAsJsonArray("read").contains(new JsonPrimitive(num(u, "uid"))) ? "1" : "0");
                    out.add(o);
                }
                return page(out, intArg(r, "page"), 10);
            }
            case "feedback/app": {
                JsonObject u = me(db, r);
                if (r.s("reason").trim().isEmpty()) throw fail("请填写反馈内容");
                JsonObject f = new JsonObject();
                f.addProperty("id", db.newId("fb"));
                f.addProperty("uid", num(u, "uid"));
                for (String k : new String[]{"reason", "img", "contact"}) f.addProperty(k, r.s(k));
                f.addProperty("addtime", StandInServer.today());
                db.table("fen_feedbacks").add(f);
                return null;
            }
            // ---- books: search, detail, a volume's functions, answers
            case "search/onlybook/v3": {
                String word = r.s("word").trim();
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject b : db.table("fen_books")) {
                    if (word.isEmpty() || str(b, "isbn").equals(word) || str(b, "bookname").contains(word)
                            || (str(b, "grade_name") + str(b, "subject_name") + str(b, "version_name")).contains(word)) {
                        out.add(searchItem(srv, b));
                    }
                }
                List<JsonObject> lists = page(out, Math.max(1, intArg(r, "page")), 10);
                JsonObject o = new JsonObject();
                o.add("lists", GSON.toJsonTree(lists));
                o.addProperty("next", out.size() > Math.max(1, intArg(r, "page")) * 10 ? 1 : 0);
                o.addProperty("show_need", out.isEmpty() ? 1 : 0);
                return o;
            }
            case "searchimg/onlycover": {
                // the books whose cover is nearest the picture's mean colour, nearest first
                if (r.files.isEmpty()) throw fail("没有图片");
                int[] rgb = meanColor(r.files.values().iterator().next());
                List<JsonObject> near = new ArrayList<>();
                for (JsonObject b : db.table("fen_books")) {
                    int d = distance(rgb, Color.decode(str(b, "color")));
                    if (d < 80) {
                        JsonObject o = searchItem(srv, b);
                        o.addProperty("distance", d);
                        near.add(o);
                    }
                }
                near.sort(java.util.Comparator.comparingInt(o -> num(o, "distance")));
                return near;
            }
            default:
                System.err.println("[stand-in fen] unanswered " + path + " " + r.p);
                return StandInParts.NONE;
        }
    }

    /** The login picture's record: the code it shows. */
    private static JsonObject captcha(StandInStore db) {
        if (db.table("fen_captcha").isEmpty()) db.table("fen_captcha").add(new JsonObject());
        return db.table("fen_captcha").get(0);
    }

    /** GET /check/captcha: a new code of four letters and digits, drawn as a PNG at that path of the store's files. */
    static void newCaptcha(StandInStore db) throws java.io.IOException {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) code.append(letters.charAt(RANDOM.nextInt(letters.length())));
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F6FC));
        g.fillRect(0, 0, 120, 44);
        g.setColor(new Color(0x9DB4D6));
        for (int i = 0; i < 5; i++) g.drawLine(RANDOM.nextInt(120), RANDOM.nextInt(44), RANDOM.nextInt(120), RANDOM.nextInt(44));
        g.setColor(new Color(0x1A3C7A));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < 4; i++) g.drawString(String.valueOf(code.charAt(i)), 10 + i * 26, 32 + RANDOM.nextInt(6) - 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        captcha(db).addProperty("code", code.toString());
        db.files.put(CAPTCHA, out.toByteArray());
    }

    private static final com.google.gson.Gson GSON = new com.google.gson.Gson();
    private static final String[] GRADES = {"", "一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级", "九年级"};

    /** A request's number parameter, 0 where it has none. */
    static int intArg(StandInServer.Req r, String k) {
        return r.s(k).matches("-?\\d+") ? Integer.parseInt(r.s(k)) : 0;
    }

    static String gradeName(int grade) {
        return grade > 0 && grade < GRADES.length ? GRADES[grade] : "";
    }

    /** One page (1-based) of a list. */
    static List<JsonObject> page(List<JsonObject> all, int page, int size) {
        int from = Math.max(0, (Math.max(1, page) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static JsonObject concern(StandInStore db, int uid, int fuid) {
        for (JsonObject c : db.table("fen_concerns")) if (num(c, "uid") == uid && num(c, "fuid") == fuid) return c;
        return null;
    }

    static JsonObject onlyBook(StandInStore db, String onlyId) {
        JsonObject b = find(db.table("fen_books"), "onlyid", onlyId);
        if (b == null) throw fail("书籍不存在");
        return b;
    }

    /** A volume (the app's book id) of the seed's books. */
    static JsonObject volume(StandInStore db, String bookId) {
        for (JsonObject b : db.table("fen_books")) {
            for (com.google.gson.JsonElement v : b.getAsJsonArray("volumes")) {
                if (str(v.getAsJsonObject(), "id").equals(bookId)) return v.getAsJsonObject();
            }
        }
        throw fail("书籍不存在");
    }

    /** The cover of a book: a plain picture of its colour with its ISBN, drawn once. */
    static String cover(StandInServer srv, JsonObject b) {
        String file = "/files/fen-cover-" + str(b, "onlyid") + ".png";
        if (!srv.store.files.containsKey(file)) srv.store.files.put(file, draw(300, 420, str(b, "color"), str(b, "isbn")));
        return srv.url() + file;
    }

    private static JsonObject searchItem(StandInServer srv, JsonObject b) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"onlyid", "bookname", "grade_id", "grade_name", "subject_id", "subject_name", "version_id", "version_name"}) o.add(k, b.get(k));
        o.addProperty("cover", cover(srv, b));
        o.addProperty("city_name", "");
        return o;
    }

    private static JsonObject bookDetail(StandInServer srv, JsonObject b) {
        JsonObject info = new JsonObject();
        for (String k : new String[]{"bookname", "subject_name", "grade_name", "version_name"}) info.add(k, b.get(k));
        info.addProperty("cover", cover(srv, b));
        info.addProperty("cover_big", cover(srv, b));
        Map<Integer, com.google.gson.JsonArray> byYear = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        for (com.google.gson.JsonElement e : b.getAsJsonArray("volumes")) {
            JsonObject v = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("id", v.get("id"));
            o.addProperty("id2", "");
            o.add("volumes_name", v.get("volumes_name"));
            o.add("year", v.get("year"));
            o.addProperty("cover", cover(srv, b));
            o.addProperty("has_content", 0);
            byYear.computeIfAbsent(num(v, "year"), k -> new com.google.gson.JsonArray()).add(o);
        }
        com.google.gson.JsonArray books = new com.google.gson.JsonArray();
        for (Map.Entry<Integer, com.google.gson.JsonArray> e : byYear.entrySet()) {
            JsonObject y = new JsonObject();
            y.addProperty("year", e.getKey());
            y.add("volumes", e.getValue());
            books.add(y);
        }
        JsonObject o = new JsonObject();
        o.add("info", info);
        o.add("books", books);
        o.addProperty("onlyid", str(b, "onlyid"));
        return o;
    }

    /** A picture of the given size and background colour with the text in it, as PNG bytes. */
    static byte[] draw(int w, int h, String background, String text) {
        try {
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            Color bg = Color.decode(background);
            g.setColor(bg);
            g.fillRect(0, 0, w, h);
            g.setColor(bg.getRed() + bg.getGreen() + bg.getBlue() > 384 ? Color.BLACK : Color.WHITE);
            g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.max(14, w / 20)));
            int y = h / 8;
            for (String line : text.split("\n")) {
                g.drawString(line, w / 16, y);
                y += g.getFontMetrics().getHeight() + 4;
            }
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The mean colour of an image file's pixels. */
    static int[] meanColor(byte[] image) {
        try {
            BufferedImage img = ImageIO.read(new java.io.ByteArrayInputStream(image));
            if (img == null) throw fail("图片无法识别");
            long r = 0, g = 0, b = 0;
            int n = 0;
            for (int y = 0; y < img.getHeight(); y += 4) {
                for (int x = 0; x < img.getWidth(); x += 4) {
                    int c = img.getRGB(x, y);
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
            }
            return new int[]{(int) (r / n), (int) (g / n), (int) (b / n)};
        } catch (java.io.IOException e) {
            throw fail("图片无法识别");
        }
    }

    private static int distance(int[] rgb, Color c) {
        return Math.abs(rgb[0] - c.getRed()) + Math.abs(rgb[1] - c.getGreen()) + Math.abs(rgb[2] - c.getBlue());
    }
}
