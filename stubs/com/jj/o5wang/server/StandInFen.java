/*
 * STAND-IN server (see StandInServer): the other version com.fenledex.jj: its start, books and answers, search, accounts, homework, reading, uploads, payments.
 * Its seed data is in seed-fen.json beside seed.json.
 * Accounts are the store's users (the same names and passwords as the live app); the login picture's code
 * (GET /check/captcha, drawn here) holds until a login uses it. The books' covers are plain pictures of their colour
 * and their answer pages pictures of the seed's answer text, drawn here; a cover photo finds the books of the nearest
 * colour. The arithmetic check reads the sums from the QR codes in the photo (no recognition engine is here).
 */
package com.jj.o5wang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.jj.o5wang.server.StandInApi.fail;
import static com.jj.o5wang.server.StandInApi.me;
import static com.jj.o5wang.server.StandInStore.all;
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
        String[] seg = path.split("/");
        if (path.startsWith("sms/check/")) {
            // sms/check/{type}/{vercode}/{phone}: the code stays for the step that uses it
            String sent = db.smsCodes.get(seg[4]);
            if (sent == null || !sent.equals(seg[3])) throw fail("验证码错误");
            return null;
        }
        if (path.startsWith("sms/")) {
            // sms/reg, sms/send_v2: the number comes in "pars", obscured by the security library's stand-in (Base64 JSON)
            String mobile;
            try {
                mobile = str(JsonParser.parseString(new String(Base64.getDecoder().decode(r.s("pars")),
                        StandardCharsets.UTF_8)).getAsJsonObject(), "mobile");
            } catch (RuntimeException e) {
                mobile = "";
            }
            if (!mobile.matches("1\\d{10}")) throw fail("手机号不正确");
            db.smsCodes.put(mobile, String.format("%04d", RANDOM.nextInt(10000))); // the screens take four digits
            return null;
        }
        if (path.startsWith("user/profile/bind_mobile/")) {
            JsonObject u = me(db, r);
            String sent = db.smsCodes.get(seg[3]);
            if (sent == null || !sent.equals(seg[4])) throw fail("验证码错误");
            db.smsCodes.remove(seg[3]);
            u.addProperty("mobile", seg[3]);
            return null;
        }
        if (path.startsWith("user/profile/set_push_status/")) {
            me(db, r).addProperty("push", seg[3]);
            return null;
        }
        if (path.startsWith("user/profile/set_role2/")) {
            me(db, r).addProperty("fen_role", seg[3]);
            return null;
        }
        if (path.startsWith("user/profile/ucenter/")) {
            JsonObject u = db.user(Integer.parseInt(seg[3]));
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
            JsonObject m = StandInApi.mine(db.table("fen_messages"), seg[2]);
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
            return page(out, Integer.parseInt(seg[3]), Integer.parseInt(seg[4]));
        }
        if (path.startsWith("daan/user_answers/")) {
            // the user's uploads: one row a volume (pending while any picture of it is), then the books asked for
            JsonObject u = me(db, r);
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            for (JsonObject a : db.table("fen_uploaded_answers")) {
                if (num(a, "uid") != num(u, "uid")) continue;
                JsonObject row = rows.get(str(a, "bookid"));
                if (row == null) {
                    JsonObject v = volume(db, str(a, "bookid"));
                    JsonObject b = bookOf(db, str(a, "bookid"));
                    row = new JsonObject();
                    row.addProperty("id", str(a, "bookid"));
                    for (String k : new String[]{"bookname", "subject_name", "grade_name", "version_name"}) row.add(k, b.get(k));
                    row.add("volumes_name", v.get("volumes_name"));
                    row.addProperty("cover", cover(srv, b));
                    row.addProperty("type", "answer");
                    row.addProperty("status", 1);
                    rows.put(str(a, "bookid"), row);
                }
                row.addProperty("uptime", str(a, "uptime"));
                if (num(a, "status") == 0) row.addProperty("status", 0);
            }
            List<JsonObject> out = new ArrayList<>(rows.values());
            for (JsonObject n : db.table("fen_need_books")) {
                if (num(n, "uid") != num(u, "uid")) continue;
                JsonObject row = new JsonObject();
                row.addProperty("id", str(n, "id"));
                row.addProperty("bookname", str(n, "isbn"));
                row.addProperty("cover", StandInApi.fileUrl(srv, str(n, "cover_img")));
                row.addProperty("type", "need");
                row.addProperty("status", 0);
                row.addProperty("uptime", str(n, "uptime"));
                out.add(row);
            }
            return page(out, Integer.parseInt(seg[2]), 10);
        }
        if (path.startsWith("user/check/info/") || path.startsWith("book/mulu_jiexi/") || path.startsWith("user/check/content_status_v2/")) {
            // a volume's pages (as many as its answer pages), none hidden, none analysed or uploaded yet
            int pages = volume(db, seg[path.startsWith("book/") ? 2 : 3]).getAsJsonArray("answers").size();
            JsonObject o = new JsonObject();
            o.addProperty("max_page", pages);
            o.addProperty("hide_pages", "");
            o.addProperty("to_page", 1);
            o.add(path.startsWith("book/") ? "jiexi" : "page_status", new com.google.gson.JsonArray());
            return o;
        }
        if (path.startsWith("book/answer_timu/")) {
            // a question of a remedial page (timuid bookid-typeid-page-n): its text from the seed, its answer worked out
            String[] id = seg[2].split("-");
            if (id.length != 4) throw fail("题目不存在");
            JsonObject h = new JsonObject();
            h.addProperty("bookid", id[0]);
            h.addProperty("typeid", Integer.parseInt(id[1]));
            for (JsonObject q : remedialQuestions(db, h, Integer.parseInt(id[2]))) {
                if (!str(q, "timuid").equals(seg[2])) continue;
                String text = str(q, "text"), answer = workOut(text);
                JsonObject o = new JsonObject();
                o.addProperty("content", text);
                o.addProperty("answer", answer);
                o.addProperty("analysis", answer.isEmpty() ? "" : text.replaceFirst("^\\d+\\.\\s*", "").replaceFirst("\\(\\s*\\)", answer).replaceFirst("=\\s*$", "=" + answer));
                return o;
            }
            throw fail("题目不存在");
        }
        if (path.startsWith("user/check/pigai_jiexi/")) {
            // a question that the teacher marked wrong on the user's homework: its text, the right answer, the analysis
            JsonObject m = mark(db, me(db, r), seg[3]);
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "question", "answer", "analysis"}) o.addProperty(k, str(m, k));
            return o;
        }
        if (path.startsWith("book/homework_note/")) {
            volume(db, seg[2]);
            return db.seedObject("fen_homework_note");
        }
        if (path.startsWith("user/check/reward_list/")) {
            volume(db, seg[3]);
            JsonObject o = new JsonObject();
            o.add("list", new com.google.gson.JsonArray());
            return o;
        }
        if (path.startsWith("user/collect/get_onlybook/")) {
            // a user's book list, as the app's OnlyBook
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : StandInStore.all(db.table("book_collections"), "uid", seg[3])) {
                JsonObject b = find(db.table("tal_user_books"), "onlyid", str(c, "onlyid"));
                if (b == null) b = onlyBook(db, str(c, "onlyid"));
                JsonObject o = new JsonObject();
                for (String k : new String[]{"onlyid", "bookname", "grade_id", "grade_name", "subject_id", "subject_name"}) o.add(k, b.get(k));
                o.addProperty("cover", cover(srv, b));
                o.addProperty("addtime", num(c, "addtime"));
                o.addProperty("uid", Integer.parseInt(seg[3]));
                out.add(o);
            }
            return out;
        }
        if (path.startsWith("user/collect/add_onlybook_other_user/")) {
            // the other user's book list added to the user's own
            JsonObject u = me(db, r);
            for (JsonObject c : StandInStore.all(db.table("book_collections"), "uid", seg[3])) {
                boolean have = false;
                for (JsonObject m : StandInStore.all(db.table("book_collections"), "uid", String.valueOf(num(u, "uid")))) have |= str(m, "onlyid").equals(str(c, "onlyid"));
                if (have) continue;
                JsonObject m = new JsonObject();
                m.addProperty("uid", num(u, "uid"));
                m.addProperty("onlyid", str(c, "onlyid"));
                m.addProperty("addtime", System.currentTimeMillis() / 1000);
                db.table("book_collections").add(m);
            }
            return null;
        }
        if (path.startsWith("book/detail/")) {
            // a book that a user gave (book/add_user_book): its name and cover, one volume (the book) with nothing yet
            JsonObject given = find(db.table("tal_user_books"), "onlyid", seg[2]);
            if (given == null) return bookDetail(srv, onlyBook(db, seg[2]));
            JsonObject b = new JsonObject();
            for (String k : new String[]{"onlyid", "bookname", "cover"}) b.add(k, given.get(k));
            JsonObject v = new JsonObject();
            v.add("id", given.get("bookid"));
            v.addProperty("volumes_name", "待审核");
            v.addProperty("year", java.time.Year.now().getValue());
            b.add("volumes", new JsonArray());
            b.getAsJsonArray("volumes").add(v);
            return bookDetail(srv, b);
        }
        if (path.startsWith("book/buy_jiexi_detail/") || path.startsWith("book/buy_jiexi/")) {
            // a volume's analyses, bought with the wallet's gold or green beans (StandInTalUser); its prices in the seed
            String id = seg[seg.length - 1];
            JsonObject v = volume(db, id), b = bookOf(db, id), u = me(db, r);
            if (seg.length == 4) {
                StandInTalUser.spend(db, u, seg[2], num(v, "jiexi_" + seg[2]), str(b, "bookname") + "解析");
                return null;
            }
            JsonObject o = new JsonObject();
            o.add("bookname", b.get("bookname"));
            o.addProperty("cover", cover(srv, b));
            o.addProperty("book_jindou", num(v, "jiexi_jindou"));
            o.addProperty("book_qingdou", num(v, "jiexi_qingdou"));
            o.addProperty("user_jindou", StandInTalUser.jindou(db, u));
            o.addProperty("user_qingdou", num(u, "qingdou"));
            return o;
        }
        if (path.startsWith("book/funcs/")) {
            if (find(db.table("tal_user_books"), "bookid", seg[2]) != null) {
                // a given book's volume: its answers are still to come
                JsonObject o = new JsonObject();
                o.addProperty("book_id", seg[2]);
                o.addProperty("user_book", 1);
                o.add("lists", new JsonArray());
                return o;
            }
            volume(db, seg[2]);
            JsonObject box = new JsonObject();
            box.addProperty("type", "answer");
            box.addProperty("id", 1);
            JsonObject group = new JsonObject();
            group.addProperty("name", "答案");
            group.add("boxes", new com.google.gson.JsonArray());
            group.getAsJsonArray("boxes").add(box);
            JsonObject o = new JsonObject();
            o.addProperty("book_id", seg[2]);
            o.addProperty("user_book", 0);
            o.add("lists", new com.google.gson.JsonArray());
            o.getAsJsonArray("lists").add(group);
            return o;
        }
        if (path.startsWith("book/answer_v4/")) {
            // the answer pages as pictures: each page of the seed's text drawn, then the pages users uploaded
            JsonObject v = volume(db, seg[2]);
            com.google.gson.JsonArray pages = new com.google.gson.JsonArray();
            com.google.gson.JsonArray texts = v.getAsJsonArray("answers");
            for (int i = 0; i < texts.size(); i++) {
                String file = "/files/fen-answer-" + seg[2] + "-" + (i + 1) + ".png";
                if (!db.files.containsKey(file)) db.files.put(file, draw(640, 900, "#FFFFFF", texts.get(i).getAsString()));
                pages.add(srv.url() + file);
            }
            for (JsonObject a : StandInStore.all(db.table("fen_uploaded_answers"), "bookid", seg[2])) {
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
            case "login/bind_wx":
            case "login/bind_qq":
            case "register/wx":
            case "register/qq": {
                // a WeChat or QQ sign-in (its account handed over by that app, not checked here) joined to an account of
                // the name and password given, or to its own new account
                String key = path.endsWith("wx") ? "wx_openid" : "qq_openid";
                if (r.s("openid").isEmpty() || r.s("access_token").isEmpty()) throw fail("授权失败");
                JsonObject u;
                if (path.startsWith("login/")) {
                    u = find(db.users, "username", r.s("username"));
                    if (u == null || !str(u, "password").equals(r.s("password"))) {
                        // a wrong name or password is answered as the old logins answer it: no error, but suc 0
                        JsonObject o = new JsonObject();
                        o.addProperty("suc", 0);
                        return o;
                    }
                    JsonObject other = find(db.users, key, r.s("openid"));
                    if (other != null && other != u) throw fail("该账号已绑定其他用户");
                } else {
                    u = find(db.users, key, r.s("openid"));
                    if (u == null) u = StandInApi.newUser(db, key.substring(0, 2) + "_" + r.s("openid"));
                }
                u.addProperty(key, r.s("openid"));
                srv.login(r, num(u, "uid"));
                JsonObject o = new JsonObject();
                o.addProperty("suc", 1);
                o.addProperty("uid", num(u, "uid"));
                o.addProperty("token", r.sid);
                return o;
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
                return num(me(db, r), "uid"); // the account the WeChat sign-in is bound to
            }
            case "user/profile/get_push_status":
                return me(db, r).has("push") ? str(me(db, r), "push") : "on";
            case "user/profile/set_realname_grade": {
                JsonObject u = me(db, r);
                if (r.s("realname").trim().isEmpty()) throw fail("请填写姓名");
                u.addProperty("name", r.s("realname").trim());
                if (!r.s("gradeid").isEmpty()) u.addProperty("grade_id", Integer.parseInt(r.s("gradeid")));
                return null;
            }
            case "user/profile/set_all_profile":
            case "user/profile/set_nickname": {
                JsonObject u = me(db, r);
                if (path.endsWith("nickname") && r.s("nickname").trim().isEmpty()) throw fail("昵称不能为空");
                for (String k : new String[]{"realname", "nickname"}) if (!r.s(k).trim().isEmpty()) u.addProperty(k.equals("realname") ? "name" : k, r.s(k).trim());
                for (String k : new String[]{"genderid", "schoolid", "gradeid"}) if (!r.s(k).isEmpty()) u.addProperty(k.equals("gradeid") ? "grade_id" : k, intArg(r, k));
                return null;
            }
            case "user/profile/set_app_lock": {
                // the parent lock: the password's MD5, held for a day
                JsonObject u = me(db, r);
                if (r.s("passwd").isEmpty()) throw fail("密码不能为空");
                JsonObject lock = new JsonObject();
                lock.addProperty("passwd", r.s("passwd"));
                lock.addProperty("expire_time", 24 * 3600);
                lock.addProperty("type", 1);
                u.add("app_lock", lock);
                return lock;
            }
            case "user/profile/set_app_unlock": {
                JsonObject u = me(db, r);
                JsonObject lock = u.getAsJsonObject("app_lock");
                if (lock != null && !str(lock, "passwd").equals(r.s("passwd"))) throw fail("密码不正确");
                u.remove("app_lock");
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
            case "search/suggest/sortlxc": {
                // the names of the books that hold the word, with how many books each
                Map<String, Integer> names = new LinkedHashMap<>();
                for (JsonObject b : db.table("books")) {
                    if (!r.s("word").isEmpty() && (str(b, "bookname").contains(r.s("word")) || str(b, "isbn").equals(r.s("word")))) {
                        names.merge(str(b, "bookname"), 1, Integer::sum);
                    }
                }
                List<JsonObject> out = new ArrayList<>();
                for (Map.Entry<String, Integer> e : names.entrySet()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", out.size() + 1);
                    o.addProperty("name", e.getKey());
                    o.addProperty("count", e.getValue());
                    out.add(o);
                }
                return out;
            }
            case "searchimg/onlycover": {
                // the books whose cover is nearest the picture's mean colour, nearest first
                if (r.files.isEmpty()) throw fail("没有图片");
                int[] rgb = meanColor(r.files.values().iterator().next());
                List<JsonObject> near = new ArrayList<>();
                for (JsonObject b : db.table("books")) {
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
            // ---- homework: posting pictures for checking, the list by month, the price in gold beans
            case "user/check/note":
                return null;
            case "user/check/booklist": {
                // the books that the user's homeworks belong to; a posted homework names no book, so each counts
                // as "other", which the app lists as its own row
                JsonObject u = me(db, r);
                JsonObject o = new JsonObject();
                o.addProperty("other", StandInStore.all(db.table("fen_homeworks"), "uid", String.valueOf(num(u, "uid"))).size());
                o.add("books", new com.google.gson.JsonArray());
                return o;
            }
            case "user/check/pigai_price": {
                // one gold bean a picture, two for the careful check (pigai_type 2); the user's beans
                JsonObject u = me(db, r);
                JsonObject o = new JsonObject();
                o.addProperty("jindou_user", num(u, "jindou"));
                o.addProperty("jindou_need_pay", Math.max(0, intArg(r, "img_count")) * (intArg(r, "pigai_type") == 2 ? 2 : 1));
                o.add("allow_subjects", GSON.toJsonTree(new int[]{1, 2, 3}));
                return o;
            }
            case "user/check/save": {
                JsonObject u = me(db, r);
                if (r.s("imgs").isEmpty()) throw fail("作业图片有问题,请检查!");
                JsonObject h = r.s("id").isEmpty() ? null : StandInApi.mine(db.table("fen_homeworks"), r.s("id"));
                if (h == null) {
                    h = new JsonObject();
                    h.addProperty("id", db.newId("hw"));
                    h.addProperty("uid", String.valueOf(num(u, "uid")));
                    h.addProperty("created_at", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                    db.table("fen_homeworks").add(0, h);
                } else if (!str(h, "uid").equals(String.valueOf(num(u, "uid")))) {
                    throw fail("记录不存在");
                }
                int subject = intArg(r, "subject_id");
                if (intArg(r, "pigai_status") == 1) {
                    int need = intArg(r, "jindou");
                    if (num(u, "jindou") < need) throw fail("金豆余额不足");
                    u.addProperty("jindou", num(u, "jindou") - need);
                }
                if (!h.has("subject_num") || num(h, "subject_id") != subject) {
                    int n = 0;
                    for (JsonObject o : StandInStore.all(db.table("fen_homeworks"), "uid", str(h, "uid"))) if (num(o, "subject_id") == subject && o != h) n++;
                    h.addProperty("subject_num", String.valueOf(n + 1));
                }
                h.addProperty("month_num", str(h, "created_at").substring(0, 7));
                h.addProperty("subject_id", subject);
                h.addProperty("subject_name", subject > 0 ? str(find(db.subjects, "id", String.valueOf(subject)), "name") : "其他");
                h.addProperty("grade_id", r.s("grade_id"));
                h.addProperty("grade_name", gradeName(intArg(r, "grade_id")));
                h.addProperty("desc", r.s("desc"));
                h.addProperty("pigai_status", intArg(r, "pigai_status"));
                h.addProperty("username", str(u, "name").isEmpty() ? str(u, "username") : str(u, "name"));
                com.google.gson.JsonArray imgs = new com.google.gson.JsonArray();
                for (String i : r.s("imgs").split("\\|")) imgs.add(StandInApi.fileUrl(srv, i));
                h.add("imgs", imgs);
                h.add("imgs_thumb", imgs);
                return null;
            }
            case "user/check/index": {
                JsonObject u = me(db, r);
                List<JsonObject> mine = StandInStore.all(db.table("fen_homeworks"), "uid", String.valueOf(num(u, "uid")));
                for (JsonObject h : mine) drawPages(srv, h);
                Map<String, Integer> months = new LinkedHashMap<>();
                for (JsonObject h : mine) months.merge(str(h, "created_at").substring(0, 7), 1, Integer::sum);
                com.google.gson.JsonArray titles = new com.google.gson.JsonArray();
                for (Map.Entry<String, Integer> e : months.entrySet()) {
                    JsonObject t = new JsonObject();
                    t.addProperty("month", e.getKey());
                    t.addProperty("total", String.valueOf(e.getValue()));
                    titles.add(t);
                }
                JsonObject o = new JsonObject();
                o.add("month_num", titles);
                o.add("data", GSON.toJsonTree(page(mine, intArg(r, "page"), 10)));
                return o;
            }
            case "user/check/pigai": {
                // the homework's pictures, each with the marks of its teacher's check (the seed's checked homework; none
                // on a homework posted here), each mark with the number of messages of its discussion
                JsonObject u = me(db, r);
                JsonObject h = StandInApi.mine(db.table("fen_homeworks"), r.s("id"));
                if (!str(h, "uid").equals(String.valueOf(num(u, "uid")))) throw fail("记录不存在");
                drawPages(srv, h);
                JsonArray out = new JsonArray();
                for (int i = 0; i < h.getAsJsonArray("imgs").size(); i++) {
                    JsonObject p = new JsonObject();
                    p.add("img", h.getAsJsonArray("imgs").get(i));
                    JsonArray pos = new JsonArray();
                    if (h.has("marks")) {
                        for (JsonElement e : h.getAsJsonArray("marks").get(i).getAsJsonArray()) {
                            JsonObject m = e.getAsJsonObject().deepCopy();
                            m.addProperty("msg_count", all(db.table("fen_zhuiwen"), "cuoti_id", str(m, "id")).size());
                            pos.add(m);
                        }
                    }
                    p.add("pos", pos);
                    out.add(p);
                }
                return out;
            }
            case "user/check/detail": {
                JsonObject h = StandInApi.mine(StandInStore.all(db.table("fen_homeworks"), "uid", String.valueOf(num(me(db, r), "uid"))), r.s("id"));
                drawPages(srv, h);
                return h;
            }
            case "user/check/pigai_zhuiwen": {
                // the discussion of a question marked wrong, oldest first, ten a page
                mark(db, me(db, r), r.s("cuoti_id"));
                return page(all(db.table("fen_zhuiwen"), "cuoti_id", r.s("cuoti_id")), intArg(r, "page"), 10);
            }
            case "user/check/pigai_zhuiwen_send": {
                JsonObject u = me(db, r);
                mark(db, u, r.s("cuoti_id"));
                if (r.s("text").trim().isEmpty()) throw fail("内容不能为空");
                JsonObject m = new JsonObject();
                m.addProperty("id", db.newId("zw"));
                m.addProperty("cuoti_id", r.s("cuoti_id"));
                m.addProperty("text", r.s("text").trim());
                m.addProperty("addtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                m.addProperty("uid", String.valueOf(num(u, "uid")));
                m.addProperty("username", str(u, "name").isEmpty() ? str(u, "username") : str(u, "name"));
                m.addProperty("headimg", "");
                m.addProperty("is_teacher", false);
                db.table("fen_zhuiwen").add(m);
                return null;
            }
            case "user/check/delete": {
                JsonObject u = me(db, r);
                JsonObject h = StandInApi.mine(db.table("fen_homeworks"), r.s("id"));
                if (!str(h, "uid").equals(String.valueOf(num(u, "uid")))) throw fail("记录不存在");
                db.table("fen_homeworks").remove(h);
                return null;
            }
            // ---- the mental-arithmetic check: the sums in the picture (each line of the QR codes in it, e.g. "12+7=19") are worked out
            case "pigai/itr": {
                JsonObject u = me(db, r);
                if (r.files.isEmpty()) throw fail("没有图片");
                byte[] data = r.files.values().iterator().next();
                JsonObject k = kousuan(data);
                k.addProperty("id", db.newId("ks"));
                k.addProperty("uid", num(u, "uid"));
                k.addProperty("created_at", System.currentTimeMillis() / 1000);
                String file = "/files/" + StandInServer.md5(data) + ".jpg";
                db.files.put(file, data);
                k.addProperty("image", srv.url() + file);
                db.table("fen_kousuan").add(0, k);
                JsonObject o = new JsonObject();
                o.addProperty("pid", str(k, "id"));
                o.addProperty("corrent", num(k, "correct"));
                o.addProperty("uncertain", num(k, "uncertain"));
                return o;
            }
            case "pigai/my_kousuan": {
                JsonObject u = me(db, r);
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject k : db.table("fen_kousuan")) {
                    if (num(k, "uid") != num(u, "uid")) continue;
                    JsonObject o = new JsonObject();
                    for (String key : new String[]{"id", "image", "created_at"}) o.add(key, k.get(key));
                    out.add(o);
                }
                return out;
            }
            case "pigai/kousuan_by_id": {
                JsonObject u = me(db, r);
                JsonObject k = StandInApi.mine(db.table("fen_kousuan"), r.s("id"));
                if (num(k, "uid") != num(u, "uid")) throw fail("记录不存在");
                return k;
            }
            // ---- contributing answers: pictures of a volume's answers, pending until checked; a book asked for
            case "daan/upload_answer": {
                JsonObject u = me(db, r);
                volume(db, r.s("bookid"));
                if (r.s("answer_img").isEmpty()) throw fail("请上传答案图片");
                for (String img : r.s("answer_img").split("\\|")) {
                    JsonObject a = new JsonObject();
                    a.addProperty("id", db.newId("ua"));
                    a.addProperty("uid", num(u, "uid"));
                    a.addProperty("bookid", r.s("bookid"));
                    a.addProperty("typeid", r.s("typeid"));
                    a.addProperty("img", img);
                    a.addProperty("status", 0);
                    a.addProperty("uptime", StandInServer.today());
                    db.table("fen_uploaded_answers").add(a);
                }
                return null;
            }
            case "daan/need_upload_new": {
                JsonObject u = me(db, r);
                if (r.s("isbn").isEmpty() && r.s("cover_img").isEmpty()) throw fail("请上传封面或填写条形码");
                JsonObject n = new JsonObject();
                n.addProperty("id", db.newId("nd"));
                n.addProperty("uid", num(u, "uid"));
                for (Map.Entry<String, String> e : r.p.entrySet()) n.addProperty(e.getKey(), e.getValue());
                n.addProperty("status", 0);
                n.addProperty("uptime", StandInServer.today());
                db.table("fen_need_books").add(n);
                return null;
            }
            case "book/content_upload": {
                me(db, r);
                return db.seedObject("fen_contact");
            }
            case "daan/save_book_content": {
                // the pages a user gave of a volume's content (of its analysis: type above 0); a new list replaces the last
                JsonObject u = me(db, r);
                volume(db, r.s("bookid"));
                if (r.s("content_img").isEmpty()) throw fail("请上传书本内容图片");
                db.table("fen_book_contents").removeIf(c -> num(c, "uid") == num(u, "uid") && str(c, "bookid").equals(r.s("bookid")) && str(c, "type").equals(r.s("type")));
                JsonObject c = new JsonObject();
                c.addProperty("uid", num(u, "uid"));
                c.addProperty("bookid", r.s("bookid"));
                c.addProperty("type", r.s("type"));
                c.addProperty("imgs", r.s("content_img"));
                c.addProperty("uptime", StandInServer.today());
                db.table("fen_book_contents").add(c);
                return null;
            }
            case "daan/get_book_content": {
                JsonObject u = me(db, r);
                JsonArray out = new JsonArray();
                for (JsonObject c : db.table("fen_book_contents")) {
                    if (num(c, "uid") != num(u, "uid") || !str(c, "bookid").equals(r.s("bookid")) || !str(c, "type").equals(r.s("type"))) continue;
                    for (String img : str(c, "imgs").split("\\|")) out.add(StandInApi.fileUrl(srv, img));
                }
                return out;
            }
            // ---- homework photographed for a check (the live app: ZyjlTempUploader, ZyjlHomeworkCheckActivity)
            case "book_search/submit_homework": {
                JsonObject u = StandInApi.me(srv.store, r);
                JsonObject hw = new JsonObject();
                hw.addProperty("hid", srv.store.newUid());
                hw.addProperty("uid", StandInStore.num(u, "uid"));
                hw.addProperty("task_type", r.s("task_type"));
                JsonArray imgs = new JsonArray();
                for (JsonElement e : JsonParser.parseString(r.s("imgs").isEmpty() ? "[]" : r.s("imgs")).getAsJsonArray()) {
                    JsonObject img = new JsonObject();
                    img.addProperty("id", String.valueOf(srv.store.newUid()));
                    img.addProperty("img", StandInStore.str(e.getAsJsonObject(), "img"));
                    imgs.add(img);
                }
                hw.add("imgs", imgs);
                // the check computed as the homework check does (each photo's lines of writing boxed): done, status 1
                StandInCheckAndWrongBook.check(srv, hw);
                hw.addProperty("status", 1);
                srv.store.homeworks.add(hw);
                return hw;
            }
            case "book_search/imgs_detail": {
                StandInApi.me(srv.store, r);
                JsonObject hw = StandInStore.find(srv.store.homeworks, "hid", r.s("hid"));
                if (hw == null) throw StandInApi.fail("记录不存在");
                return hw;
            }
            case "article/lists_user": {
                // the questions users asked, pinned first, ten a page
                java.util.List<com.google.gson.JsonObject> all = new java.util.ArrayList<>(srv.store.table("articles"));
                all.sort((a, b) -> StandInStore.num(b, "ontop") - StandInStore.num(a, "ontop"));
                int page = Math.max(1, r.s("page").isEmpty() ? 1 : Integer.parseInt(r.s("page")));
                return all.subList(Math.min(all.size(), (page - 1) * 10), Math.min(all.size(), page * 10));
            }
            // ---- the Chinese dictionary (dict.ui.DBSearchActivity; entries in seed-fen-study.json's dict_zh)
            case "ai/v1":
                return chinese(db, r.s("q").trim(), r.s("word_type"));
            case "ai/sug": {
                // the keys the search page offers: the dictionary's own entries
                JsonObject o = new JsonObject();
                JsonArray keys = new JsonArray();
                for (JsonObject e : db.table("dict_zh")) keys.add(str(e, "name"));
                o.add("lists", keys);
                return o;
            }
            case "ai/search_log":
                return null;
            // ---- mental-arithmetic drills by textbook chapter (other.arithmetic2; data in seed-fen-study.json)
            case "kousuan/get_info":
                return db.seedObject("kousuan_info");
            case "kousuan/get_chapter": {
                JsonArray out = new JsonArray();
                for (JsonObject u : db.table("kousuan_units")) {
                    if (!str(u, "grade_id").equals(r.s("grade_id")) || !str(u, "volume_id").equals(r.s("volume_id"))
                            || !str(u, "version_id").equals(r.s("version_id"))) continue;
                    JsonObject unit = new JsonObject();
                    unit.add("name", u.get("name"));
                    JsonArray chapters = new JsonArray();
                    for (JsonElement e : u.getAsJsonArray("chapters")) {
                        JsonObject c = e.getAsJsonObject().deepCopy();
                        int done = 0;
                        for (JsonObject rec : records(db, r)) if (str(rec, "chapter_id").equals(str(c, "chapter_id"))) done++;
                        c.addProperty("done_num", done);
                        chapters.add(c);
                    }
                    unit.add("chapters", chapters);
                    out.add(unit);
                }
                return out;
            }
            case "kousuan/get_timu": {
                // the questions handed out are kept (the last set of each chapter), as a marking server keeps them
                JsonArray q = questions(db, r.s("chapter_id"));
                db.table("kousuan_issued").removeIf(o -> str(o, "chapter_id").equals(r.s("chapter_id")));
                for (JsonElement e : q) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    o.addProperty("chapter_id", r.s("chapter_id"));
                    db.table("kousuan_issued").add(o);
                }
                return q;
            }
            case "kousuan/save_record": {
                JsonObject rec = new JsonObject();
                rec.addProperty("id", db.newId("ks"));
                rec.addProperty("uid", r.uid == null ? 0 : r.uid);
                rec.addProperty("chapter_id", r.s("chapter_id"));
                JsonObject chapter = chapter(db, r.s("chapter_id"));
                rec.addProperty("name", str(chapter, "name"));
                int total = Integer.parseInt(r.s("total"));
                int wrong = r.s("wrong_timu").isEmpty() ? 0 : r.s("wrong_timu").split(",").length;
                rec.addProperty("total", total);
                rec.addProperty("right_num", total - wrong);
                rec.addProperty("usetime", Integer.parseInt(r.s("usetime")));
                rec.addProperty("img", r.s("img"));
                rec.addProperty("addtime", System.currentTimeMillis() / 1000);
                db.table("kousuan_records").add(0, rec);
                return str(rec, "id");
            }
            case "kousuan/get_record": {
                // newest first, 10 a page
                List<JsonObject> mine = records(db, r);
                int page = Math.max(1, r.s("page").isEmpty() ? 1 : Integer.parseInt(r.s("page")));
                return mine.subList(Math.min(mine.size(), (page - 1) * 10), Math.min(mine.size(), page * 10));
            }
            case "kousuan/del_record": {
                JsonObject rec = find(records(db, r), "id", r.s("id"));
                if (rec == null) throw fail("记录不存在");
                db.table("kousuan_records").remove(rec);
                return null;
            }
            // ---- remedial homework (remedial.ui: a student's homework books, the pages set a day, the photos of them;
            //      the books in seed-fen-study.json's remedial_books, each part with its pages' questions)
            case "search/homeworkbook":
                return searchBooks(db, r, "");
            case "search/groupby": {
                // how many found books each subject / grade / volume has
                String by = r.s("groupby").equals("volumes") ? "volumes" : r.s("groupby");
                JsonArray out = new JsonArray();
                for (JsonObject b : searchBooks(db, r, by)) {
                    JsonObject f = null;
                    for (JsonElement e : out) if (num(e.getAsJsonObject(), "id") == num(b, by + "_id")) f = e.getAsJsonObject();
                    if (f == null) {
                        f = new JsonObject();
                        f.addProperty("id", num(b, by + "_id"));
                        f.addProperty("name", str(b, by + "_name"));
                        out.add(f);
                    }
                    f.addProperty("count", num(f, "count") + 1);
                }
                return out;
            }
            case "homework/collect_book": {
                JsonObject u = me(db, r);
                JsonArray out = new JsonArray();
                for (JsonObject c : all(db.table("remedial_collected"), "uid", str(u, "uid"))) {
                    JsonObject b = remedialBook(db, str(c, "bookid"));
                    JsonObject subject = null;
                    for (JsonElement e : out) if (num(e.getAsJsonObject(), "subject_id") == num(b, "subject_id")) subject = e.getAsJsonObject();
                    if (subject == null) {
                        subject = new JsonObject();
                        subject.addProperty("subject_id", num(b, "subject_id"));
                        subject.addProperty("subject_name", str(b, "subject_name"));
                        subject.add("books", new JsonArray());
                        out.add(subject);
                    }
                    subject.getAsJsonArray("books").add(bookInfo(b, all(homeworks(db, u), "bookid", str(b, "bookid")), false));
                }
                return out;
            }
            case "homework/add_book": {
                JsonObject u = me(db, r);
                remedialBook(db, r.s("bookid"));
                for (JsonObject c : all(db.table("remedial_collected"), "uid", str(u, "uid"))) {
                    if (str(c, "bookid").equals(r.s("bookid"))) throw fail("已添加过该练习册");
                }
                JsonObject c = new JsonObject();
                c.addProperty("uid", num(u, "uid"));
                c.addProperty("bookid", Integer.parseInt(r.s("bookid")));
                db.table("remedial_collected").add(c);
                return null;
            }
            case "homework/del_book": {
                JsonObject u = me(db, r);
                db.table("remedial_collected").removeIf(c -> num(c, "uid") == num(u, "uid") && str(c, "bookid").equals(r.s("bookid")));
                return null;
            }
            case "homework/show_pages": {
                // each part of the book with its pages: done (homework handed in) and set but not done
                JsonObject u = me(db, r);
                JsonObject b = remedialBook(db, r.s("bookid"));
                JsonArray out = new JsonArray();
                for (JsonElement e : b.getAsJsonArray("subs")) {
                    JsonObject sub = e.getAsJsonObject();
                    JsonArray done = new JsonArray(), notDone = new JsonArray(), pages = new JsonArray();
                    for (JsonObject h : homeworks(db, u)) {
                        if (!str(h, "bookid").equals(str(b, "bookid")) || num(h, "typeid") != num(sub, "typeid")) continue;
                        for (JsonElement pg : h.getAsJsonArray("pages")) (num(h, "status") > 0 ? done : notDone).add(pg);
                    }
                    for (int i = 1; i <= num(sub, "pages"); i++) {
                        JsonObject pg = new JsonObject();
                        pg.addProperty("page", i);
                        pg.addProperty("real_page", i);
                        pg.addProperty("img", "");
                        pages.add(pg);
                    }
                    JsonObject info = new JsonObject();
                    info.addProperty("typeid", num(sub, "typeid"));
                    info.addProperty("subname", str(sub, "subname"));
                    info.add("pages", pages);
                    info.add("page_has_done", done);
                    info.add("page_not_done", notDone);
                    out.add(info);
                }
                return out;
            }
            case "homework/set_pages": {
                // [[bookid, typeid, page...], ...]: today's pages of each part (none: that part's homework of today goes)
                JsonObject u = me(db, r);
                String day = StandInServer.today();
                for (JsonElement e : com.google.gson.JsonParser.parseString(r.s("pages")).getAsJsonArray()) {
                    JsonArray a = e.getAsJsonArray();
                    String bookid = a.get(0).getAsString();
                    int typeid = a.get(1).getAsInt();
                    db.table("remedial_homeworks").removeIf(h -> num(h, "uid") == num(u, "uid") && str(h, "day").equals(day)
                            && str(h, "bookid").equals(bookid) && num(h, "typeid") == typeid && num(h, "status") == 0);
                    if (a.size() <= 2) continue;
                    JsonObject h = new JsonObject();
                    h.addProperty("hid", db.newUid());
                    h.addProperty("uid", num(u, "uid"));
                    h.addProperty("bookid", Integer.parseInt(bookid));
                    h.addProperty("typeid", typeid);
                    h.addProperty("day", day);
                    JsonArray pages = new JsonArray();
                    for (int i = 2; i < a.size(); i++) pages.add(a.get(i));
                    h.add("pages", pages);
                    h.addProperty("status", 0);
                    h.add("imgs", new JsonArray());
                    db.table("remedial_homeworks").add(h);
                }
                return null;
            }
            case "homework/list_oneday": {
                // the day's homework by subject and book; a book's parts are done together (its hids)
                JsonObject u = me(db, r);
                String day = r.s("day").isEmpty() ? StandInServer.today() : r.s("day");
                JsonObject daily = new JsonObject();
                daily.addProperty("title", day.substring(0, 4) + "年" + day.substring(4, 6) + "月" + day.substring(6) + "日的作业");
                JsonArray lists = new JsonArray();
                for (JsonObject h : all(homeworks(db, u), "day", day)) {
                    JsonObject b = remedialBook(db, str(h, "bookid"));
                    JsonObject subject = null;
                    for (JsonElement e : lists) if (num(e.getAsJsonObject(), "subject_id") == num(b, "subject_id")) subject = e.getAsJsonObject();
                    if (subject == null) {
                        subject = new JsonObject();
                        subject.addProperty("subject_id", num(b, "subject_id"));
                        subject.addProperty("subject_name", str(b, "subject_name"));
                        subject.add("books", new JsonArray());
                        lists.add(subject);
                    }
                    boolean listed = false;
                    for (JsonElement e : subject.getAsJsonArray("books")) listed |= num(e.getAsJsonObject(), "bookid") == num(b, "bookid");
                    if (!listed) {
                        List<JsonObject> same = new ArrayList<>();
                        for (JsonObject o : all(homeworks(db, u), "day", day)) if (num(o, "bookid") == num(b, "bookid")) same.add(o);
                        subject.getAsJsonArray("books").add(bookInfo(b, same, true));
                    }
                }
                daily.add("lists", lists);
                return daily;
            }
            case "homework/start_onebook":
            case "homework/pigai_imgs": {
                // the parts of the homework with their pages; start: the book's page to do, else the photo handed in
                JsonObject u = me(db, r);
                boolean start = r.path.endsWith("start_onebook");
                JsonArray out = new JsonArray();
                for (String hid : r.s("hids").split(",")) {
                    JsonObject h = homework(db, u, hid);
                    JsonObject sub = sub(remedialBook(db, str(h, "bookid")), num(h, "typeid"));
                    JsonObject d = new JsonObject();
                    d.addProperty("hid", num(h, "hid"));
                    d.addProperty("subname", str(sub, "subname"));
                    JsonArray pages = new JsonArray();
                    for (JsonElement pg : h.getAsJsonArray("pages")) {
                        JsonObject img = null;
                        for (JsonElement i : h.getAsJsonArray("imgs")) if (num(i.getAsJsonObject(), "page") == pg.getAsInt()) img = i.getAsJsonObject();
                        JsonObject p = new JsonObject();
                        p.addProperty("page", pg.getAsInt());
                        p.addProperty("pageid", num(h, "hid") * 1000 + pg.getAsInt());
                        p.addProperty("imgid", img == null ? 0 : num(img, "id"));
                        p.addProperty("img", start || img == null ? remedialPage(srv, h, pg.getAsInt()) : StandInApi.fileUrl(srv, str(img, "img")));
                        pages.add(p);
                    }
                    d.add("pages", pages);
                    out.add(d);
                }
                return out;
            }
            case "homework/save_onepage": {
                // the photo of the next page without one
                JsonObject u = me(db, r);
                JsonObject h = homework(db, u, r.s("hid"));
                if (r.files.isEmpty()) throw fail("没有图片");
                int page = pageWithoutPhoto(h);
                if (page < 0) throw fail("所有页都已上传");
                byte[] data = r.files.values().iterator().next();
                String file = "/files/" + StandInServer.md5(data);
                srv.store.files.put(file, data);
                JsonObject img = new JsonObject();
                img.addProperty("id", db.newUid());
                img.addProperty("hid", num(h, "hid"));
                img.addProperty("page", page);
                img.addProperty("img", file);
                h.getAsJsonArray("imgs").add(img);
                JsonObject out = img.deepCopy();
                out.addProperty("pic", srv.url() + file);
                return out;
            }
            case "homework/del_onepage": {
                JsonObject u = me(db, r);
                for (JsonObject h : homeworks(db, u)) {
                    JsonArray imgs = h.getAsJsonArray("imgs");
                    for (int i = 0; i < imgs.size(); i++) {
                        if (str(imgs.get(i).getAsJsonObject(), "id").equals(r.s("id"))) {
                            imgs.remove(i);
                            return null;
                        }
                    }
                }
                if (db.table("remedial_checks").removeIf(p -> num(p, "uid") == num(u, "uid") && str(p, "id").equals(r.s("id")))) return null;
                // not a photo of these: the other version's homework (StandInTal, asked next)
                return StandInParts.NONE;
            }
            case "homework/submit": {
                // every part is checked (each of its pages photographed) before any is marked; the hand-in's time goes on its first part only
                JsonObject u = me(db, r);
                List<JsonObject> parts = new ArrayList<>();
                for (String hid : r.s("hids").split(",")) {
                    JsonObject h = homework(db, u, hid);
                    if (pageWithoutPhoto(h) >= 0) throw fail("请先上传作业照片");
                    parts.add(h);
                }
                for (JsonObject h : parts) {
                    h.addProperty("status", 1);
                    h.addProperty("usetime", h == parts.get(0) ? Long.parseLong(r.s("usetime")) : 0);
                }
                return null;
            }
            case "homework/list_all": {
                // the days with homework, newest first, between startdate and enddate (yyyyMMdd, both optional)
                JsonObject u = me(db, r);
                List<String> days = new ArrayList<>();
                for (JsonObject h : homeworks(db, u)) {
                    String day = str(h, "day");
                    if (!days.contains(day) && (r.s("startdate").isEmpty() || day.compareTo(r.s("startdate").replace("-", "")) >= 0)
                            && (r.s("enddate").isEmpty() || day.compareTo(r.s("enddate").replace("-", "")) <= 0)) days.add(day);
                }
                days.sort(java.util.Comparator.reverseOrder());
                JsonArray out = new JsonArray();
                for (String day : days) {
                    JsonObject info = new JsonObject();
                    info.addProperty("date", day.substring(0, 4) + "." + day.substring(4, 6) + "." + day.substring(6));
                    int total = 0, finished = 0, usetime = 0;
                    JsonArray books = new JsonArray();
                    for (JsonObject h : all(homeworks(db, u), "day", day)) {
                        JsonObject b = remedialBook(db, str(h, "bookid"));
                        total++;
                        if (num(h, "status") > 0) finished++;
                        usetime += num(h, "usetime");
                        JsonObject d = new JsonObject();
                        d.addProperty("bookname", str(b, "bookname") + " " + str(sub(b, num(h, "typeid")), "subname"));
                        d.addProperty("pages", pageList(h));
                        d.addProperty("subject_name", str(b, "subject_name"));
                        books.add(d);
                    }
                    info.addProperty("total", total);
                    info.addProperty("finished", finished);
                    info.addProperty("usetime", usetime);
                    info.add("books", books);
                    out.add(info);
                }
                return out;
            }
            case "homework/show_oneimg": {
                // a page of the homework (pageid: hid * 1000 + page) as the book prints it, with its questions' areas
                JsonObject u = me(db, r);
                int pageid = Integer.parseInt(r.s("pageid"));
                JsonObject h = homework(db, u, String.valueOf(pageid / 1000));
                JsonObject area = new JsonObject();
                area.addProperty("page", String.valueOf(pageid % 1000));
                area.addProperty("img", remedialPage(srv, h, pageid % 1000));
                area.add("list", new JsonArray());
                area.add("point", new JsonArray());
                JsonArray areas = new JsonArray();
                for (JsonObject q : remedialQuestions(db, h, pageid % 1000)) {
                    q.addProperty("page", pageid % 1000);
                    q.remove("text");
                    areas.add(q);
                }
                area.add("area", areas);
                return area;
            }
            case "homework/save_onepage_home":
            case "homework/save_onepage_book": {
                // a photo of homework outside the day's list, to be checked (of a book's part, or none)
                JsonObject u = me(db, r);
                if (r.files.isEmpty()) throw fail("没有图片");
                byte[] data = r.files.values().iterator().next();
                String file = "/files/" + StandInServer.md5(data);
                srv.store.files.put(file, data);
                JsonObject b = r.s("bookid").isEmpty() || r.s("bookid").equals("0") ? null : remedialBook(db, r.s("bookid"));
                JsonObject p = new JsonObject();
                p.addProperty("id", db.newUid());
                p.addProperty("uid", num(u, "uid"));
                p.addProperty("bookid", b == null ? 0 : num(b, "bookid"));
                p.addProperty("typeid", r.s("typeid").isEmpty() ? 0 : Integer.parseInt(r.s("typeid")));
                p.addProperty("subject", b == null ? 0 : num(b, "subject_id"));
                p.addProperty("img", file);
                p.addProperty("addtime", System.currentTimeMillis() / 1000);
                p.addProperty("page", 0);
                db.table("remedial_checks").add(0, p);
                return check(srv, p);
            }
            case "homework/pigai_list_home":
            case "homework/pigai_list_book": {
                // the photos to be checked, newest first, 10 a page (of one book's part, or all)
                JsonObject u = me(db, r);
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject p : all(db.table("remedial_checks"), "uid", str(u, "uid"))) {
                    if (r.path.endsWith("book") && (!str(p, "bookid").equals(r.s("bookid")) || !str(p, "typeid").equals(r.s("typeid")))) continue;
                    mine.add(p);
                }
                int page = Math.max(1, r.s("page").isEmpty() ? 1 : Integer.parseInt(r.s("page")));
                JsonArray out = new JsonArray();
                for (JsonObject p : mine.subList(Math.min(mine.size(), (page - 1) * 10), Math.min(mine.size(), page * 10))) out.add(check(srv, p));
                return out;
            }
            case "homework/pigai_detail": {
                // a handed-in photo of a page: the page's questions where the book prints them (as the photo is taken of
                // the page), each its corners; no checking service here: nothing marked
                JsonObject u = me(db, r);
                for (JsonObject h : homeworks(db, u)) {
                    for (JsonElement i : h.getAsJsonArray("imgs")) {
                        if (!str(i.getAsJsonObject(), "id").equals(r.s("imgid"))) continue;
                        return checkDetail(srv, h, i.getAsJsonObject());
                    }
                }
                for (JsonObject p : all(db.table("remedial_checks"), "uid", str(u, "uid"))) {
                    if (str(p, "id").equals(r.s("imgid"))) return checkDetail(srv, p, p);
                }
                throw fail("作业照片不存在");
            }
            // ---- asking about a question (remedial.ui.QAActivity): the user's messages, kept per question; no tutor answers here
            case "homework/timu": {
                JsonObject u = me(db, r);
                JsonArray talks = new JsonArray();
                for (JsonObject m : qa(db, u, r.s("timuid"))) {
                    if (r.s("id").isEmpty() || num(m, "id") < Integer.parseInt(r.s("id"))) talks.add(m);
                }
                JsonObject resp = new JsonObject();
                resp.add("talks", talks);
                resp.addProperty("title", "答疑");
                resp.addProperty("interval", 5);
                return resp;
            }
            case "homework/get_news": {
                JsonArray out = new JsonArray();
                for (JsonObject m : qa(db, me(db, r), r.s("timuid"))) if (num(m, "id") > Integer.parseInt(r.s("id"))) out.add(m);
                return out;
            }
            case "homework/user_send": {
                JsonObject u = me(db, r);
                if (r.s("content").trim().isEmpty()) throw fail("消息不能为空");
                JsonObject m = new JsonObject();
                m.addProperty("id", db.newUid());
                m.addProperty("uid", num(u, "uid"));
                m.addProperty("timuid", r.s("timuid"));
                m.addProperty("teacher_uid", 0);
                m.addProperty("type", r.s("type"));
                m.addProperty("content", r.s("content"));
                m.addProperty("width", r.s("width").isEmpty() ? 0 : Integer.parseInt(r.s("width")));
                m.addProperty("height", r.s("height").isEmpty() ? 0 : Integer.parseInt(r.s("height")));
                m.addProperty("addtime", System.currentTimeMillis() / 1000);
                db.table("remedial_qa").add(m);
                JsonObject id = new JsonObject();
                id.addProperty("id", num(m, "id"));
                return id;
            }
            // ---- districts and schools (the children's schools, seed-tal-user.json): a district's parts, a search, the user's
            case "search/get_district":
                return all(db.table("tal_districts"), "pid", r.s("id"));
            case "search/school": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject s : all(db.table("tal_schools"), "district", r.s("district_id2"))) {
                    if (str(s, "name").contains(r.s("word"))) out.add(s);
                }
                return out;
            }
            case "search/get_district_user": {
                // the district of the user's first child's school, else the first one
                JsonObject u = me(db, r);
                JsonObject child = find(db.table("tal_children"), "owner", str(u, "uid"));
                JsonObject school = find(db.table("tal_schools"), "id", child == null ? "" : str(child, "schoolid"));
                JsonObject lv2 = find(db.table("tal_districts"), "id", school == null ? "" : str(school, "district"));
                if (lv2 == null) lv2 = find(db.table("tal_districts"), "level", "2");
                JsonObject out = new JsonObject();
                out.add("lv1", find(db.table("tal_districts"), "id", str(lv2, "pid")));
                out.add("lv2", lv2);
                out.add("schools", new com.google.gson.Gson().toJsonTree(all(db.table("tal_schools"), "district", str(lv2, "id"))));
                return out;
            }
            // ---- the user's questions (the voice answer's history, seed-tal-user.json)
            case "article/ask": {
                JsonObject u = me(db, r);
                if (r.s("title").trim().isEmpty()) throw StandInApi.fail("请输入问题");
                JsonObject q = new JsonObject();
                q.addProperty("id", db.newUid());
                q.addProperty("uid", str(u, "uid"));
                q.addProperty("title", r.s("title"));
                q.addProperty("content", "");
                q.addProperty("is_reply", 0);
                db.table("tal_questions").add(q);
                return q.get("id").getAsInt();
            }
            case "question/make_question": {
                // a question on a page of a book: its words, its photo and the green beans offered, taken from the asker
                JsonObject u = me(db, r);
                if (r.s("content").trim().isEmpty()) throw fail("问题描述不能为空");
                int credit = r.s("credit").isEmpty() ? 0 : intArg(r, "credit");
                if (credit > num(u, "qingdou")) throw fail("青豆不足");
                u.addProperty("qingdou", num(u, "qingdou") - credit);
                JsonObject q = new JsonObject();
                q.addProperty("id", db.newUid());
                q.addProperty("uid", num(u, "uid"));
                for (String k : new String[]{"content", "img", "book_id"}) q.addProperty(k, r.s(k));
                q.addProperty("credit", credit);
                db.table("fen_questions").add(q);
                return null;
            }
            case "article/my_questions":
                return all(db.table("tal_questions"), "uid", str(me(db, r), "uid"));
            case "user/profile/has_bind_mobile":
                return str(me(db, r), "mobile").isEmpty() ? 0 : 1;
            default:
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

    /** A question that the teacher marked on one of the user's homework (its "marks", one list a page). */
    private static JsonObject mark(StandInStore db, JsonObject u, String id) {
        for (JsonObject h : all(db.table("fen_homeworks"), "uid", String.valueOf(num(u, "uid")))) {
            if (!h.has("marks")) continue;
            for (JsonElement page : h.getAsJsonArray("marks")) {
                JsonObject m = find(StandInCheckAndWrongBook.jsonList(page.getAsJsonArray()), "id", id);
                if (m != null) return m;
            }
        }
        throw fail("记录不存在");
    }

    /** A homework of the seed is given as the text of its pages: their pictures are drawn from it, once. */
    private static void drawPages(StandInServer srv, JsonObject h) {
        if (h.has("imgs")) return;
        JsonArray imgs = new JsonArray();
        JsonArray pages = h.getAsJsonArray("pages");
        for (int i = 0; i < pages.size(); i++) {
            List<String> lines = new ArrayList<>();
            for (JsonElement l : pages.get(i).getAsJsonArray()) lines.add(l.getAsString());
            String path = "/files/" + str(h, "id") + "-" + (i + 1) + ".png";
            srv.store.files.put(path, StandInFenStudy.pageImage(str(h, "desc"), lines));
            imgs.add(srv.url() + path);
        }
        h.add("imgs", imgs);
        h.add("imgs_thumb", imgs);
    }

    /** The page of config/v2's tpl.check_analysis (GET /check/analysis?v=1&hid=..&bid=..): the homework's photos. */
    static String checkPage(StandInServer srv, String query) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>作业检查</h3>");
        for (String kv : (query == null ? "" : query).split("&")) {
            if (!kv.startsWith("hid=")) continue;
            JsonObject hw = StandInStore.find(srv.store.homeworks, "hid", kv.substring(4));
            if (hw == null) return html.append("<p>记录不存在</p></body></html>").toString();
            for (JsonElement e : hw.getAsJsonArray("imgs")) {
                html.append("<img style=\"width:100%\" src=\"").append(StandInApi.fileUrl(srv, str(e.getAsJsonObject(), "img"))).append("\">");
            }
        }
        return html.append("</body></html>").toString();
    }

    /** The page that config/v2's share_url leads to with the user's uid after it: the user's invitation. */
    static String sharePage(StandInStore db, String query) {
        String uid = query == null ? "" : query.replaceFirst("^uid=", "");
        JsonObject u = uid.matches("\\d+") ? db.user(Integer.parseInt(uid)) : null;
        String text = u == null ? "邀请已失效" : (str(u, "name").isEmpty() ? str(u, "username") : str(u, "name")) + " 邀请你一起来学习";
        return "<html><head><meta charset=\"utf-8\"><title>邀请好友</title></head><body><h3>" + text + "</h3></body></html>";
    }

    /** A request's number parameter (spaces around it aside), 0 where it has none or it is no int. */
    static int intArg(StandInServer.Req r, String k) {
        try {
            return Integer.parseInt(r.s(k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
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
        JsonObject b = find(db.table("books"), "onlyid", onlyId);
        if (b == null) throw fail("书籍不存在");
        return b;
    }

    /** A volume (the app's book id) of the seed's books. */
    static JsonObject volume(StandInStore db, String bookId) {
        for (JsonObject b : db.table("books")) {
            for (com.google.gson.JsonElement v : b.getAsJsonArray("volumes")) {
                if (str(v.getAsJsonObject(), "id").equals(bookId)) return v.getAsJsonObject();
            }
        }
        throw fail("书籍不存在");
    }

    /** The book a volume belongs to. */
    static JsonObject bookOf(StandInStore db, String bookId) {
        for (JsonObject b : db.table("books")) {
            for (com.google.gson.JsonElement v : b.getAsJsonArray("volumes")) {
                if (str(v.getAsJsonObject(), "id").equals(bookId)) return b;
            }
        }
        throw fail("书籍不存在");
    }

    /** The cover of a book: a plain picture of its colour with its ISBN, drawn once. */
    static String cover(StandInServer srv, JsonObject b) {
        if (b.has("cover")) return StandInApi.fileUrl(srv, str(b, "cover")); // a given book's photo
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
        o.addProperty("showbtn", 1); // the page offers to collect the book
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

    /**
     * The arithmetic check of a picture: each line of each QR code in it is a sum as written ("12+7=19", x or * times,
     * / divided); a line is right (ok 1) when its left side works out to its right side, else wrong (-1). The places
     * are the codes' boxes, split by line.
     */
    static JsonObject kousuan(byte[] image) {
        com.google.gson.JsonArray locations = new com.google.gson.JsonArray();
        int correct = 0, wrong = 0;
        try {
            BufferedImage img = ImageIO.read(new java.io.ByteArrayInputStream(image));
            if (img == null) throw fail("图片无法识别");
            int[] px = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
            com.google.zxing.BinaryBitmap bitmap = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                    new com.google.zxing.RGBLuminanceSource(img.getWidth(), img.getHeight(), px)));
            com.google.zxing.Result[] codes;
            try {
                codes = new com.google.zxing.multi.GenericMultipleBarcodeReader(new com.google.zxing.MultiFormatReader()).decodeMultiple(bitmap);
            } catch (com.google.zxing.NotFoundException e) {
                codes = new com.google.zxing.Result[0];
            }
            for (com.google.zxing.Result code : codes) {
                float x0 = Float.MAX_VALUE, y0 = Float.MAX_VALUE, x1 = 0, y1 = 0;
                for (com.google.zxing.ResultPoint pt : code.getResultPoints()) {
                    x0 = Math.min(x0, pt.getX()); y0 = Math.min(y0, pt.getY());
                    x1 = Math.max(x1, pt.getX()); y1 = Math.max(y1, pt.getY());
                }
                String[] lines = code.getText().split("[\\n;]+");
                for (int i = 0; i < lines.length; i++) {
                    String[] sides = lines[i].replace(" ", "").split("=");
                    Integer left = sides.length == 2 ? evaluate(sides[0]) : null;
                    boolean ok = left != null && sides[1].matches("-?\\d+") && left == Integer.parseInt(sides[1]);
                    if (ok) correct++; else wrong++;
                    JsonObject l = new JsonObject();
                    l.addProperty("x", (int) x0);
                    l.addProperty("y", (int) (y0 + (y1 - y0) * i / lines.length));
                    l.addProperty("w", (int) (x1 - x0));
                    l.addProperty("h", (int) ((y1 - y0) / lines.length));
                    l.addProperty("word", lines[i]);
                    l.addProperty("answer", left == null ? "" : String.valueOf(left));
                    l.addProperty("ok", ok ? 1 : -1);
                    locations.add(l);
                }
            }
        } catch (java.io.IOException e) {
            throw fail("图片无法识别");
        }
        if (locations.size() == 0) throw fail("未识别到口算题");
        JsonObject o = new JsonObject();
        o.addProperty("correct", correct);
        o.addProperty("uncertain", wrong);
        o.add("locations", locations);
        return o;
    }

    /**
     * The answer of a remedial question as its text asks it ("1. 36+27=", "1. 1/4 + 2/4 =", "1. 3 m = (  ) dm"):
     * the sum worked out, fractions of one denominator added, a length/weight/time changed to the smaller unit; else "".
     */
    static String workOut(String question) {
        String q = question.replaceFirst("^\\d+\\.\\s*", "").trim();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)/(\\d+) \\+ (\\d+)/(\\d+) =").matcher(q);
        if (m.matches() && m.group(2).equals(m.group(4))) return (Integer.parseInt(m.group(1)) + Integer.parseInt(m.group(3))) + "/" + m.group(2);
        m = java.util.regex.Pattern.compile("(\\d+) (\\w+) = \\(\\s*\\) (\\w+)").matcher(q);
        if (m.matches()) {
            Map<String, Integer> per = Map.of("m dm", 10, "km m", 1000, "kg g", 1000, "min s", 60, "h min", 60);
            Integer f = per.get(m.group(2) + " " + m.group(3));
            return f == null ? "" : String.valueOf(Integer.parseInt(m.group(1)) * f);
        }
        Integer v = q.endsWith("=") ? evaluate(q.substring(0, q.length() - 1).replace(" ", "")) : null;
        return v == null ? "" : String.valueOf(v);
    }

    /** Two whole numbers with one of + - x * / between them (a division must come out whole), else null. */
    static Integer evaluate(String sum) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)([+\\-x×*/÷])(\\d+)").matcher(sum);
        if (!m.matches()) return null;
        int a = Integer.parseInt(m.group(1)), b = Integer.parseInt(m.group(3));
        switch (m.group(2)) {
            case "+": return a + b;
            case "-": return a - b;
            case "/": case "÷": return b != 0 && a % b == 0 ? a / b : null;
            default: return a * b;
        }
    }

    /**
     * ai/v1: with a word type (a suggestion that was picked), the entry of that name; else the entry of that name,
     * else the suggestions whose name or text holds the key ("sug": poems by their author and first line, the rest
     * as words), which may be none.
     */
    private static JsonObject chinese(StandInStore db, String q, String wordType) {
        List<JsonObject> entries = db.table("dict_zh");
        JsonObject exact = find(entries, "name", q);
        if (exact != null) return exact;
        JsonObject sug = new JsonObject();
        sug.addProperty("type", "sug");
        sug.addProperty("name", q);
        JsonArray lists = new JsonArray();
        if (wordType.isEmpty() && !q.isEmpty()) {
            for (JsonObject e : entries) {
                boolean poem = str(e, "type").equals("poem");
                if (!str(e, "name").contains(q) && !(poem && e.get("list").toString().contains(q))) continue;
                JsonObject t = new JsonObject();
                t.addProperty("word_type", poem ? "poem" : "idiom");
                t.addProperty("sid", str(e, "name"));
                t.addProperty("q", str(e, "name"));
                JsonArray des = new JsonArray();
                if (poem) {
                    des.add(str(e, "dynasty") + "·" + str(e, "author_name"));
                    des.add(str(e.getAsJsonArray("list").get(0).getAsJsonObject(), "source"));
                } else {
                    des.add(str(e, "pinyin"));
                }
                t.add("des", des);
                lists.add(t);
            }
        }
        sug.add("lists", lists);
        return sug;
    }

    /** The drill records of the user (of the device, 0, when nobody is logged in). */
    private static List<JsonObject> records(StandInStore db, StandInServer.Req r) {
        return all(db.table("kousuan_records"), "uid", String.valueOf(r.uid == null ? 0 : r.uid));
    }

    private static JsonObject chapter(StandInStore db, String chapterId) {
        for (JsonObject u : db.table("kousuan_units")) {
            for (JsonElement e : u.getAsJsonArray("chapters")) {
                if (str(e.getAsJsonObject(), "chapter_id").equals(chapterId)) return e.getAsJsonObject();
            }
        }
        throw fail("章节不存在");
    }

    /**
     * A chapter's questions, drawn anew for each exercise from its rule: the operator ("+", "-", "x", "÷", or
     * "compare": a sum against a number), the operands' range [min, max] and the count; the answer is computed
     * ("\square" stands for the blank, "\circle" for the sign to fill in).
     */
    static JsonArray questions(StandInStore db, String chapterId) {
        JsonObject c = chapter(db, chapterId);
        int min = num(c, "min"), max = num(c, "max");
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (int i = 0; out.size() < num(c, "count") && i < 1000; i++) {
            int a = min + RANDOM.nextInt(max - min + 1), b = min + RANDOM.nextInt(max - min + 1);
            String content, answer;
            switch (str(c, "op")) {
                case "-":
                    if (a < b) { int t = a; a = b; b = t; }
                    content = a + "-" + b + "=\\square";
                    answer = String.valueOf(a - b);
                    break;
                case "x":
                    content = a + "×" + b + "=\\square";
                    answer = String.valueOf(a * b);
                    break;
                case "÷":
                    if (b == 0) continue;
                    content = (a * b) + "÷" + b + "=\\square";
                    answer = String.valueOf(a);
                    break;
                case "compare": {
                    int n = min + RANDOM.nextInt(2 * max - min + 1);
                    content = a + "+" + b + "\\circle" + n;
                    answer = a + b > n ? ">" : a + b < n ? "<" : "=";
                    break;
                }
                default:
                    content = a + "+" + b + "=\\square";
                    answer = String.valueOf(a + b);
            }
            if (seen.contains(content)) continue;
            seen.add(content);
            JsonObject q = new JsonObject();
            q.addProperty("id", chapterId + "-" + out.size());
            q.addProperty("content", content);
            q.addProperty("answer", answer);
            out.add(q);
        }
        return out;
    }
    private static List<JsonObject> qa(StandInStore db, JsonObject u, String timuid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : all(db.table("remedial_qa"), "timuid", timuid)) if (num(m, "uid") == num(u, "uid")) out.add(m);
        return out;
    }

    /** A photo to be checked as HomeworkPigaiInfo (its picture's URL). */
    private static JsonObject check(StandInServer srv, JsonObject p) {
        JsonObject o = p.deepCopy();
        o.remove("uid");
        o.addProperty("img", StandInApi.fileUrl(srv, str(p, "img")));
        return o;
    }

    /** A photo's check as UserHomeworkDetail: its picture, its page's questions (timu: each its corners), no marks. */
    private static JsonObject checkDetail(StandInServer srv, JsonObject h, JsonObject img) {
        JsonObject d = new JsonObject();
        d.addProperty("image", StandInApi.fileUrl(srv, str(img, "img")));
        JsonArray timu = new JsonArray();
        for (JsonObject q : remedialQuestions(srv.store, h, num(img, "page"))) {
            float x = q.get("x").getAsFloat(), y = q.get("y").getAsFloat(), w = q.get("w").getAsFloat(), hh = q.get("h").getAsFloat();
            JsonObject t = new JsonObject();
            t.addProperty("timuid", str(q, "timuid"));
            JsonArray points = new JsonArray();
            // top left, bottom left, bottom right, top right
            for (float[] pt : new float[][]{{x, y}, {x, y + hh}, {x + w, y + hh}, {x + w, y}}) {
                JsonArray a = new JsonArray();
                a.add(pt[0]);
                a.add(pt[1]);
                points.add(a);
            }
            t.add("points", points);
            timu.add(t);
        }
        d.add("timu", timu);
        d.add("check", new JsonArray());
        return d;
    }

    /** The page of a homework's part as the book prints it (its questions' lines), drawn once; its URL. */
    private static String remedialPage(StandInServer srv, JsonObject h, int page) {
        String file = "/files/remedial/" + str(h, "bookid") + "/" + num(h, "typeid") + "/" + page + ".png";
        List<String> lines = new ArrayList<>();
        for (JsonObject q : remedialQuestions(srv.store, h, page)) lines.add(str(q, "text"));
        srv.store.files.computeIfAbsent(file, k -> StandInFenStudy.pageImage("Page " + page, lines));
        return srv.url() + file;
    }

    /**
     * The questions of a page of a homework's part (its book's part's questions, a list a page), as a page's detection
     * finds them: each its timuid, its text and its area (x, y, w, h: shares of the page) where the page prints its line.
     */
    private static List<JsonObject> remedialQuestions(StandInStore db, JsonObject h, int page) {
        List<JsonObject> out = new ArrayList<>();
        if (page < 1) return out;
        JsonArray pages = sub(remedialBook(db, str(h, "bookid")), num(h, "typeid")).getAsJsonArray("questions");
        if (pages == null || page > pages.size()) return out;
        JsonArray lines = pages.get(page - 1).getAsJsonArray();
        for (int i = 0; i < lines.size(); i++) {
            float[] area = StandInFenStudy.lineArea(i);
            JsonObject q = new JsonObject();
            q.addProperty("timuid", str(h, "bookid") + "-" + num(h, "typeid") + "-" + page + "-" + (i + 1));
            q.addProperty("text", lines.get(i).getAsString());
            q.addProperty("x", area[0]);
            q.addProperty("y", area[1]);
            q.addProperty("w", area[2]);
            q.addProperty("h", area[3]);
            out.add(q);
        }
        return out;
    }

    private static JsonObject remedialBook(StandInStore db, String bookid) {
        JsonObject b = find(db.table("remedial_books"), "bookid", bookid);
        if (b == null) throw fail("练习册不存在");
        return b;
    }

    private static JsonObject sub(JsonObject book, int typeid) {
        for (JsonElement e : book.getAsJsonArray("subs")) if (num(e.getAsJsonObject(), "typeid") == typeid) return e.getAsJsonObject();
        throw fail("练习册没有这一部分");
    }

    private static List<JsonObject> homeworks(StandInStore db, JsonObject u) {
        return all(db.table("remedial_homeworks"), "uid", str(u, "uid"));
    }

    private static JsonObject homework(StandInStore db, JsonObject u, String hid) {
        JsonObject h = find(homeworks(db, u), "hid", hid.trim());
        if (h == null) throw fail("作业不存在");
        return h;
    }

    /** The first page of a homework's part that has no photo yet; -1: each has one. */
    private static int pageWithoutPhoto(JsonObject h) {
        for (JsonElement pg : h.getAsJsonArray("pages")) {
            boolean has = false;
            for (JsonElement i : h.getAsJsonArray("imgs")) has |= num(i.getAsJsonObject(), "page") == pg.getAsInt();
            if (!has) return pg.getAsInt();
        }
        return -1;
    }

    private static String pageList(JsonObject h) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement pg : h.getAsJsonArray("pages")) sb.append(sb.length() == 0 ? "P" : "、P").append(pg.getAsInt());
        return sb.toString();
    }

    /** A book as SubjectBookInfo: with its homework parts (hids, pages, has_done: 0 to do, 1 handed in, 2 checked). */
    private static JsonObject bookInfo(JsonObject b, List<JsonObject> homeworks, boolean onlyHomework) {
        JsonObject o = new JsonObject();
        o.addProperty("bookid", num(b, "bookid"));
        o.addProperty("bookname", str(b, "bookname"));
        o.addProperty("cover", str(b, "cover"));
        o.addProperty("cover_big", str(b, "cover"));
        JsonArray subs = new JsonArray();
        StringBuilder hids = new StringBuilder();
        int status = 2, usetime = 0;
        for (JsonElement e : b.getAsJsonArray("subs")) {
            JsonObject sub = e.getAsJsonObject();
            JsonObject h = null;
            for (JsonObject x : homeworks) if (num(x, "typeid") == num(sub, "typeid")) h = x;
            if (h == null && onlyHomework) continue;
            JsonObject d = new JsonObject();
            d.addProperty("hid", h == null ? 0 : num(h, "hid"));
            d.addProperty("typeid", num(sub, "typeid"));
            d.addProperty("subject", str(b, "subject_name"));
            d.addProperty("subname", str(sub, "subname"));
            d.addProperty("pages", h == null ? "" : pageList(h));
            subs.add(d);
            if (h != null) {
                hids.append(hids.length() == 0 ? "" : ",").append(num(h, "hid"));
                status = Math.min(status, num(h, "status"));
                usetime += num(h, "usetime");
            }
        }
        o.add("subs", subs);
        o.addProperty("hids", hids.toString());
        o.addProperty("has_done", homeworks.isEmpty() ? 0 : status);
        o.addProperty("usetime", usetime);
        o.addProperty("comment", "");
        return o;
    }

    /** The books whose name holds the word, of the subject, grade and volume asked (all but the one grouped by). */
    private static List<JsonObject> searchBooks(StandInStore db, StandInServer.Req r, String groupBy) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : db.table("remedial_books")) {
            if (!str(b, "bookname").contains(r.s("word").trim())) continue;
            boolean match = true;
            for (String k : new String[]{"subject", "grade", "volumes"}) {
                if (!k.equals(groupBy) && !r.s(k + "_id").isEmpty() && !r.s(k + "_id").equals(str(b, k + "_id"))) match = false;
            }
            if (match) {
                JsonObject o = b.deepCopy();
                o.addProperty("id", num(b, "bookid"));
                o.addProperty("onlyid", str(b, "bookid"));
                o.addProperty("cover_big", str(b, "cover"));
                out.add(o);
            }
        }
        return out;
    }
}
